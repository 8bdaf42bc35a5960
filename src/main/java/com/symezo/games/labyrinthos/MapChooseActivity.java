/*
 * Shows every map of the pack stored in the shared GameSettings as a list, each row giving the
 * formatted map name, its recorded time and a star once that time is above zero. A tap writes the
 * map's name, data and list position back into the settings and then starts the game activity that
 * fits the chosen pack. The list reopens scrolled to the last stored position. Back, by key or by
 * the on-screen button, leads to MapPackChooseActivity.
 */
package com.symezo.games.labyrinthos;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.symezo.games.labyrinthos.entities.GameMapData;
import com.symezo.games.labyrinthos.util.BackButtonOnClickListener;
import com.symezo.games.labyrinthos.util.CommonUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class MapChooseActivity extends ListActivity {

    /*************************************************************************/
    /*****************************  D E C L A R A T I O N  ******************/
    /*************************************************************************/

    private static final String TAG = "MapChooseActivity";
    /**
     * Settings object fetched with the application context; it carries the chosen pack and map
     * between the chooser screens and the game.
     */
    private GameSettings gameSettings = null;
    List<GameMapData> mapPackContent = null;
    /**
     * Copy of the pack's maps. The adapter and the click handler both index this same list, so a
     * row position maps straight to its entry.
     */
    private List<GameMapData> MAPS = null;
    
    /*************************************************************************/
    /***********************  D E F I N I T I O N  ***************************/
    /*************************************************************************/    

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.gameSettings = GameSettings.getInstance(getApplicationContext());
        setContentView(R.layout.map_packs_list_layout);
        // Retrieve chosen maps list.
        initMapsList();
        
        // initMapsList must run first, because the adapter keeps the MAPS reference it is given
        // here.
        setListAdapter(new MapsListAdapter(this, R.layout.map_choose_layout, MAPS));
        ListView lv = getListView();
        // MapPackChooseActivity stores 0 here whenever a pack is picked, so a newly chosen pack
        // opens at its first map; otherwise the row tapped last is brought into view.
        lv.setSelection(this.gameSettings.getMapSelectionNo());
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
            	
            	// Name, data and position are all stored before the redirect.
            	// MegaLabyrinthActivity builds its asset path, tmx/<pack>/<name>, from the chosen
            	// pack and this name.
            	gameSettings.setChosenMapName(MAPS.get(position).getName());
            	gameSettings.setChosenMapData(MAPS.get(position));
            	gameSettings.setMapSelectionNo(position);
            	view.setBackgroundResource(R.drawable.but_long_presed);

            	redirectToProperMap();
             }
        });

		Button backButton = (Button) findViewById(R.id.backButton);
		backButton.setOnClickListener(new BackButtonOnClickListener(MapChooseActivity.this, MapPackChooseActivity.class));
    }
   
    /**
     * Catch the press of the Android BACK button in menu. This will redirect to MapPackChooseActivity almost 
     * as pressing BACK button on screen. 
     */
   public boolean onKeyDown(int pKeyCode, KeyEvent pEvent)
   {
       // Only the key-down of BACK is taken over. Clicking the on-screen button reuses its
       // listener, so both routes behave alike, and other keys fall through to default handling.
       if(pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getAction() == KeyEvent.ACTION_DOWN)
       {
    	   Button backButton = (Button) findViewById(R.id.backButton);
    	   backButton.performClick();

    	   return true;
       }
       else
       {
           return super.onKeyDown(pKeyCode, pEvent);
       }
   }

   /**
    * Retrieve the list of all maps for chosen pack (game settings).
    */
   private void initMapsList() {
	   
	   // A fresh list is built on each call, so entries are never doubled if this runs again.
	   MAPS = new ArrayList<GameMapData>();
	   mapPackContent = gameSettings.getChosenMapPackContent();
	   for(GameMapData mapData : mapPackContent){
		   MAPS.add(mapData);
	   }   
   }

   /**
    * Starts the game activity fitting the chosen map pack. MEGA map packs use MegaLabyrinthActivity. 
    */
  private void redirectToProperMap() {
   // If its a MEGA map chosen.
   if(this.gameSettings.getChosenMapPack().indexOf("MEGA")>=0 ) {
	   // Any key that contains MEGA, at its start or after it, goes to the MEGA activity.
	   startActivity(new Intent(MapChooseActivity.this, MegaLabyrinthActivity.class));
   } else {
	   startActivity(new Intent(MapChooseActivity.this, MyLabirynthPrototypeActivity.class));	   
   }
   
   // finish() removes this chooser from the stack once the game activity has been started.
   CommonUtil.closeAllBelowActivities(MapChooseActivity.this);
   finish();
	  
	  
}

  
  /*************************************************************************/
  /*****************  A  D  A  P  T  E  R  *********************************/
  /*************************************************************************/

  private class MapsListAdapter extends BaseAdapter {
	    private Context mContext = null;
	    private int viewResourceId = -1;
	    private List<GameMapData> mapsList = null;
	    
	    public MapsListAdapter(Context context, int viewResourceId, List<GameMapData> mapsList) {
	      mContext = context;
	      this.viewResourceId = viewResourceId;
	      this.mapsList = mapsList;	      
	    }

	    public int getCount() {
	      return mapsList.size();
	    }

	    public Object getItem(int position) {
	      return mapsList.get(position);
	    }

	    public long getItemId(int position) {
	      return position;
	    }

	    public View getView(int position, View convertView, ViewGroup parent) {
	      GameMapData mapData = mapsList.get(position);	      
	      // convertView is ignored, so each row is inflated anew with the star in its layout
	      // default.
	      TableLayout tableView = (TableLayout)LayoutInflater.from(mContext).inflate(
		          viewResourceId, parent, false);
      
	      // Map times are milliseconds wrapped in a Date. Formatting in UTC keeps the device's
	      // zone offset out, so 83456 ms shows as 01:23:456.
	      SimpleDateFormat gameTimeFormat = new SimpleDateFormat("mm:ss:SSS");
	      gameTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

	      String mapName = CommonUtil.formatMapName(mapData.getName());
	      ((TextView)tableView.findViewById(R.id.gameMapNameText)).setText(mapName);
	      
	      String mapTime = gameTimeFormat.format(new Date(mapData.getTime()));
	      ((TextView)tableView.findViewById(R.id.gameMapTimeText)).setText(mapTime);

	      // A time of 0 means no recorded run, so the star is only switched on for positive times.
	      if(mapData.getTime()>0){
	    	  ((ImageView)tableView.findViewById(R.id.gameMapIcon)).setImageResource(R.drawable.icon_star_on);
	      }

	      return tableView;
	    }
	  }
}
