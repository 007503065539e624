/*
 * Single-method callback that renders props with an action handler into a Composer at an index.
 */
package unnamed;

public interface ComposeCallback {
    void render(Object props, ActionCallback handler, Composer tree, int index);
}
