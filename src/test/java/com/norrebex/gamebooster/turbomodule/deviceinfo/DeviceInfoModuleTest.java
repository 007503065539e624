package com.norrebex.gamebooster.turbomodule.deviceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.provider.Settings;
import com.facebook.react.bridge.ReadableMap;
import com.norrebex.gamebooster.AppHost;
import com.norrebex.gamebooster.turbomodule.NativeNorreBexDeviceInfoSpec;
import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoModuleTest {

    private static String sha256Hex(String text) throws Exception {
        byte[] d = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%064X", new BigInteger(1, d));
    }

    private static String hardwareId(NativeNorreBexDeviceInfoSpec module) throws Exception {
        AppHost.Answer answer = new AppHost.Answer();
        module.getHardwareId(answer);
        return ((ReadableMap) answer.get()).getString("value");
    }

    @Test
    public void deviceFacts() throws Exception {
        NativeNorreBexDeviceInfoSpec module = AppHost.module("NativeNorreBexDeviceInfo");
        Context app = module.getReactApplicationContext();
        assertEquals("4.0.5", module.getClientVersion().getString("value"));
        assertEquals("138", module.getBuildVersion().getString("value"));

        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 8_000_000_000L;
        memory.availMem = 3_000_000_000L;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        ReadableMap mem = module.getMemoryInfo();
        assertEquals(5_000_000_000.0, mem.getDouble("used"), 0);
        assertEquals(3_000_000_000.0, mem.getDouble("available"), 0);

        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 42).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 365);
        app.sendStickyBroadcast(battery);
        ReadableMap bat = module.getBatteryInfo();
        assertEquals(42, bat.getInt("level"));
        assertEquals(100, bat.getInt("scale"));
        assertEquals(36.5, bat.getDouble("temperature"), 1e-6);

        ReadableMap storage = module.getInternalStorageInfo();
        assertEquals(storage.getDouble("total") - storage.getDouble("free"), storage.getDouble("used"), 0);
        assertEquals("SYSTEM_THERMAL_STATE_UNAVAILABLE", module.getSystemThermalStateIOS().getMap("error").getString("code"));
    }

    /** A phone's build values and both motion sensors: not an emulator; each emulator sign alone: emulator. */
    @Test
    public void emulatorSigns() throws Exception {
        NativeNorreBexDeviceInfoSpec module = AppHost.module("NativeNorreBexDeviceInfo");
        ShadowBuild.setFingerprint("samsung/a54xnsxx/a54x:14/UP1A.231005.007/A546BXXU7CXA1:user/release-keys");
        ShadowBuild.setModel("SM-A546B");
        ShadowBuild.setManufacturer("samsung");
        ShadowBuild.setHardware("s5e8835");
        ShadowBuild.setBrand("samsung");
        ShadowBuild.setProduct("a54xnsxx");
        ShadowBuild.setSupportedAbis(new String[] {"arm64-v8a"});
        ShadowSensorManager sensors = shadowOf((SensorManager)
                module.getReactApplicationContext().getSystemService(Context.SENSOR_SERVICE));
        Sensor gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE);
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        sensors.addSensor(gyroscope);
        assertFalse(module.isEmulatorAndroid().getBoolean("value"));

        sensors.removeSensor(gyroscope);
        assertTrue(module.isEmulatorAndroid().getBoolean("value"));
        sensors.addSensor(gyroscope);
        ShadowBuild.setSupportedAbis(new String[] {"x86_64", "arm64-v8a"});
        assertTrue(module.isEmulatorAndroid().getBoolean("value"));
        ShadowBuild.setSupportedAbis(new String[] {"arm64-v8a"});
        ShadowBuild.setHardware("ranchu");
        assertTrue(module.isEmulatorAndroid().getBoolean("value"));
    }

    /** Without a DRM id: the hashed android_id; without that, an id kept in uuid.data across calls. */
    @Test
    public void hardwareIdSources() throws Exception {
        NativeNorreBexDeviceInfoSpec module = AppHost.module("NativeNorreBexDeviceInfo");
        Context app = module.getReactApplicationContext();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        assertEquals(sha256Hex("9774d56d682e549c"), hardwareId(module));

        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        String kept = hardwareId(module);
        assertEquals(64, kept.length());
        assertTrue(new File(app.getFilesDir(), "uuid.data").isFile());
        assertEquals(kept, hardwareId(module));
        assertNotEquals(sha256Hex("9774d56d682e549c"), kept);
    }
}
