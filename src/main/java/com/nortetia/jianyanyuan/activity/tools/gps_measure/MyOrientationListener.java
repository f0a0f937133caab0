package com.nortetia.jianyanyuan.activity.tools.gps_measure;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 方向传感器监听
 * Turns accelerometer and magnetic field readings into a compass heading in degrees, 0 to 360
 * clockwise from north, and reports it whenever it moves by more than one degree. start() and
 * stop() register and release the sensors.
 */
public class MyOrientationListener implements SensorEventListener {

    private final SensorManager mSensorManager;
    private final Sensor mAccelerometer;
    private final Sensor mMagnetic;
    private float[] accelerometerValues;
    private float[] magneticFieldValues;
    private float lastX;
    private boolean started;
    private OnOrientationListener mOnOrientationListener;

    public MyOrientationListener(Context context) {
        mSensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        if (mSensorManager != null) {
            mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            mMagnetic = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        } else {
            mAccelerometer = null;
            mMagnetic = null;
        }
    }

    /**
     * 开始监听
     * A device without these sensors simply never reports.
     */
    public void start() {
        if (started || mSensorManager == null || mAccelerometer == null || mMagnetic == null) {
            return;
        }
        mSensorManager.registerListener(this, mAccelerometer, SensorManager.SENSOR_DELAY_UI);
        mSensorManager.registerListener(this, mMagnetic, SensorManager.SENSOR_DELAY_UI);
        started = true;
    }

    /**
     * 停止监听
     */
    public void stop() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
        started = false;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The framework may reuse the event's array, so the values are copied.
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            accelerometerValues = event.values.clone();
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            magneticFieldValues = event.values.clone();
        }
        if (accelerometerValues == null || magneticFieldValues == null) {
            return;
        }
        float[] r = new float[9];
        float[] values = new float[3];
        if (!SensorManager.getRotationMatrix(r, null, accelerometerValues, magneticFieldValues)) {
            return;
        }
        SensorManager.getOrientation(r, values);
        // values[0] is the azimuth in radians from -π to π; it becomes 0..360 degrees.
        float x = (float) Math.toDegrees(values[0]);
        if (x < 0) {
            x += 360;
        }
        float diff = Math.abs(x - lastX);
        if (Math.min(diff, 360 - diff) > 1.0f) {
            lastX = x;
            if (mOnOrientationListener != null) {
                mOnOrientationListener.onOrientationChanged(x);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void setOnOrientationListener(OnOrientationListener onOrientationListener) {
        mOnOrientationListener = onOrientationListener;
    }

    public interface OnOrientationListener {
        void onOrientationChanged(float x);
    }
}
