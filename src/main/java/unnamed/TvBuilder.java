/*
 * Builder whose setters each call copyOnWrite() and then hand this.instance, cast to DeviceInfo,
 * to the matching static DeviceInfo setter. Each field change therefore always runs copy first,
 * then set. The casts require this.instance to be a DeviceInfo; any other type throws
 * ClassCastException at the first setter call.
 */
package unnamed;

public final class TvBuilder extends MessageBuilderBase implements DeviceInfoOrBuilder {
    /**
     * The given message is passed unchanged to MessageBuilderBase.
     */
    public TvBuilder(com.google.protobuf.e message) {
        super(message);
    }

    public final void setCategory(String value) {
        // copyOnWrite comes before every mutation; calling the DeviceInfo setter first would skip
        // the copy step MessageBuilderBase provides.
        copyOnWrite();
        DeviceInfo.setCategory((DeviceInfo) this.instance, value);
    }

    public final void setDescription(String value) {
        copyOnWrite();
        DeviceInfo.setDescription((DeviceInfo) this.instance, value);
    }

    /**
     * Numeric setters take primitives, so a null value cannot reach them; String setters pass
     * their value through unchecked.
     */
    public final void setDoubleValue(double value) {
        copyOnWrite();
        DeviceInfo.setDoubleValue((DeviceInfo) this.instance, value);
    }

    public final void setDurationMillis(long value) {
        copyOnWrite();
        DeviceInfo.setDurationMillis((DeviceInfo) this.instance, value);
    }

    public final void setEndMillis(long value) {
        copyOnWrite();
        DeviceInfo.setEndMillis((DeviceInfo) this.instance, value);
    }

    public final void setIntValue(int value) {
        copyOnWrite();
        DeviceInfo.setIntValue((DeviceInfo) this.instance, value);
    }

    public final void setKey(String value) {
        copyOnWrite();
        DeviceInfo.setKey((DeviceInfo) this.instance, value);
    }

    public final void setLabel(String value) {
        copyOnWrite();
        DeviceInfo.setLabel((DeviceInfo) this.instance, value);
    }

    public final void setSource(String value) {
        copyOnWrite();
        DeviceInfo.setSource((DeviceInfo) this.instance, value);
    }

    public final void setStartMillis(long value) {
        copyOnWrite();
        DeviceInfo.setStartMillis((DeviceInfo) this.instance, value);
    }

    public final void setTag(String value) {
        copyOnWrite();
        DeviceInfo.setTag((DeviceInfo) this.instance, value);
    }

    public final void setTimestamp(long value) {
        copyOnWrite();
        DeviceInfo.setTimestamp((DeviceInfo) this.instance, value);
    }

    public final void setTitle(String value) {
        copyOnWrite();
        DeviceInfo.setTitle((DeviceInfo) this.instance, value);
    }

    public final void setUrl(String value) {
        copyOnWrite();
        DeviceInfo.setUrl((DeviceInfo) this.instance, value);
    }

    public final void setVersion(String value) {
        copyOnWrite();
        DeviceInfo.setVersion((DeviceInfo) this.instance, value);
    }
}
