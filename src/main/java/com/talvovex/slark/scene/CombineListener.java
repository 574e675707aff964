/*
 * Handles the featured tab's combine button. When Combiner.combine succeeds it closes the ranking
 * scene, pushes a reward effect scene for the result item and logs the combine. When it fails it
 * shows an error toast.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.CommonData;
import com.talvovex.slark.helper.Combiner;
import com.talvovex.slark.helper.UiHelper;

class CombineListener extends ChangeListener {
    final BossPartyRankingScene scene;
    private final CommonData combineTarget;

    CombineListener(BossPartyRankingScene bossPartyRankingScene,
            CommonData target) {
        scene = bossPartyRankingScene;
        combineTarget = target;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // goBack runs before the push so the effect scene is not shown above a closed ranking
        // panel. combine's boolean result alone decides which branch runs.
        if (Combiner.combine(scene.featuredItem)) {
            scene.goBack();
            RewardEffectScene fxScene = new RewardEffectScene(
                    combineTarget).setMode(RewardEffectScene.RewardMode.Combine);
            GameContext.sceneManager.push(fxScene);
            
            AnalyticsEvents.logAcademyCombineItem(
                    scene.featuredItem.lid, combineTarget.lid);
        } else {
            UiHelper.showAutoToast(GameContext.translations.error_combining);
        }
    }
}
