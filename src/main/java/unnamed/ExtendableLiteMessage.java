package unnamed;

/**
 * A lite protobuf message that carries extension fields besides its own.
 */
public abstract class ExtendableLiteMessage {
    public final ExtensionFields extensions = new ExtensionFields();
}
