/*
 * A listener whose onEvent ignores the given sink and does nothing.
 */
package unnamed;

public final class NoOpListener extends BaseNode implements LifecycleAwareListener {
    @Override
    public final void onEvent(ActionSink actionSink) {
    }
}
