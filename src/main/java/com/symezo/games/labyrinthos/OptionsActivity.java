package com.symezo.games.labyrinthos;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.symezo.games.labyrinthos.util.BackButtonOnClickListener;

/**
 * Sound toggle and tilt calibration. The offsets are stored as the DELTA_X and DELTA_Y option
 * strings.
 */
public class OptionsActivity extends Activity implements SensorEventListener,
		View.OnClickListener{
	private float x;
	private float y;

	private SensorManager sensorMgr;
	private Sensor mAccelerometer;

	private LinearLayout calibrationSpace;
	private ImageView calibrationBall;
	private Button calibrateButton;

	private GameSettings gameSettings = null;

	private float cx=0;
	private float cy=0;

	/*************************************************************************/
	/****************************
	 * D E F I N I T I O N
	 *************************/
	/*************************************************************************/

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.options_layout);
		
		gameSettings = GameSettings.getInstance(getApplicationContext());

		// BACK button handling.
		Button backButton = (Button) findViewById(R.id.backButton);
		backButton.setOnClickListener(new BackButtonOnClickListener(OptionsActivity.this, MainActivity.class));

		final Button soundSwitcher = (Button) findViewById(R.id.soundButton);
		String soundOptionValue = gameSettings.getOptionValue("SOUND");
		// A missing or empty option counts as ON.
		if(soundOptionValue == null || soundOptionValue.length() == 0) {
			soundOptionValue="ON";
		}
		  
		soundSwitcher.setText("Sound "+soundOptionValue);
		soundSwitcher.setOnClickListener(new View.OnClickListener() 
	    {
	            public void onClick(View v) 
	            {
	                  // The toggle decides by the button text, so the labels must stay exactly
	                  // "Sound OFF" and "Sound ON".
	                  if(soundSwitcher.getText().toString().equals("Sound OFF")){
	                	  gameSettings.setOptionValue("SOUND", "ON");
	                	  gameSettings.setSoundEnabled(true);
	                	  soundSwitcher.setText("Sound ON");
	                  }else { 
	                	  gameSettings.setOptionValue("SOUND", "OFF");
	                	  gameSettings.setSoundEnabled(false);
	                	  soundSwitcher.setText("Sound OFF");
	                  }
	            } 
	    }); 							
		
		
		calibrationBall = (ImageView) findViewById(R.id.calibration_ball);
		calibrationSpace = (LinearLayout) findViewById(R.id.calibration_space);
		calibrateButton = (Button) findViewById(R.id.calibrateButton);
		calibrateButton
				.setOnClickListener(calibrateButtonClickListener);

		// Get an instance of the SensorManager
		sensorMgr = (SensorManager) getSystemService(SENSOR_SERVICE);

		// Get an instance of the default Sensor object fort the default Sensor
		// type.
		mAccelerometer = sensorMgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

		String sDeltaX = gameSettings.getOptionValue("DELTA_X");
		String sDeltaY = gameSettings.getOptionValue("DELTA_Y");

		if(sDeltaX != null) {
			// Stored values written by "" + cx parse back. A non-numeric value would throw
			// NumberFormatException here.
			cx = new Float(sDeltaX);
		}
		if(sDeltaY != null) {
			cy = new Float(sDeltaY);
		}		

	}
	
	public void onClick(View v) {
		
	}
	
	// The following method places an OnClickListener for the 
	// calibrate button of the Activity. This method is called 
	// when the calibrate button is clicked and saves the 
	// coordinates that are used in onSensorChanged to center 
	// the ball.
	private View.OnClickListener calibrateButtonClickListener =
	new View.OnClickListener() {
		public void onClick(View v) {
			if (v == calibrateButton) {
				// The offsets are the negated current reading, so x + cx is 0 at the calibrated
				// tilt. For example, a reading of 1.2 stores -1.2.
				cx = -x;
				cy = -y;
				
				gameSettings.setOptionValue("DELTA_X", "" + cx);
				gameSettings.setOptionValue("DELTA_Y", "" + cy);				
				}
			}
	};
	
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}
	
	private long lastUpdate = -1;
	
	// The following method defines what to do when the 
	// SensorManager has new values. In this case the 
	// visual elements of the Activity will be updated.
	public void onSensorChanged(SensorEvent event) {
		Sensor sensor = event.sensor;
		if (sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			
			long curTime = System.currentTimeMillis();
			// only allow one update every 100 ms.
			if (lastUpdate == -1 || (curTime - lastUpdate) > 100) {
				lastUpdate = curTime;
				
				x = event.values[0];
				y = event.values[1];
				// Padding is the corrected reading times 15 px. For example, x + cx = 2 gives 30
				// px left padding.
				calibrationSpace.setPadding(
						(int) ((x + cx) * 15), 
						(int) ((y + cy) * 15), 
						0, 0);
				}
			}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		// Unregister the listener
		sensorMgr.unregisterListener(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		boolean accelSupported = sensorMgr.registerListener(this,
				mAccelerometer,
				SensorManager.SENSOR_DELAY_UI);
		// registerListener returns false when the accelerometer cannot be used, and the ball then
		// stays still.
		if (!accelSupported) {
			// no accelerometer on this device
			sensorMgr.unregisterListener(this);
		}
	}
}
