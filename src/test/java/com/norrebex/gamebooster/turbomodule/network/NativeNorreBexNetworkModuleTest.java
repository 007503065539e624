package com.norrebex.gamebooster.turbomodule.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import com.facebook.react.bridge.ReadableMap;
import com.norrebex.gamebooster.AppHost;
import com.norrebex.gamebooster.testserver.DnsResponder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import com.facebook.react.runtime.ReactHostImpl;
import com.norrebex.gamebooster.MainApplication;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWifiManager;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowWifiInfo;
import unnamed.NetworkCallbackDispatcher;
import unnamed.NetworkPingHelper;

@RunWith(RobolectricTestRunner.class)
public class NativeNorreBexNetworkModuleTest {

    private NativeNorreBexNetworkModule module;

    // The module's own context's: the React host (and its modules) may outlive one test's application.
    private ConnectivityManager cm() {
        return module.getReactApplicationContext().getSystemService(ConnectivityManager.class);
    }

    @Before
    public void getModule() throws Exception {
        module = AppHost.module("NativeNorreBexNetwork");
    }

    /** The device's Wi-Fi service: levels 0..4 (Robolectric's answers 0 for the maximum). */
    @Implements(WifiManager.class)
    public static class ShadowWifiLevels extends ShadowWifiManager {
        @Implementation
        protected int getMaxSignalLevel() {
            return 4;
        }

        @Implementation
        protected int calculateSignalLevel(int rssi) {
            return WifiManager.calculateSignalLevel(rssi, 5);
        }
    }

    private static NetworkCapabilities caps(int... transports) {
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        for (int t : transports) shadowOf(caps).addTransportType(t);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        return caps;
    }

    private static ReadableMap call(java.util.function.Consumer<AppHost.Answer> method) throws Exception {
        AppHost.Answer answer = new AppHost.Answer();
        method.accept(answer);
        return (ReadableMap) answer.get();
    }

    private NetworkCallbackDispatcher registered(int kind) {
        for (ConnectivityManager.NetworkCallback cb : shadowOf(cm()).getNetworkCallbacks()) {
            if (cb instanceof NetworkCallbackDispatcher && ((NetworkCallbackDispatcher) cb).kind == kind) {
                return (NetworkCallbackDispatcher) cb;
            }
        }
        return null;
    }

    @Test
    public void networkTypeAndConnectivityFollowTheUnderlyingNetwork() throws Exception {
        Network active = cm().getActiveNetwork();
        shadowOf(cm()).setNetworkCapabilities(active, caps(NetworkCapabilities.TRANSPORT_WIFI));
        assertEquals(NetworkCapabilities.TRANSPORT_WIFI, call(module::getNetworkType).getInt("value"));
        assertTrue(call(module::isNetworkConnectedAndroid).getBoolean("value"));

        // Bluetooth tethering is a network but not one of the connected transports.
        shadowOf(cm()).setNetworkCapabilities(active, caps(NetworkCapabilities.TRANSPORT_BLUETOOTH));
        assertEquals(NetworkCapabilities.TRANSPORT_BLUETOOTH, call(module::getNetworkType).getInt("value"));
        assertFalse(call(module::isNetworkConnectedAndroid).getBoolean("value"));

        // While a VPN (the app's own route) is active, the type is that of the network under it.
        shadowOf(cm()).setNetworkCapabilities(active, caps(NetworkCapabilities.TRANSPORT_VPN));
        for (Network other : cm().getAllNetworks()) {
            if (!other.equals(active)) {
                shadowOf(cm()).setNetworkCapabilities(other, caps(NetworkCapabilities.TRANSPORT_CELLULAR));
            }
        }
        assertEquals(NetworkCapabilities.TRANSPORT_CELLULAR, call(module::getNetworkType).getInt("value"));
    }

    @Test
    public void networkTypeChangesReachJsOnceEachUntilInvalidated() throws Exception {
        // A fresh context, so the module's callbacks are registered where this test looks.
        ReactHostImpl host = (ReactHostImpl) ((MainApplication) RuntimeEnvironment.getApplication()).getReactHost();
        host.reload("fresh module");
        module = AppHost.module("NativeNorreBexNetwork");
        List<Integer> types = new CopyOnWriteArrayList<>();
        module.setEventEmitterCallback((name, params) -> {
            assertEquals("onNetworkTypeChanged", name);
            types.add(((ReadableMap) params).getInt("type"));
        });
        NetworkCallbackDispatcher callback = registered(4);
        Network active = cm().getActiveNetwork();
        shadowOf(cm()).setNetworkCapabilities(active, caps(NetworkCapabilities.TRANSPORT_CELLULAR));
        callback.onCapabilitiesChanged(active, cm().getNetworkCapabilities(active));
        types.clear();

        shadowOf(cm()).setNetworkCapabilities(active, caps(NetworkCapabilities.TRANSPORT_WIFI));
        callback.onCapabilitiesChanged(active, cm().getNetworkCapabilities(active));
        callback.onCapabilitiesChanged(active, cm().getNetworkCapabilities(active));
        assertEquals(List.of(NetworkCapabilities.TRANSPORT_WIFI), types);

        // A burst of onAvailable ends in one refresh 250 ms after the last.
        shadowOf(cm()).setNetworkCapabilities(active, caps(NetworkCapabilities.TRANSPORT_ETHERNET));
        callback.onAvailable(active);
        callback.onAvailable(active);
        assertEquals(1, types.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertEquals(List.of(NetworkCapabilities.TRANSPORT_WIFI, NetworkCapabilities.TRANSPORT_ETHERNET), types);

        // A JS reload tears the module down: both callbacks unregistered, no more events.
        NetworkCallbackDispatcher wifiCallback = registered(0);
        host.reload("JS reload");
        assertFalse(shadowOf(cm()).getNetworkCallbacks().contains(callback));
        assertFalse(shadowOf(cm()).getNetworkCallbacks().contains(wifiCallback));
        module.emitNetworkTypeChanged(NetworkCapabilities.TRANSPORT_CELLULAR);
        assertEquals(2, types.size());
    }

    @Test
    @Config(shadows = ShadowWifiLevels.class)
    public void wifiInfoFromTheWifiCallback() throws Exception {
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setRssi(-60);
        NetworkCapabilities caps = caps(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(caps).setTransportInfo(wifi);
        registered(0).onCapabilitiesChanged(cm().getActiveNetwork(), caps);

        WifiManager wm = module.getReactApplicationContext().getSystemService(WifiManager.class);
        int level = wm.calculateSignalLevel(-60);
        ReadableMap info = call(module::getWifiInfoAndroid);
        assertEquals(-60, info.getInt("rssi"));
        assertEquals(level, info.getInt("level"));
        assertEquals(level * 100 / wm.getMaxSignalLevel(), info.getInt("percent"));
    }

    @Test
    @Config(sdk = 30)
    public void wifiInfoFromWifiManagerBeforeApi31() throws Exception {
        WifiManager wm = module.getReactApplicationContext().getSystemService(WifiManager.class);
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setRssi(-60);
        shadowOf(wm).setConnectionInfo(wifi);
        int level = WifiManager.calculateSignalLevel(-60, 20);
        ReadableMap info = call(module::getWifiInfoAndroid);
        assertEquals(-60, info.getInt("rssi"));
        assertEquals(level, info.getInt("level"));
        assertEquals(5 * level, info.getInt("percent"));
    }

    @Test
    public void ipv6NeedsAGlobalAddress() throws Exception {
        Network active = cm().getActiveNetwork();
        shadowOf(cm()).setNetworkCapabilities(active, caps(NetworkCapabilities.TRANSPORT_WIFI));
        LinkProperties lp = new LinkProperties();
        lp.addLinkAddress(new LinkAddress("192.168.1.20/24"));
        lp.addLinkAddress(new LinkAddress("fe80::1/64"));
        shadowOf(cm()).setLinkProperties(active, lp);
        assertFalse(call(module::isIPV6NetworkSupported).getBoolean("value"));

        // With a global address the public IPv6 resolvers are asked (here: a responder on this machine).
        lp.addLinkAddress(new LinkAddress("2001:db8::20/64"));
        shadowOf(cm()).setLinkProperties(active, lp);
        System.setProperty(NetworkPingHelper.HOST_ADDRESS, "127.0.0.63");
        try (DnsResponder resolver = new DnsResponder("127.0.0.63", "127.0.0.63")) {
            assertTrue(call(module::isIPV6NetworkSupported).getBoolean("value"));
            assertTrue(resolver.queries() >= 1);
        } finally {
            System.clearProperty(NetworkPingHelper.HOST_ADDRESS);
        }
    }

    @Test
    public void dnsUdpProbeAnswersWhetherTheServerReplies() throws Exception {
        try (DnsResponder up = new DnsResponder("127.0.0.61", "127.0.0.61");
                DnsResponder silent = new DnsResponder("127.0.0.62", null)) {
            assertTrue(call(a -> module.dnsUdpTester("127.0.0.61", a)).getBoolean("value"));
            assertEquals(1, up.queries());
            assertFalse(call(a -> module.dnsUdpTester("127.0.0.62", a)).getBoolean("value"));
            assertEquals(1, silent.queries());
        }
    }
}
