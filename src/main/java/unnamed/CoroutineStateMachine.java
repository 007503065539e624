package unnamed;

public final class CoroutineStateMachine extends ContinuationBase {
    public int resultState;
    public final SoftrouterSessionManager owner;
    public Object result;
    public int savedLabel;
    public int savedIndex;

    public CoroutineStateMachine(SoftrouterSessionManager softrouterSessionManager, ContinuationBase continuationBase) {
        super(continuationBase);
        this.owner = softrouterSessionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        return SoftrouterSessionManager.monitorConnection(this.owner, this);
    }
}
