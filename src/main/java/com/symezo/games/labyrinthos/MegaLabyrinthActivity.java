package com.symezo.games.labyrinthos;

import android.hardware.SensorManager;

import com.badlogic.gdx.math.Vector2;
import com.symezo.games.labyrinthos.util.BallContactListener;

import java.util.ArrayList;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.BoundCamera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXLayer;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXLoader;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXObject;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXObjectGroup;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXProperties;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXTile;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXTileProperty;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXTiledMap;
import org.anddev.andengine.entity.layer.tiled.tmx.util.exception.TMXLoadException;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.Debug;

/**
 * Game activity for MEGA packs. A bound camera scrolls over a map that may be wider than the
 * screen, drawn on a table background.
 */
public class MegaLabyrinthActivity extends MyLabirynthPrototypeActivity {

    /*************************************************************************/
    /*****************************  D E C L A R A T I O N  ******************/
    /*************************************************************************/

	private BitmapTextureAtlas mTxtAtlasTableBackground;
	private TextureRegion mTableBackgroundTxtRegion;

    /*************************************************************************/
    /***********************  D E F I N I T I O N  ***************************/
    /*************************************************************************/    
    
    /** 
     * Returns Engine that will run the Activity, using a bound camera. 
     */
    public Engine onLoadEngine() 
  	{
    	// The engine built by the superclass is discarded. This one replaces its camera with a
    	// BoundCamera.
    	super.onLoadEngine();
		// The camera size equals the ratio policy size, keeping a 3:2 view. The camera width is also
		// the scroll threshold below.
		mCamera = new BoundCamera(0, 0, CAMERA_WIDTH,
				CAMERA_HEIGHT);
	
		EngineOptions engineOptions = new EngineOptions(true, 
				EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(
						CAMERA_WIDTH, CAMERA_HEIGHT), mCamera);
	
		// Touch events run on the update thread, so touch handlers touch the scene and physics
		// world in step with engine updates.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);
		engineOptions.setNeedsSound(true);
		return new Engine(engineOptions);
  	}
  	
  	/** Loads the activity resources, including the table background. */
  	public void onLoadResources()
  	{
  		super.onLoadResources();
   	
        // The atlas must be at least as large as the background image, which is placed at 0,0.
        this.mTxtAtlasTableBackground = new BitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        this.mTableBackgroundTxtRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mTxtAtlasTableBackground, this, "table1020x680.png", 0, 0);
        mEngine.getTextureManager().loadTexture(this.mTxtAtlasTableBackground);

  	}
  	
  	/** 
  	 * Initializes the variables and objects used in running the app and creates the Scene.
  	 */
  	public Scene onLoadScene() {
  	
  		// The lists are created fresh, so holes and objects from an earlier map are not carried
  		// into this scene.
  		this.mHolesList = new ArrayList<>();
  		this.mMetaHole = null;
  		this.mObjectsList = new ArrayList<>();
  		
  		this.mEngine.registerUpdateHandler(new FPSLogger());
  
  		this.mScene = new Scene();
  		this.mMenuScene = createMenuScene();
  		this.mWinScene = createWinScene();
  		this.mSplashScene = createSplashScene();			
  		mScene.setOnSceneTouchListener(this);  		
  	
  		// Init Physics world.
  		this.mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), false);
  		this.mPhysicsWorld.setContactListener(new BallContactListener(this));
  	
  		// Loading maps in TMX format. This step loads all TMX layers and objects encoded into map. 
  		try {
  		    final TMXLoader tmxLoader = new TMXLoader(this, mEngine.getTextureManager(), TextureOptions.BILINEAR_PREMULTIPLYALPHA,
  		    		new TMXLoader.ITMXTilePropertiesListener() {
  						public void onTMXTileWithPropertiesCreated(TMXTiledMap pTMXTiledMap, 
  								TMXLayer pTMXLayer, TMXTile pTMXTile, TMXProperties<TMXTileProperty> pTMXTileProperties) {               
  						}
  			});		    
  		    
  		    // The asset path is tmx/<pack key>/<map name>, both stored by the chooser screens.
  		    this.mTMXTiledMap = tmxLoader.loadFromAsset(this,	"tmx/" + gameSettings.getChosenMapPack()+"/" + gameSettings.getChosenMapName());
  		    for(final TMXObjectGroup tmxObjectGroup : this.mTMXTiledMap.getTMXObjectGroups()) {
  		    	for(final TMXObject tmxObject : tmxObjectGroup.getTMXObjects()) {
  		    		this.mObjectsList.add(tmxObject);
  		    	}
  		    }
  		    
  		} catch (final TMXLoadException tmxle) {
  			Debug.e(tmxle);
  		}
  		
  		// Set map dimensions. 
  		mTmxMapWidth = this.mTMXTiledMap.getTileColumns() * this.mTMXTiledMap.getTileWidth();
  		// Map size in pixels, e.g. 40 columns of 32 px give 1280 px. Camera bounds are enabled
  		// only when the width exceeds 720, and height alone never enables scrolling.
  		mTmxMapHeight = this.mTMXTiledMap.getTileRows() * this.mTMXTiledMap.getTileHeight();
  		
  		// Enable scroll only if width is greater than window. Otherwise there's no point.
  		if(mTmxMapWidth > CAMERA_WIDTH){
  			((BoundCamera)mCamera).setBounds(0, mTmxMapWidth, 0, mTmxMapHeight);
  			((BoundCamera)mCamera).setBoundsEnabled(true);
  		}
  		
  		// Create the objects, background etc.. 
  		initBackground();
  		// The background is attached before everything else, so it is drawn beneath walls, holes
  		// and the ball. The ball is created last.
  		initWalls();		
  		initHoles();
  		initRotators();
  		initBumpers();
  		initMeta();
  		initBoxes();
  		initBall();
   		
  		// Register the physics world so it is updated with the Scene. 
  		mScene.registerUpdateHandler(this.mPhysicsWorld);
  		
  		return this.mScene;
  	}
  	
  	/** 
  	 * This method creates and adds to Scene game's background elements. 
  	 */
  	protected void initBackground() {
		// The sprite sits at scene origin, so it scrolls with the map.
		Sprite background = new Sprite(0, 0, this.mTableBackgroundTxtRegion);
		this.mScene.attachChild(background);
	}

}
