/*
 * Change callback for observable menu properties, where kind is fixed at construction and picks
 * the value type and the reaction to a change. Most kinds cast the old and new values and pass
 * them with the handler to MenuHandler.onPropertyChanged. Kind 5 also invalidates the handler's
 * cache, and kind 6 replaces the handler's background instead of notifying. The starting value
 * goes to SetterBase: TRUE for kind 9, FALSE for other kinds built with the first constructor, and
 * null with the second.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;

public final class PropertySetter extends SetterBase {

    /**
     * Value types by kind: 0 and the default branch take Float; 1, 2, 4 and 11 take String; 3, 6,
     * 7, 8, 10, 12, 13 and 14 take Integer; 5 and 9 take Boolean.
     */
    public final int kind;
    public final MenuHandler handler;

    @Override
    public final void setValue(Subscriber property, Object oldValue, Object newValue) {
        // Every branch checks that property is not null before acting. Each cast throws
        // ClassCastException if the value has a different type.
        switch (this.kind) {
            case 0: {
                final Subscriber prop = property;
                final Float o = (Float) oldValue;
                final Float n = (Float) newValue;
                SharedHelpers.checkParameterNotNull(prop, "property");
                MenuHandler.onPropertyChanged(this.handler, o, n);
                return;
            }
            case 1: {
                final Subscriber prop = property;
                final String o = (String) oldValue;
                final String n = (String) newValue;
                SharedHelpers.checkParameterNotNull(prop, "property");
                MenuHandler.onPropertyChanged(this.handler, o, n);
                return;
            }
            case 2: {
                final Subscriber prop = property;
                final String o = (String) oldValue;
                final String n = (String) newValue;
                SharedHelpers.checkParameterNotNull(prop, "property");
                MenuHandler.onPropertyChanged(this.handler, o, n);
                return;
            }
            case 3: {
                final Subscriber prop = property;
                final Integer o = (Integer) oldValue;
                final Integer n = (Integer) newValue;
                SharedHelpers.checkParameterNotNull(prop, "property");
                MenuHandler.onPropertyChanged(this.handler, o, n);
                return;
            }
            case 4: {
                final Subscriber prop = property;
                final String o = (String) oldValue;
                final String n = (String) newValue;
                SharedHelpers.checkParameterNotNull(prop, "property");
                MenuHandler.onPropertyChanged(this.handler, o, n);
                return;
            }
            case 5: {
                final Subscriber prop = property;
                final Boolean o = (Boolean) oldValue;
                final Boolean n = (Boolean) newValue;
                SharedHelpers.checkParameterNotNull(prop, "property");
                // Unboxing throws NullPointerException if either value is null. Equal values, for
                // example false to false, cause no call at all.
                if (n.booleanValue() != o.booleanValue()) {
                    MenuHandler h = this.handler;
                    // The cache is invalidated first, so the change notification always follows
                    // the invalidation.
                    h.invalidateCache(null);
                    MenuHandler.onPropertyChanged(h, o, n);
                }
                return;
            }
            case 6: {
                final Subscriber prop = property;
                final Integer o = (Integer) oldValue;
                final Integer n = (Integer) newValue;
                SharedHelpers.checkParameterNotNull(prop, "property");
                // No call is made when the values are equal. A null new value sets a null
                // background, and any other value becomes a ColorDrawable of that colour integer.
                if (!SharedHelpers.objectsEqual(n, o)) {
                    this.handler.setBackground(n != null ? new ColorDrawable(n) : null);
                }
                return;
            }
            case 7: {
                final Subscriber prop = property;
                final Integer o = (Integer) oldValue;
                final Integer n = (Integer) newValue;
                SharedHelpers.checkParameterNotNull(prop, "property");
                MenuHandler.onPropertyChanged(this.handler, o, n);
                return;
            }
            case 8: {
                final Subscriber prop = property;
                final Integer o = (Integer) oldValue;
                final Integer n = (Integer) newValue;
                SharedHelpers.checkParameterNotNull(prop, "property");
                MenuHandler.onPropertyChanged(this.handler, o, n);
                return;
            }
            case 9: {
                final Subscriber prop = property;
                final Boolean o = (Boolean) oldValue;
                final Boolean n = (Boolean) newValue;
                SharedHelpers.checkParameterNotNull(prop, "property");
                MenuHandler.onPropertyChanged(this.handler, o, n);
                return;
            }
            case 10: {
                final Subscriber prop = property;
                final Integer o = (Integer) oldValue;
                final Integer n = (Integer) newValue;
                SharedHelpers.checkParameterNotNull(prop, "property");
                MenuHandler.onPropertyChanged(this.handler, o, n);
                return;
            }
            case 11: {
                final Subscriber prop = property;
                final String o = (String) oldValue;
                final String n = (String) newValue;
                SharedHelpers.checkParameterNotNull(prop, "property");
                MenuHandler.onPropertyChanged(this.handler, o, n);
                return;
            }
            case 12: {
                final Subscriber prop = property;
                final Integer o = (Integer) oldValue;
                final Integer n = (Integer) newValue;
                SharedHelpers.checkParameterNotNull(prop, "property");
                MenuHandler.onPropertyChanged(this.handler, o, n);
                return;
            }
            case 13: {
                final Subscriber prop = property;
                final Integer o = (Integer) oldValue;
                final Integer n = (Integer) newValue;
                SharedHelpers.checkParameterNotNull(prop, "property");
                MenuHandler.onPropertyChanged(this.handler, o, n);
                return;
            }
            case 14: {
                final Subscriber prop = property;
                final Integer o = (Integer) oldValue;
                final Integer n = (Integer) newValue;
                SharedHelpers.checkParameterNotNull(prop, "property");
                MenuHandler.onPropertyChanged(this.handler, o, n);
                return;
            }
            // Reached for kind 15 and for any other kind not listed above.
            default: {
                final Subscriber prop = property;
                final Float o = (Float) oldValue;
                final Float n = (Float) newValue;
                SharedHelpers.checkParameterNotNull(prop, "property");
                MenuHandler.onPropertyChanged(this.handler, o, n);
            }
        }
    }

    public PropertySetter(MenuHandler handler, int kind) {
        // Only kind 9 starts as TRUE.
        super(kind == 9 ? Boolean.TRUE : Boolean.FALSE);
        this.kind = kind;
        this.handler = handler;
    }

    /**
     * Starts from null for any kind.
     */
    public PropertySetter(MenuHandler handler, int kind, boolean nullInitial) {
        super(null);
        this.kind = kind;
        this.handler = handler;
    }
}
