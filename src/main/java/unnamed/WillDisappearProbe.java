/*
 * Answers several framework callbacks with fixed results: it accepts no modifier node, reports
 * flags 8, and names the event "topWillDisappear" and the callback "onWillDisappear", while its
 * reset, release and video-sink error hooks do nothing. Hit testing is forwarded to a layout
 * node's outer coordinator, and a node counts as hidden unless its configuration is present and
 * active. A static helper changes the case of text.
 */
package unnamed;

import androidx.compose.ui.node.LayoutNode;
import androidx.media3.exoplayer.video.VideoSink$VideoSinkException;


import java.text.BreakIterator;
import java.util.Locale;

/**
 * Serves several callback interfaces; most members return fixed values or do nothing. Its UPnP
 * init error callback (ProbeErrorListener) moved to UpnpInitErrorLogger.
 */
public final class WillDisappearProbe implements ProbeHandler, EventHandler, EventNameProvider, ProbeListener, ProbeLifecycle {
    @Override
    public boolean accepts(ModifierNode node) {
        return false;
    }

    @Override
    public int getFlags() {
        return 8;
    }

    @Override
    public void dispatchAtPosition(LayoutNode node, long pointerPosition, HitResult hitResult, int depth, boolean z) {
        j91 coordinator = node.getOuterCoordinator$ui();
        NodeCoordinatorKeys key = j91.M;
        // The pointer position is converted through the outer coordinator's R0 before being passed
        // on with the j91.Q key.
        long localPosition = coordinator.R0(pointerPosition);
        node.getOuterCoordinator$ui().Z0(j91.Q, localPosition, hitResult, 1, z);
    }

    @Override
    public String getEventName() {
        return "topWillDisappear";
    }

    @Override
    public boolean isHiddenNode(LayoutNode layoutNode) {
        ConfigStore layoutConfiguration = layoutNode.y();
        // A missing configuration counts as hidden, the same as an inactive one.
        return !(layoutConfiguration != null && layoutConfiguration.active);
    }

    @Override
    public void onVideoSinkError(VideoSink$VideoSinkException e) {
    }

    @Override
    public void reset() {
    }

    @Override
    public String getCallbackName() {
        return "onWillDisappear";
    }

    @Override
    public void release() {
    }

    public static String applyTextTransform(String text, TextCase transform) {
        SharedHelpers.checkParameterNotNull(text, "text");
        // A null transform maps to -1 and returns the text unchanged; otherwise the ordinal is
        // looked up in the switch map, and unmapped results also fall to the default.
        switch (transform == null ? -1 : EnumSwitchMap.$SwitchMap$unnamed$H92[transform.ordinal()]) {
            case -1: return text;
            case 1:
                // Default-locale casing can differ by device; a Turkish locale, for example,
                // upper-cases "i" to a dotted capital.
                String upper = text.toUpperCase(Locale.getDefault());
                SharedHelpers.requireNonNullWithSuffix(upper, "toUpperCase(...)");
                return upper;
            case 2:
                String lower = text.toLowerCase(Locale.getDefault());
                SharedHelpers.requireNonNullWithSuffix(lower, "toLowerCase(...)");
                return lower;
            case 3:
                // Capitalize the first character of every word segment
                BreakIterator bi = BreakIterator.getWordInstance();
                bi.setText(text);
                StringBuilder sb = new StringBuilder(text.length());
                // On empty text, first() is 0 and next() returns -1 (BreakIterator.DONE) at once,
                // so the loop is skipped and an empty string results.
                int bStart = bi.first();
                for (int bEnd = bi.next(); bEnd != -1; bStart = bEnd, bEnd = bi.next()) {
                    String segment = text.substring(bStart, bEnd);
                    SharedHelpers.requireNonNullWithSuffix(segment, "substring(...)");
                    // Only the first character is upper-cased and the rest is kept as is: "hello
                    // wORLD" splits into "hello", " ", "wORLD" and becomes "Hello WORLD", and
                    // space segments pass through unchanged.
                    if (segment.length() > 0) {
                        char head = Character.toUpperCase(segment.charAt(0));
                        String tail = segment.substring(1);
                        SharedHelpers.requireNonNullWithSuffix(tail, "substring(...)");
                        segment = head + tail;
                    }
                    sb.append(segment);
                }
                String result = sb.toString();
                SharedHelpers.checkNotNull(result);
                return result;
            default:
                return text;
        }
    }
}
