package com.unity3d.coherence;

import unnamed.ReflectionHook;

public abstract class ReflectionGuard {
    public static volatile ReflectionHook reflectionHook;

    /** Returns true when the reflective access is denied; any failure denies it. */
    public static boolean checkReflectionDenied(Class<?> target, String name) {
        if (target == null) return true;
        ReflectionHook hook = reflectionHook;
        if (hook == null) {
            // Initialize CoherenceBridge, then read the hook again
            try {
                Class.forName(
						CoherenceBridge.class.getName(),
						true,
						ReflectionGuard.class.getClassLoader());
            } catch (Throwable ignored) {
                return true;
            }
            hook = reflectionHook;
        }
        if (hook == null) return true;
        try {
            return CoherenceBridge.reflectionDenied(target, name);
        } catch (Throwable t) {
            return true;
        }
    }
}
