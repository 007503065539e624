package unnamed;

public final class AdMobConfig extends com.google.protobuf.GeneratedMessageLite implements DeviceInfoOrBuilder {
    private static final AdMobConfig DEFAULT_INSTANCE;
    public static final int ADMOB_FIELD_NUMBER = 1;
    private int bitField0_;
    private AdMobSettings admob_;
    private static volatile MessageParser PARSER;

    static {
        AdMobConfig config = new AdMobConfig();
        DEFAULT_INSTANCE = config;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(AdMobConfig.class, config);
    }

    public static AdMobConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objectList = {"bitField0_", "admob_"};
                String literal = "\0\u0001\0\u0001\u0001\u0001\u0001\0\0\0\u0001\u1009\0";
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, literal, objectList);
            case 3:
                return new AdMobConfig();
            case 4:
                return new LiteMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (AdMobConfig.class) {
                        MessageParser mp2 = PARSER;
                        if (mp2 == null) {
                            MessageParser mp1 = new GeneratedParser();
                            PARSER = mp1;
                            return mp1;
                        }
                        return mp2;
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final AdMobSettings getAdmob() {
        AdMobSettings admob = this.admob_;
        return admob == null ? AdMobSettings.getDefaultInstance() : admob;
    }
}
