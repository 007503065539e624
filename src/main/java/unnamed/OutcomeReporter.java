/*
 * Non-final OutcomeHandler that requires an OutcomeController, rejecting null at construction, and
 * exposes it as a public field.
 */
package unnamed;

public class OutcomeReporter implements OutcomeHandler {
    public final OutcomeController outcomeController;

    public OutcomeReporter(OutcomeController outcomeController) {
        SharedHelpers.checkParameterNotNull(outcomeController, "_outcomeController");
        this.outcomeController = outcomeController;
    }
}
