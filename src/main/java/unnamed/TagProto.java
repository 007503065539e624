package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;

public final class TagProto extends GeneratedMessageLite implements DeviceInfoOrBuilder {
    public static final int CUSTOM_TAG_TYPE_FIELD_NUMBER = 2;
    public static final int INT_VALUE_FIELD_NUMBER = 4;
    private static volatile MessageParser PARSER = null;
    public static final int STRING_VALUE_FIELD_NUMBER = 3;
    public static final int TAG_TYPE_FIELD_NUMBER = 1;
    public static final int TYPE_FIELD_NUMBER = 5;
    private static final TagProto DEFAULT_INSTANCE;
    private static final EnumConverter tagType_converter_;
    private int bitField0_;
    private String customTagType_;
    private int tagTypeMemoizedSerializedSize;
    private Internal.IntList tagType_;
    private int type_;
    private Object value_;
    private int valueCase_;

    public TagProto() {
        this.valueCase_ = 0;
        this.tagType_ = GeneratedMessageLite.emptyIntList();
        this.customTagType_ = "";
    }

    public static void setStringValue(TagProto m, String str) {
        m.getClass();
        m.valueCase_ = 3;
        m.value_ = str;
    }

    public static void setIntValue(TagProto m, int i) {
        m.valueCase_ = 4;
        m.value_ = i;
    }

    public static void setType(TagProto m, TagKind tagKind) {
        m.getClass();
        m.type_ = tagKind.getNumber();
    }

    public static void setCustomTagType(TagProto m, String str) {
        m.getClass();
        str.getClass();
        m.bitField0_ |= 1;
        m.customTagType_ = str;
    }

    public static TagProtoBuilder newBuilder() {
        return (TagProtoBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    static {
        tagType_converter_ = new DeviceUtils(19);
        DEFAULT_INSTANCE = new TagProto();

        GeneratedMessageLite.registerDefaultInstance(TagProto.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke p0, Object p1, Object p2) {
        switch (p0.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objs1 = {"value_", "valueCase_", "bitField0_", "tagType_", "customTagType_", "type_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0001\u0001\u0001\u0005\u0005\u0000\u0001\u0000\u0001,\u0002\u1208\u0000\u0003\u023b\u0000\u00047\u0000\u0005\f", objs1);
            case 3:
                return new TagProto();
            case 4:
                return new TagProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser messageLite = PARSER;
                if (messageLite == null) {
                    synchronized (TagProto.class) {
                        messageLite = PARSER;
                        if (messageLite == null) {
                            messageLite = new GeneratedParser();
                            PARSER = messageLite;
                        }
                    }
                }
                return messageLite;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
