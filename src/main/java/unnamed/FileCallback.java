package unnamed;

import java.io.File;

public interface FileCallback {

    /**
     * Receives an untyped file entry together with its directory and a Sizing.
     */
    boolean handle(Object file, File dir, Sizing sizing);
}
