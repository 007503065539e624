/*
 * Pairs resolving a File with loading an object, both from a Context and a string.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public interface ContextFileProvider {
    File getFile(Context context, String str);

    Object load(Context context, String str);
}
