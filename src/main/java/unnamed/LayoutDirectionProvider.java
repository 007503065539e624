package unnamed;

/**
 * Gives layout direction both as an enum and as an RTL flag.
 */
public interface LayoutDirectionProvider extends MeasureScope {
   boolean isRtl();

   LayoutDirection getLayoutDirection();
}
