package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Describes one command of a failed batch for the error message; the command that threw is marked
 * with " > ".
 */
public final class CommandDescriber implements Function1 {
    public final EditCommand failedCommand;
    public final MultiHolder holder;

    public CommandDescriber(EditCommand failedCommand, MultiHolder holder) {
        this.failedCommand = failedCommand;
        this.holder = holder;
    }

    @Override
    public Object invoke(Object command) {
        return (this.failedCommand == command ? " > " : "   ") + command;
    }
}
