/*
 * Builds and holds, as a single shared instance, every font, texture atlas and texture region that
 * the game's menus and labyrinth table draw with. The first getInstance(Engine, Context) call runs
 * the constructor, which decodes image and font assets from the Context into atlases at fixed
 * pixel offsets. It then hands every atlas and font to the engine's managers. Any later call skips
 * asset decoding and only re-registers the existing atlases and fonts with the Engine passed in.
 * Callers then read regions, fonts and atlases through getters, or use getInstance() with no
 * arguments to reach the shared object.
 */
package com.symezo.games.labyrinthos;

import android.content.Context;
import android.graphics.Color;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.bitmap.BitmapTexture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * The constructor is private, so the two getInstance methods are the only way to reach an
 * instance.
 */
public class ResourcesContainer {
	/**
	 * Written once under the class lock and read without it; volatile makes a thread that sees a
	 * non-null value also see the fields the constructor set.
	 */
	private static volatile ResourcesContainer instance = null;	
	/**
	 * Holds the engine from the most recent loadTexturesToEngine call, so getmEngine reflects
	 * whichever engine last loaded the textures.
	 */
	private Engine mEngine;
	/**
	 * Each font gets its own 512x512 atlas, filled by FontFactory in the constructor and loaded
	 * before the fonts in loadTexturesToEngine.
	 */
	private BitmapTextureAtlas mFontTexture, mMenuFontTexture;
	private Font mFont, mMenuFont;	
	
	private BitmapTextureAtlas mBitmapTextureAtlasMenuBackground;
	private TextureRegion mMenuBackgroundTextureRegion;
	
	private BitmapTextureAtlas mBitmapTextureAtlasMenuButtons;
	private TiledTextureRegion mMenuSkipTxtRegion, mMenuMainTxtRegion, mMenuQuitTxtRegion;
	
	private BitmapTextureAtlas mBitmapTextureAtlasInfoBar;
	private TextureRegion mInfoBarTextureRegion;
	
	/**
	 * The first two atlases receive a blank 512x512 image at the origin before their regions are
	 * placed. The background, wall and shadow atlases are created with the options shown, and the
	 * two shadow atlases get their own blank images.
	 */
	private BitmapTextureAtlas mBitmapTextureAtlas, mBitmapRotatorTextureAtlas, mBitmapTextureAtlasBackground, mBitmapTextureAtlasWallH, mBitmapTextureAtlasWallV, mBitmapTextureAtlasWallShadowBottom, mBitmapTextureAtlasWallShadowRight;
	private TextureRegion mBallTextureRegion, mHoleTextureRegion, mMetaTextureRegion, mBlockSquareTextureRegion, mBlockTriangleTextureRegion,
		mBumperTextureRegion;
	private TiledTextureRegion mBallLostTextureRegion, mBallWinTextureRegion, mBumperAnimTextureRegion;
	private TextureRegion mBlockRectangleHorTextureRegion, mBlockRectangleVerTextureRegion;
	private TextureRegion mRotatorVerTextureRegion, mRotatorHorTextureRegion, mRotatorTextureRegion;
	private TextureRegion mBackgroundTextureRegion;	
	private TextureRegion mWallShadowBottomLeftTextureRegion, mWallShadowBottomTextureRegion, mWallShadowCornerTextureRegion,
		mWallShadowRightTopTextureRegion, mWallShadowRightTextureRegion;	

	
	/**
	 * Uses double-checked locking on the class: the outer null test avoids locking once the
	 * instance exists, and the inner test stops two threads that both saw null from building two
	 * containers. pContext is read only on the first successful call.
	 */
	public static ResourcesContainer getInstance(Engine pEngine, Context pContext){
	    if(instance == null) {
	    	synchronized (ResourcesContainer.class) {
				if(instance == null) {
					instance = new ResourcesContainer(pEngine, pContext);
				}
			}
	      }
	    else{
	    	// An existing instance is not rebuilt; its already decoded atlases and fonts are
	    	// re-registered with the given engine, which also replaces mEngine.
	    	instance.loadTexturesToEngine(pEngine);
	    }
	    return instance;
	}
	
	/**
	 * Asset decoding happens here once per process; all region coordinates below are pixel offsets
	 * inside their atlas, and overlapping offsets would draw one image over another.
	 */
	private ResourcesContainer(Engine pEngine, Context pContext){
		mEngine = pEngine;

		// font
		mFontTexture = new BitmapTextureAtlas(512, 512, BitmapTexture.BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Places the blank image at (0,0) of the font atlas; its returned region is not kept.
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mFontTexture, pContext, "blank512.png", 0, 0);

		mMenuFontTexture = new BitmapTextureAtlas(512, 512, BitmapTexture.BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mMenuFontTexture, pContext, "blank512.png", 0, 0);
		
		// Both fonts use the same asset, antialiasing and white colour; only the size differs, 36
		// for mFont and 30 for mMenuFont.
		this.mFont = FontFactory.createFromAsset(this.mFontTexture, pContext, "ArialN.TTF", 36, true, Color.WHITE);
		this.mMenuFont = FontFactory.createFromAsset(this.mMenuFontTexture, pContext, "ArialN.TTF", 30, true, Color.WHITE);
		
		//Menu background
		
		this.mBitmapTextureAtlasMenuBackground = new BitmapTextureAtlas(512, 512, BitmapTexture.BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasMenuBackground, pContext, "blank512.png", 0, 0);
		// The menu background is placed at the same origin as the blank image just placed, so it
		// is laid over it in the same atlas space.
		this.mMenuBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasMenuBackground, pContext, "menuBackground.png", 0, 0);
		
		this.mBitmapTextureAtlasMenuButtons = new BitmapTextureAtlas(512, 1024, BitmapTexture.BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasMenuButtons, pContext, "blank512.png", 0, 0);
		// Each button is a 1-column by 2-row tiled region. The three are stacked at y=0, 192 and
		// 384, a 192-pixel step, so the last starts at 384 and still leaves 448 rows of the
		// 1024-high atlas below it.
		this.mMenuSkipTxtRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasMenuButtons , pContext, "tableMenuButSkip.png", 0, 0, 1, 2);
		this.mMenuMainTxtRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasMenuButtons , pContext, "tableMenuButMain.png", 0, 192, 1, 2);
		this.mMenuQuitTxtRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlasMenuButtons , pContext, "tableMenuButQuit.png", 0, 384, 1, 2);
		
		// The info bar atlas gets no blank image; the info bar is the only image placed in it, at
		// the origin.
		this.mBitmapTextureAtlasInfoBar = new BitmapTextureAtlas(1024, 256, BitmapTexture.BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mInfoBarTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasInfoBar, pContext, "infoBar.png", 0, 0);
		
		//Table textures
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(512, 512, BitmapTexture.BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBitmapRotatorTextureAtlas = new BitmapTextureAtlas(512, 512, BitmapTexture.BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, pContext, "blank512.png", 0, 0);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapRotatorTextureAtlas, pContext, "blank512.png", 0, 0);
		// No bitmap format is passed for the background atlas, so the library's default format
		// applies, unlike the RGBA_8888 atlases above.
		this.mBitmapTextureAtlasBackground = new BitmapTextureAtlas(1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Both wall atlases use repeating texture options, unlike every other atlas here.
		this.mBitmapTextureAtlasWallH = new BitmapTextureAtlas(512, 512, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		this.mBitmapTextureAtlasWallV = new BitmapTextureAtlas(512, 512, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		// A 1024x16 strip for the bottom shadows and a 16x512 strip for the right shadows, each
		// given a blank image of matching size first.
		this.mBitmapTextureAtlasWallShadowBottom = new BitmapTextureAtlas(1024, 16, TextureOptions.DEFAULT);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasWallShadowBottom, pContext, "blank1024x16.png", 0, 0);
		this.mBitmapTextureAtlasWallShadowRight = new BitmapTextureAtlas(16, 512, TextureOptions.DEFAULT);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasWallShadowRight, pContext, "blank16x512.png", 0, 0);
		
		// The small table pieces follow a 48-pixel step: ball, hole and meta at x=0, 48 and 96 on
		// row 0, then the square and triangle blocks at x=0 and 48 on row y=48.
		this.mBallTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, pContext, "steelBall.png", 0, 0);
		this.mHoleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, pContext, "hole.png", 48, 0);
		this.mMetaTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, pContext, "meta.png", 96, 0);
		this.mBlockSquareTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, pContext, "blockSquare.png", 0, 48);
		this.mBlockTriangleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, pContext, "blockTriangle.png", 48, 48);
		this.mBumperTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, pContext, "bumper.png", 144, 48);
		// Five columns by one row of frames at (0,96); the win animation starts at x=240, five
		// 48-pixel steps further along the same row.
		this.mBallLostTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlas , pContext, "ballLostAnim.png", 0, 96, 5, 1);
		this.mBallWinTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlas , pContext, "ballWinAnim.png", 240, 96, 5, 1);
		// Three frames by one row on the next 48-pixel row, y=144. The horizontal and vertical
		// rectangle blocks follow at y=192 and y=216.
		this.mBumperAnimTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlas , pContext, "bumperAnim.png", 0, 144, 3, 1);
		this.mBlockRectangleHorTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, pContext, "blockRectangleHor.png", 0, 192);
		this.mBlockRectangleVerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, pContext, "blockRectangleVer.png", 0, 216);		
		this.mRotatorTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapRotatorTextureAtlas, pContext, "rotatorFull.png", 0, 0);
		this.mBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasBackground, pContext, "table.png", 0, 0);
		// Bottom shadow pieces share the 16-pixel strip, placed at x=0, 10 and 690. The right
		// shadow pieces are placed the same way down their strip at y=0 and y=10.
		this.mWallShadowBottomLeftTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasWallShadowBottom, pContext, "shadow_bottom_left.png", 0, 0); 
		this.mWallShadowBottomTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasWallShadowBottom, pContext, "shadow_bottom.png", 10, 0);
		this.mWallShadowCornerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasWallShadowBottom, pContext, "shadow_corner.png", 690, 0); 
		this.mWallShadowRightTopTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasWallShadowRight, pContext, "shadow_right_top.png", 0, 0);
		this.mWallShadowRightTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasWallShadowRight, pContext, "shadow_right.png", 0, 10);
		
		// Registers everything with the engine as the last step, after every region has been
		// placed in its atlas.
		this.loadTexturesToEngine(pEngine);
	}
	
	/**
	 * Called by the constructor and by every later getInstance(Engine, Context); it only hands
	 * existing atlases and fonts to the engine's managers and does not decode assets again.
	 */
	public void loadTexturesToEngine(Engine pEngine){
		mEngine = pEngine;
		// The font atlases are handed to the texture manager before the fonts that draw into them
		// are handed to the font manager.
		mEngine.getTextureManager().loadTexture(this.mFontTexture);
		mEngine.getTextureManager().loadTexture(this.mMenuFontTexture);
		mEngine.getFontManager().loadFont(this.mFont);
		mEngine.getFontManager().loadFont(this.mMenuFont);
		mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlasMenuBackground);
		mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlasMenuButtons);
		mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlasInfoBar);
		// The seven table atlases are passed in one loadTextures call.
		mEngine.getTextureManager().loadTextures(mBitmapTextureAtlas, mBitmapRotatorTextureAtlas, mBitmapTextureAtlasBackground, 
			mBitmapTextureAtlasWallH, mBitmapTextureAtlasWallV, mBitmapTextureAtlasWallShadowBottom, mBitmapTextureAtlasWallShadowRight);
	}

	public TextureRegion getmMenuBackgroundTextureRegion() {
		return mMenuBackgroundTextureRegion;
	}

	public Font getmFont() {
		return mFont;
	}
	
	public Font getmMenuFont() {
		return mMenuFont;
	}

	public TiledTextureRegion getmMenuSkipTxtRegion() {
		return mMenuSkipTxtRegion;
	}

	public TiledTextureRegion getmMenuMainTxtRegion() {
		return mMenuMainTxtRegion;
	}

	public TiledTextureRegion getmMenuQuitTxtRegion() {
		return mMenuQuitTxtRegion;
	}

	public TextureRegion getmInfoBarTextureRegion() {
		return mInfoBarTextureRegion;
	}

	public TextureRegion getmBackgroundTextureRegion() {
		return mBackgroundTextureRegion;
	}
	
	public TextureRegion getmWallShadowRightTopTextureRegion() {
		return mWallShadowRightTopTextureRegion;
	}

	public TextureRegion getmWallShadowBottomLeftTextureRegion() {
		return mWallShadowBottomLeftTextureRegion;
	}
	
	public TextureRegion getmWallShadowRightTextureRegion() {
		return mWallShadowRightTextureRegion;
	}
	
	public TextureRegion getmWallShadowBottomTextureRegion() {
		return mWallShadowBottomTextureRegion;
	}
	
	public TextureRegion getmWallShadowCornerTextureRegion() {
		return mWallShadowCornerTextureRegion;
	}

	public TextureRegion getmBallTextureRegion() {
		return mBallTextureRegion;
	}

	public TextureRegion getmHoleTextureRegion() {
		return mHoleTextureRegion;
	}

	public TextureRegion getmBlockSquareTextureRegion() {
		return mBlockSquareTextureRegion;
	}

	public TextureRegion getmBlockTriangleTextureRegion() {
		return mBlockTriangleTextureRegion;
	}

	public TextureRegion getmBlockRectangleHorTextureRegion() {
		return mBlockRectangleHorTextureRegion;
	}

	public TextureRegion getmBlockRectangleVerTextureRegion() {
		return mBlockRectangleVerTextureRegion;
	}

	public TextureRegion getmRotatorVerTextureRegion() {
		return mRotatorVerTextureRegion;
	}
	
	public TextureRegion getmRotatorHorTextureRegion() {
		return mRotatorHorTextureRegion;
	}

	public TextureRegion getmBumperTextureRegion() {
		return mBumperTextureRegion;
	}
	
	public TiledTextureRegion getmBallLostTextureRegion() {
		return mBallLostTextureRegion;
	}

	public TiledTextureRegion getmBallWinTextureRegion() {
		return mBallWinTextureRegion;
	}

	public TiledTextureRegion getmBumperAnimTextureRegion() {
		return mBumperAnimTextureRegion;
	}

	public TextureRegion getmMetaTextureRegion() {
		return mMetaTextureRegion;
	}

	/**
	 * Returns null until getInstance(Engine, Context) has run at least once. Unlike that method,
	 * it never reloads textures.
	 */
	public static ResourcesContainer getInstance() {
		return instance;
	}

	/**
	 * Returns the engine given to the last loadTexturesToEngine call, not necessarily the one used
	 * at construction.
	 */
	public Engine getmEngine() {
		return mEngine;
	}
	
	public BitmapTextureAtlas getmFontTexture() {
		return mFontTexture;
	}

	public BitmapTextureAtlas getmMenuFontTexture() {
		return mMenuFontTexture;
	}

	public BitmapTextureAtlas getmBitmapTextureAtlasMenuBackground() {
		return mBitmapTextureAtlasMenuBackground;
	}

	public BitmapTextureAtlas getmBitmapTextureAtlasMenuButtons() {
		return mBitmapTextureAtlasMenuButtons;
	}

	public BitmapTextureAtlas getmBitmapTextureAtlasInfoBar() {
		return mBitmapTextureAtlasInfoBar;
	}

	public BitmapTextureAtlas getmBitmapTextureAtlas() {
		return mBitmapTextureAtlas;
	}

	public BitmapTextureAtlas getmBitmapTextureAtlasBackground() {
		return mBitmapTextureAtlasBackground;
	}

	public BitmapTextureAtlas getmBitmapTextureAtlasWallH() {
		return mBitmapTextureAtlasWallH;
	}

	public BitmapTextureAtlas getmBitmapTextureAtlasWallV() {
		return mBitmapTextureAtlasWallV;
	}

	public BitmapTextureAtlas getmBitmapTextureAtlasWallShadowBottom() {
		return mBitmapTextureAtlasWallShadowBottom;
	}

	public BitmapTextureAtlas getmBitmapTextureAtlasWallShadowRight() {
		return mBitmapTextureAtlasWallShadowRight;
	}

	public TextureRegion getmRotatorTextureRegion() {
		return mRotatorTextureRegion;
	}

}
