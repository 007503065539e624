package com.norrebex.gamebooster;

/** Settings of the legacy timer tasks in {@code tasks/}. */
public final class Const {
    /**
     * Turns on the tasks' debug logs. Off: this is the release build (the Kotlin module name in the
     * tree's mangled members is app_portalProdRelease).
     */
    public static final boolean DEBUG_LOG = false;
    public static final String LOGIN_TASK_TAG = "LoginTask";
    public static final String PING_TASK_TAG = "PingTask";

    private Const() {}
}
