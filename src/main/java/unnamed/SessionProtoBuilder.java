/*
 * Builder for SessionProto whose setters each call copyOnWrite and then write one field of the
 * builder's instance through SessionProto's static setter. Setters return void, so calls cannot be
 * chained.
 */
package unnamed;

public final class SessionProtoBuilder extends MessageBuilderBase implements DeviceInfoOrBuilder {
    public SessionProtoBuilder(com.google.protobuf.e eVar) {
        super(eVar);
    }

    public final void setHost(String str) {
        // instance is read only after copyOnWrite returns, so the write goes to whatever instance
        // copyOnWrite leaves in place; swapping the two lines would change that.
        copyOnWrite();
        SessionProto.setHost((SessionProto) instance, str);
    }

    public final void setLatency(double d) {
        copyOnWrite();
        SessionProto.setLatency((SessionProto) instance, d);
    }

    public final void setPayload(PayloadProto createFromParcel) {
        copyOnWrite();
        SessionProto.setPayload((SessionProto) instance, createFromParcel);
    }

    public final void setRegion(String str) {
        copyOnWrite();
        SessionProto.setRegion((SessionProto) instance, str);
    }

    public final void setToken(String str) {
        copyOnWrite();
        SessionProto.setToken((SessionProto) instance, str);
    }

    public final void setData(ByteStringValue createFromParcel) {
        copyOnWrite();
        SessionProto.setData((SessionProto) instance, createFromParcel);
    }

    public final void setVersion(String str) {
        copyOnWrite();
        SessionProto.setVersion((SessionProto) instance, str);
    }
}
