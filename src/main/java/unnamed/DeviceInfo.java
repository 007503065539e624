package unnamed;

public final class DeviceInfo extends com.google.protobuf.e implements DeviceInfoOrBuilder {
    private int bitField0_;
    private int apiLevel_;
    public static final int API_LEVEL_FIELD_NUMBER = 1;
    private int versionCode_;
    public static final int VERSION_CODE_FIELD_NUMBER = 2;
    private String androidFingerprint_;
    public static final int ANDROID_FINGERPRINT_FIELD_NUMBER = 3;
    private String appInstaller_;
    public static final int APP_INSTALLER_FIELD_NUMBER = 4;
    private String apkDeveloperSigningCertificateHash_;
    public static final int APK_DEVELOPER_SIGNING_CERTIFICATE_HASH_FIELD_NUMBER = 5;
    private String buildBoard_;
    public static final int BUILD_BOARD_FIELD_NUMBER = 6;
    private String buildBrand_;
    public static final int BUILD_BRAND_FIELD_NUMBER = 7;
    private String buildDevice_;
    public static final int BUILD_DEVICE_FIELD_NUMBER = 8;
    private String buildDisplay_;
    public static final int BUILD_DISPLAY_FIELD_NUMBER = 9;
    private String buildFingerprint_;
    public static final int BUILD_FINGERPRINT_FIELD_NUMBER = 10;
    private String buildHardware_;
    public static final int BUILD_HARDWARE_FIELD_NUMBER = 11;
    private String buildHost_;
    public static final int BUILD_HOST_FIELD_NUMBER = 12;
    private String buildBootloader_;
    public static final int BUILD_BOOTLOADER_FIELD_NUMBER = 13;
    private String buildProduct_;
    public static final int BUILD_PRODUCT_FIELD_NUMBER = 14;
    private String buildId_;
    public static final int BUILD_ID_FIELD_NUMBER = 15;
    private int extensionVersion_;
    public static final int EXTENSION_VERSION_FIELD_NUMBER = 16;
    private int phoneType_;
    public static final int PHONE_TYPE_FIELD_NUMBER = 17;
    private String simOperator_;
    public static final int SIM_OPERATOR_FIELD_NUMBER = 18;
    private long totalDiskSpaceInternal_;
    public static final int TOTAL_DISK_SPACE_INTERNAL_FIELD_NUMBER = 19;
    private int displayScreenDensity_;
    public static final int DISPLAY_SCREEN_DENSITY_FIELD_NUMBER = 20;
    private long jvmMaxMemory_;
    public static final int JVM_MAX_MEMORY_FIELD_NUMBER = 21;
    private static final DeviceInfo DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;

    public DeviceInfo() {
        this.androidFingerprint_ = "";
        this.appInstaller_ = "";
        this.apkDeveloperSigningCertificateHash_ = "";
        this.buildBoard_ = "";
        this.buildBrand_ = "";
        this.buildDevice_ = "";
        this.buildDisplay_ = "";
        this.buildFingerprint_ = "";
        this.buildHardware_ = "";
        this.buildHost_ = "";
        this.buildBootloader_ = "";
        this.buildProduct_ = "";
        this.buildId_ = "";
        this.simOperator_ = "";
    }

    // Dispatches on the ordinal of the requested message operation.
    @Override
    public final Object dynamicMethod(MessageOperation operation, Object arg0, Object arg1) {
        switch (operation.ordinal()) {
            case 3:
                return new DeviceInfo();
            case 4:
                return new DeviceInfoBuilder(DEFAULT_INSTANCE);
            case 2: {
                Object[] fieldNames = new Object[]{"bitField0_", "apiLevel_", "versionCode_", "androidFingerprint_", "appInstaller_", "apkDeveloperSigningCertificateHash_", "buildBoard_", "buildBrand_", "buildDevice_", "buildDisplay_", "buildFingerprint_", "buildHardware_", "buildHost_", "buildBootloader_", "buildProduct_", "buildId_", "extensionVersion_", "phoneType_", "simOperator_", "totalDiskSpaceInternal_", "displayScreenDensity_", "jvmMaxMemory_"};
                String info = "\0\u0015\0\u0001\u0001\u0015\u0015\0\0\0\u0001\u100b\0\u0002\u100b\u0001\u0003\u1208\u0002\u0004\u1208\u0003\u0005\u1208\u0004\u0006\u1208\u0005\u0007\u1208\u0006\b\u1208\u0007\t\u1208\b\n\u1208\t\u000b\u1208\n\f\u1208\u000b\r\u1208\f\u000e\u1208\r\u000f\u1208\u000e\u0010\u100b\u000f\u0011\u1004\u0010\u0012\u1208\u0011\u0013\u1002\u0012\u0014\u100b\u0013\u0015\u1002\u0014";
                return newMessageInfo(DEFAULT_INSTANCE, info, fieldNames);
            }
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized(DeviceInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedParser();
                            PARSER = parser;
                        }
                    }

                    return parser;
                }

                return parser;
            }
            case 0:
                return (byte) 1;
            case 1:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static void setApiLevel(DeviceInfo message, int value) {
        message.bitField0_ |= 1;
        message.apiLevel_ = value;
    }

    public static void setApkDeveloperSigningCertificateHash(DeviceInfo message, String value) {
        message.getClass();
        message.bitField0_ |= 0x10;
        message.apkDeveloperSigningCertificateHash_ = value;
    }

    public static void setBuildBoard(DeviceInfo message, String value) {
        message.getClass();
        message.bitField0_ |= 0x20;
        message.buildBoard_ = value;
    }

    public static void setBuildBrand(DeviceInfo message, String value) {
        message.getClass();
        message.bitField0_ |= 0x40;
        message.buildBrand_ = value;
    }

    public static void setBuildDevice(DeviceInfo message, String value) {
        message.getClass();
        message.bitField0_ |= 0x80;
        message.buildDevice_ = value;
    }

    public static void setBuildDisplay(DeviceInfo message, String value) {
        message.getClass();
        message.bitField0_ |= 0x100;
        message.buildDisplay_ = value;
    }

    public static void setBuildFingerprint(DeviceInfo message, String value) {
        message.getClass();
        message.bitField0_ |= 0x200;
        message.buildFingerprint_ = value;
    }

    public static void setBuildHardware(DeviceInfo message, String value) {
        message.getClass();
        message.bitField0_ |= 0x400;
        message.buildHardware_ = value;
    }

    public static void setVersionCode(DeviceInfo message, int value) {
        message.bitField0_ |= 2;
        message.versionCode_ = value;
    }

    public static void setBuildHost(DeviceInfo message, String value) {
        message.getClass();
        message.bitField0_ |= 0x800;
        message.buildHost_ = value;
    }

    public static void setBuildBootloader(DeviceInfo message, String value) {
        message.getClass();
        message.bitField0_ |= 0x1000;
        message.buildBootloader_ = value;
    }

    public static void setBuildProduct(DeviceInfo message, String value) {
        message.getClass();
        message.bitField0_ |= 0x2000;
        message.buildProduct_ = value;
    }

    public static void setBuildId(DeviceInfo message, String value) {
        message.getClass();
        message.bitField0_ |= 0x4000;
        message.buildId_ = value;
    }

    public static void setExtensionVersion(DeviceInfo message, int value) {
        message.bitField0_ |= 0x8000;
        message.extensionVersion_ = value;
    }

    public static void setPhoneType(DeviceInfo message, int value) {
        message.bitField0_ |= 0x10000;
        message.phoneType_ = value;
    }

    public static void setSimOperator(DeviceInfo message, String value) {
        message.getClass();
        message.bitField0_ |= 0x20000;
        message.simOperator_ = value;
    }

    public static void setAndroidFingerprint(DeviceInfo message, String value) {
        message.getClass();
        message.bitField0_ |= 4;
        message.androidFingerprint_ = value;
    }

    public static void setTotalDiskSpaceInternal(DeviceInfo message, long value) {
        message.bitField0_ |= 0x40000;
        message.totalDiskSpaceInternal_ = value;
    }

    public static void setDisplayScreenDensity(DeviceInfo message, int value) {
        message.bitField0_ |= 0x80000;
        message.displayScreenDensity_ = value;
    }

    public static void setJvmMaxMemory(DeviceInfo message, long value) {
        message.bitField0_ |= 0x100000;
        message.jvmMaxMemory_ = value;
    }

    public static void setAppInstaller(DeviceInfo message, String value) {
        message.getClass();
        message.bitField0_ |= 8;
        message.appInstaller_ = value;
    }

    public static DeviceInfoBuilder newBuilder() {
        return (DeviceInfoBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    static {
        DeviceInfo instance = new DeviceInfo();
        DEFAULT_INSTANCE = instance;
        com.google.protobuf.e.registerDefaultInstance(DeviceInfo.class, instance);
    }
}
