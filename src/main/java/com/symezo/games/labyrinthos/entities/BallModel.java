package com.symezo.games.labyrinthos.entities;

import com.badlogic.gdx.physics.box2d.Body;

import org.anddev.andengine.entity.sprite.Sprite;

/**
 * Pairs a sprite with its physics body.
 */
public class BallModel {
	private Sprite face = null;
	private Body body = null;
	private float sX;
	private float sY;

	public BallModel(Sprite face, Body body) {
		super();
		this.face = face;
		this.body = body;
		// sX and sY keep the sprite position at construction, the starting point, and are never
		// updated here. face must not be null.
		this.sX = face.getX();
		this.sY = face.getY();
	}

	/**
	 * @return the face
	 */
	public Sprite getFace() {
		return face;
	}
	
	/**
	 * @return the body
	 */
	public Body getBody() {
		return body;
	}

	/**
	 * @return the sX
	 */
	public float getsX() {
		return sX;
	}

	/**
	 * @return the sY
	 */
	public float getsY() {
		return sY;
	}
}
