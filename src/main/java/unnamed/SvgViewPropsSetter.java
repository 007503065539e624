/*
 * Declares one setter per SVG view property, each taking the target View and the new value.
 */
package unnamed;

import android.view.View;

import com.facebook.react.bridge.Dynamic;
import com.facebook.react.bridge.ReadableArray;

public interface SvgViewPropsSetter extends ViewManagerDelegate2 {
  /**
   * String parameters are references and so may arrive as null.
   */
  void setAlignmentBaseline(View view, String value);

  /**
   * Dynamic parameters hold a value whose JavaScript type can vary, so an implementation has to
   * check the type before reading it.
   */
  void setBaselineShift(View view, Dynamic value);

  void setClipPath(View view, String value);

  void setClipRule(View view, int value);

  /**
   * A boxed Integer, so unlike the int setters this one can receive null.
   */
  void setColor(View view, Integer value);

  void setContent(View view, String value);

  void setDisplay(View view, String value);

  void setDx(View view, Dynamic value);

  void setDy(View view, Dynamic value);

  void setFill(View view, Dynamic value);

  /**
   * Opacity, dash offset and miter limit come as primitive floats and so are never null.
   */
  void setFillOpacity(View view, float value);

  void setFillRule(View view, int value);

  void setFilter(View view, String value);

  void setFont(View view, Dynamic value);

  void setFontSize(View view, Dynamic value);

  void setFontWeight(View view, Dynamic value);

  void setInlineSize(View view, Dynamic value);

  void setLengthAdjust(View view, String value);

  void setMarkerEnd(View view, String value);

  void setMarkerMid(View view, String value);

  void setMarkerStart(View view, String value);

  void setMask(View view, String value);

  /**
   * Matrix and prop list arrive as a ReadableArray, read by index.
   */
  void setMatrix(View view, ReadableArray value);

  void setName(View view, String value);

  void setPointerEvents(View view, String value);

  void setPropList(View view, ReadableArray value);

  void setResponsible(View view, boolean value);

  void setRotate(View view, Dynamic value);

  void setStroke(View view, Dynamic value);

  void setStrokeDasharray(View view, Dynamic value);

  void setStrokeDashoffset(View view, float value);

  void setStrokeLinecap(View view, int value);

  void setStrokeLinejoin(View view, int value);

  void setStrokeMiterlimit(View view, float value);

  void setStrokeOpacity(View view, float value);

  void setStrokeWidth(View view, Dynamic value);

  void setTextLength(View view, Dynamic value);

  void setVectorEffect(View view, int value);

  void setVerticalAlign(View view, Dynamic value);

  void setX(View view, Dynamic value);

  void setY(View view, Dynamic value);
}
