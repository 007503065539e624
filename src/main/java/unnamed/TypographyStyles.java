/*
 * Immutable value holder for eight Compose text styles: heading levels 800 down to 500, paragraph
 * 400 and 300, and label 200 and 100. equals compares the styles in field order and stops at the
 * first mismatch. hashCode folds all eight into one value, keeping it consistent with equals
 * because both use every field. toString lists all eight fields with their names.
 */
package unnamed;

import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.internal.Intrinsics;

/**
 * Group of TypographyStyles.
 *
 * @property headingsText800 TextStyle for heading text with variant 800.
 * @property headingsText700 TextStyle for heading text with variant 700.
 * @property headingsText600 TextStyle for heading text with variant 600.
 * @property headingsText500 TextStyle for heading text with variant 500.
 * @property paragraphText400 TextStyle for paragraph text with variant 400.
 * @property paragraphText300 TextStyle for paragraph text with variant 300.
 * @property labelText200 TextStyle for label text with variant 200.
 * @property labelText100 TextStyle for label text with variant 100.
 */
public final class TypographyStyles {
    public final TextStyle headingsText800;
    public final TextStyle headingsText700;
    public final TextStyle headingsText600;
    public final TextStyle headingsText500;
    public final TextStyle paragraphText400;
    public final TextStyle paragraphText300;
    public final TextStyle labelText200;
    public final TextStyle labelText100;

    /**
     * Values are stored as given with no checks; a null style passes the constructor but makes
     * hashCode throw NullPointerException.
     */
    public TypographyStyles(TextStyle headingsText800, TextStyle headingsText700, TextStyle headingsText600,
            TextStyle headingsText500, TextStyle paragraphText400, TextStyle paragraphText300, TextStyle labelText200,
            TextStyle labelText100) {
        this.headingsText800 = headingsText800;
        this.headingsText700 = headingsText700;
        this.headingsText600 = headingsText600;
        this.headingsText500 = headingsText500;
        this.paragraphText400 = paragraphText400;
        this.paragraphText300 = paragraphText300;
        this.labelText200 = labelText200;
        this.labelText100 = labelText100;
    }

    @Override
    public boolean equals(Object o) {
        TypographyStyles typographyStyles;
        if (this == o) {
            return true;
        }
        if (!(o instanceof TypographyStyles)) {
            return false;
        }
        typographyStyles = (TypographyStyles) o;
        // areEqual is null-safe, so two null styles in the same slot compare equal here although
        // hashCode would throw on them.
        if (!Intrinsics.areEqual(this.headingsText800, typographyStyles.headingsText800)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.headingsText700, typographyStyles.headingsText700)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.headingsText600, typographyStyles.headingsText600)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.headingsText500, typographyStyles.headingsText500)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.paragraphText400, typographyStyles.paragraphText400)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.paragraphText300, typographyStyles.paragraphText300)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.labelText200, typographyStyles.labelText200)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.labelText100, typographyStyles.labelText100)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Standard multiply-by-31 fold in field order: with only two fields hashing to 2 and 3 it
        // would give 2*31+3 = 65, while swapping them gives 3*31+2 = 95, so styles in different
        // slots hash differently.
        int i = ((((((this.headingsText800.hashCode() * 31 + this.headingsText700.hashCode()) * 31 + this.headingsText600.hashCode()) * 31
                + this.headingsText500.hashCode()) * 31 + this.paragraphText400.hashCode()) * 31 + this.paragraphText300.hashCode()) * 31
                + this.labelText200.hashCode()) * 31;
        // The last field is added after the final multiply, which completes the fold without an
        // extra factor of 31.
        return this.labelText100.hashCode() + i;
    }

    @Override
    public String toString() {
        // Each style is printed through its own toString, so the output grows with the detail of
        // the TextStyle values.
        return "NorreBexTypographyStyles(headingsText800=" + this.headingsText800 + ", headingsText700=" + this.headingsText700 + ", headingsText600=" + this.headingsText600 + ", headingsText500=" + this.headingsText500 + ", paragraphText400=" + this.paragraphText400 + ", paragraphText300=" + this.paragraphText300 + ", labelText200=" + this.labelText200 + ", labelText100=" + this.labelText100 + ")";
    }
}
