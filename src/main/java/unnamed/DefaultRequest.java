/*
 * Storage subclass whose createRequest ignores its key and source and always returns a new
 * LookupResult(null, true, 4).
 */
package unnamed;

public final class DefaultRequest extends NamedStorageBase {

   @Override
   public final LookupResult createRequest(Object key, String source) {
      return new LookupResult(null, true, 4);
   }


   public DefaultRequest(String description, StorageLock lock) {
      super(description, lock);
   }
}
