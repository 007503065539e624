/*
 * Declares one setter per view property, such as clip path, markers, mask and matrix, each taking
 * the target View and the new value. matrix comes as a ReadableArray, clipRule as an int,
 * responsible as a boolean, and the rest as strings.
 */
package unnamed;

import android.view.View;

import com.facebook.react.bridge.ReadableArray;

public abstract interface SvgViewManagerInterface extends ViewManagerDelegate2 {
   public abstract void setClipPath(final View view, final String value);

   public abstract void setClipRule(final View view, final int value);

   public abstract void setDisplay(final View view, final String value);

   public abstract void setMarkerEnd(final View view, final String value);

   public abstract void setMarkerMid(final View view, final String value);

   public abstract void setMarkerStart(final View view, final String value);

   public abstract void setMask(final View view, final String value);

   public abstract void setMatrix(final View view, final ReadableArray value);

   public abstract void setName(final View view, final String value);

   public abstract void setPointerEvents(final View view, final String value);

   public abstract void setResponsible(final View view, final boolean value);
}
