/*
 * Combines an icon button with an optional cost badge and a cooldown label, all driven by an
 * UpgradePolicy. Every act call asks the policy whether the upgrade is available and for its
 * progress, then disables the button and shows the progress text to match. A click calls
 * onPurchase when the upgrade is available and onUnavailableClick otherwise.
 */
package com.talvovex.slark.ui;

import static com.talvovex.slark.common.GameContext.uiTheme;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talvovex.jarvis.text.StringFormat;

public class UpgradeButton extends ButtonActorStack {

	/**
	 * Base policy: not available, no progress, and both click hooks do nothing; subclasses
	 * override the parts they need.
	 */
	public static class UpgradePolicy {
		public void onPurchase(UpgradeButton button) {
		}

		public boolean isAvailable() {
			return false;
		}

		public float getProgress() {
			return 0;
		}

		public void onUnavailableClick() {

		}
	}

	/**
	 * Behaves the same as the base class; it only gives the shared NEVER_AVAILABLE constant its
	 * own type.
	 */
	private static class NeverAvailable extends UpgradePolicy {
		@Override
		public boolean isAvailable() {
			return false;
		}
	};

	private static class AlwaysAvailable extends UpgradePolicy {
		@Override
		public boolean isAvailable() {
			return true;
		}
	}

	private static final float SIZE = 72;
	/**
	 * Both policies hold no state, so one instance of each can be shared by every button.
	 */
	public static final UpgradePolicy ALWAYS_AVAILABLE = new AlwaysAvailable();
	public static final UpgradePolicy NEVER_AVAILABLE = new NeverAvailable();

	// ==================================================

	private final UpgradePolicy policy;
	/**
	 * Null when the cost is zero or less, and also after setActor(null) removes the badge.
	 */
	private Container<Actor> badgeContainer;
	private Label cooldownLabel;

	// ==================================================

	public UpgradeButton(TextureRegion skinItemIcon, Button.ButtonStyle buttonStyle, int costAmount, UpgradePolicy policy) {
		// A null region is passed on as a null actor, so a button can be built without an icon.
		this(skinItemIcon != null ? new Image(skinItemIcon) : null, buttonStyle, costAmount, policy);
	}

	public UpgradeButton(Actor skinItemIcon, Button.ButtonStyle buttonStyle, int costAmount, UpgradePolicy policy) {
		super(skinItemIcon, buttonStyle);
		setSize(SIZE, SIZE);
		this.policy = policy;

		// The label is built even when the cost is zero; in that case it is never added.
		Label badgeLabel = uiTheme.createInfoLabel(StringFormat.buildShared(costAmount));
		badgeLabel.setColor(UiTheme.lightColor);
		badgeLabel.setAlignment(Align.right | Align.bottom);

		if (costAmount > 0) {
			badgeContainer = new Container<Actor>(badgeLabel);
			badgeContainer.pad(5).bottom().right();
			addActor(badgeContainer);
		}

		cooldownLabel = uiTheme.createRegularLabel("");
		addActor(cooldownLabel);
		cooldownLabel.setVisible(false);
		cooldownLabel.setAlignment(Align.center);

		addListener(new UpgradeClickListener());
	}

	protected void refreshState(boolean available, float progress) {
		button.setDisabled(!available);

		// The text is set on every call, but only positive progress makes it visible.
		cooldownLabel.setText(StringFormat.concatShared(StringFormat.roundTo(progress, 1)));
		if (progress <= 0) {
			cooldownLabel.setVisible(false);
		} else {
			cooldownLabel.setVisible(true);
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Polling every frame lets the button follow changes in the policy without the policy
		// holding a reference to the button.
		refreshState(
				policy.isAvailable(),
				policy.getProgress());
	}

	@Override
	public void setActor(Actor actor) {
		super.setActor(actor);
		// Removing the icon also drops the cost badge, so a badge is never left without an icon.
		if (actor == null && badgeContainer != null) {
			removeActor(badgeContainer);
			badgeContainer = null;
		}
	}

	// ==================================================

	private class UpgradeClickListener extends ClickListener {
		@Override
		public void clicked(InputEvent event, float x, float y) {
			// The listener sits on the whole stack, so clicks still arrive while the inner button
			// is disabled; this is how onUnavailableClick gets called.
			if (policy.isAvailable()) {
				policy.onPurchase(UpgradeButton.this);
			} else {
				policy.onUnavailableClick();
			}
		}
	}
}
