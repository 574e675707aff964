/*
 * Shows a dimmed overlay with a horizontal carousel of campaign map cards, one for each map entry
 * whose boss party needs the chooser. getFraction(true) must run before create, because create
 * reads each card's small background from the texture bag that call creates. Each frame, update
 * ticks the server-time task executor and lays out the carousel. Maps limited to certain weekdays
 * get a GrayLockedCallback with the map and its image. On exit the carousel slides to focusedActor
 * before the stage fades.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.jarvis.ui.ActorLayouts;
import com.talvovex.jarvis.s.actions.ActionFactory;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.dynamic.DynamicData.BossPartyEntry;
import com.talvovex.slark.dynamic.DynamicData.CampaignMapEntry;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.ServerTimeCallback;
import com.talvovex.slark.dialog.AnimatedScreen;
import com.talvovex.slark.ui.UiTheme;

import java.util.ArrayList;

public class CampaignMapScene extends AnimatedScreen {

	/**
	 * Level id whose map card create highlights and focuses.
	 */
	final String currentLevelId;
	// Resource
	private ResourceBag textureLoader;
	/**
	 * Runs the server-time requests started in create; update ticks it and dispose releases it.
	 */
	private final TaskExecutor loader = new TaskExecutor();
	// Object
	CarouselLayout carousel;
	/**
	 * Card that getExitDelay slides to before fading; null means the scene fades without sliding.
	 */
	Actor focusedActor;

	/**
	 * Lays cards out along a line by a fractional position measured in items. At position 2, item
	 * 2 is centred at full size and its neighbours shrink and spread out. The largest card is
	 * drawn on top, and only that card shows its info table.
	 */
	static class CarouselLayout {
		private final float halfWidth;
		private final float centerY;
		private final int itemWidth;
		private final int itemHeight;
		private final ArrayList<Actor> items;
		/**
		 * position is the fractional item index shown at the centre. The next four fields describe
		 * an eased slide, which is inactive while slideDuration is 0.
		 */
		private float position;
		private float targetPosition;
		private float fromPosition;
		private float slideDuration;
		private float slideElapsed;

		public CarouselLayout(
				float screenWidth, float centerY, int itemWidth, int itemHeight,
				ArrayList<Actor> items) {
			this.halfWidth = screenWidth / 2;
			this.centerY = centerY;
			this.itemWidth = itemWidth;
			this.itemHeight = itemHeight;
			this.items = items ;
			// Starting at -3 places every card small and to the right of centre. A focus animation
			// from create then slides them toward the target index; if nothing is focused they
			// stay there until a drag or fling.
			position = -3;
			targetPosition = 0;
			fromPosition = 0;
			slideDuration = 0;
			slideElapsed = 0;
		}

		/**
		 * Drags move the position directly: 200 pixels of deltaX move one item, and a positive
		 * delta moves toward lower indices. The result stays within half an item of either end, so
		 * a 100-pixel drag from position 1 gives 0.5.
		 */
		public void slideBy(float deltaX) {
			position = MathUtils.clamp(
					position - deltaX / 200,
					-0.5f, items.size() - 0.5f);
			targetPosition = position;
		}

		/**
		 * After a fling, starts an eased slide in which 400 units of velocity move one item,
		 * clamped to the same range. The slide lasts 0.3 seconds per item travelled. With five
		 * items, velocity -800 from position 1 targets 3 and takes 0.6 seconds; a zero-length
		 * slide gets duration 0 and never animates.
		 */
		public void snapBy(float velocityX) {
			targetPosition = MathUtils.clamp(
					position - velocityX / 400,
					-0.5f, items.size() - 0.5f);
			fromPosition = position;
			slideDuration = Math.abs(targetPosition - fromPosition) * 0.3f;
			slideElapsed = 0;

		}

		/**
		 * Returns true only when an animated slide toward a different position was started. A card
		 * not in the list returns false, as does a card already at the position. A non-positive
		 * duration jumps straight to the index and also returns false.
		 */
		public boolean focusActor(Actor actor, float duration) {
			int index = items.indexOf(actor);
			if (index < 0) {
				return false;
			}
			if (duration <= 0) {
				position = index;
			} else {
				targetPosition = index;
				fromPosition = position;
				slideDuration = duration;
				slideElapsed = 0;
				if (Math.abs(fromPosition - targetPosition) > 0) {
					return true;
				}
			}
			return false;
		}

		/**
		 * depth is the item count rounded up to an odd number. It is both the spacing divisor and
		 * the z-index of the top card.
		 */
		public void update(float delta) {
			float maxSize = 0;
			int maxSizeIndex = -1;
			int depth = items.size();
			if (depth % 2 == 0) {
				depth++;
			}
			// An active slide eases out on a cubic curve. Once slideElapsed reaches slideDuration
			// it lands exactly on the target and the slide ends.
			if (slideDuration > 0) {
				slideElapsed += delta;
				if (slideElapsed >= slideDuration) {
					position = targetPosition;
					slideDuration = 0;
				} else {
					position = Interpolation.pow3Out.apply(fromPosition,
							targetPosition, slideElapsed / slideDuration);
				}
			}
			for (int i = 0, n = items.size(); i < n; i++) {
				float x;
				float size;
				float step = 1.0f / depth;
				// realX is the item's offset from the position divided by depth. With five items
				// at position 0, item 1 gets realX -0.2 and size 0.84, and sits 0.9 item widths
				// right of centre.
				float realX = (position - i) * step;
				size = 1.0f - 0.8f * Math.abs(realX);
				x = halfWidth - realX * 4.5f * itemWidth;
				Actor item = items.get(i);
				int width = MathUtils.round(itemWidth * size);
				int height = MathUtils.round(itemHeight * size);
				item.setSize(width, height);
				item.setPosition(
						MathUtils.round(x - (float) width / 2),
						MathUtils.round(centerY - (float) height / 2));
				// The strict comparison picks the lower index when two cards tie for the largest
				// size.
				if (size > maxSize) {
					maxSize = size;
					maxSizeIndex = i;
				}
			}
			// Z-indexes fall by one per step away from the largest card, so nearer cards overlap
			// farther ones. Each item's user object must be an Actor, because it is cast and
			// toggled here; only the largest card's user object stays visible.
			if (maxSizeIndex >= 0) {
				for (int i = maxSizeIndex + 1, times = 1, n = items.size(); i < n; i++, times++) {
					Actor item = items.get(i);
					item.setZIndex(depth - times);

					Actor content = (Actor) item.getUserObject();
					content.setVisible(false);
				}
				for (int i = maxSizeIndex - 1, times = 1; i >= 0; i--, times++) {
					Actor item = items.get(i);
					item.setZIndex(depth - times);

					Actor content = (Actor) item.getUserObject();
					content.setVisible(false);
				}
				Actor item = items.get(maxSizeIndex);
				item.setZIndex(depth);

				Actor content = (Actor) item.getUserObject();
				content.setVisible(true);
			}
		}
	}

	public CampaignMapScene(String currentLevelId) {
		this.currentLevelId = currentLevelId;
		focusedActor = null;
	}

	// --- Life-cycle methods ---

	@Override
	public void create() {
		super.create();

		// Background
		Image bg = new Image(GameContext.uiTheme.createSelectionDrawable());
		bg.setColor(0f, 0f, 0f, 0.5f);
		bg.setFillParent(true);
		stage.addActor(bg);

		// Level Text
		Label levelText = GameContext.uiTheme.createAltDefaultLabel(GameContext.translations.campaign_map_changer_title);
		levelText.setColor(UiTheme.lightColor);
		stage.addActor(levelText);
		ActorLayouts.alignCenterXTopStage(levelText, stage, 20);

		Stack current = null;
		int currentIndex = -1;
		int index = 0;
		ArrayList<Actor> it = new ArrayList<Actor>();
		DynamicData dd = GameContext.dynamicResources;
		for (int i = 0, n = dd.campaignMapEntries.size(); i < n; i++) {
			CampaignMapEntry e = dd.campaignMapEntries.get(i);
			BossPartyEntry map = e.map;
			// Only maps needing the chooser get a card, so index counts cards while i counts map
			// entries.
			if (!map.needChooser) {
				continue;
			}

			// Background Image
			Image mapImage = new Image(
					textureLoader.getResourceAs(e.smallBackground,
							TextureRegion.class));

			// Map Name Label
			Label mapNameLabel = GameContext.uiTheme.createSmallAltDefaultLabel(e.name);
			mapNameLabel.setColor(UiTheme.highlightColor);

			// Map Description Label
			Label descriptionLabel = GameContext.uiTheme.createLabel(e.description, 1, true);
			descriptionLabel.setColor(UiTheme.highlightColor);

			// Info
			Table info = GameContext.uiTheme.createTable()
					.pad(45, 35, 45, 35);
			info.add(mapNameLabel);
			info.row();
			info.add().expand();
			info.row();
			info.add(descriptionLabel).expandX().fill();

			Stack item = new Stack();
			item.add(mapImage);
			item.add(info);
			// The info table becomes the user object that CarouselLayout shows or hides by card
			// size.
			item.setUserObject(info);
			stage.addActor(item);

			it.add(item);

			item.addListener(new LevelClickListener(this, e, item));
			item.addListener(new StaggeredShowAction(this, i));
			focusNavigator.addFocusable(item);

			// The current level's card gets a distinct name colour and is remembered so it can be
			// focused after the loop.
			if (e.lid.equals(currentLevelId)) {
				mapNameLabel.setColor(UiTheme.lightColor);
				current = item;
				currentIndex = index;
			}

			// Weekday-limited maps are checked against server time. The callback runs at once when
			// the time is already known; otherwise it waits for a request run on loader.
			if (map.openDaysOfWeek != null) {
				ServerTimeCallback callback = new GrayLockedCallback(this,
						map, mapImage);
				if (HttpClient.hasServerTime()) {
					callback.onServerTime(HttpClient.serverTime);
				} else {
					HttpClient.requestServerTime(loader, callback);
				}
			}
			index++;
		}

		// Cards are 300 by 440 and centred 10 pixels below the middle of the stage.
		carousel = new CarouselLayout(stage.getWidth(), stage.getHeight() / 2 - 10, 300, 440, it);

		addInput(new GestureDetector(new ScrollGestureListener(this)));

		if (current != null) {
			// The slide to the current card lasts 0.2 seconds per card up to and including it,
			// starting from position -3, so the third card takes 0.6 seconds.
			carousel.focusActor(current, (currentIndex + 1) * 0.2f);
			focusNavigator.focusActor(current);
		}
	}

	@Override
	public void dispose() {
		super.dispose();

		// Unload resources
		textureLoader.dispose();

		loader.dispose();
	}

	@Override
	public float getFraction(boolean firstTime) {
		// The texture bag is built only on the first call. Every call then advances loading and
		// returns its progress.
		if (firstTime) {
			ResourceGroup group = new ResourceGroup();

			// Add map images
			DynamicData dd = GameContext.dynamicResources;
			for (int i = 0, n = dd.campaignMapEntries.size(); i < n; i++) {
				CampaignMapEntry e = dd.campaignMapEntries.get(i);
				if (e.map.needChooser) {
					group.add(e.smallBackground);
				}
			}

			textureLoader = GameContext.assetLoader.loadGroupInNewBag(group);
		}

		textureLoader.update();
		return textureLoader.getLoadProgress();
	}

	@Override
	public ResourceBag createResources() {
		// Returns a bag for an empty group; the map textures are loaded through getFraction
		// instead.
		ResourceGroup loader = new ResourceGroup();

		return GameContext.assetResolver.loadGroupInNewBag(loader);
	}

	@Override
	public boolean onBackPressed() {
		close();
		return true;
	}

	@Override
	public void update(float deltaTime) {
		super.update(deltaTime);

		loader.update(deltaTime);

		carousel.update(deltaTime);
	}

	@Override
	public void onShow() {
		super.onShow();

		GameContext.gameStage.currencyPanel.setGoldState(true, false);

		AdManager.cancelAd();

		AnalyticsEvents.logScreen("CAMPAIGN_MAP_CHOOSE_SCENE");
	}

	@Override
	public float getExitDelay() {
		// When focusActor starts a slide, the fade waits 0.4 seconds for it plus another 0.1 and
		// then runs 0.3 seconds. The returned delay covers the whole sequence: 0.8 seconds with a
		// slide, or 0.4 without one.
		float delay = 0.4f;
		super.onHide();
		if (focusedActor != null) {
			if (carousel.focusActor(focusedActor, delay)) {
			} else {
				delay = 0;
			}
		} else {
			delay = 0;
		}
		stage.getRoot().addAction(ActionFactory.sequence(
				ActionFactory.delay(delay + 0.1f),
				ActionFactory.fadeAlpha(0, 0.3f, Interpolation.pow2Out)));
		return delay + 0.1f + 0.3f;
	}

}
