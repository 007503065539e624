/*
 * Listener interface whose onStateChanged receives a LayoutOwnerNode.
 */
package unnamed;

public interface StateListener extends BaseListener {
    void onStateChanged(LayoutOwnerNode layoutOwnerNode);
}
