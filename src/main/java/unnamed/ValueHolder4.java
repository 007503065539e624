/*
 * Holds one value that four interface methods read in different roles. The value is a 4-byte
 * ByteBuffer when hashing, a File when opening a channel, a FlingSpec when animating and a
 * WindowCallbackWrapper when opening the menu panel. Each method casts value, so only the method
 * matching what the instance was built with can run without a ClassCastException.
 */
package unnamed;

import android.view.MenuItem;
import android.view.Window;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

import kotlin.jvm.functions.Function1;

public final class ValueHolder4 implements ViewLifecycle, EventSink, ChannelOpener, DigestUpdater {

    public final Object value;

    @Override
    public final void update(byte[] bArr, Object obj, MessageDigest messageDigest) {
        // A null number adds nothing to the digest, not even bArr.
        Integer num = (Integer) obj;
        if (num != null) {
            messageDigest.update(bArr);
            ByteBuffer byteBuffer = (ByteBuffer) this.value;
            // The buffer is shared between calls, so it is locked and rewound to position 0;
            // without the rewind, a second putInt would overflow the four-byte buffer. ByteBuffer
            // is big-endian by default, so 1 is hashed as 00 00 00 01.
            synchronized (byteBuffer) {
                byteBuffer.position(0);
                messageDigest.update(byteBuffer.putInt(num.intValue()).array());
            }
        }
    }

    @Override
    public final FileChannel openChannel() throws FileNotFoundException {
        File file = (File) this.value;
        return io.sentry.config.a.g(new FileInputStream(file), file).getChannel();
    }

    @Override
    public final Object animateSize(AnimationState animationState, Float distance, Float velocity, Function1 function1, ContinuationHolder continuationHolder) {
        float floatValue = distance.floatValue();
        float floatValue2 = velocity.floatValue();
        SpringSpec spec = EnumEntriesFactory.create(0, floatValue2, 28);
        // The start value takes the distance's size and the velocity's sign: distance -30 with
        // velocity 500 gives 30.
        Object result = AnimationRunner.run(animationState, Math.signum(floatValue2) * Math.abs(floatValue), floatValue, spec, (FlingSpec) this.value, function1, continuationHolder);
        // The suspension marker is returned unchanged so the calling coroutine can resume later.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return (AnimatedValue) result;
    }

    @Override
    public final void openPanel(MenuBuilder menu) {
        WindowCallbackWrapper wrapper = (WindowCallbackWrapper) this.value;
        Window.Callback callback = wrapper.callback;
        // 108 is the panel feature id of the support action bar
        if (wrapper.toolbar.view.isOverflowMenuShowing()) {
            callback.onPanelClosed(108, menu);
        } else if (callback.onPreparePanel(0, null, menu)) {
            callback.onMenuOpened(108, menu);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuBuilder menu, MenuItem item) {
        // Always reports the item as not handled.
        return false;
    }

    public ValueHolder4(Object obj) {
        this.value = obj;
    }

    /**
     * Builds the hashing variant with its own four-byte buffer.
     */
    public ValueHolder4() {
        this.value = ByteBuffer.allocate(4);
    }
}
