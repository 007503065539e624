package com.norrebex.gamebooster.features.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import androidx.compose.ui.platform.ComposeView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.norrebex.gamebooster.AppHost;
import com.norrebex.gamebooster.MainApplication;
import com.norrebex.gamebooster.ShadowMMKV;
import com.norrebex.gamebooster.turbomodule.androidoverlay.NativeAndroidOverlayModule;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import kotlinx.coroutines.flow.StateFlow;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;
import unnamed.MetricType;
import unnamed.OrientationState;
import unnamed.OverlayRootLayout;
import unnamed.OverlayUiState;
import unnamed.UiState;
import org.json.JSONObject;
import android.view.ViewGroup;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import kotlin.jvm.functions.Function0;
import unnamed.OverlayVisibility;

/** The overlay service as the module starts it, its windows following the app's foreground state. */
@RunWith(RobolectricTestRunner.class)
public class OverlayServiceTest {

    @Test
    public void startedServiceAppliesOptionsAndShowsItsWindowsOnlyInBackground() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        NativeAndroidOverlayModule module = AppHost.module("NativeAndroidOverlay");
        Activity activity = module.getReactApplicationContext().getCurrentActivity();
        module.startOverlay(types("PING", "RAM", "BOGUS"), types("PING", "RAM"), 60, 15, "img", "Game",
                false, true, "SIDEWAYS", "UDP");
        Intent intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService();
        ServiceController<OverlayService> controller = Robolectric.buildService(OverlayService.class, intent)
                .create().startCommand(0, 1);
        OverlayService service = controller.get();

        OverlayUiState state = state(service);
        assertEquals(List.of(MetricType.PING, MetricType.RAM), state.monitorTypes);
        assertEquals(60, state.opacityValue);
        assertEquals(136, state.overlapSizeValue); // 15 steps of 100/11
        assertEquals(OrientationState.AUTO, state.orientationState); // unknown name falls back
        assertEquals("img", state.gameImage);
        assertFalse(state.notifyMe);
        assertEquals("UDP", service.getMetricsManager().primaryProtocol);
        // The app is in the foreground: no overlay window.
        assertTrue(MainApplication.Companion.isInForeground());
        assertEquals(0, overlayWindows(service).size());

        // Backgrounded: the panel (its root and the 1x1 command window) appears.
        background(activity);
        assertEquals(2, overlayWindows(service).size());
        assertTrue(service.getOverlayRoot() instanceof OverlayRootLayout);

        // Auto-hide: 3 s after the panel came up it gives way to the compact view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertFalse(service.getCompactMode());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(service.getCompactMode());
        assertEquals(1, overlayWindows(service).size());
        assertTrue(overlayWindows(service).get(0) instanceof ComposeView);

        // Foreground again hides it; back to background shows it, then stopping removes every window.
        foreground(activity);
        assertEquals(0, overlayWindows(service).size());
        background(activity);
        assertEquals(2, overlayWindows(service).size());
        controller.destroy();
        assertEquals(0, overlayWindows(service).size());
        assertFalse(MainApplication.Companion.getOverlayListeners().contains(service.getAppStateListener()));
        // The settings the start command applied are left in MMKV for the app's next sync.
        JSONObject saved = new JSONObject(ShadowMMKV.values().get("overlay_pending_state_sync"));
        assertEquals(60, saved.getInt("opacityValue"));
        assertFalse(saved.getBoolean("notifyMe"));
        assertTrue(saved.getJSONObject("pills").getBoolean("RAM"));
        assertFalse(saved.getJSONObject("pills").getBoolean("CPU"));
        assertTrue(new JSONObject(ShadowMMKV.values().get("overlay_analytics_pending_config")).getBoolean("ping_enabled"));
    }

    @Test
    public void batteryAndRamReachTheOverlayMetrics() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        NativeAndroidOverlayModule module = AppHost.module("NativeAndroidOverlay");
        module.startOverlay(types("BATTERY", "RAM"), types("BATTERY", "RAM"), 25, 100, "", "Game", false, true, "AUTO", "");
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = shadowOf(app).getNextStartedService();
        ServiceController<OverlayService> controller = Robolectric.buildService(OverlayService.class, intent)
                .create().startCommand(0, 1);
        try {
            app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                    .putExtra(BatteryManager.EXTRA_LEVEL, 12).putExtra(BatteryManager.EXTRA_SCALE, 50)
                    .putExtra(BatteryManager.EXTRA_TEMPERATURE, 412));
            long end = System.currentTimeMillis() + 10_000;
            UiState metrics;
            do {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
                metrics = (UiState) controller.get().getMetricsManager().stateHolder.getValue();
            } while (metrics.ram.value == null && System.currentTimeMillis() < end);
            assertEquals("24%", metrics.battery.value);
            assertEquals("41.2°C", metrics.temperature.value);
            assertTrue(metrics.ram.value, metrics.ram.value != null);
        } finally {
            controller.destroy();
        }
    }

    @Test
    public void autoHideOffKeepsThePanel() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        NativeAndroidOverlayModule module = AppHost.module("NativeAndroidOverlay");
        Activity activity = module.getReactApplicationContext().getCurrentActivity();
        module.startOverlay(types("CPU"), types("CPU"), 25, 100, "", "Game", false, false, "AUTO", "");
        Intent intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService();
        ServiceController<OverlayService> controller = Robolectric.buildService(OverlayService.class, intent)
                .create().startCommand(0, 1);
        background(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(controller.get().getCompactMode());
        assertEquals(2, overlayWindows(controller.get()).size());
        controller.destroy();
    }

    @Test
    public void panelSettingsScreenChangesTheOverlayState() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        NativeAndroidOverlayModule module = AppHost.module("NativeAndroidOverlay");
        Activity activity = module.getReactApplicationContext().getCurrentActivity();
        module.startOverlay(types("PING", "RAM", "CPU"), types("PING", "RAM", "CPU", "BATTERY", "TEMPERATURE"), 25, 100, "",
                "Game", false, true, "AUTO", "");
        Intent intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService();
        ServiceController<OverlayService> controller = Robolectric.buildService(OverlayService.class, intent)
                .create().startCommand(0, 1);
        OverlayService service = controller.get();
        background(activity);
        shadowOf(Looper.getMainLooper()).idle();
        View panel = ((ViewGroup) service.getOverlayRoot()).getChildAt(0);
        assertTrue(!showing(panel, "Overlay settings").isEmpty() && !showing(panel, "Game").isEmpty());

        click(panel, "Auto-retract");
        assertFalse(state(service).autoHide);
        // The displayed-info card: a metric switch adds its metric; at four shown, the others are off limits.
        click(panel, "Expand displayed info");
        click(panel, "Battery");
        assertEquals(List.of(MetricType.PING, MetricType.RAM, MetricType.CPU, MetricType.BATTERY), state(service).monitorTypes);
        assertTrue(clickable(panel, "Temperature").getConfig().contains(SemanticsProperties.INSTANCE.getDisabled()));
        click(panel, "Show overlay");
        assertEquals(OverlayVisibility.HIDDEN, state(service).visibility);
        controller.destroy();
    }

    /** The nodes of a window's Compose content, outermost first. */
    private static List<SemanticsNode> nodes(SemanticsNode node, List<SemanticsNode> out) {
        out.add(node);
        for (SemanticsNode child : node.getChildren()) nodes(child, out);
        return out;
    }

    /** The nodes of a window's Compose content that show text (as text or content description), with their parents. */
    private static List<SemanticsNode> showing(View composeView, String text) {
        SemanticsNode root = ((ViewRootForTest) ((ViewGroup) composeView).getChildAt(0)).getSemanticsOwner().getUnmergedRootSemanticsNode();
        List<SemanticsNode> found = new ArrayList<>();
        for (SemanticsNode node : nodes(root, new ArrayList<>())) {
            for (SemanticsNode n : nodes(node, new ArrayList<>())) {
                List<?> texts = SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsProperties.INSTANCE.getText());
                List<?> descriptions = SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsProperties.INSTANCE.getContentDescription());
                if (String.valueOf(texts).equals("[" + text + "]") || String.valueOf(descriptions).equals("[" + text + "]")) {
                    found.add(0, node);
                    break;
                }
            }
        }
        return found;
    }

    /** The innermost clickable node that shows text. */
    private static SemanticsNode clickable(View composeView, String text) {
        for (SemanticsNode node : showing(composeView, text)) {
            if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) return node;
        }
        throw new AssertionError("nothing clickable shows " + text);
    }

    /** Clicks the innermost clickable node that shows text, as a tap would. */
    @SuppressWarnings("unchecked")
    private static void click(View composeView, String text) {
        ((AccessibilityAction<Function0<Boolean>>) clickable(composeView, text).getConfig()
                .get(SemanticsActions.INSTANCE.getOnClick())).getAction().invoke();
        // A few frames for the recomposition and the cards' enter animations (well under the 3 s auto-hide).
        for (int frame = 0; frame < 20; frame++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    /** The launcher activity stops as when the user leaves the app, and starts again on return. */
    private static void background(Activity activity) {
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(activity);
        ShadowInstrumentation.getInstrumentation().callActivityOnStop(activity);
    }

    private static void foreground(Activity activity) {
        ShadowInstrumentation.getInstrumentation().callActivityOnStart(activity);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(activity);
    }

    private static OverlayUiState state(OverlayService service) {
        return (OverlayUiState) ((StateFlow<?>) service.getStateHolder().secondary).getValue();
    }

    private static List<View> overlayWindows(OverlayService service) {
        WindowManager wm = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        List<View> views = new ArrayList<>();
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (((WindowManager.LayoutParams) v.getLayoutParams()).type
                    == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) views.add(v);
        }
        return views;
    }

    private static WritableArray types(String... names) {
        WritableArray array = Arguments.createArray();
        for (String name : names) array.pushString(name);
        return array;
    }
}
