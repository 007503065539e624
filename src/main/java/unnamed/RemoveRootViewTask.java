/*
 * Task that, when executed, asks the host's b to remove the root view for the inherited a value.
 */
package unnamed;

public final class RemoveRootViewTask extends bi2 {
    public final ci2 host;

    public RemoveRootViewTask(ci2 ci2Var, int i) {
        super(i);
        this.host = ci2Var;
    }

    @Override
    public final void execute() {
        this.host.b.removeRootView(this.a);
    }
}
