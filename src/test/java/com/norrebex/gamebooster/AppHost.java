package com.norrebex.gamebooster;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.facebook.react.bridge.Promise;
import com.facebook.react.runtime.ReactHostImpl;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.function.BooleanSupplier;

/** Test helper: the app started as StartTest starts it, its modules by name, and a promise that records its answer. */
public final class AppHost {
    private AppHost() {}

    /** Starts the app and returns the module the JavaScript side would get for this name. */
    @SuppressWarnings("unchecked")
    public static <T> T module(String name) throws Exception {
        MainApplication app = (MainApplication) StartTest.launch().getApplication();
        return (T) ((ReactHostImpl) app.getReactHost()).getNativeModule(name);
    }

    /** Waits up to {@code ms} for {@code done}, running the main looper meanwhile; fails on time-out. */
    public static void await(BooleanSupplier done, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** A Promise whose value or rejection code a test waits for, running the main looper meanwhile. */
    public static final class Answer implements Promise {
        private final CompletableFuture<Object> result = new CompletableFuture<>();
        public String code;
        public String message;

        @Override public void resolve(Object value) { result.complete(value); }
        @Override public void reject(String code, String message) { reject(code, message, null); }
        @Override public void reject(String code, Throwable error) { reject(code, null, error); }
        @Override public void reject(Throwable error) { reject(null, null, error); }
        @Override public void reject(String code, String message, Throwable error) {
            this.code = code;
            this.message = message != null ? message : error != null ? error.getMessage() : null;
            result.completeExceptionally(new RejectedException(code, this.message, error));
        }

        /** The resolved value; throws RejectedException when rejected, AssertionError after 20 s without answer. */
        public Object get() throws Exception {
            long end = System.currentTimeMillis() + 20_000;
            while (!result.isDone()) {
                if (System.currentTimeMillis() > end) throw new AssertionError("promise not settled in 20 s");
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(5);
            }
            try {
                return result.get();
            } catch (ExecutionException e) {
                throw (Exception) e.getCause();
            }
        }
    }

    /** The rejection of an Answer, with the code the module gave. */
    public static final class RejectedException extends Exception {
        public final String code;

        RejectedException(String code, String message, Throwable cause) {
            super(code + ": " + message, cause);
            this.code = code;
        }
    }
}
