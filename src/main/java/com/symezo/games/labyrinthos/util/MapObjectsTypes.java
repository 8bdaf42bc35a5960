/*
 * Upper-case type names for map objects, held as public static strings. None is final, so any code
 * can reassign them at run time.
 */
package com.symezo.games.labyrinthos.util;

public class MapObjectsTypes {
	/**
	 * These values are case-sensitive and differ from the lower-case "ball", "wall" and "bumper"
	 * literals that BallContactListener compares.
	 */
	public static String TYPE_BOUND ="BOUND";
	public static String TYPE_WALL = "WALL";
	public static String TYPE_BALL = "BALL";
	public static String TYPE_META = "META";
	public static String TYPE_HOLE = "HOLE";
	public static String TYPE_BUMPER = "BUMPER";
	public static String TYPE_ROTATOR = "ROTATOR";
	public static String TYPE_ROTATOR_CROSS = "ROTATOR_CROSS";
	public static String TYPE_BLOCK_SQUARE = "BLOCK_SQUARE";
	public static String TYPE_BLOCK_TRIANGLE = "BLOCK_TRIANGLE";
	public static String TYPE_BLOCK_RECTANGLE_HOR = "BLOCK_RECTANGLE_HOR";
	public static String TYPE_BLOCK_RECTANGLE_VER = "BLOCK_RECTANGLE_VER";
}
