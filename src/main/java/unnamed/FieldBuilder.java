/*
 * A builder for DeviceInfo messages; resetFields runs copyOnWrite before clearing, so the clear
 * applies to the builder's own instance.
 */
package unnamed;

public final class FieldBuilder extends MessageBuilderBase implements DeviceInfoOrBuilder {
    public FieldBuilder(com.google.protobuf.e parent) {
        super(parent);
    }

    public final void resetFields() {
        copyOnWrite();
        DeviceInfo.clear((DeviceInfo) this.instance);
    }
}
