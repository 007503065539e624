/*
 * An ImageView that passes its own animation start and end callbacks on to an optional listener.
 * It also applies background colors only to a ShapeDrawable background and remembers the last
 * color it applied.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.view.animation.Animation;
import android.widget.ImageView;

public final class AnimatedImageView extends ImageView {
    /**
     * Last color written by setBackgroundColor; it stays 0 until a ShapeDrawable background has
     * been colored.
     */
    public int backgroundColor;
    public Animation.AnimationListener animationListener;

    public AnimatedImageView(Context context) {
        super(context);
    }

    @Override
    public final void onAnimationEnd() {
        super.onAnimationEnd();
        // Skipped when no listener is set; the listener receives the view's current animation,
        // which may be null.
        if (this.animationListener != null) {
            Animation.AnimationListener listener = this.animationListener;
            listener.onAnimationEnd(this.getAnimation());
        }
    }

    @Override
    public final void onAnimationStart() {
        super.onAnimationStart();
        if (this.animationListener != null) {
            Animation.AnimationListener listener = this.animationListener;
            listener.onAnimationStart(this.getAnimation());
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void setBackgroundColor(int i) {
        // Any other background type is left untouched and the call is dropped, because super is
        // never called.
        if (this.getBackground() instanceof ShapeDrawable) {
            ((ShapeDrawable) this.getBackground()).getPaint().setColor(i);
            this.backgroundColor = i;
        }
    }
}
