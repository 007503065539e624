/*
 * Setter contract for an SVG filter view: units and name take strings, while position and size
 * take Dynamic values.
 */
package unnamed;

import android.view.View;

import com.facebook.react.bridge.Dynamic;

public interface SvgFilterViewManagerInterface extends ViewManagerDelegate2 {
    void setFilterUnits(View view, String value);

    void setHeight(View view, Dynamic value);

    void setName(View view, String value);

    void setPrimitiveUnits(View view, String value);

    void setWidth(View view, Dynamic value);

    void setX(View view, Dynamic value);

    void setY(View view, Dynamic value);
}
