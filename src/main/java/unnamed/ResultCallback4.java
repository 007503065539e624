/*
 * Receives failure, warning and success reports, each with a message.
 */
package unnamed;

public interface ResultCallback4 {
    void onFailure(ModelBase model, String msg);
    void onWarning(ModelBase model, String msg);

    void onSuccess(ModelPropertyRef target, String msg);
}
