package com.symezo.games.labyrinthos;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;

import com.symezo.games.labyrinthos.util.BackButtonOnClickListener;

public class InfoActivity extends Activity {
    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_layout);
        
		Button backButton = (Button) findViewById(R.id.backButton);
		backButton.setOnClickListener(new BackButtonOnClickListener(InfoActivity.this, MainActivity.class));
     }
    
    /**
     * Catch the press of the Android BACK button in menu. This will redirect to MainActivity almost 
     * as pressing BACK button on screen. 
     */
   public boolean onKeyDown(int pKeyCode, KeyEvent pEvent)
   {
       // The BACK key is routed through the on-screen button so both share one listener and one
       // target. Key-up events and every other key go to the default handling.
       if(pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getAction() == KeyEvent.ACTION_DOWN)
       {
    	   Button backButton = (Button) findViewById(R.id.backButton);
    	   backButton.performClick();

    	   // Returning true consumes the key, so the system does not also run its own back
    	   // navigation.
    	   return true;
       }
       else
       {
           return super.onKeyDown(pKeyCode, pEvent);
       }
   }
}
