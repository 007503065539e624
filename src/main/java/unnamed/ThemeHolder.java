/*
 * Holds six theme-related values, each built lazily in SYNCHRONIZED mode from the same ThemeSource
 * on first access. Three of the initializers also receive this holder. The getters cast the stored
 * Lazy and return its value.
 */
package unnamed;

import kotlin.Lazy;

public final class ThemeHolder {
    public final Object resources;
    public final Object primaryTheme;
    public final Object secondaryTheme;
    public final Object tertiaryTheme;
    public final Object textStyles;
    public final Object colorScheme;

    public ThemeHolder(ThemeSource source) {
        // The fields are typed Object but always hold what LazyBuilder.create returns, which the
        // getters cast to Lazy.
        ThreadSafetyMode mode = ThreadSafetyMode.SYNCHRONIZED;
        this.resources = LazyBuilder.create(mode, new LazyFactory(source, 1));
        this.primaryTheme = LazyBuilder.create(mode, new ThemeInitializer(this, source, 0));
        this.secondaryTheme = LazyBuilder.create(mode, new LazyFactory(source, 2));
        this.tertiaryTheme = LazyBuilder.create(mode, new ThemeInitializer(this, source, 1));
        this.textStyles = LazyBuilder.create(mode, new TextStyleInitializer(source, this));
        this.colorScheme = LazyBuilder.create(mode, new ThemeInitializer(this, source, 2));
    }

    public final ThemeColors getColorScheme() {
        Object value = ((Lazy) this.colorScheme).getValue();
        // Throws if the color scheme initializer produced null; the other getters make no such
        // check.
        SharedHelpers.requireNonNullWithSuffix(value, "getValue(...)");
        return (ThemeColors) value;
    }

    public final Theme getPrimaryTheme() {
        return (Theme) ((Lazy) this.primaryTheme).getValue();
    }

    public final Theme getTertiaryTheme() {
        return (Theme) ((Lazy) this.tertiaryTheme).getValue();
    }
}
