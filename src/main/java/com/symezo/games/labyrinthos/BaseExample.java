package com.symezo.games.labyrinthos;

import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * Base of the game activities over the engine's BaseGameActivity.
 */
public abstract class BaseExample extends BaseGameActivity {
}
