package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Update block of the AndroidView in OverlayConfigScreenKt.OverlayHeader: loads the game's icon
 * from iconPath (a URL, file path or content URI, as the overlay's start command gave it) into the
 * ImageView that AndroidViewFactory built. Glide loads it off the main thread and replaces any
 * earlier request on the same view. The tree creates this block only with kind 0.
 */
public final class ComposeUiView2 implements Function1<View, Unit> {
    public final Context context;
    public final String iconPath;
    public final int kind;

    public ComposeUiView2(Context context, String iconPath, int kind) {
        this.context = context;
        this.iconPath = iconPath;
        this.kind = kind;
    }

    @Override
    public Unit invoke(View view) {
        Glide.with(context).load(iconPath).into((ImageView) view);
        return Unit.INSTANCE;
    }
}
