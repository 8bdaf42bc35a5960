package com.symezo.games.labyrinthos.entities;

/**
 * User data of a physics body: its type ("ball", "wall" or "bumper") and its bounds in pixels.
 */
public class BodyData {
	private String type;
	private float x;
	private float y;
	private float width;
	private float height;

	public BodyData(String type, float x, float y, float width, float height) {
		this.type = type;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public String getType() {
		return type;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}
}
