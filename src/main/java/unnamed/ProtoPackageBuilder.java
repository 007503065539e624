/*
 * Mutable builder for PackageMessage that records which of its three fields are set in bitField0.
 * buildPartial copies the values and the set bits into a new message, and build additionally
 * requires the message to report itself initialized. mergeFrom copies only the fields that are set
 * in another message and appends that message's unknown fields. The stream form parses a whole
 * message first; on a parse error it merges whatever was read before rethrowing. clone rebuilds
 * this builder through buildPartial and a merge.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

public final class ProtoPackageBuilder extends MessageBuilderBase implements MessageBuilderContract {
    /**
     * Presence bits: 0x1 for version, 0x2 for flags and 0x4 for visibility.
     */
    public int bitField0;
    public int version;
    public int flags;
    public PackageVisibility visibility;

    @Override
    public final BuiltMessage build() {
        PackageMessage buildPartial = this.buildPartial();
        if (buildPartial.isInitialized()) {
            return buildPartial;
        }
        throw new UninitializedMessageException();
    }

    @Override
    public final Object clone() {
        // Only fields whose bit is set reach the copy; an unset field keeps create's default
        // rather than this builder's value.
        final ProtoPackageBuilder builder = create();
        builder.mergeFrom(this.buildPartial());
        return builder;
    }

    public static ProtoPackageBuilder create() {
        final ProtoPackageBuilder builder = new ProtoPackageBuilder();
        // A fresh builder has version -1 and PACKAGE visibility but no presence bits set.
        builder.version = -1;
        builder.visibility = PackageVisibility.PACKAGE;
        return builder;
    }

    @Override
    public final MessageBuilderBase mergeFrom(final CodedInput codedInput, final ExtensionLookup extensionLookup) throws InvalidProtocolBufferException {
        PackageMessage unfinished = null;
        PackageMessage parsed;
        try {
            try {
                // Dereferences the parser, so a null parser fails with NullPointerException before
                // any input is read.
                PackageMessage.parser.getClass();
                parsed = new PackageMessage(codedInput);
            }
            catch (InvalidProtocolBufferException ex) {
                // Keep whatever was read before the failure
                unfinished = (PackageMessage) ex.unfinishedMessage;
                throw ex;
            }
        }
        catch (Throwable ex) {
            // Only a parse error sets unfinished, so other failures are rethrown without merging
            // anything.
            if (unfinished != null) {
                this.mergeFrom(unfinished);
            }
            throw ex;
        }
        this.mergeFrom(parsed);
        return this;
    }

    @Override
    public final MessageBuilderBase mergeFrom(final ProtoMessageBase other) {
        this.mergeFrom((PackageMessage) other);
        return this;
    }

    public final PackageMessage buildPartial() {
        final PackageMessage message = new PackageMessage(this);
        final int bitField0 = this.bitField0;
        // Values are always copied, but a bit is set in the message only when the builder has it
        // set; bitField0 0x5 yields message bits 0x5.
        int flags = 1;
        if ((bitField0 & 0x1) != 0x1) {
            flags = 0;
        }
        message.version = this.version;
        int n = flags;
        if ((bitField0 & 0x2) == 0x2) {
            n = (flags | 0x2);
        }
        message.flags = this.flags;
        int n2 = n;
        if ((bitField0 & 0x4) == 0x4) {
            n2 = (n | 0x4);
        }
        message.visibility = this.visibility;
        message.bitField0 = n2;
        return message;
    }

    public final void mergeFrom(final PackageMessage message) {
        // Merging the default instance changes nothing, not even the unknown fields.
        if (message == PackageMessage.defaultInstance) {
            return;
        }
        final int b = message.bitField0;
        if ((b & 0x1) == 0x1) {
            final int c = message.version;
            this.bitField0 |= 0x1;
            this.version = c;
        }
        if ((b & 0x2) == 0x2) {
            final int d = message.flags;
            this.bitField0 |= 0x2;
            this.flags = d;
        }
        if ((b & 0x4) == 0x4) {
            final PackageVisibility e = message.visibility;
            // A null visibility throws here before its presence bit is set.
            e.getClass();
            this.bitField0 |= 0x4;
            this.visibility = e;
        }
        // Unknown fields are concatenated, so merging the same message twice keeps two copies of
        // them.
        super.unknownFields = super.unknownFields.concat(message.unknownFields);
    }
}
