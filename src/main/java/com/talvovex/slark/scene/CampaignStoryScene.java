/*
 * Plays a scripted conversation one line at a time, revealing each line's text character by
 * character beside the speaker's portrait. update drives updateTyping each frame, which types out
 * the current line and, after a pause, calls advance; taps routed through StoryTouchListener call
 * advance too. getFraction must have loaded characterPack before create calls showLine, since
 * showLine reads portraits from it. When the last line has been shown, or the script is empty,
 * onBackPressed closes the scene and runs the optional onFinish callback.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.StringBuilder;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.asset.ResourcePointer;
import com.talvovex.jarvis.s.actions.ActionFactory;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.CampaignStory;
import com.talvovex.slark.dynamic.DynamicData.CampaignTalk;
import com.talvovex.slark.dialog.AnimatedScreen;
import com.talvovex.slark.ui.GameConstants;

import java.util.HashSet;
import java.util.Set;

public class CampaignStoryScene extends AnimatedScreen {

    private static final float PADDING = 40;

    /**
     * Seconds a fully typed line stays on screen before advancing on its own.
     */
    private static final float HOLD_DELAY = 5f;
    private static final float MIN_DIALOG_HEIGHT = 100;
    private static final float MAX_DIALOG_WIDTH = 600;

    private final CampaignStory campaign;
    private final CampaignTalk[] lines;
    private final Runnable onFinish;
    /**
     * Index of the line being shown, or -1 when there is nothing left to show; updateTyping and
     * advance both do nothing at -1.
     */
    private int lineIndex;

    private ResourceBag characterPack;

    private Image portrait;
    private Label dialogueLabel;
    private Label nextArrow;
    private Cell<?> dialogueCell;
    private Cell<Actor> centerCell;
    private Cell<Actor> leftCell;
    private Cell<Actor> rightCell;

    /**
     * Prefix of the current line typed so far; comparing its length with the full line tells
     * typing apart from holding.
     */
    private StringBuilder shownText;
    /**
     * Countdown in seconds to the next character; it can go negative on a long frame, and the loop
     * then catches up several characters.
     */
    private float charTimer;
    private float holdTimer;
    /**
     * 0.025 s per character gives about 40 characters per second.
     */
    private static final float CHAR_DELAY = 0.025F;

    public CampaignStoryScene(CampaignStory campaign, CampaignTalk[] lines) {
        this(campaign, lines, null);
    }

    public CampaignStoryScene(CampaignStory campaign, CampaignTalk[] lines, Runnable onFinish) {
        this.campaign = campaign;
        this.lines = lines;
        this.onFinish = onFinish;
        // An empty script leaves lineIndex at -1, so typing never runs and create() closes the
        // scene at once and runs onFinish.
        this.lineIndex = lines.length > 0 ? 0 : -1;
        this.shownText = new StringBuilder();
        this.charTimer = 0;
        this.holdTimer = 0;
    }

    /**
     * Example: charTimer 0 and delta 0.06 gives -0.06, and the loop appends three characters
     * (-0.035, -0.01, 0.015) before the timer turns positive.
     */
    private void updateTyping(float delta) {
        if (lineIndex < 0) {
            return;
        }

        final String full = lines[lineIndex].say;
        if (shownText.length < full.length()) {
            charTimer -= delta;
            while (charTimer <= 0 && shownText.length < full.length()) {
                charTimer += CHAR_DELAY;
                shownText.append(full.charAt(shownText.length));
            }
            dialogueLabel.setText(shownText);
        } else {
            // Only counts once the line is complete; advance resets it when moving to the next
            // line.
            holdTimer += delta;
            if (holdTimer >= HOLD_DELAY) {
                advance();
            }
        }
    }

    private void showLine() {
        shownText.setLength(0);
        // The first line waits one second before its first character, while later lines start
        // typing at once.
        charTimer = lineIndex == 0 ? 1 : 0;

        CampaignTalk ct = lines[lineIndex];
        // The speaker's portrait pointer; getFraction has already loaded it into characterPack.
        ResourcePointer charRegion = campaign.characters.get(ct.who);
        portrait.setDrawable(new TextureRegionDrawable(characterPack.getResourceAs(charRegion,
                TextureRegion.class)));
        // Flip horizontally when the portrait sits on the right side of the screen.
        portrait.pack();
        // Centering the origin makes the -1 scale mirror the portrait in place rather than about
        // its left edge.
        portrait.setOrigin(portrait.getWidth() / 2f, portrait.getHeight() / 2f);
        portrait.setScaleX(ct.side > 0 ? -1 : 1);
        // Clearing every cell first detaches the portrait from its old cell, so a later
        // setActor(null) on that cell cannot remove it from its new one.
        leftCell.setActor(null);
        centerCell.setActor(null);
        rightCell.setActor(null);
        leftCell.setActor(ct.side < 0 ? portrait : null);
        centerCell.setActor(ct.side == 0 ? portrait : null);
        rightCell.setActor(ct.side > 0 ? portrait : null);
        // The bubble leans toward the speaker: side -1 gives bottom-left, 0 bottom-center, 1
        // bottom-right.
        dialogueCell.align(Align.bottom | (ct.side < 0 ? Align.left
                : ct.side > 0 ? Align.right : Align.center));
    }

    /** Show the full line immediately if still typing, otherwise go to next line. */
    final void advance() {
        if (lineIndex < 0) {
            return;
        }
        String full = lines[lineIndex].say;
        if (shownText.length < full.length()) {
            shownText.setLength(0);
            shownText.append(full);
            dialogueLabel.setText(shownText);
            return;
        }
        if (lineIndex < lines.length - 1) {
            lineIndex++;
            holdTimer = 0;
            showLine();
        } else {
            // After the last line the index goes back to -1, which stops typing updates and taps
            // before the scene closes and runs onFinish.
            lineIndex = -1;
            onBackPressed();
        }
    }

    /**
     * Fades the whole stage out and returns the same 0.2 s as the wait before the exit finishes.
     */
    @Override
    public float getExitDelay() {
        super.onHide();
        stage.addAction(ActionFactory.fadeAlpha(0, 0.2f, GameConstants.SLIDE_OUT_INTERP));
        return 0.2f;
    }

    /**
     * Fades the stage in from transparent and returns the 0.5 s fade as the start delay.
     */
    @Override
    public float getInitDelay() {
        stage.addAction(ActionFactory.fadeFrom(0, 0.5f));
        return 0.5f;
    }

    @Override
    public void create() {
        super.create();
        addInput(new StoryTouchListener(this));

        portrait = new Image();
        portrait.setScaling(Scaling.fit);

        // Bubble content: dialogue text above a right-aligned next arrow.
        dialogueLabel = GameContext.uiTheme.createRegularLabel(null);
        dialogueLabel.setWrap(true);
        dialogueLabel.setAlignment(Align.topLeft);
        nextArrow = new Label(GameContext.translations.next_arrow, GameContext.uiTheme.skin);
        nextArrow.setPosition(500, 300);
        Table bubble = GameContext.uiTheme.createTable();
        bubble.setBackground(GameContext.uiTheme.getRoundedPanelDrawable());
        bubble.add(dialogueLabel).expand().fill();
        bubble.row().spaceTop(5f);
        bubble.add(nextArrow).right();

        // Top row: centered portrait.
        // Bottom row: left portrait | dialogue bubble | right portrait.
        Table layoutTable = GameContext.uiTheme.createTable();
        layoutTable.setFillParent(true);
        // This cell spans all three bottom columns and takes the spare height, so a centered
        // speaker stands above the bubble.
        centerCell = layoutTable.add().colspan(3).expand().fill().bottom();
        layoutTable.row();
        leftCell = layoutTable.add().bottom();
        dialogueCell = layoutTable.add(bubble).expandX().fillX().bottom()
                .minHeight(MIN_DIALOG_HEIGHT).maxWidth(MAX_DIALOG_WIDTH);
        rightCell = layoutTable.add().bottom();
        stage.addActor(layoutTable);

        // An empty script closes right after the layout is built.
        if (lineIndex >= 0) {
            showLine();
        } else {
            onBackPressed();
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        characterPack.dispose();
    }

    /**
     * The init call gathers each distinct speaker's portrait and starts loading them; every call
     * then advances loading and reports progress. For speakers A, B, A the group holds two
     * pointers.
     */
    @Override
    public float getFraction(boolean init) {
        if (init) {
            ResourceGroup group = new ResourceGroup();
            // Only portraits of characters actually spoken in this story.
            Set<String> seen = new HashSet<String>();
            for (CampaignTalk line : lines) {
                if (seen.contains(line.who)) {
                    continue;
                }
                seen.add(line.who);
                group.add(campaign.characters.get(line.who));
            }
            characterPack = GameContext.assetLoader.loadGroupInNewBag(group);
        }
        characterPack.update();
        return characterPack.getLoadProgress();
    }

    @Override
    public ResourceBag createResources() {
        ResourceGroup group = new ResourceGroup();
        return GameContext.assetResolver.loadGroupInNewBag(group);
    }

    /**
     * Reached on back, after the last line and for an empty script; returning true marks the back
     * press handled.
     */
    @Override
    public boolean onBackPressed() {
        close();
        if (onFinish != null) {
            onFinish.run();
        }
        return true;
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        updateTyping(delta);
    }

    @Override
    public void onShow() {
        super.onShow();
        AnalyticsEvents.logScreen("CAMPAIGN_STORY_SCENE");
    }
}
