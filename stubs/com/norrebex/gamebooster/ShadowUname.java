// Stand-in for the kernel's uname(2) under Robolectric, which answers Os.uname() with null: only the members this project calls.
package com.norrebex.gamebooster;

import android.system.StructUtsname;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLinux;

/**
 * Answers Os.uname() (libcore's Linux.uname, a native call) with this JVM's host system (os.name,
 * os.version, os.arch); registered for every run in robolectric.properties. It extends Robolectric's
 * shadow of the same class, so that shadow's calls stay as they are.
 */
@Implements(className = "libcore.io.Linux", isInAndroidSdk = false)
public class ShadowUname extends ShadowLinux {
    @Implementation
    protected StructUtsname uname() {
        return new StructUtsname(System.getProperty("os.name"), "localhost", System.getProperty("os.version"), "",
                System.getProperty("os.arch"));
    }
}
