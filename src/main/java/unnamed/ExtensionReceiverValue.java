/*
 * Pairs a receiver type with a callable handle for an extension receiver, and prints as the type
 * followed by the handle.
 */
package unnamed;

public final class ExtensionReceiverValue extends AbstractReceiver {
    public final CallableHandle receiver;

    public ExtensionReceiverValue(DescriptorHandle descriptorHandle, TypeBase typeBase) {
        // The null check is a static helper so that it can run inside the super call, before the
        // instance exists; a null type throws IllegalArgumentException.
        super(requireReceiverType(typeBase));
        this.receiver = (CallableHandle) descriptorHandle;
    }

    private static TypeBase requireReceiverType(TypeBase typeBase) {
        if (typeBase == null) {
            throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", "receiverType", "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/ExtensionReceiver", "<init>"));
        }
        return typeBase;
    }

    @Override
    public final String toString() {
        return getType() + ": Ext {" + this.receiver + "}";
    }
}
