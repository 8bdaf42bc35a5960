/* Stand-in for AndEngine GLES1's IAccelerometerListener (see README). */
package org.anddev.andengine.sensor.accelerometer;

public interface IAccelerometerListener {
	void onAccelerometerChanged(AccelerometerData pAccelerometerData);
}
