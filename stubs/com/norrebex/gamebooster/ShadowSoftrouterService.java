// Stand-in for libnorrebex.so, the native core: only the members this project calls.
package com.norrebex.gamebooster;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowVpnService;

/**
 * Robolectric shadow of {@link SoftrouterService}'s externals (registered for every run in
 * robolectric.properties). The state they read and write is {@link ShadowNativeCore}'s, next to the
 * statistics Utils reports about the session.
 *
 * Robolectric also uses it as the shadow of every SoftrouterService instance, and then calls the
 * service's inherited shadows (stopSelf, ...) on it: so it extends ShadowVpnService.
 */
@Implements(SoftrouterService.class)
public class ShadowSoftrouterService extends ShadowVpnService {
    /** setupLogger: 0 ok, 1 the log directory can't be made, 2 the public key is not a PEM RSA key. */
    public static final int LOGGER_NO_DIRECTORY = 1;
    public static final int LOGGER_BAD_KEY = 2;

    /** The debug flag (1) also copies the log to logcat; mode is not read. */
    @Implementation
    protected static int setupLogger(String logDir, int debug, int mode, String publicKey) {
        try {
            String body = publicKey.replace("-----BEGIN PUBLIC KEY-----", "")
                    .replace("-----END PUBLIC KEY-----", "").replaceAll("\\s", "");
            KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(body)));
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            return LOGGER_BAD_KEY;
        }
        return ShadowNativeCore.openLog(logDir, debug == 1) ? 0 : LOGGER_NO_DIRECTORY;
    }

    /** Makes the data directory; 0 on success, 1 when it can't be made. */
    @Implementation
    protected static int init(String dataDir) {
        return ShadowNativeCore.init(dataDir) ? 0 : 1;
    }

    /** 1 while a session runs, else 0. */
    @Implementation
    protected static int isSoftrouterStarted() {
        return ShadowNativeCore.sessionRunning() ? 1 : 0;
    }

    /** Ends the running session; its statistics stay readable until cleared. */
    @Implementation
    protected static void stopClient() {
        ShadowNativeCore.stopSession();
    }

    /**
     * The route client's session start, for app appId through final server finalServerId of the
     * loaded data (SoftrouterService makes it on its START intent; tests may call it directly).
     * 0 started, 1 no such server loaded, 2 a session already runs, 3 nobody is logged in, 4 init
     * has not run.
     */
    @Implementation
    public static int startClient(int appId, int finalServerId) {
        return ShadowNativeCore.startSession(appId, finalServerId);
    }
}
