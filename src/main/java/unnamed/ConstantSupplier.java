/*
 * Supplies a fixed value chosen by kind: 0 gives a missing-request error from
 * AbstractRequestBuilder, 1 gives TRUE, and every other kind gives FALSE.
 */
package unnamed;

public final class ConstantSupplier implements ValueSupplier {
    public final int kind;

    public ConstantSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch(kind) {
            case 0: {
                return AbstractRequestBuilder.missingRequestError(RequestErrors.MISSING);
            }
            case 1: {
                return Boolean.TRUE;
            }
            default: {
                return Boolean.FALSE;
            }
        }
    }
}
