/*
 * Runs one labyrinth level as an AndEngine activity in which tilting the device sets the Box2D
 * gravity that moves the game bodies. Subclasses are expected to build mScene, mPhysicsWorld and
 * the splash, win and menu scenes with the create methods here. The level timer starts when the
 * splash scene is tapped and stops in showWinDialog. Time spent in the pause menu is summed and
 * subtracted from that time, and the best time per map is stored through GameSettings. Win, skip
 * and back actions leave by starting another activity and finishing this one.
 */
package com.symezo.games.labyrinthos;

import android.content.Intent;
import android.view.KeyEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.symezo.games.labyrinthos.entities.GameMapData;
import com.symezo.games.labyrinthos.util.CommonUtil;
import com.symezo.games.labyrinthos.util.TableMenuButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.CameraScene;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.extension.physics.box2d.util.Vector2Pool;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;

public abstract class AbstractBaseLabirynthActivity extends BaseExample implements IAccelerometerListener, Scene.IOnSceneTouchListener,
		MenuScene.IOnMenuItemClickListener {

	/**
	 * Fixed virtual resolution; RatioResolutionPolicy keeps this 3:2 ratio on any screen, and the
	 * menu and win layouts are placed in these coordinates.
	 */
	protected static final int CAMERA_WIDTH = 720;
	protected static final int CAMERA_HEIGHT = 480;

	/**
	 * Menu item IDs are consecutive from 0 and are matched in onMenuItemClicked.
	 */
	protected static final int MENU_BACK = 0;
	protected static final int MENU_QUIT = MENU_BACK + 1;
	protected static final int MENU_MAIN = MENU_QUIT + 1;
	protected static final int MENU_SKIP = MENU_MAIN + 1;

	protected GameSettings gameSettings = null;
	protected ResourcesContainer resourcesContainer = null;

	protected Camera mCamera = null;

	protected PhysicsWorld mPhysicsWorld;

	protected Scene mScene;

	protected CameraScene mSplashScene;
	protected CameraScene mWinScene;

	protected MenuScene mMenuScene;

	/**
	 * Holds the wall-clock start in milliseconds until endGameTime turns it into the elapsed play
	 * time.
	 */
	protected long mGameTime = 0;
	/**
	 * Total milliseconds spent with the pause menu open, summed over every open/close pair.
	 */
	protected long mMenuTime = 0;
	protected long mMenuTempTime = 0;

	protected boolean isNextMap = false;
	/**
	 * Set by the first touch on the win scene so that repeated touches do not advance or reload
	 * more than once.
	 */
	protected boolean eventToken = false;

	protected List<Body> mBallsBodies = new ArrayList<Body>();
	
	/**
	 * Tilt calibration offsets read from the DELTA_X and DELTA_Y options; they stay 0 when an
	 * option is absent.
	 */
	private float deltaX = 0;
	private float deltaY = 0;

	@Override
	public Engine onLoadEngine() {
		gameSettings = GameSettings.getInstance(getApplicationContext());
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		EngineOptions engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(CAMERA_WIDTH,
				CAMERA_HEIGHT), mCamera);
		// Runs touch handling on the update thread, the same thread that steps the physics world.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);
		engineOptions.setNeedsSound(true);

		Engine mainEngine = new Engine(engineOptions);
		
		String sDeltaX = gameSettings.getOptionValue("DELTA_X");
		String sDeltaY = gameSettings.getOptionValue("DELTA_Y");
		
		if (sDeltaX != null) {
			// Parses the stored text; a value that is not a number throws NumberFormatException
			// here and stops engine loading.
			deltaX = new Float(sDeltaX);
		}
		if (sDeltaY != null) {
			deltaY = new Float(sDeltaY);
		}
		
		return mainEngine;
	}
	
	@Override
	public void onLoadResources() {
		// The base paths are set before the resources container is obtained, so textures and fonts
		// the factories create afterwards resolve under gfx/ and font/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		FontFactory.setAssetBasePath("font/");
		resourcesContainer = ResourcesContainer.getInstance(mEngine, this);
	}

	// ===========================================================
	// Event Handling
	// ===========================================================

	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		boolean result;
		if (pKeyCode == KeyEvent.KEYCODE_MENU && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			// The menu key toggles: if any child scene is shown, the menu is asked to step back;
			// otherwise the menu is opened.
			if (mScene.hasChildScene()) {
				/* Remove the menu and reset it. Only a menu opened by this key has a timer to end. */
				if (mScene.getChildScene() == mMenuScene) {
					endMenuTime();
				}
				mMenuScene.back();
			} else {
				/* Attach the menu. */
				mScene.setChildScene(mMenuScene, false, true, true);
				// Restores the 40-pixel vertical offset that createMenuScene gives the menu.
				mMenuScene.setPosition(mMenuScene.getX(), 40);
				// The menu timer is paired with endMenuTime when the key closes the menu, so
				// paused time is left out of the result.
				startMenuTime();
			}
			result = true;
		} else if (pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			backToMaps();
			result = true;
		} else {
			result = super.onKeyDown(pKeyCode, pEvent);
		}
		return result;
	}

	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX,
			final float pMenuItemLocalY) {
		boolean result;
		switch (pMenuItem.getID()) {
		case MENU_BACK:
			mMenuScene.back();
			result = true;
			break;
		case MENU_QUIT:
			finish();
			result = true;
			break;
		case MENU_MAIN:
			redirectToMainMenu();
			result = true;
			break;
		case MENU_SKIP:
			// Skipping follows the same path as tapping the win scene: go to the next map of the
			// pack, or mark the pack completed and return to the pack list when this was the last
			// map.
			isNextMap = gameSettings.isNextMap();
			if (isNextMap) {
				gameSettings.setNextMap();
				reload();
			} else {
				gameSettings.markCurrentMapPackAsCompleted();
				backToMapPacks();
			}
			result = true;
			break;
		default:
			result = false;
			break;
		}
		return result;
	}

	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		return false;
	}

	@Override
	public void onAccelerometerChanged(final AccelerometerData pAccelerometerData) {
		// Adds the calibration offsets to the sensor reading and scales by 10; a reading of 0.5
		// with no offset gives a gravity component of 5.
		float x = pAccelerometerData.getX() + deltaY;
		float y = pAccelerometerData.getY() + deltaX;
		// The vector comes from the pool and goes back right after use, so no new Vector2 is
		// allocated on each sensor event.
		final Vector2 gravity = Vector2Pool.obtain(x * 10, y * 10);
		this.mPhysicsWorld.setGravity(gravity);
		Vector2Pool.recycle(gravity);
	}

	@Override
	public void onResumeGame() {
		super.onResumeGame();

		// The accelerometer is on only while the game runs and is turned off on pause.
		this.enableAccelerometerSensor(this);
	}

	@Override
	public void onPauseGame() {
		super.onPauseGame();

		this.disableAccelerometerSensor();
	}

	// ===========================================================
	// Methods
	// ===========================================================
	protected MenuScene createMenuScene() {
		// The menu holds an info bar with the map name and best time, then the skip, main-menu and
		// quit buttons.
		MenuScene menuScene = new MenuScene(this.mCamera);
		menuScene.setPosition(menuScene.getX(), menuScene.getY() + 40);

		Sprite infoBar = new Sprite(60, 0, resourcesContainer.getmInfoBarTextureRegion());
		menuScene.attachChild(infoBar);
		String mapLabel = CommonUtil.formatMapName(gameSettings.getChosenMapName());
		Text levelText = new Text(80, 20, resourcesContainer.getmMenuFont(), mapLabel);
		menuScene.attachChild(levelText);
		int time = gameSettings.getChosenMapData().getTime();
		String timeInfo = "Best time: ";
		// A stored time of 0 or less means no best time yet. Otherwise the milliseconds are
		// formatted as a UTC date so they read as a duration; for example 61,250 gives 01:01:250.
		if (time > 0) {
			SimpleDateFormat gameTimeFormat = new SimpleDateFormat("mm:ss:SSS");
			gameTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
			timeInfo += gameTimeFormat.format(new Date(time));
		} else {
			timeInfo += "--:--:---";
		}
		Text timeText = new Text(320, 20, resourcesContainer.getmMenuFont(), timeInfo);
		menuScene.attachChild(timeText);

		final IMenuItem skipMenuItem = new TableMenuButton(MENU_SKIP, resourcesContainer.getmMenuSkipTxtRegion());
		menuScene.addMenuItem(skipMenuItem);

		final IMenuItem mainMenuItem = new TableMenuButton(MENU_MAIN, resourcesContainer.getmMenuMainTxtRegion());
		menuScene.addMenuItem(mainMenuItem);

		final IMenuItem quitMenuItem = new TableMenuButton(MENU_QUIT, resourcesContainer.getmMenuQuitTxtRegion());
		menuScene.addMenuItem(quitMenuItem);

		// Animations are built after all items are added so that every button is laid out.
		menuScene.buildAnimations();

		menuScene.setBackgroundEnabled(false);

		menuScene.setOnMenuItemClickListener(this);

		return menuScene;
	}

	protected CameraScene createWinScene() {
		CameraScene winScene = new CameraScene(mCamera);

		final Sprite background = new Sprite(0, 0, resourcesContainer.getmMenuBackgroundTextureRegion());
		winScene.attachChild(background);
		winScene.centerShapeInCamera(background);
		// Whether a next map exists is computed once, when the scene is built.
		isNextMap = gameSettings.isNextMap();
		eventToken = false;
		winScene.setOnSceneTouchListener(new Scene.IOnSceneTouchListener() {
		
			@Override
			public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
				if (!eventToken) {
					// The token is set before navigating, so later touches are consumed without
					// acting again.
					eventToken = true;
					if (isNextMap) {
						gameSettings.setNextMap();
						reload();
					} else {
						gameSettings.markCurrentMapPackAsCompleted();
						backToMapPacks();
					}
				}
				return true;

			}
		});
		
		return winScene;
	}

	protected CameraScene createSplashScene() {
		CameraScene splashScene = new CameraScene(mCamera);

		final Sprite background = new Sprite(0, 0, resourcesContainer.getmMenuBackgroundTextureRegion());
		splashScene.attachChild(background);
		splashScene.setBackgroundEnabled(false);
		splashScene.centerShapeInCamera(background);

		splashScene.setOnSceneTouchListener(new Scene.IOnSceneTouchListener() {

			@Override
			public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
				// The first touch on the splash scene starts the level timer and removes the
				// splash. Returning false leaves the event unconsumed.
				startGameTime();
				pScene.back();
				return false;
			}
		});

		final Text tapText = new Text(splashScene.getX(), splashScene.getY(), resourcesContainer.getmFont(), "TAP");
		splashScene.attachChild(tapText);

		final Text toText = new Text(splashScene.getX(), splashScene.getY(), resourcesContainer.getmFont(), "TO");
		splashScene.attachChild(toText);

		final Text startText = new Text(splashScene.getX(), splashScene.getY(), resourcesContainer.getmFont(), "START");
		splashScene.attachChild(startText);

		splashScene.centerShapeInCamera(tapText);
		// The three words are centred and then TAP and START are moved 1.3 text heights above and
		// below TO.
		tapText.setPosition(tapText.getX(), tapText.getY() - tapText.getHeight() * 1.3f);

		splashScene.centerShapeInCamera(toText);

		splashScene.centerShapeInCamera(startText);
		startText.setPosition(startText.getX(), startText.getY() + startText.getHeight() * 1.3f);

		return splashScene;
	}

	/**
	 * Acts only on a sprite that has a physics connector. The connector is unregistered before its
	 * body is destroyed, so nothing keeps syncing the sprite from a destroyed body. The sprite is
	 * then removed from touch areas and from the scene.
	 */
	protected void removeFace(final Sprite face) {
		final PhysicsConnector facePhysicsConnector = this.mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(face);

		if (facePhysicsConnector != null) {

			this.mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
			this.mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());

			this.mScene.unregisterTouchArea(face);
			this.mScene.detachChild(face);
		}
	}

	protected void showWinDialog() {
		// Freezes the elapsed time before it is shown and saved.
		endGameTime();
		final Text winText = new Text(mWinScene.getX(), mWinScene.getY(), resourcesContainer.getmFont(), "YOU WIN");
		mWinScene.attachChild(winText);
		long pastGameTime = gameSettings.getChosenMapData().getTime();
		Text timeText;
		// The run is shown as a red RECORD unless it is longer than the stored time; for example a
		// stored 45,000 and a run of 40,000 give RECORD: 00:40:000.
		if (mGameTime > pastGameTime) {
			timeText = new Text(mWinScene.getX(), mWinScene.getY(), resourcesContainer.getmFont(), "TIME: " + getGameTimeInfo());
		} else {
			timeText = new Text(mWinScene.getX(), mWinScene.getY(), resourcesContainer.getmFont(), "RECORD: " + getGameTimeInfo());
			timeText.setColor(1f, 0, 0);
		}
		mWinScene.attachChild(timeText);
		final Text tapText = new Text(mWinScene.getX(), mWinScene.getY(), resourcesContainer.getmFont(), "TAP TO CONTINUE");
		mWinScene.attachChild(tapText);
		mWinScene.setBackgroundEnabled(false);

		mWinScene.centerShapeInCamera(winText);
		winText.setPosition(winText.getX(), winText.getY() - winText.getHeight() * 1.3f);

		mWinScene.centerShapeInCamera(timeText);

		mWinScene.centerShapeInCamera(tapText);
		tapText.setPosition(tapText.getX(), tapText.getY() + tapText.getHeight() * 1.3f);

		// The win scene is attached only when no other child scene, such as the menu, is shown.
		if (!mScene.hasChildScene()) {
			/* Attach the win scene. */
			mScene.setChildScene(mWinScene, false, true, true);
		}
		saveMapTime();
	}

	protected void redirectToMainMenu() {
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		finish();
	}

	protected void backToMapPacks() {
		Intent intent = new Intent(this, MapPackChooseActivity.class);
		startActivity(intent);
		CommonUtil.closeAllBelowActivities(this);
		finish();
	}

	protected void backToMaps() {
		Intent intent = new Intent(this, MapChooseActivity.class);
		startActivity(intent);
		CommonUtil.closeAllBelowActivities(this);
		finish();
	}

	protected void reload() {
		// Restarts this same activity class, which then loads whatever map GameSettings now marks
		// as chosen.
		Intent intent = new Intent(this, this.getClass());
		startActivity(intent);
		CommonUtil.closeAllBelowActivities(this);
		finish();
	}

	protected void startGameTime() {
		mGameTime = new Date().getTime();
	}

	protected void endGameTime() {
		// Turns the start stamp into the play time: started at 10,000, won at 75,000 with 5,000 in
		// the menu gives 60,000 ms.
		mGameTime = new Date().getTime() - mGameTime - mMenuTime;
	}

	protected void startMenuTime() {
		mMenuTempTime = new Date().getTime();
	}

	protected void endMenuTime() {
		// Converts the menu start stamp into this pause's length and adds it to the running menu
		// total.
		mMenuTempTime = new Date().getTime() - mMenuTempTime;
		mMenuTime += mMenuTempTime;
	}

	private String getGameTimeInfo() {
		SimpleDateFormat gameTimeFormat = new SimpleDateFormat("mm:ss:SSS");
		gameTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		return gameTimeFormat.format(new Date(mGameTime));
	}
	
	private void saveMapTime() {
		GameMapData currentMapData = gameSettings.getChosenMapData();
		// An id above 0 means the map already has a database row. That row is updated only when
		// this run is faster than the stored time. Otherwise a row is created with this time, and
		// the returned row id is kept on the map data. Times are stored as int milliseconds.
		if (currentMapData.getId() > 0) {
			if (currentMapData.getTime() > mGameTime) {
				gameSettings.getmDbHelper().updateMapData(currentMapData.getId(), currentMapData.getName(), (int) mGameTime);
				currentMapData.setTime((int) mGameTime);
			}
		} else {
			long rowId = gameSettings.getmDbHelper().createMapData(currentMapData.getName(), (int) mGameTime);
			currentMapData.setId((int) rowId);
			currentMapData.setTime((int) mGameTime);
			System.out.println("New map data ID: " + rowId);
		}
		
	}
}
