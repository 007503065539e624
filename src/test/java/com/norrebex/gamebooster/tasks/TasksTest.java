package com.norrebex.gamebooster.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norrebex.gamebooster.AppHost;
import com.norrebex.gamebooster.ShadowNativeCore;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.DeviceIdentity;

@RunWith(RobolectricTestRunner.class)
public class TasksTest {

    /** The login task sends the device id and the fixed client version, and resolves what the login returns. */
    @Test
    public void loginTaskSendsDeviceIdAndResolvesLoginResult() throws Exception {
        AtomicReference<LoginTask.LoginParams> sent = new AtomicReference<>();
        AppHost.Answer answer = new AppHost.Answer();
        new LoginTask(RuntimeEnvironment.getApplication(), params -> { sent.set(params); return 7; }, answer).run();
        assertEquals(7, answer.get());
        assertEquals(DeviceIdentity.getDeviceIdentity(RuntimeEnvironment.getApplication()), sent.get().hwid);
        assertEquals("3.4.6", sent.get().clientVersion);
    }

    /** Without a running session the core has no connections: the task resolves the empty list, not a rejection. */
    @Test
    public void allConnectionsTaskResolvesCoreTable() throws Exception {
        ShadowNativeCore.reset();
        AppHost.Answer answer = new AppHost.Answer();
        new AllConnectionsTask(answer).run();
        assertEquals("[]", answer.get());
    }

    /** The ping goes to the host the setting names; a missing ping tool or no reply rejects with "Error". */
    @Test
    public void pingTaskPingsSettingHost() throws Exception {
        System.setProperty("norrebex.hostAddress", "127.0.0.1");
        try {
            AppHost.Answer answer = new AppHost.Answer();
            new PingTask(answer).run();
            try {
                assertTrue(((String) answer.get()).endsWith("ms"));
            } catch (AppHost.RejectedException e) {
                assertEquals("Error", e.code);
                assertTrue(e.getMessage().contains("Failed to get ping"));
            }
        } finally {
            System.clearProperty("norrebex.hostAddress");
        }
    }
}
