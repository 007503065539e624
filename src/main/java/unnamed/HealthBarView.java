/*
 * Draws six rounded bars side by side, anchored to the bottom edge. Each bar's height is a
 * fraction of the view height taken from alphas, and its colour comes from colors. At first every
 * bar is yellow at 0.4 of the height. setHealthStates maps up to six states to a height and colour
 * for each bar, then asks for a redraw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.norrebex.gamebooster.R;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class HealthBarView extends View {
    public final Paint paint;
    public final float[] alphas;
    public final int[] colors;
    public final float maxCornerRadius;
    public final float spacing;

    public HealthBarView(Context context) {
        super(context, null, 0);
        Intrinsics.checkNotNullParameter(context, "context");

        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the rounded corners.
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.FILL);
        this.paint = paint;

        float[] alphas = new float[6];
        int i = 0;

        int color;
        // The loop counts with i but writes with color; both start at 0 and step together, so all
        // six entries become 0.4.
        for(color = 0; i < 6; ++color) {
            alphas[color] = 0.4F;
            ++i;
        }

        this.alphas = alphas;
        int[] colors = new int[6];
        color = 0;

        for(; color < 6; ++color) {
            colors[color] = context.getColor(R.color.yellow);
        }

        this.colors = colors;
        // Converts 6dp and 3dp to pixels; at density 2.0 the corner radius is 12px and the gap is
        // 6px.
        this.maxCornerRadius = this.getResources().getDisplayMetrics().density * 6.0F;
        this.spacing = this.getResources().getDisplayMetrics().density * 3.0F;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        float viewWidth = (float)this.getWidth();
        float viewHeight = (float)this.getHeight();
        // Five gaps are shared out between six bars. For example, a 300px width with 6px gaps
        // gives (300 - 30) / 6 = 45px per bar. A very narrow view still gets bars at least 1px
        // wide.
        float barWidth = (viewWidth - this.spacing * (float)(this.alphas.length - 1)) / (float)this.alphas.length;
        if (barWidth < 1.0F) {
            barWidth = 1.0F;
        }

        // Caps the radius at half the bar width so the corners of a narrow bar cannot overlap. A
        // 45px bar keeps the 12px radius, while a 10px bar gets 5px.
        float maxRadius = Math.min(this.maxCornerRadius, barWidth / 2.0F);
        int index = 0;

        for(float currentX = 0.0F; index < this.alphas.length; currentX += barWidth + this.spacing) {
            int colorIndex = index++;
            float barHeight = viewHeight * this.alphas[colorIndex];
            // Even a bar with a tiny fraction stays at least 2px tall, so it remains visible.
            if (barHeight < 2.0F) {
                barHeight = 2.0F;
            }

            // With a 100px view and a fraction of 0.35, the bar spans from y=65 down to y=100.
            float topEdge = viewHeight - barHeight;
            this.paint.setColor(this.colors[colorIndex]);
            canvas.drawRoundRect(currentX, topEdge, currentX + barWidth, viewHeight, maxRadius, maxRadius, this.paint);
        }
    }

    public final void setHealthStates(List<? extends HealthState> states) {
        Intrinsics.checkNotNullParameter(states, "states");
        // States beyond the sixth are ignored, and missing slots fall back to OK below.
        List normalizedStates = CollectionsKt.take((Iterable)states, 6);
        float[] alphas = this.alphas;
        int i = 0;

        for(int count = alphas.length; i < count; ++i) {
            HealthState state = (HealthState)CollectionsKt.getOrNull(normalizedStates, i);
            if (state == null) {
                state = HealthState.OK;
            }

            // Heights rise with the ordinal, from 0.18 in grey at ordinal 0 to 0.95 at ordinal 4.
            // Ordinals 3 and 4 are both green and differ only in height.
            switch (state.ordinal()) {
                case 0:
                    alphas[i] = 0.18F;
                    this.colors[i] = this.getContext().getColor(R.color.grey_500);
                    break;
                case 1:
                    alphas[i] = 0.35F;
                    this.colors[i] = this.getContext().getColor(R.color.orange);
                    break;
                case 2:
                    alphas[i] = 0.55F;
                    this.colors[i] = this.getContext().getColor(R.color.yellow);
                    break;
                case 3:
                    alphas[i] = 0.75F;
                    this.colors[i] = this.getContext().getColor(R.color.green);
                    break;
                case 4:
                    alphas[i] = 0.95F;
                    this.colors[i] = this.getContext().getColor(R.color.green);
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }

        // Schedules onDraw so the new heights and colours are painted.
        this.invalidate();
    }
}
