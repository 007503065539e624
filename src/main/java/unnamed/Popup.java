/*
 * Contract for a popup that can be shown, dismissed, checked for visibility and asked for its
 * anchor.
 */
package unnamed;

public interface Popup {
    void dismiss();

    PopupAnchor getAnchor();

    boolean isShowing();

    void show();
}
