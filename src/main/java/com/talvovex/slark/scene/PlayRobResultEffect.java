/*
 * Second step of RobAnimateScene's action sequence: it removes the intro table, puts a win or lose
 * particle effect at the stage centre and plays the matching sound. Both come from the scene's
 * resources, which hold only the pair for the current outcome, so the branch taken must follow the
 * same win flag that createResources used.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.talvovex.jarvis.ui.ActorLayouts;
import com.talvovex.jarvis.s.widgets.ParticleEffectActor;
import com.talvovex.slark.common.GameContext;

class PlayRobResultEffect implements Runnable {
    final RobAnimateScene scene;

    private final Table table;

    PlayRobResultEffect(RobAnimateScene scene, Table content) {
        this.scene = scene;
        table = content;
    }

    @Override
    public void run() {
        // Remove content
        table.remove();

        // Show the result effect and play its sound
        Sound sound;
        ParticleEffectActor actor;
        if (scene.win) {
            ParticleEffectPool pool = scene.resources.getResourceAs(
                    GameContext.gameAssets.victory3Effect,
                    ParticleEffectPool.class);
            actor = new ParticleEffectActor(pool.obtain());
            sound = (Sound) scene.resources.getResource(GameContext.gameAssets.soundBattleWin);
        } else {
            ParticleEffectPool pool = scene.resources.getResourceAs(
                    GameContext.gameAssets.youlose2Effect,
                    ParticleEffectPool.class);
            actor = new ParticleEffectActor(pool.obtain());
            // Only the lose effect gets a start delay.
            actor.setDelay(RobAnimateScene.RESULT_DELAY);
            sound = (Sound) scene.resources.getResource(GameContext.gameAssets.soundBattleLose);
        }
        // With a 1x1 size, centring puts the actor's position within half a unit of the stage
        // centre.
        actor.setSize(1, 1);
        scene.stage.addActor(actor);
        ActorLayouts.centerIn(actor, scene.stage);
        GameContext.soundManager.playSound(sound);
    }
}
