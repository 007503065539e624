/*
 * Stores sku, iso and amount as named values through ModelBase and reads them back by the same
 * names.
 */
package unnamed;

import java.math.BigDecimal;

public final class PurchaseItem extends ModelBase {

    public PurchaseItem() {
        super(null, null, 3, null);
    }

    /**
     * All three arguments are null-checked before the no-argument constructor runs the base setup,
     * and only then are the values stored.
     */
    public PurchaseItem(String sku, String iso, BigDecimal amount) {
        SharedHelpers.checkParameterNotNull(sku, "sku");
        SharedHelpers.checkParameterNotNull(iso, "iso");
        SharedHelpers.checkParameterNotNull(amount, "amount");
        this();
        ModelBase.putValue(this, "sku", sku, 12);
        ModelBase.putValue(this, "iso", iso, 12);
        ModelBase.putDecimal(this, "amount", amount);
    }

    public final BigDecimal getAmount() {
        return ModelBase.getDecimal(this, "amount");
    }

    public final String getIso() {
        return getString("iso", null);
    }

    public final String getSku() {
        return getString("sku", null);
    }
}
