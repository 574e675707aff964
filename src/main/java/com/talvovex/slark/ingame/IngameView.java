package com.talvovex.slark.ingame;

import com.badlogic.gdx.InputProcessor;
import com.talvovex.jarvis.asset.BagOwner;
import com.talvovex.slark.combat.BattleFieldSystem;
import com.talvovex.slark.ingame.model.Side;

/**
 * Visualize ingame state of game.
 */
public interface IngameView extends InputProcessor, BagOwner {

    void setBattleField(BattleFieldSystem battleField);

    void create();

    void setHeroController(HeroController heroController);

    /**
     * On pause game, return true to denote that the pause is handled, otherwise
     * return false.
     */
    boolean pause();

    void release();

    void onTurnEvent(Side side, String kind, int value);

    void showEvent(Side side, String message);

}
