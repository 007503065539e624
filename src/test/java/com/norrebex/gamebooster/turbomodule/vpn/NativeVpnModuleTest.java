package com.norrebex.gamebooster.turbomodule.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.IpPrefix;
import android.net.LinkProperties;
import android.net.Network;
import android.net.RouteInfo;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.norrebex.gamebooster.AppHost;
import com.norrebex.gamebooster.ShadowNativeCore;
import com.norrebex.gamebooster.ShadowVpnServiceBuilder;
import com.norrebex.gamebooster.InitialDataBackend;
import com.norrebex.gamebooster.SoftrouterService;
import com.norrebex.gamebooster.Utils;
import com.norrebex.gamebooster.turbomodule.session.NativeSessionModule;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import kotlin.jvm.JvmClassMappingKt;
import org.koin.core.parameter.ParametersHolderKt;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVpnService;
import unnamed.AnalysisOutcome;
import unnamed.AnalysisProgress;
import unnamed.KoinContext;
import unnamed.NetworkCallbackDispatcher;
import unnamed.PingStatisticsStorage;
import unnamed.VpnCallbacks;
import unnamed.VpnSessionConfig;

@RunWith(RobolectricTestRunner.class)
public class NativeVpnModuleTest {
    private NativeVpnModule vpn;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        ShadowNativeCore.reset();
        vpn = AppHost.module("NativeVpn");
        activity = vpn.getReactApplicationContext().getCurrentActivity();
        shadowOf(activity).clearNextStartedActivities();
        while (shadowOf(activity).getNextStartedService() != null) { }
    }

    @After
    public void tearDown() {
        System.clearProperty(ShadowNativeCore.HOST_ADDRESS);
        // Ends any session still running, and with it the service's monitoring.
        ShadowNativeCore.reset();
    }

    private static WritableMap options() {
        WritableMap o = Arguments.createMap();
        o.putInt("finalServer", 3);
        o.putInt("regionId", 0);
        o.putInt("continent", 2);
        o.putInt("pingType", 1);
        o.putInt("pingExperiments", 4);
        o.putInt("pingPackets", 10);
        o.putInt("simultaneousPing", 2);
        o.putDouble("appId", 7.9);
        o.putInt("rateLimitPercent", 50);
        o.putInt("tcpRoutes", 1);
        o.putInt("udpRoutes", 2);
        o.putBoolean("launcherRulesEnabled", true);
        o.putBoolean("allowMultiBridgeRoute", false);
        o.putString("dnsServers", "1.0.0.1");
        WritableArray packages = Arguments.createArray();
        packages.pushString("com.example.game");
        o.putArray("packages", packages);
        return o;
    }

    private ReadableMap prepare(WritableMap options) throws Exception {
        AppHost.Answer answer = new AppHost.Answer();
        vpn.prepareVpn(options, answer);
        return (ReadableMap) answer.get();
    }

    private static String errorCode(ReadableMap result) {
        return result.hasKey("error") ? result.getMap("error").getString("code") : null;
    }

    private List<String> prepareEvents() {
        List<String> statuses = new ArrayList<>();
        for (ReactContext.JSEvent e : vpn.getReactApplicationContext().getEmittedJSEvents()) {
            if (e.eventName.equals("onVpnPrepare")) statuses.add(((ReadableMap) e.data).getString("status"));
        }
        return statuses;
    }

    private VpnSessionConfig startedSession() {
        Intent started = shadowOf(activity).getNextStartedService();
        if (started == null) return null;
        assertEquals(SoftrouterService.class.getName(), started.getComponent().getClassName());
        assertEquals(SoftrouterService.ACTION_START, started.getAction());
        return started.getParcelableExtra(SoftrouterService.EXTRA_SESSION_CONFIG, VpnSessionConfig.class);
    }

    @Test
    public void grantedConsentStartsTheRouteServiceWithTheSession() throws Exception {
        // Robolectric starts with consent not given; null is consent given earlier.
        ShadowVpnService.setPrepareResult(null);
        int events = prepareEvents().size();
        assertEquals("started", prepare(options()).getString("status"));
        assertEquals(List.of("started"), prepareEvents().subList(events, prepareEvents().size()));
        VpnSessionConfig session = startedSession();
        assertEquals(7, session.appId);
        assertEquals(3, session.finalServerId);
        assertEquals(2, session.finalServerContinent);
        assertEquals(List.of("com.example.game"), session.packages);
        assertNull(session.proxyRules);
    }

    @Test
    public void grantedConsentWithoutAnActivityStartsNothing() throws Exception {
        ShadowVpnService.setPrepareResult(null);
        int events = prepareEvents().size();
        vpn.getReactApplicationContext().setCurrentActivity(null);
        try {
            assertEquals("VPN_PREPARE_NO_ACTIVITY", errorCode(prepare(options())));
        } finally {
            vpn.getReactApplicationContext().setCurrentActivity(activity);
        }
        assertEquals(events, prepareEvents().size());
    }

    @Test
    public void consentDialogRefusedThenAccepted() throws Exception {
        ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.CONSENT"));
        int events = prepareEvents().size();
        AppHost.Answer refused = new AppHost.Answer();
        vpn.prepareVpn(options(), refused);
        ShadowActivity.IntentForResult dialog = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.net.vpn.CONSENT", dialog.intent.getAction());
        assertEquals("VPN_PREPARE_ALREADY_IN_FLIGHT", errorCode(prepare(options())));

        shadowOf(activity).receiveResult(dialog.intent, Activity.RESULT_CANCELED, null);
        assertEquals("cancelled", ((ReadableMap) refused.get()).getString("status"));
        assertNull(startedSession());

        AppHost.Answer accepted = new AppHost.Answer();
        vpn.prepareVpn(options(), accepted);
        dialog = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(dialog.intent, Activity.RESULT_OK, null);
        assertEquals("started", ((ReadableMap) accepted.get()).getString("status"));
        assertEquals(List.of("cancelled", "started"), prepareEvents().subList(events, prepareEvents().size()));
        assertEquals(7, startedSession().appId);
    }

    /** Logged in, with app 7's final server 3 listening on this machine, and the core initialized. */
    private ServerSocket loggedInWithLocalFinalServer() throws Exception {
        ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        System.setProperty(ShadowNativeCore.HOST_ADDRESS, "127.0.0.1");
        ShadowNativeCore.registerAccount("player@example.org", "s3cret");
        Utils.norrebexLogin("player@example.org", "s3cret", "hw", "cpu", "en", "", "Android 35", false);
        try (InitialDataBackend backend = new InitialDataBackend("{\"applications\":[{\"id\":7,\"final_servers\":"
                + "[{\"id\":3,\"alias\":\"local\",\"address\":\"game.example\",\"port\":" + server.getLocalPort() + "}]}]}")) {
            System.setProperty(ShadowNativeCore.BACKEND, backend.url());
            assertEquals(ShadowNativeCore.LOAD_OK, Utils.norrebexLoad(5));
        } finally {
            System.clearProperty(ShadowNativeCore.BACKEND);
        }
        assertEquals(0, SoftrouterService.init(activity.getFilesDir().getPath()));
        return server;
    }

    /** The route service as Android starts it with the intent prepareVpn sent. */
    private SoftrouterService startPreparedSession() throws Exception {
        ShadowVpnService.setPrepareResult(null);
        assertEquals("started", prepare(options()).getString("status"));
        return Robolectric.buildService(SoftrouterService.class, shadowOf(activity).getNextStartedService())
                .create().startCommand(0, 1).get();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
    }

    private static int storedPings() {
        synchronized (PingStatisticsStorage.lock) {
            return PingStatisticsStorage.pings.size();
        }
    }

    @Test
    public void preparedSessionRunsInTheRouteServiceUntilTheEngineStops() throws Exception {
        try (ServerSocket finalServer = loggedInWithLocalFinalServer()) {
            NativeSessionModule session = AppHost.module("NativeSession");
            session.clearStoredPingStatistics();
            List<ReactContext.JSEvent> before = vpn.getReactApplicationContext().getEmittedJSEvents();
            PackageInfo game = new PackageInfo();
            game.packageName = "com.example.game";
            shadowOf(activity.getPackageManager()).installPackage(game);
            SoftrouterService service = startPreparedSession();
            assertTrue(session.hasActiveSession());
            // The session's VPN interface, for the config's apps and DNS servers.
            assertNotNull(service.tunInterface);
            assertEquals(List.of("com.example.game"), ShadowVpnServiceBuilder.established().allowedApplications);
            assertEquals(List.of("1.0.0.1"), ShadowVpnServiceBuilder.established().dnsServers);
            await(() -> storedPings() >= 2);

            AppHost.Answer had = new AppHost.Answer();
            session.getHadSimpleStatistics(had);
            assertTrue(((ReadableMap) had.get()).getBoolean("value"));
            JSONObject ping = new JSONArray(session.getStoredPingStatistics().getString("value")).getJSONObject(0);
            assertEquals(3, ping.getInt("fs_id"));
            assertEquals(finalServer.getLocalPort(), ping.getInt("port"));
            assertEquals(0x7f000001, ping.getInt("address"));
            assertTrue(ping.getInt("last_rtt") > 0);
            List<ReactContext.JSEvent> events = vpn.getReactApplicationContext().getEmittedJSEvents();
            List<String> names = new ArrayList<>();
            for (ReactContext.JSEvent e : events.subList(before.size(), events.size())) names.add(e.eventName);
            assertEquals(List.of("onVpnPrepare", "onVpnStatus"), names.subList(0, 2));
            assertTrue(names.contains("softrouterSimpleStatistic"));

            // A sample without a measurement keeps the previous effective ping (the second sample
            // after the close is measured after it; the first may have been under way).
            finalServer.close();
            int stored = storedPings();
            await(() -> storedPings() > stored + 1);
            JSONArray pings = new JSONArray(session.getStoredPingStatistics().getString("value"));
            assertEquals(pings.getJSONObject(pings.length() - 2).getInt("last_rtt"),
                    pings.getJSONObject(pings.length() - 1).getInt("last_rtt"));

            AppHost.Answer stopped = new AppHost.Answer();
            vpn.stopOptimizationEngine(stopped);
            assertFalse(session.hasActiveSession());
            await(() -> shadowOf(service).isStoppedBySelf());
            vpn.disconnectVpn();
            service.onStartCommand(shadowOf(activity).getNextStartedService(), 0, 2);
            assertNull(service.tunInterface);
        }
    }

    /** The route service follows the default network: a new gateway reaches the native core. */
    @Test
    public void defaultNetworkGatewayReachesTheNativeCore() throws Exception {
        KeyPairGenerator keys = KeyPairGenerator.getInstance("RSA");
        keys.initialize(1024);
        String pem = "-----BEGIN PUBLIC KEY-----\n"
                + Base64.getMimeEncoder().encodeToString(keys.generateKeyPair().getPublic().getEncoded())
                + "\n-----END PUBLIC KEY-----\n";
        assertEquals(0, SoftrouterService.setupLogger(activity.getFilesDir() + "/logs", 0, 1, pem));
        SoftrouterService service = Robolectric.buildService(SoftrouterService.class).create().get();
        ConnectivityManager manager = service.getSystemService(ConnectivityManager.class);
        Network network = manager.getActiveNetwork();
        LinkProperties properties = new LinkProperties();
        properties.setInterfaceName("wlan0");
        properties.addRoute(new RouteInfo(new IpPrefix("0.0.0.0/0"), InetAddress.getByName("10.0.0.1"), "wlan0"));
        shadowOf(manager).setLinkProperties(network, properties);
        ConnectivityManager.NetworkCallback callback = null;
        for (ConnectivityManager.NetworkCallback c : shadowOf(manager).getNetworkCallbacks()) {
            if (c instanceof NetworkCallbackDispatcher && ((NetworkCallbackDispatcher) c).target == service) callback = c;
        }
        callback.onCapabilitiesChanged(network, manager.getNetworkCapabilities(network));
        assertTrue(new String(Files.readAllBytes(Paths.get(Utils.getLogFilePath()))).contains("gateway 10.0.0.1"));
        service.onDestroy();
        assertFalse(shadowOf(manager).getNetworkCallbacks().contains(callback));
    }

    @Test
    public void destroyedRouteServiceStopsItsClient() throws Exception {
        try (ServerSocket finalServer = loggedInWithLocalFinalServer()) {
            PackageInfo game = new PackageInfo();
            game.packageName = "com.example.game";
            shadowOf(activity.getPackageManager()).installPackage(game);
            SoftrouterService service = startPreparedSession();
            assertEquals(1, SoftrouterService.isSoftrouterStarted());
            service.onDestroy();
            assertEquals(0, SoftrouterService.isSoftrouterStarted());
            assertNull(service.tunInterface);
        }
    }

    @Test
    public void routeServiceStopsWhenTheClientRefusesTheSession() throws Exception {
        // Nobody is logged in, so the route client refuses to start.
        assertEquals(0, SoftrouterService.init(activity.getFilesDir().getPath()));
        int events = vpn.getReactApplicationContext().getEmittedJSEvents().size();
        SoftrouterService service = startPreparedSession();
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals(0, SoftrouterService.isSoftrouterStarted());
        List<ReactContext.JSEvent> after = vpn.getReactApplicationContext().getEmittedJSEvents();
        for (ReactContext.JSEvent e : after.subList(events, after.size())) assertEquals("onVpnPrepare", e.eventName);
    }

    @Test
    public void invalidOptionsAreRefusedBeforeAnyConsent() throws Exception {
        int events = prepareEvents().size();
        WritableMap missing = options();
        missing.putNull("dnsServers");
        ReadableMap result = prepare(missing);
        assertEquals("VPN_PREPARE_INVALID_OPTIONS", errorCode(result));
        assertEquals("Missing required option: dnsServers.", result.getMap("error").getString("message"));

        WritableMap region = options();
        region.putInt("regionId", -1);
        assertEquals("VPN_PREPARE_INVALID_REGION", errorCode(prepare(region)));
        WritableMap app = options();
        app.putDouble("appId", 0.9);
        assertEquals("VPN_PREPARE_INVALID_APP_ID", errorCode(prepare(app)));
        WritableMap packages = options();
        WritableArray mixed = Arguments.createArray();
        mixed.pushString("com.example.game");
        mixed.pushInt(5);
        packages.putArray("packages", mixed);
        ReadableMap typed = prepare(packages);
        assertEquals("VPN_PREPARE_INVALID_PACKAGE_TYPE", errorCode(typed));
        assertEquals("Expected String at packages[1].", typed.getMap("error").getString("message"));
        assertNull(startedSession());
        assertEquals(events, prepareEvents().size());
    }

    @Test
    public void analysisCallbacksFromTheContainerEmitThroughTheModule() {
        boolean[] finished = {false};
        Runnable onFinished = () -> finished[0] = true;
        VpnCallbacks callbacks = KoinContext.koin.get(JvmClassMappingKt.getKotlinClass(VpnCallbacks.class), null,
                () -> ParametersHolderKt.parametersOf(onFinished));
        List<ReactContext.JSEvent> events = vpn.getReactApplicationContext().getEmittedJSEvents();
        int earlier = events.size();
        callbacks.onProgress.invoke(new AnalysisProgress(50, 4, 2, false));
        callbacks.onOutcome.invoke("finished", new AnalysisOutcome(true, 2));
        callbacks.onFinished.invoke();
        events = vpn.getReactApplicationContext().getEmittedJSEvents();
        events = events.subList(earlier, events.size());
        assertEquals(2, events.size());
        assertEquals("onVpnAnalysisProgress", events.get(0).eventName);
        assertEquals(Map.of("progress", 50, "total_bridges", 4, "pinged_bridges", 2, "is_finished", false),
                ((ReadableMap) events.get(0).data).toHashMap());
        assertEquals("onVpnAnalysisOutcome", events.get(1).eventName);
        ReadableMap outcome = (ReadableMap) events.get(1).data;
        assertEquals("finished", outcome.getString("status"));
        assertTrue(outcome.getMap("rateLimit").getBoolean("limited"));
        assertEquals(2, outcome.getMap("rateLimit").getInt("method"));
        assertTrue(finished[0]);
    }

    @Test
    public void disconnectAndStopReachTheRouteService() throws Exception {
        vpn.disconnectVpn();
        Intent stop = shadowOf(activity).getNextStartedService();
        assertEquals("com.norrebex.gamebooster.STOP", stop.getAction());
        assertEquals(SoftrouterService.class.getName(), stop.getComponent().getClassName());

        AppHost.Answer stopped = new AppHost.Answer();
        vpn.stopOptimizationEngine(stopped);
        assertTrue(((ReadableMap) stopped.get()).getBoolean("value"));
    }
}
