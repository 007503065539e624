package unnamed;

public final class ResumeContinuation extends yF {
    public Object result;
    public int label;
    public final SoftrouterSessionManager manager;

    public ResumeContinuation(SoftrouterSessionManager softrouterSessionManager, yF continuation) {
        super(continuation);
        this.manager = softrouterSessionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entering the manager.
        this.label |= Integer.MIN_VALUE;
        SoftrouterSessionManager.reportStatistics(this.manager, this);
        // Always reports suspension, whatever reportStatistics returns.
        return RG.COROUTINE_SUSPENDED;
    }
}
