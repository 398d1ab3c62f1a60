/*
 * Counts down a fixed duration on the Handler of the thread that constructs the timer. It calls
 * onTick with the milliseconds left about once a second and calls onFinish once the deadline
 * passes. start() fixes the deadline from elapsedRealtime and posts the first message, and each
 * handled message schedules the next one. cancel() sets a flag and removes pending messages. The
 * handler, start() and cancel() all lock the timer object, so they never interleave.
 */
package com.zj.zjsdk.utils;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class CountdownTimer {

    private final long millisInFuture;
    /**
     * Fixed at 1000 ms by the constructor; callers pass in only the total duration.
     */
    final long countdownInterval;
    long stopTimeMillis;
    boolean cancelled = false;

    private Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {

            synchronized (CountdownTimer.this) {
                if (cancelled) {
                    return;
                }
                // Time left is measured against the stored deadline every time, so a late message
                // shortens the next wait instead of pushing the finish back.
                final long millisLeft = stopTimeMillis - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    onFinish();
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);
                    long lastTickDuration = SystemClock.elapsedRealtime() - lastTickStart;
                    long delay;
                    // Example: 2500 ms left and a 10 ms onTick give a delay of 990 ms. With 400 ms
                    // left, the same tick gives 390 ms, landing on the deadline. A 2300 ms onTick
                    // gives -1300, then 700 after two intervals are added, so missed ticks are
                    // skipped.
                    if (millisLeft < countdownInterval) {
                        long untilDeadline = millisLeft - lastTickDuration;
                        delay = untilDeadline >= 0 ? untilDeadline : 0;
                    } else {
                        delay = countdownInterval - lastTickDuration;
                        while (delay < 0) delay += countdownInterval;
                    }
                    sendMessageDelayed(obtainMessage(1), delay);
                }
            }

        }
    };

    public CountdownTimer(long millisUntilFinished) {
        this.millisInFuture = millisUntilFinished;
        long timeInFuture = 1000;
        this.countdownInterval = timeInFuture;
    }

    public final synchronized void cancel() {
        cancelled = true;
        handler.removeMessages(1);
    }

    public final synchronized CountdownTimer start() {
        cancelled = false;
        // A non-positive duration calls onFinish at once, on the calling thread, with no onTick.
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        stopTimeMillis = SystemClock.elapsedRealtime() + millisInFuture;
        handler.sendMessage(handler.obtainMessage(1));
        return this;
    }


    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

}
