package unnamed;

/**
 * A ContentState that also exposes its back-press dispatcher.
 */
public interface BackPressedOwner extends ContentState {
    Td1 getOnBackPressedDispatcher();
}
