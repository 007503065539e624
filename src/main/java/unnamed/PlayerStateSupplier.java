/*
 * Defers one of three SimpleBasePlayer static calls on a stored state and position, chosen by
 * kind. A kind of 0 calls w, 1 calls O, and any other value calls u.
 */
package unnamed;

import androidx.media3.common.SimpleBasePlayer;

public final class PlayerStateSupplier implements ValueGetter {
  public final int kind;
  public final SimpleBasePlayer.State state;
  public final int position;

  public PlayerStateSupplier(SimpleBasePlayer.State state, int position, int kind) {
    this.kind = kind;
    this.state = state;
    this.position = position;
  }

  @Override
  public final Object get() {
    switch (this.kind) {
      case 0:
        return SimpleBasePlayer.w(this.state, this.position);
      case 1:
        return SimpleBasePlayer.O(this.state, this.position);
      // Every kind besides 0 and 1, for example 2 or -1, ends up here.
      default:
        return SimpleBasePlayer.u(this.state, this.position);
    }
  }
}
