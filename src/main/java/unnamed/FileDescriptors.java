/*
 * Static wrappers over android.system.Os that close, seek and duplicate file descriptors, passing
 * arguments straight through and letting ErrnoException reach the caller.
 */
package unnamed;

import android.system.ErrnoException;
import android.system.Os;

import java.io.FileDescriptor;

public abstract class FileDescriptors {
    public static void close(FileDescriptor fd) throws ErrnoException {
        Os.close(fd);
    }

    public static long seek(FileDescriptor fd, long offset, int whence) throws ErrnoException {
        return Os.lseek(fd, offset, whence);
    }

    /**
     * The duplicate is a separate descriptor that must be closed on its own.
     */
    public static FileDescriptor dup(FileDescriptor oldFd) throws ErrnoException {
        return Os.dup(oldFd);
    }
}
