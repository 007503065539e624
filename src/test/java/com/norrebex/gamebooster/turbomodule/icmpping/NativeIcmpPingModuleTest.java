package com.norrebex.gamebooster.turbomodule.icmpping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.IpPrefix;
import android.net.LinkProperties;
import android.net.RouteInfo;
import com.facebook.react.bridge.ReadableMap;
import com.norrebex.gamebooster.AppHost;
import com.norrebex.gamebooster.features.ping.NetworkPingService;
import java.net.InetAddress;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.NetworkPingHelper;

@RunWith(RobolectricTestRunner.class)
public class NativeIcmpPingModuleTest {

    @Before
    public void pointProbesHere() {
        // Every probe goes to this machine; nothing listens on 127.0.0.1:53/tcp, and a refused
        // connect is a reply.
        System.setProperty(NetworkPingHelper.HOST_ADDRESS, "127.0.0.1");
    }

    @After
    public void clearSetting() {
        System.clearProperty(NetworkPingHelper.HOST_ADDRESS);
    }

    /** The active network's default IPv4 route goes through gateway, or there is none (null). */
    static void setGateway(String gateway) throws Exception {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        LinkProperties lp = new LinkProperties();
        lp.setInterfaceName("wlan0");
        if (gateway != null) {
            lp.addRoute(new RouteInfo(new IpPrefix("0.0.0.0/0"), InetAddress.getByName(gateway), "wlan0"));
        }
        shadowOf(cm).setLinkProperties(cm.getActiveNetwork(), lp);
    }

    private static JSONObject singlePing(NativeIcmpPingModule module, boolean forceTcp) throws Exception {
        AppHost.Answer answer = new AppHost.Answer();
        module.icmpSinglePing(forceTcp, answer);
        ReadableMap result = (ReadableMap) answer.get();
        assertFalse(String.valueOf(result.toHashMap()), result.hasKey("error"));
        return new JSONObject(result.getString("value"));
    }

    @Test
    public void singlePingMeasuresGoogleCloudflareAndTheGateway() throws Exception {
        NativeIcmpPingModule module = AppHost.module("NativeIcmpPing");
        setGateway("10.0.0.1");
        JSONObject report = singlePing(module, true);
        for (String target : new String[] {"google", "cloudflare", "gateway"}) {
            JSONObject metrics = report.getJSONObject(target);
            assertEquals(target, "TCP", metrics.getString("protocol"));
            assertEquals(1, metrics.getInt("sent"));
            assertEquals(1, metrics.getInt("received"));
            assertEquals(0.0, metrics.getDouble("loss"), 0.0);
            assertTrue(metrics.getDouble("latency") >= 0.0);
        }
        assertEquals("8.8.8.8", report.getJSONObject("google").getString("host"));
        assertEquals("1.1.1.1", report.getJSONObject("cloudflare").getString("host"));
        assertEquals("10.0.0.1", report.getJSONObject("gateway").getString("host"));
    }

    @Test
    public void withoutGatewayOrForcedTcpTheRoundStillAnswers() throws Exception {
        NativeIcmpPingModule module = AppHost.module("NativeIcmpPing");
        setGateway(null);
        // ICMP first: the system ping tool where there is one, else the TCP fallback.
        JSONObject report = singlePing(module, false);
        assertFalse(report.has("gateway"));
        JSONObject google = report.getJSONObject("google");
        assertTrue(google.getString("protocol"), google.getString("protocol").matches("ICMP|TCP"));
        assertEquals(1, google.getInt("received"));
    }

    @Test
    public void monitorStartsAndStopsTheForegroundService() throws Exception {
        NativeIcmpPingModule module = AppHost.module("NativeIcmpPing");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearStartedServices();

        assertTrue(module.startIcmpPingService(0.5, true).getBoolean("value"));
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(NetworkPingService.class.getName(), start.getComponent().getClassName());
        // Floored at 1 ms.
        assertEquals(1, start.getIntExtra(NetworkPingService.EXTRA_INTERVAL_MILLIS, -1));
        assertTrue(start.getBooleanExtra(NetworkPingService.EXTRA_FORCE_TCP, false));

        assertTrue(module.stopIcmpPingService().getBoolean("value"));
        Intent stop = shadowOf(app).getNextStartedService();
        assertEquals(NetworkPingService.ACTION_STOP, stop.getAction());
        assertEquals(NetworkPingService.class.getName(), stop.getComponent().getClassName());
    }
}
