package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class ForceLocationOverride extends GeneratedMessageLite implements MessageLiteOrBuilder {
  private static final ForceLocationOverride DEFAULT_INSTANCE;
  public static final int FORCE_CAMPAIGN_ID_FIELD_NUMBER = 1;
  public static final int FORCE_COUNTRY_FIELD_NUMBER = 2;
  public static final int FORCE_COUNTRY_SUBDIVISION_FIELD_NUMBER = 3;
  public static final int FORCE_EXCHANGE_TEST_MODE_FIELD_NUMBER = 4;
  public static final int FORCE_GEO_KEY_FIELD_NUMBER = 5;
  private static volatile Parser PARSER;
  private int bitField0_;
  private String forceCampaignId_ = "";
  private String forceCountry_ = "";
  private String forceCountrySubdivision_ = "";
  private int forceExchangeTestMode_ = 0;
  private String forceGeoKey_ = "";

  static {
    ForceLocationOverride defaultInstance = new ForceLocationOverride();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(ForceLocationOverride.class, defaultInstance);
  }

  public static void setForceExchangeTestMode(ForceLocationOverride message, int value) {
    message.bitField0_ |= 8;
    message.forceExchangeTestMode_ = value;
  }

  public static ProtoSetterBuilder newBuilder() {
    return (ProtoSetterBuilder)DEFAULT_INSTANCE.createBuilder();
  }

  @Override
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (method.ordinal()) {
      case 0:
        return (byte) 1;
      case 1:
        return null;
      case 2:
        Object[] fieldNames = new Object[]{"bitField0_", "forceCampaignId_", "forceCountry_", "forceCountrySubdivision_", "forceExchangeTestMode_", "forceGeoKey_"};
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u1208\u0000\u0002\u1208\u0001\u0003\u1208\u0002\u0004\u100b\u0003\u0005\u1208\u0004", fieldNames);
      case 3:
        return new ForceLocationOverride();
      case 4:
        return new ProtoSetterBuilder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        Parser parser = PARSER;
        if (parser == null) {
          synchronized (ForceLocationOverride.class) {
            parser = PARSER;
            if (parser == null) {
               parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
               PARSER = parser;
            }
          }
        }
        return parser;
      default:
        throw new UnsupportedOperationException();
    }
  }

  public final boolean hasForceExchangeTestMode() {
    return (bitField0_ & 8) != 0;
  }
}
