/*
 * Holds the game's shared settings: the map packs found under the tmx asset folder, best map times
 * and options loaded from two database adapters, and the currently chosen pack and map. A single
 * instance is created on the first getInstance call and keeps the Context of that first caller.
 * Map packs are listed from assets, and stored rows then replace matching map entries so they
 * carry their ids and best times. Options are cached in memory and written to the database on
 * every change. isNextMap and setNextMap move through the chosen pack in list order.
 */
package com.symezo.games.labyrinthos;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;

import com.symezo.games.labyrinthos.dao.GameDataDbAdapter;
import com.symezo.games.labyrinthos.dao.GameOptionsDbAdapter;
import com.symezo.games.labyrinthos.entities.GameMapData;
import com.symezo.games.labyrinthos.entities.OptionData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GameSettings {
	
	private static final String TAG = "GameSettings";

	/**
	 * Asset folder whose subfolders are the map packs; each file inside a subfolder is one map.
	 */
	public static String KEY_MAP_PACKS_LOCALIZATION = "tmx";

	/**
	 * Volatile so the double-checked locking in getInstance publishes a fully built instance.
	 */
	private static volatile GameSettings instance = null;

	private final Context mCtx;

	private GameDataDbAdapter mDbHelper = null;

	private GameOptionsDbAdapter mOptionsDbHelper = null;
	
	private Map<String, OptionData> mOptionsMap = new HashMap<String, OptionData>();

	/**
	 * Map of the game maps.
	 * Key: map pack localization.
	 * Value: Map list.
	 */
	private Map<String, List<GameMapData>> gameMapPacksContent = new HashMap<String, List<GameMapData>>();

	/**
	 * Map of the game maps pack labels.
	 * Key: map pack label.
	 * Value: map pack localization.
	 */
	private Map<String, String> gameMapPacksLabels = new LinkedHashMap<String, String>();
	
	/**
	 * Per pack key, true when every map in the pack has a positive stored time or when the pack
	 * was marked completed at run time.
	 */
	private Map<String, Boolean> gameMapPacksCompleted = new HashMap<String, Boolean>();
	
	private String chosenMapPack = "";
	
	private String chosenMapName = "";

	private GameMapData chosenMapData = null;
	
	private boolean soundEnabled = false;
	
	/**
	 * Counts map changes made through setNextMap or set directly by callers.
	 */
	private int mapSelectionNo = 0;

	private GameSettings(Context ctx) {
		this.mCtx = ctx;
		// Each adapter is opened before the init method that reads from it.
		mDbHelper = new GameDataDbAdapter(mCtx);
		mDbHelper.open();
		initGameMapPacks();
		mOptionsDbHelper = new GameOptionsDbAdapter(mCtx);
		mOptionsDbHelper.open();
		initGameOptions();
	}

	public static GameSettings getInstance(Context ctx) {

		if (instance == null) {
			synchronized (GameSettings.class) {
				if (instance == null) {
					instance = new GameSettings(ctx);
				}
			}
		}

		return instance;
	}
	
	public boolean isNextMap() {
		List<GameMapData> currentMaps = getChosenMapPackContent();
		boolean result = false;
		if (currentMaps == null) {
			result = false;
		} else {
			// Positions are found with indexOf, so matching depends on GameMapData equality. With
			// 3 maps, index 1 has a next map and index 2 has none. A map missing from the list
			// gives -1, which still reports a next map in a non-empty pack.
			int currentIndex = currentMaps.indexOf(chosenMapData);
			result = currentIndex < currentMaps.size() - 1;
		}
		return result;
	}
	
	public boolean setNextMap() {
		List<GameMapData> currentMaps = getChosenMapPackContent();
		boolean result = false;
		if (currentMaps == null) {
			result = false;
		} else {
			// The same index check as isNextMap; on success the name, the data and the selection
			// counter all move to the following map.
			int currentIndex = currentMaps.indexOf(chosenMapData);
			if (currentIndex < currentMaps.size() - 1) {
				GameMapData nextMap = currentMaps.get(currentIndex + 1);
				setChosenMapName(nextMap.getName());
				setChosenMapData(nextMap);
				mapSelectionNo++;
				result = true;
			} else {
				result = false;
			}
		}
		return result;
	}
	
	public List<GameMapData> getChosenMapPackContent() {
		return gameMapPacksContent.get(chosenMapPack);
	}
	
	public void markCurrentMapPackAsCompleted() {
		gameMapPacksCompleted.put(chosenMapPack, true);
	}
	
	public void refreshGamerProgress() {
		// Runs the asset and database scan again, replacing each pack's map list and recomputing
		// completion.
		initGameMapPacks();
	}
	
	public void setOptionValue(String optionName, String optionValue) {
		// Known options keep their id and are updated; new ones are inserted and cached with the
		// row id the insert returns. The database is written before the cache in both cases.
		if (mOptionsMap.containsKey(optionName)) {
			OptionData option = mOptionsMap.get(optionName);
			mOptionsDbHelper.updateOptionsData(option.getId(), optionName, optionValue);
			OptionData updatedOption = new OptionData(option.getId(), optionName, optionValue);
			mOptionsMap.put(optionName, updatedOption);
		} else {
			long newId = mOptionsDbHelper.createOptionsData(optionName, optionValue);
			OptionData option = new OptionData((int) newId, optionName, optionValue);
			mOptionsMap.put(optionName, option);
		}
		
	}
	
	public String getOptionValue(String optionName) {
		String optionValue = null;
		OptionData optionData = mOptionsMap.get(optionName);
		if (optionData != null) {
			optionValue = optionData.getValue();
		}
		return optionValue;
	}

	private void initGameMapPacks() {
		try {

			AssetManager assetManager = mCtx.getAssets();
			// get map packs list
			String[] mapPacksKeysTmp = assetManager.list(KEY_MAP_PACKS_LOCALIZATION);
			// The list is backed by the array, so sorting it sorts the pack keys in place and
			// packs are processed in name order.
			List<String> mapPacksKeys = Arrays.asList(mapPacksKeysTmp);
			Collections.sort(mapPacksKeys);
			// iterate over map packs keys
			for (String key : mapPacksKeys) {
				//iterate over all maps available localizations and extract their labels	
				int valueId = mCtx.getResources().getIdentifier(key, "string", mCtx.getPackageName());
				String label = key;// in case there is no label provided we use localization
				if (valueId > 0) {
					label = mCtx.getResources().getString(valueId);
				}
				// Label to folder; the linked map keeps the sorted insertion order for display.
				gameMapPacksLabels.put(label, key);

				List<GameMapData> packContent = new ArrayList<GameMapData>();
				//list all maps from map pack
				String[] mapsTable = assetManager.list(KEY_MAP_PACKS_LOCALIZATION + "/" + key);

				for (String mapName : mapsTable) {
					GameMapData mapData = new GameMapData(mapName);
					packContent.add(mapData);
				}
				gameMapPacksContent.put(key, packContent);
			}
			
			Cursor mapsDataCursor = getmDbHelper().fetchAllMapsData();
			if (mapsDataCursor != null) {
				while (mapsDataCursor.moveToNext()) {
					int idIndex = mapsDataCursor.getColumnIndex("_id");
					int id = mapsDataCursor.getInt(idIndex);
					int nameIndex = mapsDataCursor.getColumnIndex("name");
					String mapName = mapsDataCursor.getString(nameIndex);
					int timeIndex = mapsDataCursor.getColumnIndex("time");
					int mapTime = mapsDataCursor.getInt(timeIndex);
					GameMapData savedMapData = new GameMapData(id, mapName, mapTime);
					// Each saved row replaces the first equal entry found in any pack; rows
					// matching no map are dropped.
					for(String mapPackKey : gameMapPacksContent.keySet()) {
						List<GameMapData> mapPackContent = gameMapPacksContent.get(mapPackKey);
						int mapDataIndex = mapPackContent.indexOf(savedMapData);
						if (mapDataIndex >= 0) {
							mapPackContent.set(mapDataIndex, savedMapData);
							break;
						}
					}
				}
				mapsDataCursor.close();
			}
			for(String mapPackKey : gameMapPacksContent.keySet()) {
				List<GameMapData> mapPackContent = gameMapPacksContent.get(mapPackKey);
				// A pack starts as completed and is cleared at its first map with no positive
				// time, so an empty pack counts as completed.
				gameMapPacksCompleted.put(mapPackKey, true);
				for (GameMapData data : mapPackContent) { // must be all completed for any record to be marked
					if (data.getTime() <= 0) {
						gameMapPacksCompleted.put(mapPackKey, false);
						break;
					}
				}
			}
			
		} catch (IOException e) {
			// On a listing error the rest of the scan is skipped, leaving whatever was filled
			// before it.
			e.printStackTrace();
		}
	}
	
	private void initGameOptions() {
		Cursor optionsDataCursor = getmOptionsDbHelper().fetchAllOptionsData();
		if (optionsDataCursor != null) {
			while (optionsDataCursor.moveToNext()) {
				int idIndex = optionsDataCursor.getColumnIndex("_id");
				int id = optionsDataCursor.getInt(idIndex);
				int nameIndex = optionsDataCursor.getColumnIndex("name");
				String optionName = optionsDataCursor.getString(nameIndex);
				int valueIndex = optionsDataCursor.getColumnIndex("value");
				String optionValue = optionsDataCursor.getString(valueIndex);
				OptionData savedOptionData = new OptionData(id, optionName, optionValue);
				mOptionsMap.put(optionName, savedOptionData);
			}
			optionsDataCursor.close();
		}
		
		// Sound is on when the option was never stored or equals ON; any other value turns it off.
		String soundOptionValue = getOptionValue("SOUND");
		if (soundOptionValue == null) {
			soundEnabled = true;
		} else if (soundOptionValue.equals("ON")) {
			soundEnabled = true;
		} else {
			soundEnabled = false;
		}
		
	}

	public boolean isMapPackCompleted(String mapPackKey) {
		return gameMapPacksCompleted.get(mapPackKey);
	}
	
	public String getChosenMapPack() {
		return chosenMapPack;
	}

	public void setChosenMapPack(String chosenMapPack) {
		this.chosenMapPack = chosenMapPack;
	}
	
	public String getChosenMapName() {
		return chosenMapName;
	}

	public void setChosenMapName(String chosenMapName) {
		this.chosenMapName = chosenMapName;
	}
	
	public GameDataDbAdapter getmDbHelper() {
		return mDbHelper;
	}

	public GameMapData getChosenMapData() {
		return chosenMapData;
	}

	public void setChosenMapData(GameMapData chosenMapData) {
		this.chosenMapData = chosenMapData;
	}

	public Map<String, String> getGameMapPacksLabels() {
		return gameMapPacksLabels;
	}
	
	public GameOptionsDbAdapter getmOptionsDbHelper() {
		return mOptionsDbHelper;
	}

	public boolean isSoundEnabled() {
		return soundEnabled;
	}

	public void setSoundEnabled(boolean soundEnabled) {
		this.soundEnabled = soundEnabled;
	}

	public int getMapSelectionNo() {
		return mapSelectionNo;
	}

	public void setMapSelectionNo(int mapSelectionNo) {
		this.mapSelectionNo = mapSelectionNo;
	}
	
}
