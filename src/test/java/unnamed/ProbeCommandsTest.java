package unnamed;

import com.bradania.android.sdk.SdkDatabase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import com.bradania.android.sdk.Models.Config.Command;
import com.bradania.android.sdk.Room.AppDatabase;
import com.bradania.android.sdk.testserver.SpeedTestServer;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** The rules of ProbeCommands.runCommand on the command lines that config jobs, launch jobs and the VoIP test build. */
@RunWith(RobolectricTestRunner.class)
public class ProbeCommandsTest {
    private static final String VOIP = "VOIP|serverIP=127.0.0.1|callAttemptCount=1|callDuration=200|sipTimeout=300|rtpTimeout=300|";
    private SpeedTestServer server;
    private Context app;
    private EntryDao dao;

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        PreferencesStore.instance = null;
        SdkDatabase.hostInvalidationService(RuntimeEnvironment.getApplication());
        server = new SpeedTestServer("Vienna", "Austria", "AT", 1024);
        System.setProperty("bradania.sdk.baseUrl", server.baseUrl);
        dao = AppDatabase.getInstance(app).getMeasurementDao();
        dao.delete(dao.getAll().toArray(new BackupLogEntry[0]));
        // A mobile network abroad: no NOT_ROAMING capability.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities roaming = ShadowNetworkCapabilities.newInstance();
        shadowOf(roaming).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), roaming);
    }

    @After
    public void stop() {
        System.clearProperty("bradania.sdk.baseUrl");
        server.close();
    }

    private static ProbeRequest request(String line, boolean forced, boolean roamingAllowed, ArrayList<Command.DateRangeString> excludedHours) {
        ProbeRequest request = new ProbeRequest();
        request.command = line;
        request.tag = "logc";
        request.forced = forced;
        request.roamingAllowed = roamingAllowed;
        request.excludedHours = excludedHours;
        return request;
    }

    private static Command.DateRangeString range(String from, String to) {
        Command.DateRangeString range = new Command.DateRangeString();
        range.from = from;
        range.to = to;
        return range;
    }

    /**
     * No "<CMD>" and an unknown command name give null and send nothing; roaming when the job forbids it, or an
     * excluded hour, give the line with "|RETRY"; a forced request runs anyway, and a result the server refuses is
     * kept as a "logC" row for BackupWorker.
     */
    @Test
    public void commandLineRules() throws Exception {
        assertNull(ProbeCommands.runCommand(app, request("PROBE|id=1|" + VOIP, true, true, null), null));
        assertNull(ProbeCommands.runCommand(app, request("PROBE|id=2<CMD>NOSUCHTEST|a=1|", true, true, null), null));
        assertNull(server.logPosts.get("/logc"));

        String roamingLine = "PROBE|id=3<CMD>" + VOIP;
        assertEquals(roamingLine + "|RETRY", ProbeCommands.runCommand(app, request(roamingLine, false, false, null), null));
        // Together the two ranges exclude the whole day; the second wraps past midnight.
        ArrayList<Command.DateRangeString> allDay = new ArrayList<>(List.of(range("00:00", "12:00"), range("12:00", "00:00")));
        String hoursLine = "PROBE|id=4<CMD>" + VOIP;
        assertEquals(hoursLine + "|RETRY", ProbeCommands.runCommand(app, request(hoursLine, false, true, allDay), null));
        assertNull(server.logPosts.get("/logc"));

        server.logStatus = 500;
        String forcedLine = "PROBE|id=5<CMD>" + VOIP;
        String result = ProbeCommands.runCommand(app, request(forcedLine, true, false, allDay), null);
        assertEquals("PROBE|id=5<CMD>" + VOIP.substring(0, VOIP.length() - 1) + "|callSetupSuccessCount=0|callCompletionSuccessCount=0", result);
        assertEquals(1, server.logPosts.get("/logc").size());
        assertEquals(result, new JSONObject(server.logPosts.get("/logc").get(0)).getString("Result"));
        List<BackupLogEntry> rows = dao.getAll();
        assertEquals(1, rows.size());
        assertEquals("logC", rows.get(0).type);
        JSONObject row = new JSONObject(rows.get(0).data);
        assertEquals(result, row.getString("Result"));
        assertTrue(row.has("Backup"));
    }
}
