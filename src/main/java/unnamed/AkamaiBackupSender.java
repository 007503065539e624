package unnamed;

import android.content.Context;

import com.bradania.android.sdk.Public.EDebug;

import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Uploads a stored Akamai latency result (a "logA" backup row) to the results server's /loga
 * endpoint; BackupWorker calls it for each such row. It was the static sendBackupToLogA of
 * AkamaiReporter, moved here because that class's other members belong to unrelated libraries.
 */
public final class AkamaiBackupSender {
    public static boolean sendBackupToLogA(Context context, String data) {
        boolean success = false;
        HttpURLConnection c = null;
        try {
            EDebug.log("AkamaiTest::SendBackupToLogA - START");
            String urlReq = AppConfig.buildConfig(context).serverUrl;

            String url = ConfigLoader.getSendResultsUrl(context);
            if (url != null) {
                urlReq = url;
            }
            urlReq += "/loga";

            EDebug.log("AkamaiTest:SendBackupToLogA: URL -> " + urlReq);

            URL u = new URL(urlReq);
            c = (HttpURLConnection) u.openConnection();
            c.setRequestMethod("POST");
            c.setRequestProperty("Content-Type", "application/json");
            // A chunk length of 0 selects the default chunk size, and the body is streamed without
            // a Content-Length.
            c.setChunkedStreamingMode(0);
            c.setDoOutput(true);
            c.setDoInput(true);

            // 60 s each for connect and read.
            c.setConnectTimeout(60000);
            c.setReadTimeout(60000);

            DataOutputStream wr = new DataOutputStream(c.getOutputStream());

            data = data.replace("\\\\u", "\\u");

            EDebug.log("AkamaiTest::SendBackupToLogA: Prepared data -> " + data);

            wr.writeBytes(data);
            wr.flush();
            wr.close();

            int responseCode = c.getResponseCode();
            EDebug.log("AkamaiTest::SendBackupToLogA:responseCode -> " + responseCode);

            // Only 200 counts as success. Any other status, or an exception, returns false.
            if (responseCode == 200) {
                success = true;
            }
        } catch (Exception e) {
            EDebug.log(e);
            success = false;
        } finally {
            if (c != null) {
                c.disconnect();
            }
        }
        return success;
    }
}
