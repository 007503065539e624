package unnamed;

public final class LifecycleStateHolder {
    public LifecycleStage state;
    public StageObserver observer;

    /**
     * The observer sees the lower of the current and target stages. After it returns, the state is
     * always the target.
     */
    public final void onEvent(EventArg owner, EventType event) {
        LifecycleStage nextstate  = event.targetStage();
        LifecycleStage state1 = this.state;
        SharedHelpers.checkParameterNotNull(state1, "state1");
        LifecycleStage savestate = nextstate.compareTo(state1) < 0 ? nextstate : state1;
        this.state = savestate;
        this.observer.onStateChanged(owner, event);
        this.state = nextstate;
    }
}
