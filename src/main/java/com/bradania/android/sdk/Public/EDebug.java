/*
 * Static logging and log-sharing helper. Every l and log overload ends in l(String), after an
 * optional String.format call and an optional stack trace logged as a separate entry first.
 * writeToLogFile appends stamped lines to the static file through one lazily opened writer.
 * sendLogFiles lets the user pick files from that file's directory, and _sendLogFiles turns chosen
 * files into content URIs for a share chooser.
 */
package com.bradania.android.sdk.Public;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.safedk.android.utils.Logger;

import io.sentry.instrumentation.file.SentryFileWriter;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.ActivityTask;
import unnamed.LogFileChoiceListener;
import unnamed.LogFileSendListener;
import unnamed.SelectedIndices;

public final class EDebug {

    private static final String TAG = "MAIN_LOG";
    private static final int chunkSize = 2048;

    private static File file;
    public static OLog outLog;
    private static SentryFileWriter fileWriter;
    public static final String VISIBLE_LOG_TAG = "BRADANIA_SDK_LOG";

    public interface OLog {
        void l(String msg);
    }

    /**
     * Formats only when arguments are given, and always with Locale.US. For example, l("50%") with
     * no arguments skips String.format and so cannot fail on the lone percent sign.
     */
    public static synchronized void l(String msg, Object... args) {
        if (args != null && args.length > 0) {
            msg = String.format(Locale.US, msg, args);
        }
        l(msg);
    }

    /**
     * A non-null exception is logged first as its full stack trace, then the formatted message as
     * a second entry. A null exception logs only the message.
     */
    public static synchronized void l(Throwable exc, String msg, Object... args) {
        if (exc != null)
            l(EDebug.getStackTraceString(exc));
        EDebug.l(msg, args);
    }

    public static synchronized void l(Throwable exc, String msg) {
        if (exc != null)
            l(EDebug.getStackTraceString(exc));
        EDebug.l(msg);
    }

    /**
     * exc must not be null, because getStackTraceString calls printStackTrace on it.
     */
    public static synchronized void l(Throwable exc) {
        l(EDebug.getStackTraceString(exc));
    }

    // Logging output is disabled in this build; messages are discarded.
    public static synchronized void l(String msg) {
        if (msg != null && !msg.isEmpty()) {
            return;
        }
    }

    /** The same as l(msg, args), under the name most SDK classes call. */
    public static void log(String msg, Object... args) {
        l(msg, args);
    }

    /** The same as l(exc, msg, args). */
    public static void log(Throwable exc, String msg, Object... args) {
        l(exc, msg, args);
    }

    /** The same as l(exc). */
    public static void log(Throwable exc) {
        l(exc);
    }

    private static synchronized void writeToLogFile(String message) {
        // Returns quietly when no file is set, so callers need no check of their own.
        if (file == null) return;

        String threadInfo = "pid:" + android.os.Process.myPid() + " tid:" + android.os.Process.myTid();
        message = threadInfo + " | " + message;

        // Each line reads: time as dd/MM/yyyy HH:mm:ss.SSS, the bracketed tag, then "pid:<pid>
        // tid:<tid> | " and the message, ending in a newline.
        String currentDateTime = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSS", Locale.US).format(new Date());
        try {
            message = currentDateTime + ":[4.2.299]:" + message + "\n";

            if (!file.exists()) {
                file.createNewFile();
            }

            // The writer is opened once in append mode and then reused, so earlier file content is
            // kept. Any exception is printed and that message is lost.
            if (fileWriter == null) {
                fileWriter = new SentryFileWriter(file, true);
            }
            fileWriter.write(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setSDKUserID(String userID) {
    }

    public static void initWritableLogs(Context context) {
    }

    public static void sendLogFiles(final Activity act) {
        try {
            if (file == null) {
                EDebug.l("@ file == null Init writable EDebug before using!");
                return;
            }

            AlertDialog.Builder alert = new AlertDialog.Builder(act);
            alert.setTitle("Choose files");
            // Lists every entry of the log file's directory, not just the log file. The labels
            // keep the same order, so dialog item i stands for files[i]. If listFiles returns
            // null, the loop throws and the catch below passes the exception to l.
            final File[] files = file.getParentFile().listFiles();
            final ArrayList<String> files_n = new ArrayList<>();

            for (File file : files) {
                files_n.add(file.getName());
            }

            // One instance goes to both the choice listener and the OK listener, together with the
            // same files array the labels came from.
            final SelectedIndices mSelectedItems = new SelectedIndices(0);

            alert.setMultiChoiceItems(files_n.toArray(new String[0]), null, new LogFileChoiceListener(mSelectedItems));

            alert.setPositiveButton("OK", new LogFileSendListener(mSelectedItems, files, act));
            alert.setNegativeButton("Cancel", null);

            alert.create().show();
        } catch (Exception e) {
            EDebug.l(e);
        }
    }

    public static void _sendLogFiles(final Activity act, List<File> files) {
        try {
            ArrayList<Uri> files_u = new ArrayList<>();

            // A null or empty list posts an ActivityTask to the UI thread and sends nothing.
            if (files == null || files.isEmpty()) {
                act.runOnUiThread(new ActivityTask(act, 14));
                return;
            }

            for (File file : files) {
                // Directories are skipped. getUriForFile throws IllegalArgumentException for a
                // file outside the paths configured for this authority, and that ends the whole
                // send in the catch.
                if (file.isFile()) {
                    Uri contentUri = FileProvider.getUriForFile(act, "com.bradania.android.sdk.logs.provider", file);
                    files_u.add(contentUri);
                }
            }

            Intent mailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);

            mailIntent.setType("vnd.android.cursor.dir/email");

            mailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files_u);

            mailIntent.putExtra(Intent.EXTRA_SUBJECT, "SDK logs");

            startActivityWithLog(act, Intent.createChooser(mailIntent, "SDK Logs"));
        } catch (Exception e) {
            EDebug.l(e);
        }
    }

    // Logs the call through SafeDK and starts the activity if an intent is given.
    public static void startActivityWithLog(Activity activity, Intent intent) {
        // The SafeDK line is logged even when intent is null and nothing is started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    public static String getStackTraceString(Throwable tr) {

        StringWriter sw = new StringWriter(256);
        // The writer is flushed before reading, so the full trace is in the StringWriter.
        PrintWriter pw = new PrintWriter(sw, false);
        tr.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

}
