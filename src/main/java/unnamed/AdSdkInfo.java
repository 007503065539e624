package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class AdSdkInfo extends GeneratedMessageLite implements DeviceInfoOrBuilder {
   public static final int AD_QUALITY_SDK_VERSION_FIELD_NUMBER = 16;
   public static final int CUSTOM_MEDIATION_NAME_FIELD_NUMBER = 7;
   private static final AdSdkInfo DEFAULT_INSTANCE;
   public static final int GAME_ID_FIELD_NUMBER = 3;
   public static final int IS_FID_AVAILABLE_FIELD_NUMBER = 14;
   public static final int MEDIATION_ADAPTER_VERSION_FIELD_NUMBER = 15;
   public static final int MEDIATION_PROVIDER_FIELD_NUMBER = 6;
   public static final int MEDIATION_VERSION_FIELD_NUMBER = 8;
   public static final int OFFERWALL_VERSION_FIELD_NUMBER = 13;
   public static final int OMID_PARTNER_VERSION_FIELD_NUMBER = 9;
   public static final int OMID_VERSION_FIELD_NUMBER = 10;
   private static volatile MessageParser PARSER = null;
   public static final int PLATFORM_FIELD_NUMBER = 5;
   public static final int SCAR_VERSION_NAME_FIELD_NUMBER = 12;
   public static final int SDK_DEVELOPMENT_PLATFORM_FIELD_NUMBER = 11;
   public static final int SDK_VERSION_FIELD_NUMBER = 1;
   public static final int SDK_VERSION_NAME_FIELD_NUMBER = 2;
   public static final int TEST_FIELD_NUMBER = 4;
   private int bitField0_;
   private String adQualitySdkVersion_;
   private String customMediationName_;
   private String gameId_;
   private boolean isFidAvailable_;
   private String mediationAdapterVersion_;
   private int mediationProvider_;
   private String mediationVersion_;
   private String offerwallVersion_;
   private String omidPartnerVersion_;
   private String omidVersion_;
   private int platform_;
   private String scarVersionName_;
   private String sdkDevelopmentPlatform_;
   private int sdkVersion_;
   private String sdkVersionName_;
   private boolean test_;

   static {
      AdSdkInfo defaultInstance = new AdSdkInfo();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(AdSdkInfo.class, defaultInstance);
   }

   public AdSdkInfo() {
      this.sdkVersionName_ = "";
      this.gameId_ = "";
      this.customMediationName_ = "";
      this.mediationVersion_ = "";
      this.omidPartnerVersion_ = "";
      this.omidVersion_ = "";
      this.sdkDevelopmentPlatform_ = "";
      this.scarVersionName_ = "";
      this.offerwallVersion_ = "";
      this.mediationAdapterVersion_ = "";
      this.adQualitySdkVersion_ = "";
   }

   public static void setSdkVersion(AdSdkInfo info) {
      info.sdkVersion_ = 42200;
   }

   public static void setPlatform(AdSdkInfo info) {
      info.getClass();
      info.platform_ = Platform.PLATFORM_ANDROID.getNumber();
   }

   public static void setMediationProvider(AdSdkInfo info, MediationProvider provider) {
      info.getClass();
      info.mediationProvider_ = provider.getNumber();
   }

   public static AdSdkInfoBuilder newBuilder() {
      return (AdSdkInfoBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public static void setCustomMediationName(AdSdkInfo info, String customMediationName) {
      info.getClass();
      info.bitField0_ |= 1;
      info.customMediationName_ = customMediationName;
   }

   public static void setMediationVersion(AdSdkInfo info, String mediationVersion) {
      info.getClass();
      info.bitField0_ |= 2;
      info.mediationVersion_ = mediationVersion;
   }

   public static void setOmidPartnerVersion(AdSdkInfo info) {
      info.getClass();
      info.bitField0_ |= 4;
      info.omidPartnerVersion_ = "1";
   }

   public static void setOmidVersion(AdSdkInfo info, String omidVersion) {
      info.getClass();
      info.bitField0_ |= 8;
      info.omidVersion_ = omidVersion;
   }

   public static void setSdkDevelopmentPlatform(AdSdkInfo info, String sdkDevelopmentPlatform) {
      info.getClass();
      info.bitField0_ |= 16;
      info.sdkDevelopmentPlatform_ = sdkDevelopmentPlatform;
   }

   public static void setSdkVersionName(AdSdkInfo info) {
      info.getClass();
      info.sdkVersionName_ = "4.22.0";
   }

   public static void setOfferwallVersion(AdSdkInfo info, String offerwallVersion) {
      info.getClass();
      info.bitField0_ |= 64;
      info.offerwallVersion_ = offerwallVersion;
   }

   public static void setIsFidAvailable(AdSdkInfo info, boolean isFidAvailable) {
      info.bitField0_ |= 128;
      info.isFidAvailable_ = isFidAvailable;
   }

   public static void setMediationAdapterVersion(AdSdkInfo info, String mediationAdapterVersion) {
      info.getClass();
      info.bitField0_ |= 256;
      info.mediationAdapterVersion_ = mediationAdapterVersion;
   }

   public static void setAdQualitySdkVersion(AdSdkInfo info, String adQualitySdkVersion) {
      info.getClass();
      info.bitField0_ |= 512;
      info.adQualitySdkVersion_ = adQualitySdkVersion;
   }

   public static void setGameId(AdSdkInfo info, String gameId) {
      info.getClass();
      info.gameId_ = gameId;
   }

   public static void setTest(AdSdkInfo info, boolean test) {
      info.test_ = test;
   }

   public final MediationProvider getMediationProvider() {
      MediationProvider provider = MediationProvider.forNumber(this.mediationProvider_);
      MediationProvider result = provider;
      if (provider == null) {
         result = MediationProvider.UNRECOGNIZED;
      }

      return result;
   }

   @Override
   public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch(method.ordinal()) {
      case 0:
         return (byte)1;
      case 1:
         return null;
      case 2:
         Object[] fields = new Object[]{"bitField0_", "sdkVersion_", "sdkVersionName_", "gameId_", "test_", "platform_", "mediationProvider_", "customMediationName_", "mediationVersion_", "omidPartnerVersion_", "omidVersion_", "sdkDevelopmentPlatform_", "scarVersionName_", "offerwallVersion_", "isFidAvailable_", "mediationAdapterVersion_", "adQualitySdkVersion_"};
         return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0010\0\u0001\u0001\u0010\u0010\0\0\0\u0001\u000b\u0002\u0208\u0003\u0208\u0004\u0007\u0005\f\u0006\f\u0007\u1208\0\b\u1208\u0001\t\u1208\u0002\n\u1208\u0003\u000b\u1208\u0004\f\u1208\u0005\r\u1208\u0006\u000e\u1007\u0007\u000f\u1208\b\u0010\u1208\t", fields);
      case 3:
         return new AdSdkInfo();
      case 4:
         return new AdSdkInfoBuilder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      case 6:
         // lazily created parser, double-checked under the class lock
         MessageParser parser = PARSER;
         if (parser == null) {
            synchronized(AdSdkInfo.class) {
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
