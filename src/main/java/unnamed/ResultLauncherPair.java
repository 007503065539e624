package unnamed;

public final class ResultLauncherPair {
    public final ResultCallback callback;
    public final IntentResultContract contract;

    /**
     * Both arguments must be non-null. The callback is checked first.
     */
    public ResultLauncherPair(IntentResultContract intentResultContract, ResultCallback resultCallback) {
        SharedHelpers.checkParameterNotNull(resultCallback, "callback");
        SharedHelpers.checkParameterNotNull(intentResultContract, "contract");
        this.callback = resultCallback;
        this.contract = intentResultContract;
    }
}
