/*
 * Identity record built on WV0 whose containsValue answers false for any non-String value and
 * whose getters read the external_id and onesignal_id keys.
 */
package unnamed;

public final class IdentityTags extends WV0 {

    public IdentityTags() {
        super(null, null, 3, null);
    }

    @Override
    public boolean containsValue(Object value) {
        if (!(value instanceof String)) return false;
        else return super.containsValue((String) value);
    }

    public String getExternalId() {
        return O01.r(this, "external_id");
    }


    public String getOnesignalId() {
        return s("onesignal_id", null);
    }


}
