/*
 * When run, pushes a boss result popup built from the guild boss scene's boss id, level, shared
 * battle result and guild score.
 */
package com.talvovex.slark.scene;

import com.talvovex.slark.common.GameContext;

class GuildBossBattleStarter implements Runnable {
        final GuildBossBattleScene owner;
        
        GuildBossBattleStarter(GuildBossBattleScene guildBossBattleScene) {
            this.owner = guildBossBattleScene;
        }
        
        @Override
        public void run() {
            GameContext.sceneManager.push(
                    new BossResultPopup(owner.bossId, owner.level, owner.battleResult)
                            .withGuildScore(owner.score));
        }
    }
