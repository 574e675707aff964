/*
 * Displays one tutorial step when its delay has passed. It resolves the target actor, builds the
 * speech bubble, and wraps the target in a FocusPopup whose callback is the TutorialStep itself.
 * The bubble and highlight are written into the step's package-private fields, where
 * TutorialStep.onClose and CloseStepTask later read them. It can also pause the battle or tower
 * scene; onClose lifts those pauses.
 */
package com.talvovex.slark.common;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.jarvis.utils.ActorUtils;
import com.talvovex.slark.helper.GameFlow;
import com.talvovex.slark.scene.CampaignBattleScene;
import com.talvovex.slark.scene.TowerAttackScene;
import com.talvovex.slark.ui.FocusPopup;

class StepRunner implements Runnable {
    final TutorialStep step;
    /**
     * TutorialStep.show passes this through; play() always passes false.
     */
    private final boolean fadeIn;

    StepRunner(TutorialStep step, boolean fadeIn) {
        this.step = step;
        this.fadeIn = fadeIn;

    }

    @Override
    public void run() {
        // Target priority is a fixed actor, then an ActorSource queried now, then the stage root.
        // Querying now lets the source return an actor created after the step was built.
        Actor actor = null;
        if (step.target != null) {
            actor = step.target;
        } else if (step.targetSource != null) {
            actor = step.targetSource.getActor();
        } else if (step.useStageRoot) {
            actor = step.stage.getRoot();
        }

        // A target off the stage or failing ActorUtils.isVisibleChain gets no bubble and no
        // highlight, so no close callback reaches the step from this run.
        if (actor != null && actor.getStage() != null && ActorUtils.isVisibleChain(actor)) {
            if(step.content != null) {
                Image speechImage = new Image(
                        GameContext.uiTheme.getBubbleDrawable());

                // The origin is the image centre, 225 of 450, so a scale of -1 flips the image in
                // place.
                speechImage.setOrigin(TutorialStep.IMAGE_SIZE / 2f, TutorialStep.IMAGE_SIZE / 2f);

                // An explicit mirrored flag wins; otherwise the right bit of align decides. The
                // default Align.bottomRight gives -1, and alignBottomCenter gives 1.
                speechImage.setScaleX(
                        step.mirrored != null
                                ? (step.mirrored ? -1 : 1)
                                : (step.align & Align.right) != 0 ? -1 : 1);
                speechImage.setScaling(Scaling.fit);

                CharSequence content = step.content;
                // Steps that wait for a tap, and stage-root steps, get a continue prompt joined to
                // their text after a blank line.
                if (step.waitForTap || step.useStageRoot) {
                    CharSequence tapAnywhere =
                            GameFlow.selectVariant(
                                    GameContext.translations.press_to_continue_controller,
                                    GameContext.translations.press_to_continue_remote,
                                    GameContext.translations.tap_anywhere_to_continue);
                    content = StringFormat.buildShared(step.content, ".\n\n", tapAnywhere);
                }

                Label text = GameContext.uiTheme.createLabel(content, 1, true);
                text.setColor(Color.WHITE);

                Table textTable = GameContext.uiTheme.createTable();
                textTable.setBackground(
                        GameContext.uiTheme.getBubbleBackground());
                textTable.add(text).expand().fill();

                // The bubble fills the stage, so align places its cells in a corner or along an
                // edge of the screen.
                step.bubble = GameContext.uiTheme.createTable().align(step.align);

                // This uses the same test as the scale above. Unflipped bubbles put the image left
                // of the text, and flipped ones put it on the right. The negative pads pull the
                // cells together. Top padding is 80 plus textOffsetY, for example 140 for an
                // offset of 60.
                if (step.mirrored != null ? !step.mirrored : ((step.align & Align.right) == 0)) {
                    step.bubble.add(speechImage).size(TutorialStep.IMAGE_SIZE).padLeft(TutorialStep.IMAGE_PAD);
                    step.bubble.add(textTable).top().fillX().padLeft(TutorialStep.TEXT_PAD).padTop(TutorialStep.TEXT_TOP_PAD + step.textOffsetY).width(TutorialStep.BUBBLE_WIDTH);

                } else {
                    step.bubble.add(textTable).top().fillX().padRight(TutorialStep.TEXT_PAD).padTop(TutorialStep.TEXT_TOP_PAD + step.textOffsetY).width(TutorialStep.BUBBLE_WIDTH);
                    step.bubble.add(speechImage).size(TutorialStep.IMAGE_SIZE).padRight(TutorialStep.IMAGE_PAD);
                }

                // With touch disabled, taps do not land on the bubble.
                step.bubble.setTouchable(Touchable.disabled);

                step.bubble.setFillParent(true);
                step.stage.addActor(step.bubble);

                if (fadeIn) {
                    step.bubble.setColor(1, 1, 1, 0);
                    step.bubble.addAction(Actions.fadeIn(TutorialStep.FADE_DURATION, Interpolation.pow2Out));
                }
            }

            if (actor != null) {
                if (step.onShow != null) {
                    step.onShow.focusActor(actor);
                }

                step.highlight = new FocusPopup(
                        step.stage,
                        actor,
                        !step.waitForTap,
                        step.blocksInput,
                        step.compact,
                        step.modal,
                        step.highlightPadding,
                        step.highlightDuration);
                // Closing the popup calls TutorialStep.onClose, which lifts pauses and plays the
                // next step.
                step.highlight.setCallback(step);

                if (step.bubble != null) {
                    step.highlight.setTopActor(step.bubble);
                }
                if (step.autoStart) {
                    step.highlight.tickDelay();
                }
                // Auto-close needs both waitForTap and a delay above 0. setModalNoDelay stores 0,
                // so those steps get no timer.
                if (step.waitForTap && step.autoCloseDelay > 0) {
                    step.highlight.addAction(Actions.sequence(
                            Actions.delay(step.autoCloseDelay),
                            Actions.run(new CloseStepTask(this))));
                }
                // A missing scene is skipped. TutorialStep.onClose sets act-only back to false.
                if (step.pausesControl) {
                    CampaignBattleScene battleScene = (CampaignBattleScene) GameContext.sceneManager.findScene(CampaignBattleScene.class);
                    if (battleScene != null) {
                        battleScene.setActOnly(true);
                    }
                }
                if (step.pausesTowerMode) {
                    TowerAttackScene towerScene = (TowerAttackScene) GameContext.sceneManager.findScene(TowerAttackScene.class);
                    if (towerScene != null) {
                        towerScene.setPaused(true);
                    }
                }

            }
        }
    }
}
