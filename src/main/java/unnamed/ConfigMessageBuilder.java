/*
 * Fills a ConfigMessage through one setter per field: config, endpoint, primary, secondary, state
 * and options. Each setter calls copyOnWrite first and then passes the value to a static
 * ConfigMessage setter along with the builder's instance.
 */
package unnamed;

public final class ConfigMessageBuilder extends MessageBuilderBase implements DeviceInfoOrBuilder {
    public final void setConfig(ConfigPayload configPayload) {
        // This order holds in every setter, so the write reaches whatever instance copyOnWrite
        // leaves in place.
        copyOnWrite();
        ConfigMessage.setConfig((ConfigMessage) this.instance, configPayload);
    }

    public final void setEndpoint(EndpointPayload endpointPayload) {
        copyOnWrite();
        ConfigMessage.setEndpoint((ConfigMessage) this.instance, endpointPayload);
    }

    public final void setPrimary(ByteStringValue byteStringValue) {
        copyOnWrite();
        ConfigMessage.setPrimary((ConfigMessage) this.instance, byteStringValue);
    }

    public final void setSecondary(ByteStringValue byteStringValue) {
        copyOnWrite();
        ConfigMessage.setSecondary((ConfigMessage) this.instance, byteStringValue);
    }

    public final void setState(StatePayload statePayload) {
        copyOnWrite();
        ConfigMessage.setState((ConfigMessage) this.instance, statePayload);
    }

    public final void setOptions(OptionsPayload optionsPayload) {
        copyOnWrite();
        ConfigMessage.setOptions((ConfigMessage) this.instance, optionsPayload);
    }

    /**
     * Setters cast this.instance to ConfigMessage, so a builder holding any other message type
     * throws on its first set.
     */
    public ConfigMessageBuilder(com.google.protobuf.e defaultInstance) {
        super(defaultInstance);
    }
}
