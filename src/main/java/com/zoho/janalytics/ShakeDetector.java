/*
 * Turns accelerometer readings into shake events. Each reading becomes a vector length in g, and
 * anything above the threshold is reported to the listener. The shared mShakeTimestamp holds the
 * last reported shake, so readings in the 500 ms after it are dropped. Nothing is reported until a
 * listener is set.
 */
package com.zoho.janalytics;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Reports a shake when the acceleration, in units of gravity, passes SHAKE_THRESHOLD_GRAVITY.
 * Readings within SHAKE_SLOP_TIME_MS of the last shake belong to that same shake.
 */
class ShakeDetector implements SensorEventListener {

    static final float SHAKE_THRESHOLD_GRAVITY = 2.7F;
    static final int SHAKE_SLOP_TIME_MS = 500;

    private OnShakeListener mListener;
    private long mShakeTimestamp;

    interface OnShakeListener {
        void onShake();
    }

    void setOnShakeListener(OnShakeListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // With no listener, nothing is computed and mShakeTimestamp keeps its value.
        if (mListener == null) {
            return;
        }
        // Dividing by GRAVITY_EARTH turns m/s² into g. A device at rest measures about 1 g,
        // because gravity is included.
        float gX = event.values[0] / SensorManager.GRAVITY_EARTH;
        float gY = event.values[1] / SensorManager.GRAVITY_EARTH;
        float gZ = event.values[2] / SensorManager.GRAVITY_EARTH;
        double gForce = Math.sqrt(gX * gX + gY * gY + gZ * gZ);
        if (gForce > SHAKE_THRESHOLD_GRAVITY) {
            long now = System.currentTimeMillis();
            // The window counts from the last reported shake and is not extended by dropped
            // readings. For example, after a shake at 1000 ms, a reading at 1400 is ignored and
            // one at 1600 is reported.
            if (mShakeTimestamp + SHAKE_SLOP_TIME_MS > now) {
                return;
            }
            mShakeTimestamp = now;
            mListener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
