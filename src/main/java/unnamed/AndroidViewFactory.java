package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.functions.Function1;

/**
 * View factory of an AndroidView: builds the ImageView that OverlayConfigScreenKt.OverlayHeader
 * shows the game's icon in (ComposeUiView2 loads the icon into it). The image is scaled to fill
 * the square icon area, cropping what overflows. The tree creates this factory only with kind 23.
 */
public final class AndroidViewFactory implements Function1<Context, View> {
    public final int kind;

    public AndroidViewFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public View invoke(Context context) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return view;
    }
}
