package unnamed;

import com.facebook.react.bridge.WritableMap;

/**
 * An event of a React Native web view for JS, addressed by surface and view tag. kind picks the event;
 * 9 is {@code topOpenWindow}, sent when the page tries to open a new window, with the window's
 * {@code targetUrl} in data.
 */
public final class WebViewEvent {
    public final int surfaceId;
    public final int viewTag;
    public final WritableMap data;
    public final int kind;
    public final boolean canCoalesce;

    public WebViewEvent(int surfaceId, int viewTag, WritableMap data, int kind, boolean canCoalesce) {
        this.surfaceId = surfaceId;
        this.viewTag = viewTag;
        this.data = data;
        this.kind = kind;
        this.canCoalesce = canCoalesce;
    }

    public String getEventName() {
        switch (this.kind) {
            case 9:
                return "topOpenWindow";
            default:
                throw new IllegalStateException("Unknown web view event kind " + this.kind);
        }
    }
}
