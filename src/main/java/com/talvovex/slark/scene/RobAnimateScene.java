/*
 * Plays a short robbery scene: the player's hero and the other hero face each other under a
 * robbing label, then the win or lose effect plays, and the scene either closes or waits for a
 * tap. create schedules one stage action sequence: wait INTRO_DELAY, run PlayRobResultEffect, wait
 * again, run ShowContinuePrompt. The effect and sound for the one outcome come from
 * createResources, while both hero entities load into the separate assets bag in getFraction. The
 * callback is scheduled in onExit.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.jarvis.scene.Transition;
import com.talvovex.jarvis.s.actions.ActionFactory;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dialog.StageScreen;
import com.talvovex.slark.dynamic.DynamicData.CampaignEntry;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.helper.InputBinder;
import com.talvovex.slark.prototypes.ReflectiveEntityPrototype;
import com.talvovex.slark.ui.HeroModelActor;

public class RobAnimateScene extends StageScreen {

    private final CampaignEntry myIsland;

    private final CampaignEntry otherIsland;

    /**
     * Chooses which effect and sound createResources loads, and PlayRobResultEffect and
     * ShowContinuePrompt read it, so all three agree on the outcome.
     */
    final boolean win;

    private ResourceBag assets;
    
    private final Task callback;

    /**
     * Set by ShowContinuePrompt after a loss; until then onBackPressed ignores back.
     */
    boolean waitingForTap;

    private static final float INTRO_DELAY = 3;

    /**
     * Used twice: as the lose effect's start delay and as the wait after the effect on a win.
     */
    static final float RESULT_DELAY = 2;

    /**
     * Worked timeline: on a win the effect runs at 3 s and the scene closes at 5 s; on a loss the
     * effect starts at 3 s with its own 2 s delay, and the tap prompt appears at 5 s.
     */
    private static final float CONTINUE_DELAY = 2;

    public RobAnimateScene(
            CampaignEntry myIsland,
            CampaignEntry otherIsland,
            boolean win,
            Task callback) {
        this.myIsland = myIsland;
        this.otherIsland = otherIsland;
        this.win = win;
        this.callback = callback;
        waitingForTap = false;
    }

    @Override
    public float getExitDelay() {
        // Fade out everything
        super.onHide();
        stage.getRoot().addAction(
                ActionFactory.alpha(0, 0.2f, Interpolation.pow3In));
        // Matches the 0.2 s fade-out just started.
        return 0.2f;
    }

    @Override
    public Transition getTransition() {
        return new LoadingScene();
    }

    @Override
    public void onExit() {
        // A null callback is allowed; nothing is scheduled then.
        if (callback != null) callback.schedule();
    }

    @Override
    public float getInitDelay() {
        // Fade in everything
        stage.getRoot().addAction(
                ActionFactory.alpha(1, 0.2f, Interpolation.pow3In));
        // Returns 0.1 while the fade-in queued above takes 0.2 s.
        return 0.1f;
    }

    @Override
    public void create() {
        super.create();
        // Build content
        HeroModelActor me = new HeroModelActor(assets.getResourceAs(
                myIsland.entity, ReflectiveEntityPrototype.class));
        HeroModelActor other = new HeroModelActor(assets.getResourceAs(
                otherIsland.entity, ReflectiveEntityPrototype.class));
        // Flipped so the other hero faces the player's hero.
        other.setFlipX(true);
        for (int i = 0; i < 2; ++i) {
            me.playAnimation();
            other.playAnimation();
        }
        
        Table content = GameContext.uiTheme.createTable();
        content.setFillParent(true);
        Label robbing = GameContext.uiTheme.createDefaultSmallLabel(GameContext.translations.robbing);
        content.add(robbing).colspan(2);
        content.row().spaceTop(15);
        // Both heroes sit in 250-size cells below the label, which spans their two columns.
        content.add(me).size(250);
        content.add(other).size(250).spaceLeft(30);
        this.stage.addActor(content);
        
        // Moves the hero actors behind the table's other children.
        me.toBack();
        other.toBack();

        // Schedule the effect
        this.stage.addAction(
                Actions.sequence(
                        Actions.delay(INTRO_DELAY),
                        Actions.run(
                                new PlayRobResultEffect(this, content)),
                        Actions.delay(win ? RESULT_DELAY : CONTINUE_DELAY),
                        Actions.run(
                                new ShowContinuePrompt(this))));

    }

    @Override
    public void dispose() {
        super.dispose();
        assets.dispose();
    }

    @Override
    public float getFraction(boolean isFirst) {
        // The first call creates a bag with both hero entities, which create reads from it.
        if (isFirst) {
            ResourceGroup deps = new ResourceGroup();
            deps.addPointers(
                    myIsland.entity,
                    otherIsland.entity);
            assets = GameContext.assetLoader.loadGroupInNewBag(deps);
        }
        assets.update();
        return assets.getLoadProgress();
    }

    @Override
    public ResourceBag createResources() {
        ResourceGroup deps = new ResourceGroup();
        // Only the effect and sound for the current outcome are loaded.
        deps.add(win ? GameContext.gameAssets.victory3Effect : 
            GameContext.gameAssets.youlose2Effect);
        deps.add(win ? GameContext.gameAssets.soundBattleWin : 
            GameContext.gameAssets.soundBattleLose);
        return GameContext.assetResolver.loadGroupInNewBag(deps);
    }

    @Override
    public boolean onBackPressed() {
        // Back is always consumed; it closes the scene only once the continue prompt is showing.
        if (waitingForTap) {
            this.close();
        }
        return true;
    }

    @Override
    public void onShow() {
        super.onShow();
        GameContext.gameStage.currencyPanel.hide();
        // The back binding is added on show and removed in onHide.
        InputBinder.bindBackInput(this);
        AdManager.cancelAd();

        AnalyticsEvents.logScreen("IFR_ROB_ANIMATE_SCENE");
    }

    @Override
    public void onHide() {
        super.onHide();
        InputBinder.unbindInput(this);
    }
}
