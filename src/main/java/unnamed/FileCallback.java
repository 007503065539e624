package unnamed;

import com.bumptech.glide.load.Options;
import java.io.File;

public interface FileCallback {

    /**
     * Receives an untyped file entry together with its directory and Glide's Options.
     */
    boolean handle(Object file, File dir, Options sizing);
}
