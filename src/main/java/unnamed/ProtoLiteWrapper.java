/*
 * Ff0 over the given protobuf default instance, typed as DeviceInfoOrBuilder.
 */
package unnamed;

public final class ProtoLiteWrapper extends Ff0 implements DeviceInfoOrBuilder {
    public ProtoLiteWrapper(com.google.protobuf.e defaultInstance) {
        super(defaultInstance);
    }
}
