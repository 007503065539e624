package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Feeds OutdoorDetectionService from the sensors its start() registers: the light sensor sets
 * lightLevel (lux), the magnetic field sensor sets sensorValue (field strength in uT, whose
 * variance over ten GPS samples counts towards indoor). Proximity readings are not used.
 */
public final class SensorListener implements SensorEventListener {
    public final OutdoorDetectionService service;

    public SensorListener(OutdoorDetectionService service) {
        this.service = service;
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        int type = event.sensor.getType();
        if (type == Sensor.TYPE_LIGHT) {
            service.lightLevel = event.values[0];
        } else if (type == Sensor.TYPE_MAGNETIC_FIELD) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            service.sensorValue = (float) Math.sqrt(x * x + y * y + z * z);
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
