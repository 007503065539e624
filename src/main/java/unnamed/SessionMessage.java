package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class SessionMessage extends GeneratedMessageLite implements DeviceInfoOrBuilder {
   public static final int DATA_LIBRARY_COMMON_ATTRIBUTES_FIELD_NUMBER = 3;
   private static final SessionMessage DEFAULT_INSTANCE;
   private static volatile MessageParser PARSER;
   public static final int PAYLOAD_FIELD_NUMBER = 2;
   public static final int SHARED_DATA_FIELD_NUMBER = 1;
   private int bitField0_;
   private ByteStringValue dataLibraryCommonAttributes_ = ByteStringValue.EMPTY;
   private Payload payload_;
   private SharedData sharedData_;

   static {
      SessionMessage defaultInstance = new SessionMessage();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(SessionMessage.class, defaultInstance);
   }

   public static void setSharedData(SessionMessage message, SharedData sharedData) {
      message.sharedData_ = sharedData;
      message.bitField0_ |= 1;
   }

   public static void setPayload(SessionMessage message, Payload payload) {
      payload.getClass();
      message.payload_ = payload;
      message.bitField0_ |= 2;
   }

   public static void setDataLibraryCommonAttributes(SessionMessage message, ByteStringValue attributes) {
      message.bitField0_ |= 4;
      message.dataLibraryCommonAttributes_ = attributes;
   }

   public static SessionMessageBuilder newBuilder() {
      return (SessionMessageBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public static SessionMessage parseFrom(ByteStringValue data) {
      try {
         return (SessionMessage)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public final Object dynamicMethod(MessageMethod method, Object arg0, Object arg1) {
      switch(method.ordinal()) {
      case 0:
         return (byte)1;
      case 1:
         return null;
      case 2:
         Object[] fields = new Object[]{"bitField0_", "sharedData_", "payload_", "dataLibraryCommonAttributes_"};
         return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u1009\u0000\u0002\u1009\u0001\u0003\u100A\u0002", fields);
      case 3:
         return new SessionMessage();
      case 4:
         return new SessionMessageBuilder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      case 6:
         MessageParser parser = PARSER;
         if (parser == null) {
            MessageParser created;
            synchronized(SessionMessage.class) {
               created = PARSER;
               if (created == null) {
                  created = new GeneratedParser();
                  PARSER = created;
               }
            }

            return created;
         }

         return parser;
      default:
         throw new UnsupportedOperationException();
      }
   }

   public final Payload getPayload() {
      Payload payload = this.payload_;
      Payload result = payload;
      if (payload == null) {
         result = Payload.getDefaultInstance();
      }

      return result;
   }

   public final SharedData getSharedData() {
      SharedData sharedData = this.sharedData_;
      SharedData result = sharedData;
      if (sharedData == null) {
         result = SharedData.getDefaultInstance();
      }

      return result;
   }

   // Rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

}
