/*
 * Builds and runs one tilting-labyrinth level from a TMX map: onLoadResources optionally loads
 * sounds, and onLoadScene creates the scenes and a Box2D world whose gravity points down the
 * screen. It then loads the map named in gameSettings and flattens every object group into
 * mObjectsList. Each init method scans that list by object type and creates sprites, physics
 * bodies, joints or batched graphics on the shared mScene and mPhysicsWorld. initBall runs last
 * because addBall registers per-frame handlers that read mHolesList, mMetaHole and the two
 * animations. Those handlers send a ball back to its start when it falls into a hole, and remove
 * it when it reaches the meta hole; ballsNo then opens the win dialog once every ball is in.
 */
package com.symezo.games.labyrinthos;

import static org.anddev.andengine.extension.physics.box2d.util.constants.PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

import android.hardware.SensorManager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.symezo.games.labyrinthos.entities.BallModel;
import com.symezo.games.labyrinthos.entities.BodyData;
import com.symezo.games.labyrinthos.util.BallContactListener;
import com.symezo.games.labyrinthos.util.MapObjectsTypes;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.camera.BoundCamera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXLayer;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXLoader;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXObject;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXObjectGroup;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXProperties;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXTile;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXTileProperty;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXTiledMap;
import org.anddev.andengine.entity.layer.tiled.tmx.util.exception.TMXLoadException;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.AnimatedSprite.IAnimationListener;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.batch.SpriteBatch;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.extension.physics.box2d.util.triangulation.EarClippingTriangulator;
import org.anddev.andengine.extension.physics.box2d.util.triangulation.ITriangulationAlgoritm;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.Debug;

/**
 * mScene, mPhysicsWorld, mCamera, mBallsBodies, mMenuScene, resourcesContainer and gameSettings
 * are used here but declared in AbstractBaseLabirynthActivity.
 */
public class MyLabirynthPrototypeActivity extends AbstractBaseLabirynthActivity {

  /**
   * Density 1, elasticity 0, friction 0; every ball body created in addBall shares this
   * definition.
   */
  private final static FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0, 0);

  // ===========================================================
  // Fields
  // ===========================================================

  protected TMXTiledMap mTMXTiledMap;

  /**
   * Created hidden by initHoles and repositioned on each fall, so every hole and ball shares this
   * one animation.
   */
  protected AnimatedSprite animLostBall = null;
  /**
   * Created by initMeta at the meta hole's position; it stays null if the map has no META object.
   */
  protected AnimatedSprite animWinBall = null;

  /**
   * Filled by initHoles and read by addBall, which is why holes must be built before balls.
   */
  protected List<Sprite> mHolesList = new ArrayList<Sprite>();

  /**
   * If the map holds several META objects, initMeta overwrites this, so only the last one is used
   * as the goal.
   */
  protected Sprite mMetaHole = null;

  /**
   * Every object from every object group of the loaded map, in load order; all init methods filter
   * this list by type.
   */
  protected List<TMXObject> mObjectsList = new ArrayList<TMXObject>();

    // -----------------------------------------------------
    // Map size
    // -----------------------------------------------------

    protected int mTmxMapWidth = 0;

    /**
     * Map size in pixels, computed as tiles times tile size; used for the camera bounds and to
     * clip wall shadows at the bottom edge.
     */
    protected int mTmxMapHeight = 0;

  /**
   * Balls not yet in the meta hole: initBall sets it to the number of BALL objects and the meta
   * handler counts it down.
   */
  private int ballsNo = 0;

  // sounds
  private boolean playSounds = false;
  /**
   * The sound fields are only loaded when playSounds is true, and playSound checks the same flag
   * before touching them.
   */
  private Sound mBallWinSound;
  private Sound mBallFailSound;
  private Sound mRollBallSound;
  
  //scale
  private float scale = .5f;

  // ===========================================================
  // Methods for/from SuperClass/Interfaces
  // ===========================================================

  @Override
  public void onLoadResources() {
    super.onLoadResources();
    // load sound
    
    playSounds = gameSettings.isSoundEnabled();
    if (playSounds) {
      // Makes the asset names below resolve inside the mfx/ asset folder.
      SoundFactory.setAssetBasePath("mfx/");
      try {
        this.mBallWinSound = SoundFactory.createSoundFromAsset(this.getEngine().getSoundManager(), this, "ballWin.ogg");
        this.mBallFailSound = SoundFactory.createSoundFromAsset(this.getEngine().getSoundManager(), this, "ballFail.ogg");
      } catch (final IOException e) {
      }

    }
  }

  @Override
  public Scene onLoadScene() {
    // Reset before loading so that a repeated onLoadScene starts from empty lists instead of
    // adding to the previous map's objects.
    mHolesList = new ArrayList<Sprite>();
    mMetaHole = null;
    mObjectsList = new ArrayList<TMXObject>();

    // Logs the frame rate for as long as the engine runs.
    this.mEngine.registerUpdateHandler(new FPSLogger());

    this.mScene = new Scene();
    mMenuScene = createMenuScene();
    mWinScene = createWinScene();
    mSplashScene = createSplashScene();

    initBackground();

    this.mScene.setOnSceneTouchListener(this);

    // Gravity of 9.81 m/s² along +y, which is down on screen; the false argument turns off body
    // sleeping for the world.
    this.mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), false);
    
    // The listener receives this activity so that contact callbacks can call back into it.
    mPhysicsWorld.setContactListener(new BallContactListener(this));

    try {
      // Tile properties are ignored: the callback is empty and only object groups are used.
      final TMXLoader tmxLoader = new TMXLoader(this, this.mEngine.getTextureManager(), TextureOptions.BILINEAR_PREMULTIPLYALPHA, new TMXLoader.ITMXTilePropertiesListener() {
        @Override
        public void onTMXTileWithPropertiesCreated(final TMXTiledMap pTMXTiledMap, final TMXLayer pTMXLayer, final TMXTile pTMXTile,
            final TMXProperties<TMXTileProperty> pTMXTileProperties) {
        }
      });

      // The asset path is tmx/<pack>/<map>; for example, pack "p1" with map "a.tmx" gives
      // "tmx/p1/a.tmx".
      this.mTMXTiledMap = tmxLoader.loadFromAsset(this, "tmx/" + gameSettings.getChosenMapPack() + "/" + gameSettings.getChosenMapName());
      
      // Objects from all groups are merged into one list, so the group a map object sits in has no
      // effect.
      for (TMXObjectGroup group : this.mTMXTiledMap.getTMXObjectGroups()) {
        for (TMXObject object : group.getTMXObjects()) {
          mObjectsList.add(object);

        }
      }
    } catch (final TMXLoadException tmxle) {
      // Load errors are only logged.
      Debug.e(tmxle);
    }

    // For example, 40 columns of 32-px tiles give 1280 px; the height is worked out the same way
    // from the rows.
    mTmxMapWidth = mTMXTiledMap.getTileColumns() * mTMXTiledMap.getTileWidth();
    mTmxMapHeight = mTMXTiledMap.getTileRows() * mTMXTiledMap.getTileHeight();
    
    // Bounds are set only when the map is wider than the camera, and the cast requires the
    // engine's camera to be a BoundCamera.
    if (mTmxMapWidth > CAMERA_WIDTH) {
      ((BoundCamera) this.mCamera).setBounds(0, mTmxMapWidth, 0, mTmxMapHeight);
      ((BoundCamera) this.mCamera).setBoundsEnabled(true);   
    }
    
    // Walls, holes, rotators, bumpers, meta and boxes all come before initBall, because each
    // ball's handlers capture the holes, the meta sprite and both animations.
    initWalls();
    initHoles();
    initRotators();
    initBumpers();
    initMeta();
    initBoxes();
    initBall();


    // The world is added last, so it starts stepping every frame only after all bodies and joints
    // exist.
    this.mScene.registerUpdateHandler(this.mPhysicsWorld);

    return this.mScene;
  }

  @Override
  public void onLoadComplete() {
    // The splash is shown only if no child scene (for example a menu) is already showing.
    if (!mScene.hasChildScene()) {

      this.mScene.setChildScene(mSplashScene, false, true, true);
    }
  }

  /**
   * The background texture is drawn from the origin at its own size as the scene's background.
   */
  protected void initBackground() {
    Sprite background = new Sprite(0, 0, resourcesContainer.getmBackgroundTextureRegion());
    this.mScene.setBackground(new SpriteBackground(background));
  }

  /**
   * Two passes: the first counts WALL objects to size the batches, the second builds them. Each
   * wall draws 3 bottom-shadow pieces, 2 right-shadow pieces and exactly one wall sprite in one of
   * the two wall batches. BOUND objects only get invisible static bodies and draw nothing.
   */
  protected void initWalls() {
    // Density 0, elasticity 0.2, friction 0.5; the bodies are static, so density has no effect.
    FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.2f, 0.5f);
    // Both wall regions are loaded once and then resized for each wall just before it is drawn.
    TextureRegion wallTxtRegionH = BitmapTextureAtlasTextureRegionFactory.createFromAsset(resourcesContainer.getmBitmapTextureAtlasWallH(), this, "woodTxtTiledH.png", 0, 0);
    TextureRegion wallTxtRegionV = BitmapTextureAtlasTextureRegionFactory.createFromAsset(resourcesContainer.getmBitmapTextureAtlasWallV(), this, "woodTxtTiledV.png", 0, 0);
    int wallsCount = 0;
    for (TMXObject tmxWall : this.mObjectsList) {
      if (tmxWall.getType() != null && tmxWall.getType().equals(MapObjectsTypes.TYPE_WALL)) {
        wallsCount++;
      }
    }
    SpriteBatch sbShadowBottom = new SpriteBatch(resourcesContainer.getmBitmapTextureAtlasWallShadowBottom(), wallsCount * 3);
    SpriteBatch sbShadowRight = new SpriteBatch(resourcesContainer.getmBitmapTextureAtlasWallShadowRight(), wallsCount * 2);
    SpriteBatch sbWallsH = new SpriteBatch(resourcesContainer.getmBitmapTextureAtlasWallH(), wallsCount);
    SpriteBatch sbWallsV = new SpriteBatch(resourcesContainer.getmBitmapTextureAtlasWallV(), wallsCount);
    for (TMXObject tmxWall : this.mObjectsList) {
      if (tmxWall.getType() != null && tmxWall.getType().equals(MapObjectsTypes.TYPE_BOUND)) {
        // The rectangle only gives PhysicsFactory a position and size for the body; it is never
        // attached to the scene.
        final Shape wall = new Rectangle(tmxWall.getX(), tmxWall.getY(), tmxWall.getWidth(), tmxWall.getHeight());
        final Body wallBody = PhysicsFactory.createBoxBody(mPhysicsWorld, wall, BodyType.StaticBody, wallFixtureDef);
        wallBody.setUserData(new BodyData("wall", tmxWall.getX(), tmxWall.getY(), tmxWall.getWidth(), tmxWall.getHeight()));

        wall.setVisible(false);
      } else if (tmxWall.getType() != null && tmxWall.getType().equals(MapObjectsTypes.TYPE_WALL)) {
        int wallW = tmxWall.getWidth();
        int wallH = tmxWall.getHeight();
        TextureRegion wallTxtRegion;
        SpriteBatch sbWalls;
        // Walls narrower than they are tall take the vertical texture, e.g. 20×200; square walls
        // take the horizontal one.
        if (wallW < wallH) {
          wallTxtRegion = wallTxtRegionV;
          sbWalls = sbWallsV;
        } else {
          wallTxtRegion = wallTxtRegionH;
          sbWalls = sbWallsH;
        }
        // The shared region is resized to this wall's size right before the batch draw that uses
        // it.
        wallTxtRegion.setWidth(wallW);
        wallTxtRegion.setHeight(wallH);
        final Shape wall = new Rectangle(tmxWall.getX(), tmxWall.getY(), wallW, wallH);
        final Body wallBody = PhysicsFactory.createBoxBody(mPhysicsWorld, wall, BodyType.StaticBody, wallFixtureDef);
        wallBody.setAwake(false);
        wallBody.setUserData(new BodyData("wall", tmxWall.getX(), tmxWall.getY(), wallW, wallH));

        wall.setVisible(false);
        sbWalls.draw(wallTxtRegion, tmxWall.getX(), tmxWall.getY(), wallW, wallH);
        
        /* wall shadow */
        if (tmxWall.getY() + wall.getHeight() + resourcesContainer.getmWallShadowBottomLeftTextureRegion().getHeight() <= mTmxMapHeight - 10) {
          TextureRegion shadowBottomLeftRegion = resourcesContainer.getmWallShadowBottomLeftTextureRegion();
          float shadowBottomLeftX = tmxWall.getX();
          float shadowBottomLeftY = tmxWall.getY();
          // Left cap under the wall's left end, then a strip from the cap's right edge to the
          // wall's right edge (wall width minus cap width), then a corner piece just past the
          // wall's right edge.
          sbShadowBottom.draw(shadowBottomLeftRegion, shadowBottomLeftX, shadowBottomLeftY + wall.getHeight(), resourcesContainer.getmWallShadowBottomLeftTextureRegion()
              .getWidth(),resourcesContainer.getmWallShadowBottomLeftTextureRegion().getHeight());
          TextureRegion shadowBottomRegion = resourcesContainer.getmWallShadowBottomTextureRegion();
          float shadowBottomX = tmxWall.getX() +  resourcesContainer.getmWallShadowBottomLeftTextureRegion().getWidth();
          float shadowBottomY = tmxWall.getY();
          sbShadowBottom.draw(shadowBottomRegion, shadowBottomX, shadowBottomY + wall.getHeight(), tmxWall.getWidth() - resourcesContainer.getmWallShadowBottomLeftTextureRegion().getWidth(),resourcesContainer.getmWallShadowBottomTextureRegion().getHeight());
          TextureRegion shadowCornerRegion = resourcesContainer.getmWallShadowCornerTextureRegion();
          float cornerX = tmxWall.getX() + tmxWall.getWidth();
          float cornerY = tmxWall.getY();
          sbShadowBottom.draw(shadowCornerRegion, cornerX, cornerY + wall.getHeight(), resourcesContainer.getmWallShadowCornerTextureRegion().getWidth(),resourcesContainer.getmWallShadowCornerTextureRegion().getHeight());
        }
        
        // The right shadow is always drawn: a top piece at the wall's right edge, then a strip
        // covering the wall height minus that piece.
        sbShadowRight.draw(resourcesContainer.getmWallShadowRightTopTextureRegion(), tmxWall.getX() + tmxWall.getWidth(), tmxWall.getY(), resourcesContainer.getmWallShadowRightTopTextureRegion().getWidth(), resourcesContainer.getmWallShadowRightTopTextureRegion().getHeight());
        sbShadowRight.draw(resourcesContainer.getmWallShadowRightTextureRegion(), tmxWall.getX() + tmxWall.getWidth(), tmxWall.getY() + resourcesContainer.getmWallShadowRightTopTextureRegion().getHeight(), resourcesContainer.getmWallShadowRightTextureRegion().getWidth(), tmxWall.getHeight() - resourcesContainer.getmWallShadowRightTopTextureRegion().getHeight());
      }

    }
    // The batches must be submitted before they render. They are attached in order bottom shadows,
    // right shadows, horizontal walls, vertical walls, so later batches are drawn over earlier
    // ones.
    sbShadowBottom.submit();
    sbShadowBottom.setPosition(0, 0);
    mScene.attachChild(sbShadowBottom);
    sbShadowRight.submit();
    sbShadowRight.setPosition(0, 0);
    mScene.attachChild(sbShadowRight);
    sbWallsH.submit();
    sbWallsH.setPosition(0, 0);
    mScene.attachChild(sbWallsH);
    sbWallsV.submit();
    sbWallsV.setPosition(0, 0);
    mScene.attachChild(sbWallsV);
  }

  protected void initHoles() {
    for (TMXObject tmxObject : this.mObjectsList) {
      // Objects with a null or empty type also become holes, so any untyped map object acts as a
      // hole.
      if ((tmxObject.getType() != null && tmxObject.getType().equals(MapObjectsTypes.TYPE_HOLE))
          || (tmxObject.getType() == null || tmxObject.getType().equals(""))) {
        // The sprite is lifted by its texture height, so the TMX object's y marks the sprite's
        // bottom edge; the other init methods place their sprites the same way.
        Sprite face = new Sprite(tmxObject.getX(), tmxObject.getY() - resourcesContainer.getmHoleTextureRegion().getHeight(), resourcesContainer.getmHoleTextureRegion());
        mScene.attachChild(face);
        mHolesList.add(face);
      }
    }
    // One hidden lost-ball animation at the origin; the hole handler moves it to the hole before
    // playing it.
    animLostBall = new AnimatedSprite(0, 0, resourcesContainer.getmBallLostTextureRegion());
    mScene.attachChild(animLostBall);
    animLostBall.setVisible(false);
  }

  protected void initBoxes() {

    // Density 0.2, elasticity 0.5, friction 0.1, shared by all four block kinds.
    FixtureDef boxFixtureDef = PhysicsFactory.createFixtureDef(0.2f, 0.5f, 0.1F);
    for (TMXObject tmxObject : this.mObjectsList) {
      Sprite boxFace = null;
      Body boxBody = null;
      boolean isBoxFace = false;
      boolean isTriangleFace = false;
      if (tmxObject.getType() != null && tmxObject.getType().equals(MapObjectsTypes.TYPE_BLOCK_SQUARE)) {
        boxFace = new Sprite(tmxObject.getX(), tmxObject.getY() - resourcesContainer.getmBlockSquareTextureRegion().getHeight(), resourcesContainer.getmBlockSquareTextureRegion());
        isBoxFace = true;
      } else if (tmxObject.getType() != null && tmxObject.getType().equals(MapObjectsTypes.TYPE_BLOCK_RECTANGLE_HOR)) {
        boxFace = new Sprite(tmxObject.getX(), tmxObject.getY() - resourcesContainer.getmBlockRectangleHorTextureRegion().getHeight(),
            resourcesContainer.getmBlockRectangleHorTextureRegion());
        isBoxFace = true;
      } else if (tmxObject.getType() != null && tmxObject.getType().equals(MapObjectsTypes.TYPE_BLOCK_RECTANGLE_VER)) {
        boxFace = new Sprite(tmxObject.getX(), tmxObject.getY() - resourcesContainer.getmBlockRectangleVerTextureRegion().getHeight(),
            resourcesContainer.getmBlockRectangleVerTextureRegion());
        isBoxFace = true;
      } else if (tmxObject.getType() != null && tmxObject.getType().equals(MapObjectsTypes.TYPE_BLOCK_TRIANGLE)) {
        boxFace = new Sprite(tmxObject.getX(), tmxObject.getY() - resourcesContainer.getmBlockTriangleTextureRegion().getHeight(),
            resourcesContainer.getmBlockTriangleTextureRegion());
        isTriangleFace = true;
      }
      if (isBoxFace) {
        boxBody = PhysicsFactory.createBoxBody(mPhysicsWorld, boxFace, BodyType.DynamicBody, boxFixtureDef);
      } else if (isTriangleFace) {
        // Half the sprite size in meters, since Box2D vertices are relative to the body centre.
        // For a 64×64 sprite at 32 px per meter, pw=ph=1, giving vertices (0,-1),
        // (0.90625,0.71875) and (-1,0.71875).
        float pw = boxFace.getWidthScaled() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT;
        float ph = boxFace.getHeightScaled() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT;
        float topY = -ph;
        float baseY = ph - 0.28125f;
        float leftX = -pw;
        float rightX = pw - 0.09375f;
        final Vector2[] vertices = new Vector2[] {

        new Vector2(0, topY), new Vector2(rightX, baseY), new Vector2(leftX, baseY)
        };
        boxBody = PhysicsFactory.createPolygonBody(mPhysicsWorld, boxFace, vertices, BodyType.DynamicBody, boxFixtureDef);
      }

      // Objects of any other type leave both flags false and boxBody null, so they are skipped
      // here.
      if (isBoxFace || isTriangleFace) {
        // High damping makes blocks slow down quickly once pushed.
        boxBody.setLinearDamping(10.0f);
        boxBody.setAngularDamping(10.0f);
        this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(boxFace, boxBody, true, true));
        boxBody.setAwake(false);
        // The handler puts the body back to sleep on every scene update, for as long as the scene
        // runs.
        attachBoxUpdateHandler(boxBody);
        mScene.attachChild(boxFace);
      }
    }
  }

  protected void initRotators() {

    FixtureDef rotatorFixtureDef = PhysicsFactory.createFixtureDef(100.0f, 0.0f, 0.0f);
    for (TMXObject tmxObject : this.mObjectsList) {
      // startsWith matches any type that begins with the rotator prefix, so type names with
      // suffixes also become rotators.
      if ((tmxObject.getType() != null && tmxObject.getType().startsWith(MapObjectsTypes.TYPE_ROTATOR))) {
        // AnchorA
        float anchorX = tmxObject.getX() + 96;
        // The anchor is placed 96 px right of and 96 px above the object's y; e.g. an object at
        // (200,400) gives (296,304).
        float anchorY = tmxObject.getY() - 96;
        final Shape anchorFace = new Rectangle(anchorX, anchorY, 0, 0);
        // A zero-size static body whose only purpose is to hold one end of the revolute joint.
        Body anchorBody = PhysicsFactory.createBoxBody(mPhysicsWorld, anchorFace, BodyType.StaticBody, rotatorFixtureDef);

        Sprite rotatorFace = new Sprite(tmxObject.getX(), tmxObject.getY() - resourcesContainer.getmRotatorTextureRegion().getHeight(), resourcesContainer.getmRotatorTextureRegion());
        // The full sprite size in meters; the vertices below are fractions of it around the
        // centre. They alternate four outer arm tips with inner points, which makes a concave
        // star.
        float pw = rotatorFace.getWidthScaled() / PIXEL_TO_METER_RATIO_DEFAULT;
        float ph = rotatorFace.getHeightScaled() / PIXEL_TO_METER_RATIO_DEFAULT;
        final Vector2[] vertices = new Vector2[] {

        new Vector2(-0.479f * pw, -0f * ph),

        new Vector2(-0.104f * pw, -0.08854f * ph), new Vector2(-0.005f * pw, -0.47396f * ph), new Vector2(0.094f * pw, -0.11458f * ph),

        new Vector2(0.484f * pw, -0.00521f * ph),

        new Vector2(0.099f * pw, 0.08854f * ph), new Vector2(-0.005f * pw, 0.47917f * ph), new Vector2(-0.104f * pw, 0.10417f * ph),

        };
        // The star is concave and Box2D polygons must be convex, so it is split into triangles by
        // ear clipping first.
        final ITriangulationAlgoritm triangulationAlgoritm = new EarClippingTriangulator();
        final List<Vector2> triangles = triangulationAlgoritm.computeTriangles(Arrays.asList(vertices));
        Body rotatorVerBody = PhysicsFactory.createTrianglulatedBody(mPhysicsWorld, rotatorFace, triangles, BodyType.DynamicBody, rotatorFixtureDef);

        mScene.attachChild(anchorFace);
        mScene.attachChild(rotatorFace);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(rotatorFace, rotatorVerBody, true, true));
        RevoluteJointDef revoluteJointDef = new RevoluteJointDef();

        // The joint pivots on the rotator's own centre, so the star spins in place against the
        // static anchor.
        revoluteJointDef.initialize(anchorBody, rotatorVerBody, rotatorVerBody.getWorldCenter());
        // The motor drives the rotator at 1.8 rad/s with up to 1000 torque, and its density of 100
        // lets it push balls and blocks aside.
        revoluteJointDef.enableMotor = true;
        revoluteJointDef.motorSpeed = 1.8f;
        revoluteJointDef.maxMotorTorque = 1000;
        this.mPhysicsWorld.createJoint(revoluteJointDef);

      }
    }
  }

  protected void initBumpers() {

    // An elasticity of 5 makes the ball bounce off faster than it arrived.
    FixtureDef bumperFixtureDef = PhysicsFactory.createFixtureDef(0.2f, 5.0f, 0.1F);
    for (TMXObject tmxObject : this.mObjectsList) {
      if (tmxObject.getType() != null && tmxObject.getType().equals(MapObjectsTypes.TYPE_BUMPER)) {
        Sprite face = new Sprite(tmxObject.getX(), tmxObject.getY() - resourcesContainer.getmBumperTextureRegion().getHeight(), resourcesContainer.getmBumperTextureRegion());
        Body body = PhysicsFactory.createCircleBody(mPhysicsWorld, face, BodyType.StaticBody, bumperFixtureDef);
        // The "bumper" tag lets code that reads body user data, such as the contact listener, tell
        // bumpers apart from walls and balls.
        body.setUserData(new BodyData("bumper", face.getX(), face.getY(), face.getWidth(), face.getHeight()));
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face, body, true, true));
        mScene.attachChild(face);

      }
    }
  }

  protected void initBall() {
    // Clears the superclass's body list and the counter so that a reload does not count the
    // previous level's balls.
    this.mBallsBodies.clear();
    ballsNo = 0;
    for (TMXObject tmxObject : this.mObjectsList) {
      if (tmxObject.getType() != null && tmxObject.getType().equals(MapObjectsTypes.TYPE_BALL)) {
        addBall(tmxObject.getX(), tmxObject.getY() - resourcesContainer.getmBallTextureRegion().getHeight());
        ballsNo++;
      }
    }
  }

  protected void initMeta() {
    for (TMXObject tmxObject : this.mObjectsList) {
      if (tmxObject.getType() != null && tmxObject.getType().equals(MapObjectsTypes.TYPE_META)) {

        Sprite face = new Sprite(tmxObject.getX(), tmxObject.getY() - resourcesContainer.getmMetaTextureRegion().getHeight(), resourcesContainer.getmMetaTextureRegion());
        mMetaHole = face;
        mScene.attachChild(face);
        animWinBall = new AnimatedSprite(tmxObject.getX(), tmxObject.getY() - resourcesContainer.getmMetaTextureRegion().getHeight(), resourcesContainer.getmBallWinTextureRegion());
        mScene.attachChild(animWinBall);
        animWinBall.setVisible(false);
      }
    }
  }

  private void addBall(final float pX, final float pY) {
    Sprite ballFace = new Sprite(pX, pY, resourcesContainer.getmBallTextureRegion());
    // The ball body is a dynamic circle of radius 22 px using FIXTURE_DEF; its user data is tagged
    // "ball" with the start position.
    Body ballBody = PhysicsFactory.createCircleBody(mPhysicsWorld, pX, pY, 22.0F, 0.0F, BodyType.DynamicBody, FIXTURE_DEF);
    ballBody.setUserData(new BodyData("ball", pX, pY, ballFace.getWidth(), ballFace.getHeight()));
    BallModel ballModel = new BallModel(ballFace, ballBody);
    mScene.attachChild(ballModel.getFace());

    // One handler per ball-and-hole pair, e.g. 2 balls and 5 holes give 10 handlers, plus one meta
    // handler per ball.
    for (Sprite hole : mHolesList) {
      attachHoleCollisionHandler(ballModel, hole);
    }
    attachMetaCollisionHandler(ballModel.getFace(), mMetaHole);
    // Position is synced but rotation is not (false), so the ball sprite never turns.
    mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ballModel.getFace(), ballModel.getBody(), true, false));

    mBallsBodies.add(ballBody);
    if (mCamera instanceof BoundCamera) {
      // Each ball added becomes the chase target, so with several balls the camera follows the
      // last one.
      this.mCamera.setChaseEntity(ballFace); 
      
    }
  }

  private void attachBoxUpdateHandler(final Body boxBody) {
    mScene.registerUpdateHandler(new IUpdateHandler() {

      @Override
      public void onUpdate(float pSecondsElapsed) {
        boxBody.setAwake(false);

      }

      @Override
      public void reset() {

      }
    });

  }

  /**
   * Registers a per-frame check for one ball against one hole. The handler stays registered, so
   * the same ball can fall into this hole again after it is reset.
   */
  private void attachHoleCollisionHandler(final BallModel ballModel, final Sprite hole) {

    mScene.registerUpdateHandler(new IUpdateHandler() {

      @Override
      public void onUpdate(float pSecondsElapsed) {
        // The cheap bounding-box test runs first; the exact distance check runs only on overlap.
        if (ballModel != null && ballModel.getFace().collidesWith(hole)) {
          float collR = 2 * 10;
          float holeCenterX = hole.getX() + hole.getWidth() / 2;
          float holeCenterY = hole.getY() + hole.getHeight() / 2;
          float ballCenterX = ballModel.getFace().getX() + ballModel.getFace().getWidth() / 2;
          float ballCenterY = ballModel.getFace().getY() + ballModel.getFace().getHeight() / 2;
          float distX = holeCenterX - ballCenterX;
          float distY = holeCenterY - ballCenterY;
          // The centres must be closer than 20 px; e.g. hole centre (100,100) and ball centre
          // (112,110) give 144+100=244 < 400, so the ball falls.
          if (distX * distX + distY * distY < collR * collR) {
            ballModel.getFace().setVisible(false);
            // The velocity is cleared so that the ball does not keep its speed after it is moved
            // back to its start.
            ballModel.getBody().setLinearVelocity(0f, 0f);
            // setTransform takes meters, so the start position from getStartX/getStartY is divided
            // by the pixel-to-meter ratio.
            float startupX = ballModel.getStartX() / PIXEL_TO_METER_RATIO_DEFAULT;
            float startupY = ballModel.getStartY() / PIXEL_TO_METER_RATIO_DEFAULT;

            ballModel.getBody().setTransform(startupX, startupY, 0);
            animLostBall.setPosition(hole.getX(), hole.getY());
            animLostBall.setVisible(true);
            playSound(mBallFailSound);
            // 50 ms per frame, played once; the ball is shown again only when the animation ends.
            animLostBall.animate(50, false, new IAnimationListener() {
              @Override
              public void onAnimationEnd(final AnimatedSprite pAnimatedSprite) {
                animLostBall.setVisible(false);
                ballModel.getFace().setVisible(true);
              }

            }

            );

          }

        }

      }

      @Override
      public void reset() {

      }

    });

  }

  /**
   * Same proximity test as for holes, but a ball can enter the meta hole only once.
   */
  private void attachMetaCollisionHandler(final Sprite ball, final Sprite hole) {
    mScene.registerUpdateHandler(new IUpdateHandler() {

      @Override
      public void onUpdate(float pSecondsElapsed) {
        if (ball != null && ball.collidesWith(hole)) {
          float collR = 2 * 10;
          float holeCenterX = hole.getX() + hole.getWidth() / 2;
          float holeCenterY = hole.getY() + hole.getHeight() / 2;
          float ballCenterX = ball.getX() + ball.getWidth() / 2;
          float ballCenterY = ball.getY() + ball.getHeight() / 2;
          float distX = holeCenterX - ballCenterX;
          float distY = holeCenterY - ballCenterY;
          if (distX * distX + distY * distY < collR * collR) {
            // The handler removes itself first, so this ball cannot be counted again on a later
            // frame.
            mScene.unregisterUpdateHandler(this);
            removeFace(ball);
            // ballsNo counts the BALL objects placed by initBall; each ball is counted off as it
            // enters, so balls that enter together are all counted.
            ballsNo--;

            // The animation is already placed on the meta hole by initMeta, so it is only shown
            // and played here.
            animWinBall.setVisible(true);
            playSound(mBallWinSound);
            animWinBall.animate(50, false, new IAnimationListener() {
              @Override
              public void onAnimationEnd(final AnimatedSprite pAnimatedSprite) {
                animWinBall.setVisible(false);
                // The win dialog opens when an animation ends after the last ball has entered.
                if (ballsNo < 1) {
                  showWinDialog();
                }
              }
            });

          }
        }
      }

      @Override
      public void reset() {

      }
    });

  }

  /**
   * Does nothing when sound is off, which also covers the sound fields that were never loaded.
   */
  private void playSound(Sound sound) {
    if (playSounds) sound.play();
  }

}
