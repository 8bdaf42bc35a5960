/*
 * Lists the map packs by label, each row with a difficulty mark, a star when GameSettings reports
 * the pack completed, and an extra description row for some packs. A tap turns the label into its
 * pack key and stores that key in the shared settings. It also resets the stored map position to 0
 * and then moves on to MapChooseActivity, which reads both values. Player progress is refreshed
 * before the list is built, so the completion stars reflect it. Back, by key or by the on-screen
 * button, leads to MainActivity.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.symezo.games.labyrinthos.util.BackButtonOnClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MapPackChooseActivity extends ListActivity {

    /*************************************************************************/
    /*****************************  D E C L A R A T I O N  *******************/
    /*************************************************************************/
    
    private GameSettings gameSettings = null;
    /**
     * Starts empty and is replaced with a new list in initMapPacksList.
     */
    private List<String> MAP_PACKS = new ArrayList<String>();
    /**
     * Maps each displayed label to the pack key stored in the settings; the click handler and
     * getView both look keys up here.
     */
    private Map<String, String> mapPacksMapping = null;

    /*************************************************************************/
    /***********************  D E F I N I T I O N  ***************************/
    /*************************************************************************/    

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.gameSettings = GameSettings.getInstance(getApplicationContext());

        // Runs before the list is built, ahead of the isMapPackCompleted checks that getView makes
        // for each row.
        gameSettings.refreshGamerProgress();
        
        // Must precede setListAdapter, because initMapPacksList swaps in a new MAP_PACKS object
        // and the adapter keeps whichever reference it receives.
        initMapPacksList();
        
        setContentView(R.layout.map_packs_list_layout);
        setListAdapter(new MapPacksListAdapter(this, R.layout.map_pack_choose_layout, MAP_PACKS));

        ListView lv = getListView();
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                // The row position indexes MAP_PACKS, which is the adapter's list, so it gives the
                // label shown on the tapped row.
                String mapPackLabel = MAP_PACKS.get(position);
                String mapPackKey = mapPacksMapping.get(mapPackLabel);
                ((TableRow) view.findViewById(R.id.gameMapPackDataRow)).setBackgroundResource(R.drawable.but_long_presed);
            	gameSettings.setChosenMapPack(mapPackKey);
            	// Resetting to 0 makes MapChooseActivity open the new pack scrolled to its first
            	// map.
            	gameSettings.setMapSelectionNo(0);
            	                

            	redirectToMapChoose();
             }
        });

		Button backButton = (Button) findViewById(R.id.backButton);
		backButton.setOnClickListener(new BackButtonOnClickListener(MapPackChooseActivity.this, MainActivity.class));
    } 
    
    /**
     * Catch the press of the Android BACK button in menu. This will redirect to MainActivity almost 
     * as pressing BACK button on screen. 
     */
   public boolean onKeyDown(int pKeyCode, KeyEvent pEvent)
   {
       // Only the key-down of BACK is taken over; the on-screen button's listener then does the
       // navigation.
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
    * Retrieve the labels of all map packs (game settings).
    */
   private void initMapPacksList() {
	   
	   MAP_PACKS = new ArrayList<String>();
	   
	   mapPacksMapping = gameSettings.getGameMapPacksLabels();
	   // Row order follows the key-set iteration order of the returned map. Difficulty marks
	   // depend on position, so that order also sets how many marks each pack shows.
	   for(String mapPackLabel : mapPacksMapping.keySet()){
		   MAP_PACKS.add(mapPackLabel);
	   }   
	   
   }

   /**
    * Method uses to redirect to the MapChoose activity.  
    */
  private void redirectToMapChoose() {
	  Intent intent = new Intent();
	  intent.setClass(MapPackChooseActivity.this, MapChooseActivity.class);
	  startActivity(intent);
	  // This screen is finished, so MapChooseActivity's back listener opens a new one.
	  finish();
	  
  }

  

  /*************************************************************************/
  /*****************  A  D  A  P  T  E  R  *********************************/
  /*************************************************************************/

  private class MapPacksListAdapter extends BaseAdapter {
	    private Context mContext = null;
	    private int viewResourceId = -1;
	    private List<String> mapsPacksList = null;
	    
	    public MapPacksListAdapter(Context context, int viewResourceId, List<String> mapsPacksList) {
	      mContext = context;
	      this.viewResourceId = viewResourceId;
	      this.mapsPacksList = mapsPacksList;	      
	    }

	    public int getCount() {
	      return mapsPacksList.size();
	    }

	    public Object getItem(int position) {
	      return mapsPacksList.get(position);
	    }

	    public long getItemId(int position) {
	      return position;
	    }

	    public View getView(int position, View convertView, ViewGroup parent) {
	      String mapPackLabel = mapsPacksList.get(position);	      
	      // Recycled rows still show another pack's data, so every row is built anew.
	      TableLayout tableView = (TableLayout)LayoutInflater.from(mContext).inflate(
		          viewResourceId, parent, false);
              
	      ((TextView)tableView.findViewById(R.id.gameMapPackNameText)).setText(mapPackLabel);
	      // Set the view correspondig to dificulty level.
	      setDificultyMark(tableView, position);
	        
	      // Completion and the description row are both decided by the pack key, not by the
	      // displayed label.
	      String mapPackKey = mapPacksMapping.get(mapPackLabel);
	      if(gameSettings.isMapPackCompleted(mapPackKey)) {
	      	((ImageView)tableView.findViewById(R.id.gameMapIcon)).setImageResource(R.drawable.icon_star_on);
	      }
	      // The description row is shown when EXTRA occurs after the key's first character.
	      // Otherwise its children are removed so that it shows nothing.
	      if(mapPackKey.indexOf("EXTRA") >0) {
	      	((TableRow) tableView.findViewById(R.id.gameMapDescriptionRow)).setVisibility(View.VISIBLE);
	      } else {
	      	((TableRow) tableView.findViewById(R.id.gameMapDescriptionRow)).removeAllViewsInLayout();
	      }

	      return tableView;
	    }

	    private void setDificultyMark(TableLayout tableView, int position) {
	    	LinearLayout marksList = (LinearLayout) tableView.findViewById(R.id.dificultyMark);
	    	int marksCount = marksList.getChildCount();
	    	
	    	// Hides the first marksCount - position - 1 marks. With 5 marks, position 0 hides 4
	    	// and leaves 1, position 2 leaves 3, and any position from 4 up hides none.
	    	for(int i=0; i < marksCount - position - 1; i++){
	    		marksList.getChildAt(i).setVisibility(View.INVISIBLE);
	    	}
	    	
		}
	  }
}
