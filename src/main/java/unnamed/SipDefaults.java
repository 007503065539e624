package unnamed;

import com.bradania.android.sdk.Public.PayloadType;

import java.security.SecureRandom;

/**
 * Defaults of the SIP side of a VoIP test (VoipCallTask, VoipCallRunnable): the codec used when
 * the probe command names none, and the random tokens that fill the SIP user names, tags, branch
 * and Call-ID.
 */
public final class SipDefaults {
    /** G723_2, the codec BradaniaSDK.VoIPTest uses by default. */
    public static final int payloadCodecValue = PayloadType.G723_2.getValue();

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final char[] TOKEN_CHARS = "abcdefghijklmnopqrstuvwxyz0123456789".toCharArray();

    private SipDefaults() {
    }

    /** A new token of 10 random lower-case letters and digits. */
    public static String randomToken() {
        char[] token = new char[10];
        for (int i = 0; i < token.length; i++) {
            token[i] = TOKEN_CHARS[RANDOM.nextInt(TOKEN_CHARS.length)];
        }
        return new String(token);
    }
}
