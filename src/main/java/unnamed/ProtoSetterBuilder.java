package unnamed;

public final class ProtoSetterBuilder extends MessageBuilderBase implements DeviceInfoOrBuilder {

    public ProtoSetterBuilder(com.google.protobuf.e message) {
        super(message);
    }

    public final void setValue(int i) {
        // Copies first so a message already built from this builder is left unchanged.
        copyOnWrite();
        ForceLocationOverride.setForceExchangeTestMode((ForceLocationOverride) instance, i);
    }
}
