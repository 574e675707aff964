/*
 * Guild boss version of the party boss battle: it uses an IngameScreen stage with restart on, the
 * pick panel hidden and highlighting off. When the battle ends it returns a
 * GuildBossBattleStarter, which pushes the result popup, and it logs its own screen name.
 */
package com.talvovex.slark.scene;

import com.talvovex.slark.ingame.IngameScreen;
import com.talvovex.slark.ingame.PickStage;
import com.talvovex.slark.ingame.model.Side;
import com.talvovex.slark.ingame.model.UpgradeData;

public class GuildBossBattleScene extends BattleBossPartyScene {
    
    public GuildBossBattleScene(String level, Side localSide, String[] bossIds,
            UpgradeData upgradeData) {
        super(level, localSide, bossIds, upgradeData);
    }
    
    @Override
    protected PickStage createStage() {
        IngameScreen stage = new IngameScreen(level, batch, pickData, battleResult).setRestart(true);
        stage.setShowPickPanel(false);
        stage.setHighlightEnabled(false);
        return stage;
    }
    
    @Override
    protected Runnable createEndCallback() {
        return new GuildBossBattleStarter(this);
    }
    
    @Override
    protected String getSceneName() {
        return "BATTLE_GUILD_BOSS_SCENE";
    }
}
