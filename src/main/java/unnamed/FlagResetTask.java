/*
 * Task that clears the target's active flag and returns the unit value. Both kind branches do the
 * same thing.
 */
package unnamed;

public final class FlagResetTask implements Invokable {
    public final FlagHolder target;

    public final int kind;

    public FlagResetTask(int kind, FlagHolder target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0 -> target.active = false;
            default -> target.active = false;
        }

        return UnitValue.INSTANCE;
    }
}
