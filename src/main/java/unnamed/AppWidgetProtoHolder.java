/*
 * Wraps an app-widget protobuf message by handing it to ProtoBase.
 */
package unnamed;

public final class AppWidgetProtoHolder extends ProtoBase {
    public AppWidgetProtoHolder(androidx.glance.appwidget.protobuf.e message) {
        super(message);
    }
}
