/*
 * Mutable builder for a DeviceInfo message. Each setter first calls copyOnWrite() and then hands
 * this.instance, cast to DeviceInfo, and the new value to the matching static DeviceInfo writer.
 * The constructor only forwards a default instance to LiteMessageBuilder.
 */
package unnamed;

public final class DeviceInfoBuilder extends LiteMessageBuilder implements DeviceInfoOrBuilder {
    public final void setPayload(ByteStringValue byteStringValue) {
        copyOnWrite();
        // writePayload and writeDetail take the value first and the instance second, while the
        // other writers take the instance first, so keep each call matched to its writer's
        // argument order.
        DeviceInfo.writePayload(byteStringValue, (DeviceInfo) this.instance);
    }

    public final void setCount(int i) {
        copyOnWrite();
        DeviceInfo.writeCount((DeviceInfo) this.instance, i);
    }

    public final void setDetail(ByteStringValue byteStringValue) {
        copyOnWrite();
        DeviceInfo.writeDetail(byteStringValue, (DeviceInfo) this.instance);
    }

    public final void setOrigin(SourceValue sourceValue) {
        copyOnWrite();
        DeviceInfo.writeOrigin((DeviceInfo) this.instance, sourceValue);
    }

    public final void setLabel(String str) {
        copyOnWrite();
        DeviceInfo.writeLabel((DeviceInfo) this.instance, str);
    }

    public final void setSource(SourceValue sourceValue) {
        copyOnWrite();
        DeviceInfo.writeSource((DeviceInfo) this.instance, sourceValue);
    }

    public DeviceInfoBuilder(com.google.protobuf.e defaultInstance) {
        super(defaultInstance);
    }
}
