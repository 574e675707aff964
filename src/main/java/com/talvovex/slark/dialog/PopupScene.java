/*
 * A generic request popup that owns its own Stage and FocusNavigator, shows a centered table panel
 * with an optional close button, and hands its result field back through getResult(). create()
 * must run first: it builds the focus navigator before the close button registers with it, then
 * builds the stage, panel and title box that the other methods use. Each frame, update() acts the
 * stage and render() draws it; onShow() and onHide() pass the navigator to GameFlow. The panel
 * slides and fades in from half the stage height and out to it, and resize() keeps any drift from
 * the centered position captured at entry.
 */
package com.talvovex.slark.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.focus.FocusNavigator;
import com.talvovex.jarvis.s.actions.ActionFactory;
import com.talvovex.jarvis.scene.Request;
import com.talvovex.jarvis.ui.ActorLayouts;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.GameFlow;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.ui.GameConstants;

public class PopupScene <T> extends Request<T> {

	protected float contentWidth;
	protected float contentHeight;

	protected Table panel;

	protected Button closeButton;

	/**
	 * Stage that this popup creates and disposes, drawn with the inherited batch.
	 */
	protected Stage stage;

	private Container<Actor> titleBox;
	private Label titleLabel;

	private float startX;
	private float startY;

	private float deltaX;
	private float deltaY;

	private boolean closeable;

	protected FocusNavigator focusNavigator;

	/**
	 * Value returned by getResult(); it stays null unless something assigns it.
	 */
	public T result;

	public PopupScene(float width, float height) {
		this(width, height, true);
	}

	/**
	 * Content size is the requested size minus twice the view offset on each axis; this class
	 * offers no backdrop option.
	 */
	public PopupScene(float width, float height, boolean closeable) {
		contentWidth = width - GameConfig.VIEW_OFFSET_X * 2;
		contentHeight = height - GameConfig.VIEW_OFFSET_Y * 2;
		this.closeable = closeable;
		result = null;
	}

	public void showTitleAt(CharSequence title, int offsetX, int offsetY) {
		titleLabel.setText(title);
		panel.addActor(titleBox);
		ActorLayouts.alignCenterXTop(titleBox, panel, 0);

		titleBox.moveBy(offsetX, offsetY);
	}

	/**
	 * Slides the panel to half the stage height and fades it out over 0.2 s, returning 0.2 as the
	 * exit delay.
	 */
	@Override
	public float getExitDelay() {
		super.onHide();
		panel.addAction(ActionFactory.moveToY(stage.getHeight() / 2, 0.2f,
				GameConstants.SLIDE_IN_INTERP));
		panel.addAction(ActionFactory.fadeAlpha(0, 0.2f,
				Interpolation.pow3Out));
		return 0.2f;
	}

	@Override
	public T getResult() {
		return result;
	}

	/**
	 * Records how far the panel has moved from its centered start since create(), for use by
	 * resize(), then starts the 0.2 s slide-in and fade-in; the returned delay is 0.1.
	 */
	@Override
	public float getInitDelay() {
		deltaX = panel.getX() - startX;
		deltaY = panel.getY() - startY;
		panel.addAction(ActionFactory.moveFromY(stage.getHeight() / 2, 0.2f,
				GameConstants.SLIDE_OUT_INTERP));
		panel.addAction(ActionFactory.fadeFrom(0, 0.2f,
				Interpolation.pow3In));
		return 0.1f;
	}

	public void showCenteredTitle(String title, int offsetX, int offsetY) {
		titleLabel.setText(title);
		panel.addActor(titleBox);
		ActorLayouts.alignCenterXTop(titleBox, panel, 0);
		titleBox.moveBy(offsetX, offsetY);
	}

	@Override
	public void create() {

		// Created before anything else because the close button below registers with it.
		focusNavigator = GameFlow.createFocusNavigator();

		// addInput routes input to this stage so that its buttons receive clicks.
		stage = new Stage(UiHelper.createExtendViewport(), batch);
		addInput(stage);

		panel = GameContext.uiTheme.createTable();
		panel.setTouchable(Touchable.enabled);
		panel.setSize(contentWidth, contentHeight);
		panel.setBackground(GameContext.uiTheme.getRoundedPanelDrawable());
		panel.pad(40);

		stage.addActor(panel);

		titleBox = new Container<Actor>();
		titleLabel = GameContext.uiTheme.createLabel("Title", Color.WHITE);
		titleBox.setActor(titleLabel);
		titleBox.setBackground(GameContext.uiTheme.createPanelPatchDrawable());
		titleBox.pad(0);
		titleBox.height(20);
		titleBox.pack();

		// Centering comes first, then the start position that getInitDelay() measures drift
		// against is recorded.
		ActorLayouts.centerIn(panel, stage);

		startX = panel.getX();
		startY = panel.getY();

		if (closeable) {
			closeButton = GameContext.uiTheme.createButtonFromStyle(GameContext.uiTheme.getMenuButtonStyle());
			closeButton.setSize(84, 84);
			closeButton.addListener(new PopupCloseListener (this));
			panel.addActor(closeButton);
			// Both offsets are a quarter of the 84-pixel button, which is 21 in each direction.
			ActorLayouts.alignCornerRight(closeButton, panel, -closeButton.getHeight() / 4,
					-closeButton.getWidth() / 4);

			closeButton.toBack();
			focusNavigator.addFocusable(closeButton);
		}
	}

	/**
	 * Sets the panel to its preferred width and/or height, recenters it on the stage and re-pins
	 * the close button to the new corner.
	 */
	protected void relayout(boolean useWidth, boolean useHeight) {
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
		// Releases both objects this popup created in create().
		focusNavigator.dispose();
		stage.dispose();
	}

	protected void fitToContent() {
		relayout(true, true);
	}

	@Override
	public void render () {
		stage.draw();
		UiHelper.toggleDebugDraw(stage);
	}

	/**
	 * The stage viewport must be resized before centering, since centerIn measures against the
	 * stage; the entry drift is then re-applied.
	 */
	@Override
	public void resize(int width, int height) {
		super.resize(width, height);
		UiHelper.resizeStage(stage, width, height);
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
	 * Reports the back action as handled after closing; the close button also reaches this through
	 * PopupCloseListener.
	 */
	@Override
	public boolean onBackPressed() {
		// Closes the popup
		close();
		return true;
	}

	@Override
	public void update(float delta) {
		stage.act(delta);
	}

	/**
	 * Showing and hiding are both delegated to GameFlow together with this popup's focus
	 * navigator.
	 */
	@Override
	public void onShow() {
		GameFlow.resumeDialog(this, focusNavigator);
	}

	@Override
	public void onHide() {
		GameFlow.dismissDialog(this, focusNavigator);
	}

}
