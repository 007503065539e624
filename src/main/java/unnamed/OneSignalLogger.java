/*
 * A static logger. Each level method checks its message and calls print, which prefixes the text
 * with the current thread name and then routes it to up to three outputs. Logcat gets it when the
 * level passes minLevel, a main-thread visual task gets it when it passes visualLevel, and a
 * coroutine delivers it to logListener when shouldLog accepts the level. All state lives in static
 * fields. minLevel defaults to WARN and visualLevel to NONE.
 */
package unnamed;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.jvm.functions.Function1;

public final class OneSignalLogger {
    public static final OneSignalLogger instance = new OneSignalLogger();

    private OneSignalLogger() {
    }

    public static final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();
    /**
     * Starts as a predicate that rejects every level, so logListener receives nothing until
     * shouldLog is replaced.
     */
    public static volatile Function1 shouldLog = AlwaysFalsePredicate.instance;
    public static LogSink remoteSink;
    /**
     * Coroutines that deliver messages to logListener are launched in this scope.
     */
    public static final CoroutineScope2 scope = AppUtils.createScope(ContextCombiner.combine(CoroutineContexts.create(), AppCoroutineConfig.context));
    public static volatile Logger2 logListener;
    public static LogLevel minLevel = LogLevel.WARN;
    public static LogLevel visualLevel = LogLevel.NONE;

    public static final void debug(String msg, Throwable throwable) {
        SharedHelpers.checkParameterNotNull(msg, "message");
        print(LogLevel.DEBUG, msg, throwable);
    }

    public static final void error(String msg, Throwable throwable) {
        SharedHelpers.checkParameterNotNull(msg, "message");
        print(LogLevel.ERROR, msg, throwable);
    }

    public static final void info(String msg, Throwable throwable) {
        SharedHelpers.checkParameterNotNull(msg, "message");
        print(LogLevel.INFO, msg, throwable);
    }

    public static final void log(LogLevel level, String msg) {
        SharedHelpers.checkParameterNotNull(level, "level");
        SharedHelpers.checkParameterNotNull(msg, "message");
        print(level, msg, null);
    }

    public static final void print(LogLevel level, String msg, Throwable throwable) {
        SharedHelpers.checkParameterNotNull(level, "level");
        SharedHelpers.checkParameterNotNull(msg, "message");

        // Every output carries this prefix, e.g. message "Started" on the main thread becomes
        // "[main] Started".
        String threadName = "[" + Thread.currentThread().getName() + "] ";
        String message = threadName + msg;
        instance.getClass();
        // Enum compareTo follows declaration order, so a result below 1 means level is minLevel
        // itself or declared before it.
        if (level.compareTo(minLevel) < 1) {
            // Levels without a case here, such as NONE, fall to default and write nothing to
            // logcat.
            switch (level) {
                case VERBOSE:
                    Log.v("OneSignal", message, throwable);
                    break;
                case DEBUG:
                    Log.d("OneSignal", message, throwable);
                    break;
                case INFO:
                    Log.i("OneSignal", message, throwable);
                    break;
                case WARN:
                    // WARN, ERROR and FATAL go through the logcat adapter instead of Log directly.
                    io.sentry.android.core.SentryLogcatAdapter.w("OneSignal", message, throwable);
                    break;
                case ERROR:
                case FATAL:
                    io.sentry.android.core.SentryLogcatAdapter.e("OneSignal", message, throwable);
                    break;
                default:
                    break;
            }
        }
        if (level.compareTo(visualLevel) < 1) {
            // Any failure while building or posting the visual message is caught and logged at
            // error level, so print still continues to the listener steps.
            try {
                // A trailing newline separates the text from the throwable's message and full
                // stack trace, which are appended when present.
                String toastMessage = TextFormatter.format(message + "\n");
                if (throwable != null) {
                    toastMessage = toastMessage + throwable.getMessage();
                    StringWriter sw = new StringWriter();
                    PrintWriter pw = new PrintWriter(sw);
                    throwable.printStackTrace(pw);
                    toastMessage = toastMessage + sw;
                }
                MainThreadLauncher.launch(new VisualLogTask(level, toastMessage, null));
            } catch (Throwable e) {
                String errorMessage = "Error showing logging message.";
                io.sentry.android.core.SentryLogcatAdapter.e("OneSignal", errorMessage, e);
            }
        }
        instance.getClass();
        if (!listeners.isEmpty()) {
            String fullMessage = throwable != null ? message + "\n" + Log.getStackTraceString(throwable) : message;
            Iterator it = listeners.iterator();
            if (it.hasNext()) {
                // A null entry throws, any other entry fails the listener cast.
                if (it.next() == null) {
                    new LogEvent(level, fullMessage);
                    throw null;
                }
                throw new ClassCastException();
            }
        }
        // The volatile field is read once, so the null check and the launch use the same listener.
        Logger2 listener = logListener;
        // NONE is never forwarded, and the cast expects shouldLog to return a Boolean.
        if (listener != null && level != LogLevel.NONE && (Boolean) shouldLog.invoke(level)) {
            // The listener gets the original throwable, not the stack-trace string built for the
            // listeners above.
            CoroutineLaunchers.launch(scope, null, null, new LogFailureCoroutine(listener, level, message, throwable, null), 3);
        }
    }

    public static void verbose(String msg) {
        SharedHelpers.checkParameterNotNull(msg, "message");
        print(LogLevel.VERBOSE, msg, null);
    }

    public static final void warn(String msg, Throwable throwable) {
        SharedHelpers.checkParameterNotNull(msg, "message");
        print(LogLevel.WARN, msg, throwable);
    }
}
