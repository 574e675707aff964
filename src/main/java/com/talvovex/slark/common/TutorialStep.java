/*
 * Describes one tutorial bubble and highlight, configured through chained setters and linked to a
 * following step with setNext. show runs a StepRunner at once, or after delay seconds as a stage
 * action. The runner stores the bubble and highlight back into this object and registers it as the
 * FocusPopup callback. When the popup closes, onClose lifts any pauses this step set, plays the
 * next step and removes this bubble. The fields are package-private so the runner can read and
 * fill them.
 */
package com.talvovex.slark.common;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.talvovex.jarvis.focus.FocusNavigator;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.scene.CampaignBattleScene;
import com.talvovex.slark.scene.TowerAttackScene;
import com.talvovex.slark.ui.FocusPopup;

public class TutorialStep implements FocusPopup.Callback {

    /**
     * Seconds; applied by setShortDelay.
     */
    private static final float SHORT_DELAY = 0.2f;
    static final float FADE_DURATION = 0.2f;
    private static final float DEFAULT_HIGHLIGHT_DURATION = 0.3f;
    /**
     * Layout sizes for the bubble built by StepRunner. The negative pads below make the image and
     * text cells overlap.
     */
    static final float IMAGE_SIZE = 450f;
    static final float IMAGE_PAD = -50f;
    static final float BUBBLE_WIDTH = 300f;
    static final float TEXT_PAD = -120f;
    static final float TEXT_TOP_PAD = 80f;

    /**
     * Filled by StepRunner when the step shows. Both stay null if the target could not be shown.
     */
    FocusPopup highlight;
    Table bubble;
    private TutorialStep nextStep;
    final FocusNavigator onShow;
    final Stage stage;
    final Actor target;
    final ActorSource targetSource;
    final String content;
    boolean useStageRoot;
    boolean blocksInput;
    boolean waitForTap;
    boolean compact;
    boolean modal;
    int align;
    /**
     * Null means the flip follows align's right bit; setMirrored only ever sets it to true.
     */
    Boolean mirrored;
    /**
     * Seconds after appearing before the popup closes itself. It is used only when waitForTap is
     * set and the value is above 0. It stays at the field default 0 until setModalDelay sets it.
     */
    float autoCloseDelay;
    float textOffsetY;
    /**
     * Seconds from show until the runner fires. For a chained step, show happens when the previous
     * step closes.
     */
    private float delay;
    float highlightPadding;
    float highlightDuration;
    boolean pausesControl;
    boolean pausesTowerMode;
    boolean autoStart;

    /**
     * Lets the target be looked up when the runner fires rather than when the step is built.
     */
    public interface ActorSource {

        Actor getActor();
    }

    TutorialStep(FocusNavigator onShow, Stage stage, Actor target, String content) {
        this(onShow, stage, target, null, content);
    }

    public TutorialStep(FocusNavigator onShow, Stage stage, ActorSource targetSource, String content) {
        this(onShow, stage, null, targetSource, content);
    }

    public TutorialStep(FocusNavigator onShow, Stage stage, String content) {
        // Use stage root as target if not specified
        this(onShow, stage, (Actor) null, content);
        // A stage-root step also blocks input, and StepRunner adds a continue prompt to its text.
        setTargetStageRoot();
    }

    private TutorialStep(FocusNavigator onShow, Stage stage, Actor target, ActorSource targetSource, String content) {
        this.onShow = onShow;
        this.stage = stage;
        this.target = target;
        this.targetSource = targetSource;
        this.content = content;

        // Set default values
        this.useStageRoot = false;
        this.blocksInput = false;
        this.waitForTap = false;
        this.compact = false;
        this.modal = false;
        this.align = Align.bottomRight;
        this.mirrored = null;
        this.textOffsetY = 0;
        this.delay = 0f;
        this.highlightPadding = 0f;
        this.highlightDuration = DEFAULT_HIGHLIGHT_DURATION;
        this.pausesControl = false;
        this.pausesTowerMode = false;
        this.autoStart = false;
    }

    /**
     * Every call leaves waitForTap true, including setNotModal. The modal flag only adds
     * blocksInput.
     */
    private TutorialStep setModal(boolean modal) {
        this.modal = modal;
        if (modal) {
            this.setBlocksInput();
        }
        waitForTap = true;
        return this;
    }

    public void show(final boolean fadeIn) {
        Runnable r = new StepRunner(this, fadeIn);

        // A delayed step runs through the stage's action queue. It fires during a later stage.act,
        // not on this call.
        if (delay > 0) {
            stage.addAction(Actions.sequence(
                    Actions.delay(delay),
                    Actions.run(r)));
        } else {
            r.run();
        }
    }

    /**
     * For example, setModalDelay(3.0f) waits for a tap and closes itself 3 s after appearing.
     */
    public TutorialStep setModalDelay(float closeDelay) {
        setModal(true);
        this.autoCloseDelay = closeDelay;
        return this;
    }

    public TutorialStep setTextOffsetY(float textOffsetY) {
        this.textOffsetY = textOffsetY;
        return this;
    }

    public TutorialStep setDelay(float delay) {
        this.delay = delay;
        return this;
    }

    public TutorialStep setHighlightPadding(float padding) {
        this.highlightPadding = padding;
        return this;
    }

    public TutorialStep setHighlightDuration(float duration) {
        this.highlightDuration = duration;
        return this;
    }

    public void setNext(TutorialStep next) {
        this.nextStep = next;
    }

    /**
     * Touches outside the highlight do nothing; the step advances only through onClose.
     */
    @Override
    public void onOutsideTouch() {
    }

    /**
     * With a next step, that step plays first and this bubble is removed at once, so it does not
     * linger beside the next one. Only the last step's bubble goes through UiHelper.fadeOutAndRemove.
     */
    @Override
    public void onClose() {
        // Control and tower pauses are lifted after every step that set them, before the next
        // step plays, so a following step that also pauses re-applies it when its runner fires,
        // at once when it has no delay.
        if (pausesControl) {
            CampaignBattleScene battleScene = (CampaignBattleScene) GameContext.sceneManager.findScene(CampaignBattleScene.class);
            if (battleScene != null) {
                battleScene.setActOnly(false);
            }
        }
        if (pausesTowerMode) {
            TowerAttackScene towerScene = (TowerAttackScene) GameContext.sceneManager.findScene(TowerAttackScene.class);
            if (towerScene != null) {
                towerScene.setPaused(false);
            }
        }
        if (this.nextStep != null) {
            // play shows without a fade-in, so only a chain's first step fades in.
            this.nextStep.play();

            // Immediately remove current bubble
            if (bubble != null) {
                bubble.remove();
            }
        } else {
            if (bubble != null) {
                UiHelper.fadeOutAndRemove(bubble);
            }
        }
    }

    public void play() {
        show(false);
    }

    public TutorialStep setAlign(int align) {
        this.align = align;
        return this;
    }

    public TutorialStep setTargetStageRoot() {
        this.useStageRoot = true;
        this.blocksInput = true;
        return this;
    }

    public TutorialStep setBlocksInput() {
        this.blocksInput = true;
        return this;
    }

    public TutorialStep setNotModal() {
        return this.setModal(false);
    }

    /**
     * An autoCloseDelay of 0 fails the above-0 test in StepRunner, so the step waits for a tap
     * with no timer.
     */
    public TutorialStep setModalNoDelay() {
        return this.setModalDelay(0f);
    }

    public TutorialStep setCompact() {
        this.compact = true;
        return this;
    }

    public TutorialStep alignBottomLeft() {
        // Neither bottomLeft nor bottom-center has the right bit, so an unmirrored bubble keeps
        // its image on the left.
        this.align = Align.bottomLeft;
        return this;
    }

    public TutorialStep alignBottomCenter() {
        this.align = Align.bottom | Align.center;
        return this;
    }

    public TutorialStep setMirrored() {
        this.mirrored = true;
        return this;
    }

    public TutorialStep setShortDelay() {
        return setDelay(SHORT_DELAY);
    }

    public TutorialStep setPausesControl() {
        this.pausesControl = true;
        return this;
    }

    public TutorialStep setPausesTowerMode() {
        this.pausesTowerMode = true;
        return this;
    }

    public TutorialStep setAutoStart() {
        this.autoStart = true;
        return this;
    }

}
