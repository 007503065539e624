/*
 * Adapts an icon render call to a two-argument function taking a Composer and an Integer. Both
 * modes call target.renderIcon with changed flags derived from 49, and the flags constructor
 * argument is not stored.
 */
package unnamed;

import android.graphics.drawable.Icon;

import kotlin.jvm.functions.Function2;

public final class IconInvoker implements Function2 {

  public final int mode;
  public final PoolConfigBundle target;
  public final Icon icon;

  public IconInvoker(PoolConfigBundle target, Icon icon, int flags, int mode) {
    this.mode = mode;
    this.target = target;
    this.icon = icon;
  }

  @Override
  public final Object invoke(Object composer, Object i) {
    switch (this.mode){
      case 0: {
        final Composer composerImpl = (Composer) composer;
        ((Integer) i).getClass();
        int i2 = ComposeUtils.updateChangedFlags(49);
        this.target.renderIcon(this.icon, composerImpl, i2);

        return Unit.INSTANCE;
      }
      default:
        ((Integer) i).getClass();
        int i2 = ComposeUtils.updateChangedFlags(49);
        this.target.renderIcon(this.icon, (Composer) composer, i2);
        return Unit.INSTANCE;
    }
  }
}
