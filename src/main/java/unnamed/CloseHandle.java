/*
 * Contract for a closeable resource whose close declares no checked exception.
 */
package unnamed;

public interface CloseHandle {
   void close();
}
