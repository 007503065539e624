/*
 * Builds a protobuf-lite message and offers one setter, which writes an int through a helper on
 * the message being built.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ProtoSetterBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {

    public ProtoSetterBuilder(GeneratedMessageLite message) {
        super(message);
    }

    public final void setValue(int i) {
        // The builder must own a private copy of the message before changing it, so that messages
        // already built stay unchanged.
        copyOnWrite();
        ForceLocationOverride.setForceExchangeTestMode((ForceLocationOverride) instance, i);
    }
}
