// Stand-in for the kernel's uname(2) under Robolectric, which answers Os.uname() with null: only the members this project calls.
package com.norrebex.gamebooster;

import android.system.Os;
import android.system.StructUtsname;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Answers Os.uname() with this JVM's host system (os.name, os.version, os.arch). It replaces
 * Robolectric's ShadowOs for the tests that name it in @Config(shadows = ...).
 */
@Implements(Os.class)
public class ShadowUname {
    @Implementation
    protected static StructUtsname uname() {
        return new StructUtsname(System.getProperty("os.name"), "localhost", System.getProperty("os.version"), "",
                System.getProperty("os.arch"));
    }
}
