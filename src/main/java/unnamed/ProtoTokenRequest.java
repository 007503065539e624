package unnamed;

import com.google.protobuf.GeneratedMessageLite;

import java.util.Collections;
import java.util.Map;

public final class ProtoTokenRequest extends GeneratedMessageLite implements DeviceInfoOrBuilder {
   private int adFormat_;
   private BannerSize bannerSize_;
   private int bitField0_;
   private CampaignState campaignState_;
   private ClientInfo clientInfo_;
   private DynamicDeviceInfo dynamicDeviceInfo_;
   private InitializationData initializationData_;
   private LimitedSessionToken limitedSessionToken_;
   private MediationInfo mediationInfo_;
   private boolean offerwallEnabled_;
   private Pii pii_;
   private boolean scarSignalsCollected_;
   private SessionCounters sessionCounters_;
   private StaticDeviceInfo staticDeviceInfo_;
   private TestData testData_;
   private Timestamps timestamps_;
   private TokenCounters tokenCounters_;
   private int tokenNumber_;
   private MapField extras_ = MapField.EMPTY;
   private Bytes tokenId_;
   private Bytes sessionToken_;
   private Bytes tcf_;
   private String placementId_;
   private String mediationAdUnitId_;
   private String externalUserIdentifier_;
   private Bytes dataLibraryCommonAttributes_;
   private Bytes wasmData_;
   public static final int TOKEN_ID_FIELD_NUMBER = 1;
   public static final int TOKEN_NUMBER_FIELD_NUMBER = 2;
   public static final int SESSION_TOKEN_FIELD_NUMBER = 3;
   public static final int CLIENT_INFO_FIELD_NUMBER = 4;
   public static final int TIMESTAMPS_FIELD_NUMBER = 5;
   public static final int SESSION_COUNTERS_FIELD_NUMBER = 6;
   public static final int STATIC_DEVICE_INFO_FIELD_NUMBER = 7;
   public static final int DYNAMIC_DEVICE_INFO_FIELD_NUMBER = 8;
   public static final int PII_FIELD_NUMBER = 9;
   public static final int CAMPAIGN_STATE_FIELD_NUMBER = 10;
   public static final int TCF_FIELD_NUMBER = 11;
   public static final int SCAR_SIGNALS_COLLECTED_FIELD_NUMBER = 12;
   public static final int LIMITED_SESSION_TOKEN_FIELD_NUMBER = 13;
   public static final int INITIALIZATION_DATA_FIELD_NUMBER = 14;
   public static final int AD_FORMAT_FIELD_NUMBER = 15;
   public static final int TEST_DATA_FIELD_NUMBER = 16;
   public static final int TOKEN_COUNTERS_FIELD_NUMBER = 17;
   public static final int OFFERWALL_ENABLED_FIELD_NUMBER = 18;
   public static final int EXTRAS_FIELD_NUMBER = 19;
   public static final int MEDIATION_INFO_FIELD_NUMBER = 20;
   public static final int PLACEMENT_ID_FIELD_NUMBER = 21;
   public static final int BANNER_SIZE_FIELD_NUMBER = 22;
   public static final int MEDIATION_AD_UNIT_ID_FIELD_NUMBER = 23;
   public static final int EXTERNAL_USER_IDENTIFIER_FIELD_NUMBER = 24;
   public static final int DATA_LIBRARY_COMMON_ATTRIBUTES_FIELD_NUMBER = 25;
   public static final int WASM_DATA_FIELD_NUMBER = 26;
   private static final ProtoTokenRequest DEFAULT_INSTANCE = new ProtoTokenRequest();
   private static volatile MessageParser PARSER;

   static {
      GeneratedMessageLite.registerDefaultInstance(ProtoTokenRequest.class, DEFAULT_INSTANCE);
   }

   public ProtoTokenRequest() {
      ArrayBytes empty = Bytes.EMPTY;
      this.tokenId_ = empty;
      this.sessionToken_ = empty;
      this.tcf_ = empty;
      this.placementId_ = "";
      this.mediationAdUnitId_ = "";
      this.externalUserIdentifier_ = "";
      this.dataLibraryCommonAttributes_ = empty;
      this.wasmData_ = empty;
   }

   public static void setDataLibraryCommonAttributes(ProtoTokenRequest request, ArrayBytes value) {
      request.getClass();
      request.bitField0_ |= 524288;
      request.dataLibraryCommonAttributes_ = value;
   }

   public static void setWasmData(ProtoTokenRequest request, ArrayBytes value) {
      request.getClass();
      request.bitField0_ |= 1048576;
      request.wasmData_ = value;
   }

   public static void setTokenId(ProtoTokenRequest request, Bytes value) {
      request.getClass();
      request.tokenId_ = value;
   }

   public static ProtoTokenRequestBuilder newBuilder() {
      return (ProtoTokenRequestBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public static void setTokenNumber(ProtoTokenRequest request, int value) {
      request.tokenNumber_ = value;
   }

   public static void setSessionToken(ProtoTokenRequest request, Bytes value) {
      request.getClass();
      request.sessionToken_ = value;
   }

   public static void setClientInfo(ProtoTokenRequest request, ClientInfo value) {
      request.getClass();
      request.clientInfo_ = value;
      request.bitField0_ |= 1;
   }

   public static void setTimestamps(ProtoTokenRequest request, Timestamps value) {
      request.getClass();
      request.timestamps_ = value;
      request.bitField0_ |= 2;
   }

   public static void setSessionCounters(ProtoTokenRequest request, SessionCounters value) {
      request.getClass();
      request.sessionCounters_ = value;
      request.bitField0_ |= 4;
   }

   public static void setStaticDeviceInfo(ProtoTokenRequest request, StaticDeviceInfo value) {
      request.getClass();
      value.getClass();
      request.staticDeviceInfo_ = value;
      request.bitField0_ |= 8;
   }

   public static void setDynamicDeviceInfo(ProtoTokenRequest request, DynamicDeviceInfo value) {
      request.getClass();
      request.dynamicDeviceInfo_ = value;
      request.bitField0_ |= 16;
   }

   public static void setPii(ProtoTokenRequest request, Pii value) {
      request.getClass();
      request.pii_ = value;
      request.bitField0_ |= 32;
   }

   public static void setCampaignState(ProtoTokenRequest request, CampaignState value) {
      request.getClass();
      request.campaignState_ = value;
      request.bitField0_ |= 64;
   }

   public static void setTcf(ProtoTokenRequest request, ArrayBytes value) {
      request.getClass();
      request.bitField0_ |= 128;
      request.tcf_ = value;
   }

   public static void setLimitedSessionToken(ProtoTokenRequest request, LimitedSessionToken value) {
      request.getClass();
      request.limitedSessionToken_ = value;
      request.bitField0_ |= 512;
   }

   public static void setInitializationData(ProtoTokenRequest request, InitializationData value) {
      request.getClass();
      request.initializationData_ = value;
      request.bitField0_ |= 1024;
   }

   public static void setAdFormat(ProtoTokenRequest request, AdFormat value) {
      request.getClass();
      request.adFormat_ = value.getNumber();
      request.bitField0_ |= 2048;
   }

   public static void setTestData(ProtoTokenRequest request, TestData value) {
      request.getClass();
      request.testData_ = value;
      request.bitField0_ |= 4096;
   }

   public static void setTokenCounters(ProtoTokenRequest request, TokenCounters value) {
      request.getClass();
      request.tokenCounters_ = value;
      request.bitField0_ |= 8192;
   }

   public static void setOfferwallEnabled(ProtoTokenRequest request, boolean value) {
      request.bitField0_ |= 16384;
      request.offerwallEnabled_ = value;
   }

   public static MapField mutableExtras(ProtoTokenRequest request) {
      MapField extras = request.extras_;
      if (!extras.isMutable) {
         request.extras_ = extras.mutableCopy();
      }

      return request.extras_;
   }

   public static void setMediationInfo(ProtoTokenRequest request, MediationInfo value) {
      request.getClass();
      request.mediationInfo_ = value;
      request.bitField0_ |= 32768;
   }

   public static void setPlacementId(ProtoTokenRequest request, String value) {
      request.getClass();
      request.placementId_ = value;
   }

   public static void setBannerSize(ProtoTokenRequest request, BannerSize value) {
      request.getClass();
      request.bannerSize_ = value;
      request.bitField0_ |= 65536;
   }

   public static void setMediationAdUnitId(ProtoTokenRequest request, String value) {
      request.getClass();
      request.bitField0_ |= 131072;
      request.mediationAdUnitId_ = value;
   }

   public static void setExternalUserIdentifier(ProtoTokenRequest request, String value) {
      request.getClass();
      request.bitField0_ |= 262144;
      request.externalUserIdentifier_ = value;
   }

   public final Map getExtrasMap() {
      return Collections.unmodifiableMap(this.extras_);
   }

   public final boolean hasInitializationData() {
      boolean present;
      if ((this.bitField0_ & 1024) != 0) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   public final boolean hasLimitedSessionToken() {
      boolean present;
      if ((this.bitField0_ & 512) != 0) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   @Override
   public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (method.ordinal()) {
         case 0:
            return (byte)1;
         case 1:
            return null;
         case 2:
            Object[] objects = new Object[]{"bitField0_", "tokenId_", "tokenNumber_", "sessionToken_", "clientInfo_",
                  "timestamps_", "sessionCounters_", "staticDeviceInfo_", "dynamicDeviceInfo_", "pii_",
                  "campaignState_", "tcf_", "scarSignalsCollected_", "limitedSessionToken_",
                  "initializationData_", "adFormat_", "testData_", "tokenCounters_", "offerwallEnabled_",
                  "extras_", ExtrasEntryHolder.defaultEntry, "mediationInfo_", "placementId_", "bannerSize_",
                  "mediationAdUnitId_", "externalUserIdentifier_", "dataLibraryCommonAttributes_", "wasmData_"};
            return newMessageInfo(
               DEFAULT_INSTANCE,
               "\u0000\u001a\u0000\u0001\u0001\u001A\u001A\u0001\u0000\u0000\u0001\n\u0002\u0004\u0003\n\u0004\u1009\u0000\u0005\u1009\u0001\u0006\u1009\u0002\u0007\u1009\u0003\b\u1009\u0004\t\u1009\u0005\n\u1009\u0006\u000b\u100A\u0007\f\u1007\b\r\u1009\t\u000E\u1009\n\u000F\u100C\u000B\u0010\u1009\f\u0011\u1009\r\u0012\u1007\u000E\u00132\u0014\u1009\u000F\u0015\u0208\u0016\u1009\u0010\u0017\u1208\u0011\u0018\u1208\u0012\u0019\u100A\u0013\u001A\u100A\u0014",
               objects
            );
         case 3:
            return new ProtoTokenRequest();
         case 4:
            return new ProtoTokenRequestBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            MessageParser parser = PARSER;
            MessageParser result = parser;
            if (parser == null) {
               synchronized (ProtoTokenRequest.class) {
                  parser = PARSER;
                  result = parser;
                  if (parser == null) {
                     result = new GeneratedParser();
                     PARSER = result;
                  }
               }
            }

            return result;
         default:
            throw new UnsupportedOperationException();
      }
   }
}
