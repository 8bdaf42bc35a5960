package com.symezo.games.labyrinthos.entities;

import com.badlogic.gdx.physics.box2d.Body;

import org.anddev.andengine.entity.sprite.Sprite;

/**
 * Pairs a sprite with its physics body.
 */
public class BallModel {
	private Sprite face = null;
	private Body body = null;
	private float startX;
	private float startY;

	public BallModel(Sprite face, Body body) {
		super();
		this.face = face;
		this.body = body;
		// startX and startY keep the sprite position at construction, the starting point, and are
		// never updated here. face must not be null.
		this.startX = face.getX();
		this.startY = face.getY();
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
	 * @return the startX
	 */
	public float getStartX() {
		return startX;
	}

	/**
	 * @return the startY
	 */
	public float getStartY() {
		return startY;
	}
}
