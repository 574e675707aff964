/*
 * Builds a centered table panel with a rounded background on the inherited stage, plus an optional
 * close button at its top-right corner, an optional full-stage backdrop and a title box that
 * callers place after create(). create() must run before the title, relayout and animation
 * methods, since they use the panel, titleBox and titleLabel it builds. create() records the
 * centered position in startX/startY; getInitDelay() turns the panel's distance from it into
 * deltaX/deltaY, which resize() re-applies after recentering. Entry and exit slide the panel from
 * or to half the stage height while fading, and both close paths end in onBackPressed(), which
 * calls close().
 */
package com.talvovex.slark.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.badlogic.gdx.utils.Scaling;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.s.actions.ActionFactory;
import com.talvovex.jarvis.ui.ActorLayouts;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.ui.GameConstants;

/**
 * Panel screen built on AnimatedScreen. focusNavigator collects the focusable buttons. An optional
 * backdrop closes the panel when a click lands outside it.
 */
public class PanelScene extends AnimatedScreen {

    /**
     * Requested panel size minus the view offset on both sides; create() uses it as the panel's
     * initial size.
     */
    protected float contentWidth;
    protected float contentHeight;

    public Table panel;

    protected Button closeButton;

    private Container<Actor> titleBox;
    private Label titleLabel;

    /**
     * Panel position right after centering in create(); getInitDelay() measures drift from this
     * base.
     */
    private float startX;
    private float startY;

    /**
     * Offset of the panel from its centered start at entry time. For example, it is -45 in Y when
     * a subclass moves the panel down 45 after create(); it stays zero until getInitDelay() runs.
     */
    private float deltaX;
    private float deltaY;

    private boolean closeable;
    private boolean hasBackdrop;

    public PanelScene(float width, float height) {
        this(width, height, true, false);
    }

    public PanelScene(float width, float height, boolean closeable) {
        this(width, height, closeable, false);
    }

    /**
     * With a width of 800 and a VIEW_OFFSET_X of 20, for example, contentWidth becomes 800 - 40 =
     * 760; height is reduced the same way by VIEW_OFFSET_Y.
     */
    public PanelScene(float width, float height, boolean closeable, boolean hasBackdrop) {
        contentWidth = width - GameConfig.VIEW_OFFSET_X * 2;
        contentHeight = height - GameConfig.VIEW_OFFSET_Y * 2;
        this.closeable = closeable;
        this.hasBackdrop = hasBackdrop;
    }

    /**
     * Attaches the title box to the panel and aligns it to the panel's top center before moveBy,
     * so the offset is measured from the aligned spot. Needs create() to have run, since
     * titleLabel and titleBox are built there.
     */
    public void showTitleAt(CharSequence title, int offsetX, int offsetY) {
        titleLabel.setText(title);
        panel.addActor(titleBox);
        ActorLayouts.alignCenterXTop(titleBox, panel, 0);

        titleBox.moveBy(offsetX, offsetY);
    }

    /**
     * Starts the exit animation, sliding the panel to half the stage height and fading it out over
     * 0.2 s, and returns 0.2 as the exit delay so the caller can wait for both to finish.
     */
    @Override
    public float getExitDelay() {
        super.onHide();
        panel.addAction(ActionFactory.moveToY(stage.getHeight() / 2, 0.2f,
                GameConstants.SLIDE_IN_INTERP));
        panel.addAction(ActionFactory.fadeAlpha(0, 0.2f,
                Interpolation.pow2Out));
        return 0.2f;
    }

    /**
     * Captures the panel's current drift from its start position for resize(), then starts the 0.2
     * s slide from half the stage height and the fade-in; the returned delay is 0.1.
     */
    @Override
    public float getInitDelay() {
        deltaX = panel.getX() - startX;
        deltaY = panel.getY() - startY;
        panel.addAction(ActionFactory.moveFromY(stage.getHeight() / 2, 0.2f,
                GameConstants.SLIDE_OUT_INTERP));
        panel.addAction(ActionFactory.fadeFrom(0, 0.2f,
                Interpolation.pow2In));
        return 0.1f;
    }

    /**
     * Same placement as showTitleAt, but takes a String.
     */
    public void showCenteredTitle(String title, int offsetX, int offsetY) {
        titleLabel.setText(title);
        panel.addActor(titleBox);
        ActorLayouts.alignCenterXTop(titleBox, panel, 0);
        titleBox.moveBy(offsetX, offsetY);
    }

    @Override
    public void create() {
        super.create();

        panel = GameContext.uiTheme.createTable();
        // An enabled-touchable panel takes hits over its own area, so clicks on it never fall
        // through to the backdrop behind it.
        panel.setTouchable(Touchable.enabled);
        panel.setSize(contentWidth, contentHeight);
        panel.setBackground(GameContext.uiTheme.getRoundedPanelDrawable());
        panel.pad(40);

        stage.addActor(panel);

        // The title box is built here but is attached to the panel only by showTitleAt or
        // showCenteredTitle.
        titleBox = new Container<Actor>();
        titleLabel = GameContext.uiTheme.createLabel("Title", Color.WHITE);
        titleBox.setActor(titleLabel);
        titleBox.setBackground(GameContext.uiTheme.createPanelPatchDrawable());
        titleBox.pad(0).padLeft(30).padRight(30);
        titleBox.height(20);
        titleBox.pack();

        // Centering must come before the start position is recorded, so startX/startY hold the
        // centered spot.
        ActorLayouts.centerIn(panel, stage);

        startX = panel.getX();
        startY = panel.getY();

        if (closeable) {
            closeButton = GameContext.uiTheme.createButtonFromStyle(GameContext.uiTheme.getMenuButtonStyle());
            closeButton.setSize(84, 84);
            closeButton.addListener(new PanelCloseListener(this));
            panel.addActor(closeButton);
            // Both offsets are a quarter of the 84-pixel button, which is 21, measured from the
            // panel's top-right corner.
            ActorLayouts.alignCornerRight(closeButton, panel, -closeButton.getHeight() / 4,
                    -closeButton.getWidth() / 4);

            // Moves the button to the start of the panel's child order, so the panel's other
            // children draw over it.
            closeButton.toBack();
            // Added to the focus navigator so focus navigation can reach the close button.
            focusNavigator.addFocusable(closeButton);
        }

        // The backdrop fills the stage and is sent behind the panel, so only clicks outside the
        // panel reach it and close the panel.
        if (hasBackdrop) {
            Widget backdrop = new Widget();
            backdrop.setFillParent(true);
            stage.addActor(backdrop);
            backdrop.toBack();
            backdrop.addListener(new PanelClickListener(this));
        }
    }

    /**
     * Lays out the panel, optionally sets it to its preferred width and/or height, recenters it on
     * the stage and re-pins the close button to the new corner. fitToContent() uses both axes.
     */
    protected void relayout(boolean useWidth, boolean useHeight) {
        panel.layout();
        if (useWidth) {
            panel.setWidth(panel.getPrefWidth());
        }
        if (useHeight) {
            panel.setHeight(panel.getPrefHeight());
        }

        ActorLayouts.centerIn(panel, stage);

        if (closeButton != null) {
            ActorLayouts.alignCornerRight(closeButton, panel, -closeButton.getWidth() / 4,
                    -closeButton.getWidth() / 4);
        }
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    protected void fitToContent() {
        relayout(true, true);
    }

    /**
     * Returns, without adding it anywhere, a stage-filling stack of a half-transparent black layer
     * under a centered loading label; the caller attaches and removes it.
     */
    protected Actor createLoadingOverlay() {
        Stack fillOverlay = new Stack();
        Image overlay = new Image(GameContext.uiTheme.getBlankDrawable(),
                Scaling.stretch);
        overlay.setColor(0, 0, 0, 0.5f);
        fillOverlay.add(overlay);
        fillOverlay.add(new Container<Actor>(GameContext.uiTheme.createInfoLabel(
                GameContext.translations.loading_dot)));
        fillOverlay.setFillParent(true);
        return fillOverlay;
    }

    /**
     * Recenters after the viewport change, then re-applies the drift captured at entry, so a panel
     * moved 45 below center stays 45 below center.
     */
    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        ActorLayouts.centerIn(panel, stage);
        panel.setPosition(panel.getX() + deltaX, panel.getY() + deltaY);
    }

    @Override
    public ResourceBag createResources() {
        return GameContext.assetResolver.newBag();
    }

    public void setTitle(String t) {
        titleLabel.setText(t);
    }

    /**
     * Returning true marks the back action as handled once close() has been called.
     */
    @Override
    public boolean onBackPressed() {
        // Closes the popup
        close();
        return true;
    }
}
