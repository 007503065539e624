// Stand-in for React Native's TaskInterface: only the members this project calls.
package com.facebook.react.interfaces;

import java.util.concurrent.TimeUnit;

/**
 * Result of ReactHost.start/reload/destroy. The stand-in host does its work synchronously, so the
 * tasks it returns are already finished; waiting still works for any Settable.
 */
public interface TaskInterface<T> {
  boolean isCompleted();

  boolean isCancelled();

  boolean isFaulted();

  T getResult();

  Exception getError();

  void waitForCompletion() throws InterruptedException;

  /** True if the task finished within the timeout. */
  boolean waitForCompletion(long duration, TimeUnit timeUnit) throws InterruptedException;

  /** A task completed by whoever holds it: exactly one of setResult/setError/setCancelled wins. */
  final class Settable<T> implements TaskInterface<T> {
    private final Object lock = new Object();
    private boolean completed;
    private boolean cancelled;
    private T result;
    private Exception error;

    public static <T> Settable<T> forResult(T value) {
      Settable<T> t = new Settable<>();
      t.setResult(value);
      return t;
    }

    public static <T> Settable<T> forError(Exception e) {
      Settable<T> t = new Settable<>();
      t.setError(e);
      return t;
    }

    public boolean setResult(T value) {
      synchronized (lock) {
        if (completed) return false;
        result = value;
        return finish();
      }
    }

    public boolean setError(Exception e) {
      synchronized (lock) {
        if (completed) return false;
        error = e;
        return finish();
      }
    }

    public boolean setCancelled() {
      synchronized (lock) {
        if (completed) return false;
        cancelled = true;
        return finish();
      }
    }

    private boolean finish() {
      completed = true;
      lock.notifyAll();
      return true;
    }

    @Override public boolean isCompleted() { synchronized (lock) { return completed; } }
    @Override public boolean isCancelled() { synchronized (lock) { return cancelled; } }
    @Override public boolean isFaulted() { synchronized (lock) { return error != null; } }
    @Override public T getResult() { synchronized (lock) { return result; } }
    @Override public Exception getError() { synchronized (lock) { return error; } }

    @Override
    public void waitForCompletion() throws InterruptedException {
      synchronized (lock) {
        while (!completed) {
          lock.wait();
        }
      }
    }

    @Override
    public boolean waitForCompletion(long duration, TimeUnit timeUnit) throws InterruptedException {
      long deadline = System.nanoTime() + timeUnit.toNanos(duration);
      synchronized (lock) {
        while (!completed) {
          long leftMs = (deadline - System.nanoTime()) / 1_000_000L;
          if (leftMs <= 0) {
            return false;
          }
          lock.wait(leftMs);
        }
        return true;
      }
    }
  }
}
