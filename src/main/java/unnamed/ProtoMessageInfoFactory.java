/*
 * Supplies message info according to kind. Kind 0 accepts any protobuf lite generated message
 * class and builds its MessageInfo from that class's default instance. Any other kind reports no
 * support and throws if asked anyway. findAdapter therefore succeeds only for types where
 * hasAdapter returns true.
 */
package unnamed;

public final class ProtoMessageInfoFactory implements TypeRegistry2 {
   public static final ProtoMessageInfoFactory defaultInstance = new ProtoMessageInfoFactory(0);
   public final int kind;

   public ProtoMessageInfoFactory(int kind) {
      super();
      this.kind = kind;
   }

   @Override
   public final MessageInfo findAdapter(Class type) {
      switch (this.kind) {
         case 0:
            if (!com.google.protobuf.GeneratedMessageLite.class.isAssignableFrom(type)) {
               throw new IllegalArgumentException("Unsupported message type: " + type.getName());
            }

            // Any failure while fetching the default instance or building its info is wrapped in a
            // RuntimeException that names the type.
            try {
               MessageInfo info = (MessageInfo)com.google.protobuf.GeneratedMessageLite.getDefaultInstance(type.asSubclass(com.google.protobuf.GeneratedMessageLite.class)).buildMessageInfo();
               return info;
            } catch (Exception e) {
               throw new RuntimeException("Unable to get message info for " + type.getName(), e);
            }
         // Non-zero kinds reject every lookup, matching hasAdapter returning false for them.
         default:
            throw new IllegalStateException("This should never be called.");
      }
   }

   @Override
   public final boolean hasAdapter(Class type) {
      switch (this.kind) {
         case 0:
            return com.google.protobuf.GeneratedMessageLite.class.isAssignableFrom(type);
         default:
            return false;
      }
   }
}
