// Stand-in for libnorrebex.so, the native core: only the members this project calls.
package com.norrebex.gamebooster;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric shadow of {@link Utils} (registered for every run in robolectric.properties): the
 * externals the tree calls, answered from the state earlier calls left here. Externals that nothing
 * calls are not shadowed and answer Robolectric's default (0, false, null).
 *
 * Settings (system properties):
 * - {@value #BACKEND}: base URL of the back end's replacement on this machine; norrebexLoad reads
 *   {@code <base>/initial-data} from it. Unset, the load fails.
 * - {@value #HOST_ADDRESS}: when set, every host the core measures (the RTT endpoint, the final
 *   servers) is taken to be this address, e.g. 127.0.0.1.
 *
 * Accounts are made on the back end, never by the app; {@link #registerAccount} is that sign-up.
 * A failed login throws, which the callers turn into AUTH_LOGIN_FAILED, and leaves nobody logged in.
 *
 * The state lives as long as the sandbox's class loader, which Robolectric reuses across tests;
 * it runs no resetter for shadows named in robolectric.properties, so a test that needs a fresh
 * core calls {@link #reset}.
 */
@Implements(Utils.class)
public class ShadowNativeCore {
    public static final String BACKEND = "norrebex.backend";
    public static final String HOST_ADDRESS = "norrebex.hostAddress";

    /** getLoginStatus and every successful login answer this; 0 means nobody is logged in. */
    public static final int LOGGED_IN = 1;

    /** getSocialAuthResultType: no social login yet, logged in to the linked account, no account linked. */
    public static final int SOCIAL_NONE = 0;
    public static final int SOCIAL_LOGGED_IN = 1;
    public static final int SOCIAL_NOT_LINKED = 2;

    /** link*Account results. */
    public static final int LINK_OK = 0;
    public static final int LINK_NOT_LOGGED_IN = 1;
    public static final int LINK_TAKEN = 2;

    /** norrebexLoad results. */
    public static final int LOAD_OK = 0;
    public static final int LOAD_NOT_LOGGED_IN = 1;
    public static final int LOAD_NO_BACKEND = 2;
    public static final int LOAD_FAILED = 3;
    public static final int LOAD_CANCELLED = 4;

    private static final int PROBE_TIMEOUT_MS = 2000;

    // ==========================================
    // Init and log (SoftrouterService.init and setupLogger, in ShadowSoftrouterService)
    // ==========================================

    private static File dataDir;
    private static File logFile;
    private static boolean debugLog;

    /** Makes the data directory; false when it can't be made. */
    static synchronized boolean init(String dir) {
        File d = new File(dir);
        if (!d.isDirectory() && !d.mkdirs()) return false;
        dataDir = d;
        return true;
    }

    /** Called by ShadowSoftrouterService.setupLogger; false when the directory can't be made. */
    static synchronized boolean openLog(String logDir, boolean debug) {
        File dir = new File(logDir);
        if (!dir.isDirectory() && !dir.mkdirs()) return false;
        logFile = new File(dir, "norrebex.log");
        debugLog = debug;
        return true;
    }

    /** Appends one line to the log; dropped while no logger is set up. */
    @Implementation
    protected static synchronized void syslogX(String msg) {
        if (debugLog) Log.d("norrebex", msg);
        if (logFile == null) return;
        try (Writer w = new FileWriter(logFile, true)) {
            w.write(System.currentTimeMillis() + " " + msg + "\n");
        } catch (IOException e) {
            Log.w("norrebex", "log write failed", e);
        }
    }

    /** The log file once something was written to it, else "". */
    @Implementation
    protected static synchronized String getLogFilePath() {
        return logFile != null && logFile.isFile() ? logFile.getAbsolutePath() : "";
    }

    @Implementation
    protected static void onGatewayDetected(String gateway) {
        syslogX("gateway " + gateway);
    }

    @Implementation
    protected static void setWSEndpoints(String endpoints) {
        syslogX("ws endpoints " + endpoints);
    }

    // ==========================================
    // Accounts and login
    // ==========================================

    private static final class Account {
        final String email;
        final byte[] salt;
        final byte[] passwordHash;
        String firstName = "";
        String lastName = "";

        Account(String email, String password) {
            this.email = email;
            this.salt = new byte[16];
            RANDOM.nextBytes(salt);
            this.passwordHash = hash(salt, password);
        }

        boolean matches(String password) {
            return MessageDigest.isEqual(passwordHash, hash(salt, password));
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, Account> accounts = new HashMap<>();
    /** Social credential -> account, per provider ("google", "apple", "discord"). */
    private static final Map<String, Map<String, Account>> links = new HashMap<>();
    private static final Map<String, String> lastLinkStatus = new HashMap<>();
    private static Account current;
    private static int socialResult = SOCIAL_NONE;
    private static String loginMessage = "";
    private static SecretKey passwordKey;
    private static String encryptedPassword = "";
    /** WHMCS tokens handed out at login -> account. */
    private static final Map<String, Account> whmcsTokens = new HashMap<>();
    private static String whmcsToken = "";
    private static String whmcsSessionId = "";
    private static int whmcsStatus;
    private static String whmcsBody = "";
    private static String whmcsErrorCode = "";
    private static String whmcsErrorMessage = "";

    /** The back end's sign-up: the only way an account comes to exist. */
    public static synchronized void registerAccount(String email, String password) {
        String key = emailKey(email);
        if (accounts.containsKey(key)) throw new IllegalStateException("Account exists: " + email);
        accounts.put(key, new Account(email.trim(), password));
    }

    private static String emailKey(String email) {
        return email.trim().toLowerCase(Locale.ROOT);
    }

    private static byte[] hash(byte[] salt, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(salt);
            return md.digest(password.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int loggedIn(Account account, String password) {
        current = account;
        loginMessage = "Logged in.";
        whmcsToken = randomToken();
        whmcsSessionId = UUID.randomUUID().toString();
        whmcsTokens.put(whmcsToken, account);
        if (password != null) encryptedPassword = encrypt(password);
        return LOGGED_IN;
    }

    private static int refused(String message) {
        current = null;
        loginMessage = message;
        throw new IllegalStateException(message);
    }

    private static String randomToken() {
        byte[] b = new byte[32];
        RANDOM.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    /** AES-GCM under a key made for this run; the IV leads the Base64 text. */
    private static String encrypt(String password) {
        try {
            if (passwordKey == null) {
                KeyGenerator gen = KeyGenerator.getInstance("AES");
                gen.init(256);
                passwordKey = gen.generateKey();
            }
            byte[] iv = new byte[12];
            RANDOM.nextBytes(iv);
            Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
            c.init(Cipher.ENCRYPT_MODE, passwordKey, new GCMParameterSpec(128, iv));
            byte[] sealed = c.doFinal(password.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + sealed.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Null when the text was not made by {@link #encrypt} in this run. */
    private static String decrypt(String text) {
        if (passwordKey == null) return null;
        try {
            byte[] in = Base64.getDecoder().decode(text);
            if (in.length < 12 + 16) return null;
            Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
            c.init(Cipher.DECRYPT_MODE, passwordKey, new GCMParameterSpec(128, in, 0, 12));
            return new String(c.doFinal(in, 12, in.length - 12), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            return null;
        }
    }

    @Implementation
    protected static synchronized int norrebexLogin(String email, String password, String hardwareid, String cpuid,
            String language, String clientVersion, String osVersion, boolean isMobileISP) {
        Account account = accounts.get(emailKey(email));
        if (account == null || !account.matches(password)) return refused("Invalid email or password.");
        return loggedIn(account, password);
    }

    @Implementation
    protected static synchronized int norrebexLoginEncrptedPassword(String email, String encryptedPassword,
            String hardwareid, String cpuid, String language, String clientVersion, String osVersion, boolean isMobileISP) {
        Account account = accounts.get(emailKey(email));
        String password = decrypt(encryptedPassword);
        if (account == null || password == null || !account.matches(password)) {
            return refused("Invalid email or password.");
        }
        return loggedIn(account, password);
    }

    /** Base64 of the last password login's password, encrypted; "" before one. */
    @Implementation
    protected static synchronized String getBase64EncodedEncryptedPassword() {
        return encryptedPassword;
    }

    @Implementation
    protected static synchronized int norrebexLoginWhmcsJwt(String credential, String hardwareid, String cpuid,
            String language, String clientVersion, String osVersion, boolean isMobileISP) {
        Account account = whmcsTokens.get(credential);
        try {
            if (account == null) {
                whmcsStatus = 401;
                whmcsErrorCode = "INVALID_TOKEN";
                whmcsErrorMessage = "The token is not valid.";
                whmcsBody = new JSONObject().put("result", "error").put("error_code", whmcsErrorCode)
                        .put("message", whmcsErrorMessage).toString();
                return refused(whmcsErrorMessage);
            }
            whmcsStatus = 200;
            whmcsErrorCode = "";
            whmcsErrorMessage = "";
            whmcsBody = new JSONObject().put("result", "success").put("email", account.email).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return loggedIn(account, null);
    }

    @Implementation
    protected static synchronized String getWhmcsAuthToken() {
        return whmcsToken;
    }

    @Implementation
    protected static synchronized String getWhmcsAuthSessionId() {
        return whmcsSessionId;
    }

    @Implementation
    protected static synchronized int getWhmcsHttpResponseStatusCode() {
        return whmcsStatus;
    }

    @Implementation
    protected static synchronized String getWhmcsHttpResponseBody() {
        return whmcsBody;
    }

    @Implementation
    protected static synchronized String getWhmcsHttpResponseBodyErrorCode() {
        return whmcsErrorCode;
    }

    @Implementation
    protected static synchronized String getWhmcsHttpResponseBodyErrorMessage() {
        return whmcsErrorMessage;
    }

    @Implementation
    protected static synchronized int getLoginStatus() {
        return current != null ? LOGGED_IN : 0;
    }

    @Implementation
    protected static synchronized String getLoginHttpResponseBodyMessage() {
        return loginMessage;
    }

    /** A social login succeeds only with a credential linked to an account while logged in. */
    private static int socialLogin(String provider, String credential, String firstName, String lastName) {
        Map<String, Account> linked = links.get(provider);
        Account account = linked != null ? linked.get(credential) : null;
        if (account == null) {
            socialResult = SOCIAL_NOT_LINKED;
            return refused("No account is linked to this " + provider + " sign-in.");
        }
        socialResult = SOCIAL_LOGGED_IN;
        if (firstName != null && !firstName.isEmpty()) account.firstName = firstName;
        if (lastName != null && !lastName.isEmpty()) account.lastName = lastName;
        return loggedIn(account, null);
    }

    private static int link(String provider, String credential) {
        int result;
        Map<String, Account> linked = links.computeIfAbsent(provider, p -> new HashMap<>());
        Account owner = linked.get(credential);
        if (current == null) {
            result = LINK_NOT_LOGGED_IN;
        } else if (owner != null && owner != current) {
            result = LINK_TAKEN;
        } else {
            linked.put(credential, current);
            result = LINK_OK;
        }
        lastLinkStatus.put(provider, result == LINK_OK ? "linked" : result == LINK_TAKEN ? "linked_to_another_account" : "not_logged_in");
        return result;
    }

    @Implementation
    protected static synchronized int norrebexLoginGoogleAuth(String credentials, String hardwareid, String cpuid,
            String language, String clientVersion, String osVersion, boolean isMobileISP) {
        return socialLogin("google", credentials, null, null);
    }

    @Implementation
    protected static synchronized int norrebexLoginAppleAuth(String credentials, String firstName, String lastName,
            String email, String hardwareid, String cpuid, String language, String clientVersion, String osVersion,
            boolean isMobileISP) {
        return socialLogin("apple", credentials, firstName, lastName);
    }

    @Implementation
    protected static synchronized int norrebexLoginDiscordAuth(String credentials, String firstName, String lastName,
            String email, String hardwareid, String cpuid, String language, String clientVersion, String osVersion,
            boolean isMobileISP) {
        return socialLogin("discord", credentials, firstName, lastName);
    }

    @Implementation
    protected static synchronized int linkGoogleAccount(String credentials) {
        return link("google", credentials);
    }

    @Implementation
    protected static synchronized int linkAppleAccount(String credentials) {
        return link("apple", credentials);
    }

    @Implementation
    protected static synchronized int linkDiscordAccount(String credentials) {
        return link("discord", credentials);
    }

    /** "linked", "linked_to_another_account" or "not_logged_in" for the last Google link; "" before one. */
    @Implementation
    protected static synchronized String getLinkGoogleAccountStatus() {
        String status = lastLinkStatus.get("google");
        return status != null ? status : "";
    }

    @Implementation
    protected static synchronized int getSocialAuthResultType() {
        return socialResult;
    }

    /** {email, first_name, last_name, linked_accounts} of the logged-in account, "" when logged out. */
    @Implementation
    protected static synchronized String getUserInfo() {
        if (current == null) return "";
        JSONArray linked = new JSONArray();
        for (Map.Entry<String, Map<String, Account>> e : links.entrySet()) {
            if (e.getValue().containsValue(current)) linked.put(e.getKey());
        }
        try {
            return new JSONObject().put("email", current.email).put("first_name", current.firstName)
                    .put("last_name", current.lastName).put("linked_accounts", linked).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    // ==========================================
    // Initial data: applications, regions, final servers, ping rules
    // ==========================================

    /**
     * The back end's document: {applications:[{id, regions:[..], final_servers:[{id, alias, name,
     * address, port, ipv6, protocol, city, country}], ..}], initial_ping_rule, ping_rules:{mobile,
     * fixed}}.
     */
    private static volatile JSONObject data;
    private static volatile boolean serversReleased;
    private static volatile int loadProgress;
    private static volatile boolean cancelLoad;
    private static volatile HttpURLConnection loading;
    private static volatile boolean ipv4Enabled = true;
    private static volatile boolean ipv6Enabled;

    @Implementation
    protected static int norrebexLoad(int per_endpoint_timeout_secs) {
        synchronized (ShadowNativeCore.class) {
            if (current == null) return LOAD_NOT_LOGGED_IN;
        }
        String base = System.getProperty(BACKEND);
        if (base == null || base.isEmpty()) return LOAD_NO_BACKEND;
        loadProgress = 0;
        cancelLoad = false;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(base + "/initial-data").openConnection();
            conn.setConnectTimeout(per_endpoint_timeout_secs * 1000);
            conn.setReadTimeout(per_endpoint_timeout_secs * 1000);
            loading = conn;
            if (conn.getResponseCode() != 200) return cancelLoad ? LOAD_CANCELLED : LOAD_FAILED;
            long length = conn.getContentLengthLong();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                    if (length > 0) loadProgress = (int) Math.min(99, body.size() * 99L / length);
                }
            }
            JSONObject parsed = new JSONObject(body.toString("UTF-8"));
            if (cancelLoad) return LOAD_CANCELLED;
            data = parsed;
            serversReleased = false;
            loadProgress = 100;
            return LOAD_OK;
        } catch (IOException | JSONException e) {
            syslogX("initial data load failed: " + e);
            return cancelLoad ? LOAD_CANCELLED : LOAD_FAILED;
        } finally {
            loading = null;
            if (conn != null) conn.disconnect();
        }
    }

    /** Percent of the running load's body read (0 to 100). */
    @Implementation
    protected static int getLoadProgress() {
        return loadProgress;
    }

    @Implementation
    protected static void norrebexCancelLoad() {
        cancelLoad = true;
        HttpURLConnection conn = loading;
        if (conn != null) conn.disconnect();
    }

    private static JSONObject app(int appId) {
        JSONObject d = data;
        JSONArray apps = d != null ? d.optJSONArray("applications") : null;
        if (apps == null) return null;
        for (int i = 0; i < apps.length(); i++) {
            JSONObject a = apps.optJSONObject(i);
            if (a != null && a.optInt("id", -1) == appId) return a;
        }
        return null;
    }

    private static JSONObject finalServer(int appId, int fsId) {
        JSONObject a = app(appId);
        JSONArray servers = a != null ? a.optJSONArray("final_servers") : null;
        if (servers == null) return null;
        for (int i = 0; i < servers.length(); i++) {
            JSONObject s = servers.optJSONObject(i);
            if (s != null && s.optInt("id", -1) == fsId) return s;
        }
        return null;
    }

    /** The applications without their regions and servers (those have their own calls); null before a load. */
    @Implementation
    protected static String getApplicationList() {
        JSONObject d = data;
        JSONArray apps = d != null ? d.optJSONArray("applications") : null;
        if (apps == null) return null;
        JSONArray out = new JSONArray();
        try {
            for (int i = 0; i < apps.length(); i++) {
                JSONObject a = new JSONObject(apps.getJSONObject(i).toString());
                a.remove("regions");
                a.remove("final_servers");
                out.put(a);
            }
        } catch (JSONException e) {
            return null;
        }
        return out.toString();
    }

    @Implementation
    protected static String getRegions(int appId) {
        JSONObject a = app(appId);
        if (a == null) return null;
        JSONArray regions = a.optJSONArray("regions");
        return regions != null ? regions.toString() : "[]";
    }

    /** Null before a load, after freeFinalServersList, or for an unknown app. */
    @Implementation
    protected static FinalServerData[] getFinalServersList(int appId) {
        JSONObject a = serversReleased ? null : app(appId);
        if (a == null) return null;
        JSONArray servers = a.optJSONArray("final_servers");
        List<FinalServerData> out = new ArrayList<>();
        for (int i = 0; servers != null && i < servers.length(); i++) {
            JSONObject s = servers.optJSONObject(i);
            if (s == null) continue;
            FinalServerData fs = new FinalServerData();
            fs.setId(s.optInt("id"));
            fs.setAlias(s.optString("alias"));
            fs.setName(s.optString("name"));
            out.add(fs);
        }
        return out.toArray(new FinalServerData[0]);
    }

    @Implementation
    protected static void freeFinalServersList() {
        serversReleased = true;
    }

    @Implementation
    protected static void setIPv4Enabled(boolean enabled) {
        ipv4Enabled = enabled;
    }

    @Implementation
    protected static void setIPv6Enabled(boolean enabled) {
        ipv6Enabled = enabled;
    }

    /** True when IPv6 is enabled and the server (of any loaded app) offers an IPv6 route. */
    @Implementation
    protected static boolean hasIPv6Route(int fs_id) {
        if (!ipv6Enabled) return false;
        JSONObject d = data;
        JSONArray apps = d != null ? d.optJSONArray("applications") : null;
        for (int i = 0; apps != null && i < apps.length(); i++) {
            JSONObject s = finalServer(apps.optJSONObject(i).optInt("id", -1), fs_id);
            if (s != null) return s.optBoolean("ipv6");
        }
        return false;
    }

    @Implementation
    protected static String getInitialPingRule() {
        JSONObject d = data;
        Object rule = d != null ? d.opt("initial_ping_rule") : null;
        return rule != null ? rule.toString() : null;
    }

    @Implementation
    protected static String getPingRule(boolean isMobileISP) {
        JSONObject d = data;
        JSONObject rules = d != null ? d.optJSONObject("ping_rules") : null;
        Object rule = rules != null ? rules.opt(isMobileISP ? "mobile" : "fixed") : null;
        return rule != null ? rule.toString() : null;
    }

    // ==========================================
    // Round-trip measurement
    // ==========================================

    /** One TCP connect: the address reached and the round trip in whole ms, rounded up. */
    static final class Probe {
        final String address;
        final int port;
        final int rttMs;

        Probe(String address, int port, int rttMs) {
            this.address = address;
            this.port = port;
            this.rttMs = rttMs;
        }
    }

    /** Null when the host has no address of an enabled family or the connect fails. */
    static Probe probe(String host, int port) {
        String forced = System.getProperty(HOST_ADDRESS);
        try {
            InetAddress target = null;
            for (InetAddress a : InetAddress.getAllByName(forced != null && !forced.isEmpty() ? forced : host)) {
                if ((a instanceof Inet4Address && ipv4Enabled) || (a instanceof Inet6Address && ipv6Enabled)) {
                    target = a;
                    break;
                }
            }
            if (target == null) return null;
            long start = System.nanoTime();
            try (Socket s = new Socket()) {
                s.connect(new InetSocketAddress(target, port), PROBE_TIMEOUT_MS);
            }
            long micros = (System.nanoTime() - start) / 1000;
            return new Probe(target.getHostAddress(), port, (int) ((micros + 999) / 1000));
        } catch (IOException e) {
            return null;
        }
    }

    private static String rttEndpoint;
    private static int rttIntervalSecs;
    private static boolean rttEnabled;
    private static String lastRtt;
    private static long lastRttAt;

    @Implementation
    protected static synchronized void setRttStatEndpoint(String endpoint) {
        rttEndpoint = endpoint;
        lastRtt = null;
    }

    @Implementation
    protected static synchronized void setRttStatInterval(int interval) {
        rttIntervalSecs = interval;
    }

    @Implementation
    protected static synchronized void setRttStatEnabled(boolean enabled) {
        rttEnabled = enabled;
    }

    /**
     * {endpoint, address, port, rtt, timestamp} of the last successful measurement of the RTT
     * endpoint; a new one is taken once the interval (seconds) has passed. Null while disabled or
     * before any measurement succeeded.
     */
    @Implementation
    protected static synchronized String getLastRttStat() {
        if (!rttEnabled || rttEndpoint == null) return null;
        long now = System.currentTimeMillis();
        if (lastRtt == null || now - lastRttAt >= rttIntervalSecs * 1000L) {
            URI uri = URI.create(rttEndpoint);
            int port = uri.getPort() > 0 ? uri.getPort() : "http".equals(uri.getScheme()) ? 80 : 443;
            Probe p = uri.getHost() != null ? probe(uri.getHost(), port) : null;
            if (p != null) {
                try {
                    lastRtt = new JSONObject().put("endpoint", rttEndpoint).put("address", p.address)
                            .put("port", p.port).put("rtt", p.rttMs).put("timestamp", now).toString();
                    lastRttAt = now;
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return lastRtt;
    }

    // ==========================================
    // Route session (SoftrouterService's client) and its statistics
    // ==========================================

    private static final class Session {
        final String id = UUID.randomUUID().toString();
        final int appId;
        final JSONObject server;
        final long startedAt = System.currentTimeMillis();
        long endedAt;
        int minPing;
        int maxPing;
        long pingSum;
        int sent;
        int received;
        Probe last;
        /** Round-trip time of the probe before last, for the jitter; -1 before two probes. */
        int previousRtt = -1;
        long lastActivityAt;

        Session(int appId, JSONObject server) {
            this.appId = appId;
            this.server = server;
        }

        boolean running() {
            return endedAt == 0L;
        }

        /** One probe of the final server while the session runs. */
        void probe() {
            if (!running()) return;
            sent++;
            Probe p = ShadowNativeCore.probe(server.optString("address"), server.optInt("port"));
            if (p == null) return;
            received++;
            previousRtt = last != null ? last.rttMs : -1;
            last = p;
            lastActivityAt = System.currentTimeMillis();
            minPing = received == 1 ? p.rttMs : Math.min(minPing, p.rttMs);
            maxPing = Math.max(maxPing, p.rttMs);
            pingSum += p.rttMs;
        }
    }

    private static Session session;

    /** See ShadowSoftrouterService.startClient. */
    static synchronized int startSession(int appId, int finalServerId) {
        if (dataDir == null) return 4;
        if (current == null) return 3;
        if (session != null && session.running()) return 2;
        JSONObject server = serversReleased ? null : finalServer(appId, finalServerId);
        if (server == null) return 1;
        session = new Session(appId, server);
        syslogX("session " + session.id + " started: app " + appId + ", final server " + finalServerId);
        return 0;
    }

    static synchronized boolean sessionRunning() {
        return session != null && session.running();
    }

    static synchronized void stopSession() {
        if (session == null || !session.running()) return;
        session.endedAt = System.currentTimeMillis();
        syslogX("session " + session.id + " stopped");
    }

    /**
     * The running session's connection to its final server, probed now: [{fs_id, protocol, city,
     * country, bridges:[{address, port, last_rtt}]}]; "[]" without one.
     */
    @Implementation
    protected static synchronized String getAllConnections() {
        JSONArray out = new JSONArray();
        if (session == null || !session.running()) return out.toString();
        session.probe();
        JSONObject s = session.server;
        try {
            JSONObject bridge = new JSONObject().put("address", session.last != null ? session.last.address : s.optString("address"))
                    .put("port", s.optInt("port")).put("last_rtt", session.last != null ? session.last.rttMs : -1);
            out.put(new JSONObject().put("fs_id", s.optInt("id")).put("protocol", s.optInt("protocol", 1))
                    .put("city", s.optString("city")).put("country", s.optString("country"))
                    .put("bridges", new JSONArray().put(bridge)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return out.toString();
    }

    /**
     * The running session's sample, probed now: {time (s), fs_id, ip (IPv4 as a big-endian int, 0
     * for none), port, type (protocol), ping (0 when the probe failed), jitter, est_ping (average),
     * country, city, last_fs_activity (ms), estimated_packet_loss (null before a probe),
     * estimated_packet_loss_confidence (probes sent)}; "" without one.
     */
    @Implementation
    protected static synchronized String getSimpleStatistics() {
        if (session == null || !session.running()) return "";
        int before = session.received;
        session.probe();
        boolean answered = session.received > before;
        JSONObject s = session.server;
        int ip = 0;
        if (session.last != null) {
            try {
                InetAddress a = InetAddress.getByName(session.last.address);
                if (a instanceof Inet4Address) {
                    for (byte b : a.getAddress()) ip = (ip << 8) | (b & 0xff);
                }
            } catch (IOException e) {
                ip = 0;
            }
        }
        try {
            return new JSONObject()
                    .put("time", (int) ((System.currentTimeMillis() - session.startedAt) / 1000))
                    .put("fs_id", s.optInt("id")).put("ip", ip).put("port", s.optInt("port"))
                    .put("type", s.optInt("protocol", 1))
                    .put("ping", answered ? session.last.rttMs : 0)
                    .put("jitter", answered && session.previousRtt >= 0 ? Math.abs(session.last.rttMs - session.previousRtt) : 0)
                    .put("est_ping", session.received > 0 ? (int) (session.pingSum / session.received) : 0)
                    .put("country", s.optString("country")).put("city", s.optString("city"))
                    .put("last_fs_activity", session.lastActivityAt)
                    .put("estimated_packet_loss", session.sent > 0 ? (session.sent - session.received) / (double) session.sent : JSONObject.NULL)
                    .put("estimated_packet_loss_confidence", session.sent)
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    protected static synchronized String getConnectionsCount() {
        return String.valueOf(session != null && session.running() ? 1 : 0);
    }

    /** The running or last session, probed now if running; null before any session. */
    @Implementation
    protected static synchronized SessionStatisticsData getSessionStatistics() {
        if (session == null) return null;
        session.probe();
        SessionStatisticsData out = new SessionStatisticsData();
        out.setSession_id(session.id);
        out.setApp_id(session.appId);
        out.setStarted_at(session.startedAt);
        out.setEnded_at(session.endedAt);
        long end = session.running() ? System.currentTimeMillis() : session.endedAt;
        out.setDuration((int) ((end - session.startedAt) / 1000));
        out.setMin_ping(session.minPing);
        out.setMax_ping(session.maxPing);
        out.setAvg_ping(session.received > 0 ? (int) (session.pingSum / session.received) : 0);
        out.setPkts_sent(session.sent);
        out.setPkts_recvd(session.received);
        // No tunnel carries traffic here, so no bytes pass.
        out.setBytes_sent(0L);
        out.setBytes_recvd(0L);
        return out;
    }

    /** Forgets a finished session; a running one keeps running with its counts reset. */
    @Implementation
    protected static synchronized void clearSessionStatistics() {
        if (session == null) return;
        if (!session.running()) {
            session = null;
            return;
        }
        session.minPing = 0;
        session.maxPing = 0;
        session.pingSum = 0;
        session.sent = 0;
        session.received = 0;
    }

    /** Back to the state of a freshly loaded library: no init, logger, accounts, data or session. */
    public static synchronized void reset() {
        dataDir = null;
        logFile = null;
        debugLog = false;
        accounts.clear();
        links.clear();
        lastLinkStatus.clear();
        current = null;
        socialResult = SOCIAL_NONE;
        loginMessage = "";
        encryptedPassword = "";
        whmcsTokens.clear();
        whmcsToken = "";
        whmcsSessionId = "";
        whmcsStatus = 0;
        whmcsBody = "";
        whmcsErrorCode = "";
        whmcsErrorMessage = "";
        data = null;
        serversReleased = false;
        loadProgress = 0;
        cancelLoad = false;
        ipv4Enabled = true;
        ipv6Enabled = false;
        rttEndpoint = null;
        rttIntervalSecs = 0;
        rttEnabled = false;
        lastRtt = null;
        lastRttAt = 0L;
        session = null;
    }
}
