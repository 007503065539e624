/*
 * Drives a spring animation from the last tracked value and seeds it with a velocity estimated
 * from timestamped samples. The samples live in a 20-slot ring buffer inside an H9: times in c,
 * values in d, newest index in b. createSpring records one sample, builds the HY1 spring once,
 * registers this object as an update listener plus an fG0 end listener, and sets the start
 * velocity. start() either creates and starts the spring, or, when not tracking, only moves to
 * state 1.
 */
package unnamed;

import android.view.animation.AnimationUtils;

import java.util.ArrayList;
import java.util.Arrays;

public final class FlingTracker extends ee2 {

    public final je2 owner;

    /**
     * Ring buffer of (time, value) pairs; a time slot holding Long.MIN_VALUE is empty.
     */
    public final H9 velocitySamples;
    public boolean isTracking;
    public boolean frameUpdated;

    public HY1 spring;
    /**
     * Starts at -1; it serves as both the recorded sample value and the spring's start value.
     */
    public long lastValue;
    public int state;
    public Runnable endAction;

    public FlingTracker(je2 je2Var) {
        this.owner = je2Var;
        this.lastValue = -1L;
        this.state = 0;
        // The arrays are replaced by 20-slot ones regardless of the 16 passed in. Every time slot
        // starts at Long.MIN_VALUE, so the velocity walk stops at unused slots.
        H9 samples = new H9(16);
        long[] times = new long[20];
        samples.c = times;
        samples.d = new float[20];
        samples.b = 0;
        Arrays.fill(times, Long.MIN_VALUE);
        this.velocitySamples = samples;
    }

    @Override
    public final void d(LifecycleTarget target) {
        this.frameUpdated = true;
    }

    public final void start() {
        // When not tracking, no spring is created: the state moves to 1 and any pending end action
        // is dropped.
        if (!this.isTracking) {
            this.state = 1;
            this.endAction = null;
            return;
        }

        createSpring();
        // Starts the spring at owner.z + 1, the same value assigned to the spring's g field in
        // createSpring.
        this.spring.a(this.owner.z + 1L);
    }

    public final void createSpring() {
        // Does nothing once a spring exists, so repeated start() calls reuse it and record no
        // further samples.
        if (this.spring == null) {
            long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
            float f4 = (float) this.lastValue;
            {
                H9 jVar = this.velocitySamples;
                // The head advances before the write, so b always indexes the newest sample; slot
                // 19 wraps to 0.
                int i3 = (jVar.b + 1) % 20;
                jVar.b = i3;
                long[] jArr = (long[]) jVar.c;
                jArr[i3] = currentAnimationTimeMillis;
                float[] fArr = (float[]) jVar.d;
                fArr[i3] = f4;
            }
            this.spring = new HY1(new Fh(4));
            IY1 iY1 = new IY1();
            iY1.a(1.0f);
            iY1.b(200.0f);
            HY1 spring2 = this.spring;
            spring2.m = iY1;
            spring2.b = (float) this.lastValue;
            spring2.c = true;
            ArrayList arrayList = spring2.l;
            // HY1 rejects listener registration once its f flag is set, so this must run before
            // the spring starts.
            if (spring2.f) {
                throw new UnsupportedOperationException("Error: Update listeners must be added beforethe animation.");
            }
            if (!arrayList.contains(this)) {
                arrayList.add(this);
            }

            HY1 spring3 = this.spring;
            float f = 0.0f;

            {
                H9 jVar2 = this.velocitySamples;
                float[] fArr2 = (float[]) jVar2.d;
                long[] jArr2 = (long[]) jVar2.c;
                int index = jVar2.b;
                // Estimation is skipped only when the head is slot 0 and that slot is empty; the
                // velocity then stays 0.
                if (index != 0 || jArr2[index] != Long.MIN_VALUE) {
                    long newestTime = jArr2[index];
                    int sampleCount = 0;
                    long previousTime = newestTime;
                    // Walk back over recent samples that are close enough in time
                    while (true) {
                        long sampleTime = jArr2[index];
                        if (sampleTime == Long.MIN_VALUE) {
                            break;
                        }
                        float gap = Math.abs(sampleTime - previousTime);
                        // Accepts up to 20 samples, each at most 100 ms older than the newest and
                        // at most 40 ms from the previously accepted one. Example: times 0, 50 and
                        // 60 with newest 60 accept 60 and 50, then stop at 0 because its gap is
                        // 50.
                        if (newestTime - sampleTime > 100.0f || gap > 40.0f) {
                            break;
                        }
                        if (index == 0) {
                            index = 20;
                        }
                        index--;
                        if (++sampleCount >= 20) {
                            break;
                        }
                        previousTime = sampleTime;
                    }
                    // Fewer than two accepted samples leave the velocity at 0.
                    if (sampleCount >= 2) {
                        // Two samples use a plain slope scaled from per millisecond to per second;
                        // e.g. values 0 then 8 at 1000 and 1016 ms give 8/16*1000 = 500.
                        if (sampleCount == 2) {
                            int i8 = jVar2.b;
                            int previous;
                            if (i8 == 0) {
                                previous = 19;
                            } else {
                                previous = i8 - 1;
                            }
                            float timeDelta = jArr2[i8] - jArr2[previous];
                            if (timeDelta != 0.0f) {
                                f = (fArr2[i8] - fArr2[previous]) / timeDelta * 1000.0f;
                            }
                        } else {
                            int i10 = jVar2.b;
                            // i13 is the oldest accepted slot, (b - count + 1) mod 20 with 20
                            // added to stay non-negative, and i12 is one past the newest. For
                            // example, b=5 with count 3 visits slots 3, 4 and 5 and stops at 6.
                            int i13 = (i10 - sampleCount + 21) % 20;
                            int i12 = (i10 + 21) % 20;
                            long j5 = jArr2[i13];
                            float f5 = fArr2[i13];
                            int i14 = (i13 + 1) % 20;
                            float f6 = 0.0f;
                            // Compares each segment's slope with the velocity implied by the
                            // running sum so far, halving the first segment, and converts the sum
                            // back as sign * sqrt(2*|sum|). Example: values 0, 10, 20 at 0, 10, 20
                            // ms give a sum of 0.5 after each step, so the velocity is
                            // sqrt(1)*1000 = 1000 per second.
                            for (int i15 = i14 % 20; i15 != i12; i15 = (i15 + 1) % 20) {
                                long j6 = jArr2[i15];
                                float f8 = j6 - j5;
                                // Samples with identical times are skipped, and the previous
                                // reference point stays in place.
                                if (f8 != 0.0f) {
                                    float f7 = fArr2[i15];
                                    double workSign = Math.signum(f6);
                                    float signum = (float) (Math.sqrt(2.0f * Math.abs(f6)) * workSign);
                                    float f9 = (f7 - f5) / f8;
                                    f6 = Math.abs(f9) * (f9 - signum) + f6;
                                    if (i15 == i14) {
                                        f6 *= 0.5f;
                                    }
                                    f5 = f7;
                                    j5 = j6;
                                }
                            }
                            double resultSign = Math.signum(f6);
                            f = (float) (Math.sqrt(Math.abs(f6) * 2.0f) * resultSign) * 1000.0f;
                        }
                    }
                }
            }
            // Start velocity in value units per second.
            spring3.a = f;
            HY1 spring4 = this.spring;
            spring4.g = this.owner.z + 1L;
            spring4.h = -1.0f;
            spring4.j = 4.0f;
            // The end listener is added only if an equal one is not already registered.
            fG0 fg0 = new fG0(this, 1);
            ArrayList arrayList2 = spring4.k;
            if (!arrayList2.contains(fg0)) {
                arrayList2.add(fg0);
            }

        }
    }
}
