/*
 * Plays collision sounds for Box2D contacts between bodies whose user data is a BodyData. The
 * constructor reads the sound setting and loads three sounds. beginContact sorts each new contact
 * by the type strings of both bodies, picks a sound and scales its volume by an impact value from
 * CommonUtil. Bumper hits play separately, and the other three callbacks do nothing.
 */
package com.symezo.games.labyrinthos.util;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.symezo.games.labyrinthos.GameSettings;
import com.symezo.games.labyrinthos.entities.BodyData;

import java.io.IOException;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.Debug;

/**
 * Collission detection class for ball<->wall interactions, interactions with
 * bumpers and ball<->ball interactions. It plays sounds for each type of
 * interaction.
 * 
 * @see BallModel
 * 
 */
public class BallContactListener implements ContactListener {

	private Sound mBallHitWallSound;
	private Sound mBallHitBallSound;
	private Sound mBallHitBumperSound;
	private BaseGameActivity pContext = null;
	private GameSettings gameSettings=null;
	/**
	 * Read once in the constructor, so changing the sound setting later does not affect an
	 * existing listener.
	 */
	private boolean playSounds=true;
	
	public BallContactListener(BaseGameActivity pContext){
		this.pContext=pContext;
		this.gameSettings=GameSettings.getInstance(pContext);
		this.playSounds=this.gameSettings.isSoundEnabled();
		
		//Load sounds
		SoundFactory.setAssetBasePath("mfx/");

		// The base path set just above makes these names resolve under mfx/. An IOException is
		// only logged, which leaves the failed sound and any after it null.
		try {
			this.mBallHitWallSound = SoundFactory.createSoundFromAsset(
					pContext.getEngine().getSoundManager(), pContext,
					"ballHitWall.ogg");
			this.mBallHitBallSound = SoundFactory.createSoundFromAsset(
					pContext.getEngine().getSoundManager(), pContext,
					"ballHitBall.ogg");
			this.mBallHitBumperSound = SoundFactory.createSoundFromAsset(
					pContext.getEngine().getSoundManager(), pContext,
					"ballHitBumper.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}
	}
	
	@Override
	public void beginContact(final Contact pContact) {
		if(playSounds){
		Body A = pContact.getFixtureA().getBody();
		Body B = pContact.getFixtureB().getBody();

		BodyData bDataA = (BodyData)A.getUserData();
		BodyData bDataB = (BodyData)B.getUserData();

		if (A == null || B == null) return;
		// Contacts involving a body without BodyData produce no sound.
		if (A.getUserData() == null || B.getUserData() == null) return;

		float speed = 0;
		Sound soundToPlay=null;
		
		if ((bDataA.getType().equals("ball")) && (bDataB.getType().equals("wall"))){
			// The ball body is passed first in both orders. The result is a squared velocity
			// component: for example, velocity (3, 4) striking a wall's side gives 9, so volume
			// 0.09.
			speed = CommonUtil.getBallVelocityNormal(A, B);
			soundToPlay=mBallHitWallSound;
		}
		else if ((bDataB.getType().equals("ball")) && (bDataA.getType().equals("wall"))) {
			speed = CommonUtil.getBallVelocityNormal(B, A);
			soundToPlay=mBallHitWallSound;
			
		}
		else if ((bDataB.getType().equals("ball")) && (bDataA.getType().equals("ball"))) {
			// getSpeed returns x*x + y*y, so the two squared speeds add up: (3, 4) and (0, 6) give
			// 25 + 36 = 61, volume 0.61.
			speed = CommonUtil.getSpeed(A.getLinearVelocity());
			speed += CommonUtil.getSpeed(B.getLinearVelocity());
			soundToPlay=mBallHitBallSound;
		} 
		
		// This check is separate from the chain above. A bumper contact leaves speed at 0 and
		// plays without volume scaling.
		if ((bDataA.getType().equals("ball")) && (bDataB.getType().equals("bumper"))){
			mBallHitBumperSound.play();
		}
		else if ((bDataB.getType().equals("ball")) && (bDataA.getType().equals("bumper"))) {
			mBallHitBumperSound.play();					
		}
		
		if (speed > 0) {
			// Volume is speed / 100, so a squared speed of 100 maps to 1.0.
			soundToPlay.setVolume(speed / 100);
			soundToPlay.play();
		}
		}
		
	}

	@Override
	public void endContact(final Contact pContact) {

	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {

	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {

	}

}
