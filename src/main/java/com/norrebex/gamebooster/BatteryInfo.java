/*
 * Holds a battery level, scale and temperature as mutable values that getters and setters read and
 * replace, with no checks on any of them.
 */
package com.norrebex.gamebooster;

public class BatteryInfo {
    private int level;
    private int scale;
    private float temperature;

    public BatteryInfo(int level,int scale,float temperature) {
        this.level = level;
        this.scale = scale;
        this.temperature = temperature;
    }
    /**
     * Sets all three fields to -1 until the setters fill them.
     */
    public BatteryInfo() {
        this.level = -1;
        this.scale = -1;
        this.temperature = -1;
    }

    public int getLevel() {
        return level;
    }

    public int getScale() {
        return scale;
    }

    public float getTemperature() {
        return temperature;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

}
