package unnamed;

/**
 * NetworkRepository's companion object. No caller reaches a member through it.
 */
public final class NetworkRepositoryCompanion {
    public NetworkRepositoryCompanion(int kind) {
    }
}
