package unnamed;

public final class AdFormatMessage extends com.google.protobuf.GeneratedMessageLite implements DeviceInfoOrBuilder {
   public static final int AD_FORMAT_FIELD_NUMBER = 1;
   private static volatile MessageParser PARSER;
   private static final AdFormatMessage DEFAULT_INSTANCE = new AdFormatMessage();
   private int adFormat_;

   static {
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(AdFormatMessage.class, DEFAULT_INSTANCE);
   }

   public static AdFormatMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final Object dynamicMethod(final MethodToInvoke method, final Object arg0, final Object arg1) {
      switch (method.ordinal()) {
         case 0:
            return (byte) 1;
         case 1:
            return null;
         case 2:
            Object[] fieldNames = new Object[]{"adFormat_"};
            return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\f", fieldNames);
         case 3:
            return new AdFormatMessage();
         case 4:
            return new LiteBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            MessageParser parser = PARSER;
            if (parser == null) {
               synchronized (AdFormatMessage.class) {
                  parser = PARSER;
                  if (parser == null) {
                     parser = new GeneratedParser();
                     PARSER = parser;
                  }
               }
            }

            return parser;
         default:
            throw new UnsupportedOperationException();
      }
   }
}
