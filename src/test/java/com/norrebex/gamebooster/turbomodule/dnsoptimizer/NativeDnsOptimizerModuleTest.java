package com.norrebex.gamebooster.turbomodule.dnsoptimizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.norrebex.gamebooster.AppHost;
import com.norrebex.gamebooster.testserver.DnsResponder;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeDnsOptimizerModuleTest {

    private static AppHost.Answer round(NativeDnsOptimizerModule module, List<?> servers) {
        AppHost.Answer answer = new AppHost.Answer();
        module.benchmarkRound(Arguments.fromList(servers), answer);
        return answer;
    }

    private static String errorCode(AppHost.Answer answer) throws Exception {
        ReadableMap result = (ReadableMap) answer.get();
        return result.hasKey("error") ? result.getMap("error").getString("code") : null;
    }

    @Test
    public void roundTimesEachResolverAndFailsTheSilentOne() throws Exception {
        NativeDnsOptimizerModule module = AppHost.module("NativeDnsOptimizer");
        try (DnsResponder up = new DnsResponder("127.0.0.71", "127.0.0.71");
                DnsResponder silent = new DnsResponder("127.0.0.72", null)) {
            ReadableArray results = ((ReadableMap) round(module, List.of("127.0.0.71", "127.0.0.72")).get())
                    .getArray("results");
            assertEquals(2, results.size());
            ReadableMap answered = results.getMap(0);
            assertEquals("127.0.0.71", answered.getString("server"));
            assertTrue(answered.getBoolean("success"));
            assertTrue(answered.getDouble("latencyMs") >= 0.0);
            ReadableMap unanswered = results.getMap(1);
            assertEquals("127.0.0.72", unanswered.getString("server"));
            assertFalse(unanswered.getBoolean("success"));
            assertTrue(unanswered.isNull("latencyMs"));
            assertEquals(1, up.queries());
            assertEquals(1, silent.queries());
        }
    }

    @Test
    public void badServerListsAreRefusedBeforeAnyQuery() throws Exception {
        NativeDnsOptimizerModule module = AppHost.module("NativeDnsOptimizer");
        assertEquals("DNS_OPTIMIZER_INVALID_SERVERS", errorCode(round(module, List.of())));
        assertEquals("DNS_OPTIMIZER_INVALID_SERVERS", errorCode(round(module, List.of("127.0.0.73", "resolver.local"))));
        assertEquals("DNS_OPTIMIZER_INVALID_SERVERS", errorCode(round(module, List.of(53))));
    }

    @Test
    public void atMostTwoRoundsRunAtOnce() throws Exception {
        NativeDnsOptimizerModule module = AppHost.module("NativeDnsOptimizer");
        try (DnsResponder silent = new DnsResponder("127.0.0.74", null)) {
            // Each round waits its full second for the silent resolver.
            AppHost.Answer first = round(module, List.of("127.0.0.74"));
            AppHost.Answer second = round(module, List.of("127.0.0.74"));
            assertEquals("DNS_OPTIMIZER_BUSY", errorCode(round(module, List.of("127.0.0.74"))));
            assertEquals(null, errorCode(first));
            assertEquals(null, errorCode(second));
            // Both slots are free again.
            assertEquals(null, errorCode(round(module, List.of("127.0.0.74"))));
        }
    }

    @Test
    public void currentDnsServersSayWhichAreLocal() throws Exception {
        NativeDnsOptimizerModule module = AppHost.module("NativeDnsOptimizer");
        ConnectivityManager cm = module.getReactApplicationContext().getSystemService(ConnectivityManager.class);
        LinkProperties lp = new LinkProperties();
        List<InetAddress> dns = new ArrayList<>();
        for (String s : new String[] {"192.168.1.1", "203.0.113.5", "fe80::1", "2001:db8::53"}) {
            dns.add(InetAddress.getByName(s));
        }
        lp.setDnsServers(dns);
        shadowOf(cm).setLinkProperties(cm.getActiveNetwork(), lp);

        AppHost.Answer answer = new AppHost.Answer();
        module.getCurrentDnsServers(answer);
        ReadableArray servers = ((ReadableMap) answer.get()).getArray("servers");
        assertEquals(4, servers.size());
        boolean[] local = {true, false, true, false};
        for (int i = 0; i < 4; i++) {
            assertEquals(dns.get(i).getHostAddress(), servers.getMap(i).getString("server"));
            assertEquals(servers.getMap(i).getString("server"), local[i], servers.getMap(i).getBoolean("isLocalDns"));
        }
    }
}
