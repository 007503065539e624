package unnamed;

/**
 * One editing operation of a batch, applied to the shared editing buffer.
 */
public interface EditCommand {
    void applyTo(EditingBuffer buffer);
}
