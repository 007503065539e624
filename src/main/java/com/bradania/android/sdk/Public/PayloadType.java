package com.bradania.android.sdk.Public;

/**
 * Voice codec of the RTP stream of a VoIP test, by its static RTP payload type number (RFC 3551).
 * G723_2 is the SDK's default.
 */
public enum PayloadType {
    PCMU(0),
    GSM(3),
    G723_2(4),
    PCMA(8),
    G722(9),
    G729(18);

    private final int value;

    PayloadType(int value) {
        this.value = value;
    }

    /** The RTP payload type number, as sent in the probe command's payloadTypeValue. */
    public int getValue() {
        return value;
    }

    /** The codec with this payload type number; the default G723_2 for an unknown number. */
    public static PayloadType getByCodecValue(int value) {
        for (PayloadType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return G723_2;
    }
}
