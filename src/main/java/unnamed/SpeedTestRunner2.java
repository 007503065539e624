package unnamed;

import android.content.Context;

import com.bradania.android.sdk.Public.Server;
import com.bradania.android.sdk.Public.SpeedTestListener;
import com.bradania.android.sdk.Public.SpeedTestOptions;

/**
 * Starts the SDK's speed test (BradaniaSDK.SpeedTest) and keeps the current task and listener, so
 * interruptTest and setOnSpeedTestListener reach a running test.
 */
public final class SpeedTestRunner2 {
    /** The most recently started test, or null before the first start. */
    public static volatile SpeedTestTask speedTestTask;
    /** The listener given to every test started later. */
    public static volatile SpeedTestListener listener;

    /**
     * Starts a test against the given server, or against the best server from the server list when
     * server is null. Null options keep the task's defaults.
     */
    public static void start(Context context, Server server, SpeedTestOptions options) {
        SpeedTestTask task = new SpeedTestTask(server);
        task.speedTestListener = listener;
        if (options != null) {
            task.speedTestOptions = options;
        }
        speedTestTask = task;
        task.startAsync(context);
    }

    /**
     * Starts a test against a custom host with the given server id. The host is laid out like the
     * SDK's default server: https, files at the root, download image31.jpg and upload.php.
     */
    public static void startWithAddress(Context context, String host, String id, SpeedTestOptions options) {
        Server server = new Server();
        server.Id = Integer.valueOf(id.trim());
        server.Domain = host;
        server.Scheme = "https";
        server.DownloadFolderPath = "/";
        server.UploadFolderPath = "/";
        server.Script = "php";
        start(context, server, options);
    }
}
