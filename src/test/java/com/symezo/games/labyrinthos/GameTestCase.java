package com.symezo.games.labyrinthos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.symezo.games.labyrinthos.entities.GameMapData;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.TimeZone;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** Helpers for driving the app as a player would: taps, tilts, keys and time passing. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestCase {
	protected Context app;
	protected SensorManager sensors;

	@Before
	public void freshApp() throws Exception {
		restartApp();
		// A half-hour zone: shown times are durations and must not move with it.
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
		app = RuntimeEnvironment.getApplication();
		sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
	}

	/** A new start of the app process: the process-wide singletons go, the database stays. */
	protected void restartApp() throws Exception {
		for (Class<?> singleton : new Class<?>[] { GameSettings.class, ResourcesContainer.class }) {
			Field instance = singleton.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
	}

	/** Saves a best time as a played game does. */
	protected void saveTime(String map, int millis) {
		settings().getmDbHelper().createMapData(map, millis);
		settings().refreshGamerProgress();
	}

	protected GameSettings settings() {
		return GameSettings.getInstance(app);
	}

	protected void chooseMap(String pack, String map) {
		settings().setChosenMapPack(pack);
		settings().setChosenMapName(map);
		List<GameMapData> maps = settings().getChosenMapPackContent();
		settings().setChosenMapData(maps.get(maps.indexOf(new GameMapData(map))));
	}

	protected <T extends Activity> T start(Class<T> activity) {
		return Robolectric.buildActivity(activity, new Intent(app, activity)).setup().get();
	}

	/** Starts the activity that the given one started last, as Android would. */
	@SuppressWarnings("unchecked")
	protected <T extends Activity> T follow(Activity from, Class<T> expected) {
		Intent next = shadowOf(from).getNextStartedActivity();
		if (!next.getComponent().getClassName().equals(expected.getName())) {
			throw new AssertionError("started " + next.getComponent().getClassName() + ", not " + expected.getName());
		}
		return Robolectric.buildActivity(expected, next).setup().get();
	}

	protected void tilt(float x, float y) {
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] { x, y, 9.8f }).build());
	}

	protected void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	protected void key(Activity activity, int keyCode) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}

	/** The words that a scene of the game shows. */
	protected static String texts(Entity scene) {
		StringBuilder all = new StringBuilder();
		for (int i = 0; i < scene.getChildCount(); i++) {
			if (scene.getChild(i) instanceof Text) {
				all.append(((Text) scene.getChild(i)).getText()).append('|');
			}
		}
		return all.toString();
	}

	/** Taps away the splash with the given tilt and lets the ball roll for a while of real time. */
	protected void play(AbstractBaseLabirynthActivity game, float tiltX, float tiltY) throws InterruptedException {
		tilt(tiltX, tiltY);
		tap(game, 360, 240);
		Thread.sleep(20);
		idle(4000);
	}

	/** A tap on the game view at a point of the camera's view (720 x 480). */
	protected void tap(AbstractBaseLabirynthActivity game, float cameraX, float cameraY) {
		View view = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		float x = cameraX * view.getWidth() / 720f;
		float y = cameraY * view.getHeight() / 480f;
		long now = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
	}
}
