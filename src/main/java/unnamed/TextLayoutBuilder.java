/*
 * Collects layout options in fields, with defaults set by the constructor, and build() turns them
 * into a StaticLayout through StaticLayout.Builder. A single line of text is shortened to the
 * width before layout, and with rtl it is aligned ALIGN_OPPOSITE. Hyphenation applies only to
 * multi-line layouts. An optional input layout supplies the break strategy of its EditText.
 */
package unnamed;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Builds a {@link StaticLayout} for a text, paint and width.
 */
public final class TextLayoutBuilder {
  public final TextPaint paint;
  public final int width;
  public TextUtils.TruncateAt ellipsize;
  public MultiTypeListener inputLayout;
  public Layout.Alignment alignment;
  public int maxLines;
  public float spacingAdd;
  public float spacingMult;

  /**
   * Exclusive end index of the text to lay out; it starts as the full length and build clamps it.
   */
  public int end;

  public boolean rtl;

  public int hyphenationFrequency;

  public boolean includePad;
  public CharSequence text;

  public TextLayoutBuilder(CharSequence text, TextPaint paint, int width) {
    this.text = text;
    this.paint = paint;
    this.width = width;
    // The text must be non-null here because its length is read.
    this.end = text.length();
    this.alignment = Layout.Alignment.ALIGN_NORMAL;
    this.maxLines = Integer.MAX_VALUE;
    this.spacingAdd = 0.0f;
    this.spacingMult = 1f;
    this.hyphenationFrequency = Layout.HYPHENATION_FREQUENCY_NORMAL;
    this.includePad = true;
    this.ellipsize = null;
  }

  public StaticLayout build() {
    if (this.text == null) {
      this.text = "";
    }

    // A negative width is clamped to 0.
    int width = Math.max(0, this.width);
    CharSequence text = this.text;
    if (this.maxLines == 1) {
      // For one line, the text is shortened to fit the width using the ellipsize mode, which can
      // change its length.
      text = TextUtils.ellipsize(text, paint, width, ellipsize);
    }
    // For example, 20 characters shortened to 12 move end from 20 to 12, so the builder never
    // reads past the text.
    end = Math.min(text.length(), end);
    // Single-line RTL overwrites the alignment field with ALIGN_OPPOSITE, and the change stays for
    // later builds.
    if (rtl && this.maxLines == 1) {
      alignment = Layout.Alignment.ALIGN_OPPOSITE;
    }

    StaticLayout.Builder builder = StaticLayout.Builder.obtain(text, 0, end, paint, width);
    builder
        .setAlignment(alignment)
        .setIncludePad(includePad)
        .setTextDirection(rtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR);
    if (ellipsize != null) {
      builder.setEllipsize(ellipsize);
    }
    builder.setMaxLines(maxLines);
    // Line spacing is set only when it differs from the defaults of 0 added and 1 multiplier.
    if (spacingAdd != 0.0f || spacingMult != 1f) {
      builder.setLineSpacing(spacingAdd, spacingMult);
    }
    if (maxLines > 1) {
      builder.setHyphenationFrequency(hyphenationFrequency);
    }
    // The break strategy is copied from the EditText of the TextInputLayout held in
    // inputLayout.target.
    if (inputLayout != null) {
      TextInputLayout textInputLayout = (TextInputLayout) inputLayout.target;
      EditText editText = textInputLayout.u;
      builder.setBreakStrategy(editText.getBreakStrategy());
    }

    return builder.build();
  }
}
