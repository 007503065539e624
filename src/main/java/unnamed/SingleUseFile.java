/*
 * Single-file source whose nextFile returns its file on the first call and null on every later
 * call.
 */
package unnamed;

import java.io.File;

public final class SingleUseFile extends FileProvider2 {
    public boolean consumed;

    public SingleUseFile(File file) {
        super(file);
    }

    @Override // unnamed.FileProvider2
    public final File nextFile() {
        if (this.consumed) {
            return null;
        }
        this.consumed = true;
        return this.file;
    }
}
