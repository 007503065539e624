/*
 * Writes an update's value into the handler's target at the path that ActionPaths maps the given
 * path index to.
 */
package unnamed;

public final class ActionHandler extends ActionHandlerBase {
    public ActionHandler(ActionContext context) {
        super(context);
    }

    @Override
    public void applyUpdate(int pathIndex, UpdateValue update) {
        ActionWriter.write(target, ActionPaths.pathFor(pathIndex), update.value());
    }

    public ActionHandler() {
    }
}
