/*
 * Holds the state of a suspended fetchValue call on SecureStoreManager: lookupKey, options and the
 * resumed result are kept across suspension.
 */
package unnamed;

import expo.modules.securestore.SecureStoreOptions;

public final class SecureStoreContinuation extends ContinuationBase {
    public String lookupKey;
    public SecureStoreOptions options;
    public Object result;
    public int suspendState;
    public final SecureStoreManager store;

    public SecureStoreContinuation(SecureStoreManager store, ContinuationBase completion) {
        super(completion);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of suspendState marks this call as a resumption. fetchValue is then
        // re-entered with null arguments and reads its saved state from this continuation.
        this.suspendState |= Integer.MIN_VALUE;
        return this.store.fetchValue(null, null, null, this);
    }
}
