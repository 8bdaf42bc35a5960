package com.symezo.games.labyrinthos.util;

import android.app.Activity;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.symezo.games.labyrinthos.entities.BodyData;

public class CommonUtil {
	/**
	 * Finishes every parent activity of current but not current itself.
	 */
	public static void closeAllBelowActivities(Activity current)
	{
	   boolean flag = true; 
	   Activity below = current.getParent();
	   if (below==null) return;
	   Activity temp;
	  
	  System.out.println("Below Parent: " + below.getClass());
	  
	   // The loop ends only through an exception: once below is null, temp.getParent() throws and
	   // flag becomes false.
	   while (flag)
	   {
	      temp = below;
	      try
	      {
	         below = temp.getParent();
	         temp.finish(); // Destroy Any Below Activities Not Part Of The Top Activity
	      }

	      catch (Exception e)
	      {            
	         // reached the bottom of the chain
	         flag = false;
	      }
	   }
	}
	
	/**
	 * For example, "Level 007.tmx" becomes "Level 7". The input needs a space followed by an
	 * integer, otherwise ArrayIndexOutOfBoundsException or NumberFormatException is thrown.
	 */
	public static String formatMapName(String mapFileName) {

		// Trim .tmx
		String[] mapNameParsed = mapFileName.replace(".tmx", "").split(" ", 3);

		// Get name
		String mapBaseName = mapNameParsed[0];

		// Get number, remove leading zeros
		String mapNo = mapNameParsed[1];
		int iNo = new Integer(mapNo);

		// build pretty map name
		return mapBaseName + " " + iNo;
	}
	
	public static float getSpeed(Vector2 velocity) {
		// Returns the squared length, not the length. For example, (3,4) gives 25.
		return (velocity.x * velocity.x + velocity.y * velocity.y);
	}
	
	/**
	 * Returns the squared velocity component across the wall, using the bounds stored in BodyData
	 * rather than live body positions.
	 */
	public static float getBallVelocityNormal(Body ball, Body wall) {
		BodyData ballData=(BodyData) ball.getUserData();
		BodyData wallData=(BodyData) wall.getUserData();
		float xB = ballData.getX();
		float yB = ballData.getY();
		float x0 = wallData.getX();
		float xW = x0+wallData.getWidth();
		float y0 = wallData.getY();
		float yH = y0+wallData.getHeight();
		
		// decide if it is a horizontal or vertical wall
		if ((yB > y0) && (yB < yH)) { //vertical wall
			// The ball lies within the wall's vertical span. If it is also left or right of the
			// wall, the x component hits, otherwise the y component does.
			if ((xB < x0) || (xB > xW)) {
				return ball.getLinearVelocity().x * ball.getLinearVelocity().x;
			} else {
				return ball.getLinearVelocity().y * ball.getLinearVelocity().y;
			}
		} else { // horizontal wall
			return ball.getLinearVelocity().y * ball.getLinearVelocity().y;
		}
	}
}
