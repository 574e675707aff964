/*
 * Shows a horizontally scrolling map of attack/defend regions and a shop button, all built from
 * the dynamic attack/defend data. Loading happens in two parts: createResources loads the shared
 * HUD assets, and getFraction loads the sky, background, region and shop sheets into a separate
 * bag that create() reads. create() stacks sky, backgrounds and region groups inside one
 * ScrollPane, adds each animation to the focus navigator and attaches click listeners that open
 * regions or handle closed ones. Each onShow blanks the per-region HUD widgets and requests house
 * data; the callbacks get the scene's task queue, which update() advances.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.asset.ResourcePointer;
import com.talvovex.jarvis.scene.Transition;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.jarvis.ui.ActorLayouts;
import com.talvovex.jarvis.utils.TextureRegionUtils;
import com.talvovex.jarvis.s.widgets.AnimatedImage;
import com.talvovex.jarvis.s.widgets.ParticleEffectActor;
import com.talvovex.jarvis.s.widgets.ProgressBar;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dialog.AnimatedScreen;
import com.talvovex.slark.dynamic.DynamicData.AttackDefendData;
import com.talvovex.slark.dynamic.DynamicData.AttackDefendData.AttackDefendShop;
import com.talvovex.slark.dynamic.DynamicData.AttackDefendData.AttackRegion;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.ui.UiTheme;

import java.util.HashMap;
import java.util.Map.Entry;

public class AdRegionChooseScene extends AnimatedScreen {
	
	/**
	 * Bag for the sky, background, region and shop sheets. It is assigned only on the first
	 * getFraction call, so create() depends on loading having run first.
	 */
	ResourceBag assets;
	
	private Drawable iconDrawable;
	private Drawable frameDrawable;
	private Drawable progressIconDrawable;
	private ProgressBar.Style progressBarStyle;
	
	private Actor firstActor;

	private final boolean reserved;

	/**
	 * Executor for HTTP callbacks started by this scene; update() advances it every frame and
	 * dispose() disposes it.
	 */
	private TaskExecutor taskQueue;
	/**
	 * When set, create() pushes this region's house scene at once. The no-argument constructor
	 * passes null, and then no region is opened.
	 */
	private final AttackRegion initialRegion;
	
	final AttackDefendData regionData;
	
	/**
	 * Per-region HUD widgets keyed by region id. Only open regions get entries, added in
	 * buildRegionGroup and blanked by resetLabels; a repeated id would replace the earlier
	 * region's entry.
	 */
	HashMap<Integer, Label> rankLabels;
	HashMap<Integer, Label> heroLabels;
	HashMap<Integer, ProgressBar> progressBars;
	HashMap<Integer, Label> countLabels;
	HashMap<Integer, Container<Actor>> heroContainers;
	
	public AdRegionChooseScene() {
		this(null);
	}
	
	public AdRegionChooseScene(AttackRegion initialRegion) {
		this.reserved = false;
		this.taskQueue = new TaskExecutor();
		
		this.initialRegion = initialRegion;
		
		this.regionData = GameContext.dynamicResources.attackDefend;

		this.rankLabels = new HashMap<Integer, Label>();
		this.heroLabels = new HashMap<Integer, Label>();
		this.progressBars = new HashMap<Integer, ProgressBar>();
		this.countLabels = new HashMap<Integer, Label>();
		this.heroContainers = new HashMap<Integer, Container<Actor>>();
	}
	
	/**
	 * Picks frames from regions by index in the order listed in range, so indices may repeat or
	 * skip, and each index must lie within regions. Frame duration is the total time divided by
	 * the frame count: range {2,3,4,5} with time 0.8 gives four frames of 0.2 s each. The second
	 * animation is built the same way from loopRange and stays null when loopRange is null.
	 */
	private static RegionAnimationActor buildAnimation(TextureRegion[] regions, int[] range, float time, boolean loop, int[] loopRange, float loopTime, boolean loopLoop) {
		TextureRegion[] realRegions = new TextureRegion[range.length];
		int index = 0;
		for (int i : range) {
			realRegions[index++] = regions[i];
		}
		Animation animation = new Animation(time / (float) realRegions.length, realRegions);
		animation.setPlayMode(loop ? PlayMode.LOOP: PlayMode.NORMAL);
		
		Animation loopAnimation = null;
		if (loopRange != null) {
			TextureRegion[] realRegions2 = new TextureRegion[loopRange.length];
			index = 0;
			for (int i : loopRange) {
				realRegions2[index++] = regions[i];
			}
			loopAnimation = new Animation(loopTime / (float) realRegions2.length, realRegions2);
			loopAnimation.setPlayMode(loopLoop ? PlayMode.LOOP: PlayMode.NORMAL);	
		}
	
		return new RegionAnimationActor(animation, loopAnimation);
	}
	
	/**
	 * Fetches one house by id. HouseUpdateCallback runs on this scene's task queue and may send a
	 * second request before regionGroup is made touchable again.
	 */
	final void requestHouseDetails(int houseId, Actor regionGroup) {
		HttpClient.getHouse(houseId, new HouseUpdateCallback(this, taskQueue, houseId, regionGroup));
	}
	
	/**
	 * Must run before buildRegionGroup, which reads iconDrawable, frameDrawable,
	 * progressIconDrawable and progressBarStyle.
	 */
	private void loadDrawables() {
		iconDrawable = new TextureRegionDrawable(resources.getResourceAs(GameContext.gameAssets.adRegionIcon, TextureRegion.class));
		frameDrawable = new TextureRegionDrawable(resources.getResourceAs(GameContext.gameAssets.adRegionFrame, TextureRegion.class));
		progressIconDrawable = new TextureRegionDrawable(resources.getResourceAs(GameContext.gameAssets.adRegionProgressIcon, TextureRegion.class));
		// Nine-patch insets are 10 left and right and 2 top and bottom, so the ends keep their
		// size when the bar is stretched to the 50 by 8 HUD cell.
		NinePatchDrawable standardProgressBackgroundAsset = new NinePatchDrawable(new NinePatch(resources.getResourceAs(GameContext.gameAssets.adRegionProgressBar, TextureRegion.class), 10, 10, 2, 2));
		
		progressBarStyle = new ProgressBar.Style();
		// Both layers come from the same patch; tint returns a new drawable, giving a
		// half-transparent red background and a yellow fill.
		progressBarStyle.background = standardProgressBackgroundAsset.tint(new Color(1f, 0f, 0f, 0.5f));
		progressBarStyle.bar = standardProgressBackgroundAsset.tint(UiTheme.yellowColor);
	}

	/**
	 * Creates one group per region, placed at the region's x and y, with its children laid out
	 * around the group origin. Open regions get an animation with a pressed variant, a
	 * rank/hero/progress HUD, a bobbing hero frame and a RegionClickListener. Closed regions get
	 * only the closed animation and the name, with an AdRegionClickListener. The first region's
	 * animation is kept as firstActor for initial focus.
	 */
	private Group buildRegionGroup() {
		Group allRegionsGroup = new Group();
		
		int n = regionData.regions.length;
		for (int i = 0; i < n; ++i) {
			AttackRegion region = regionData.regions[i];
			Group regionGroup = new Group();
			regionGroup.setSize(1f, 1f);

			// The sheet is cut with split[1] passed before split[0]; the indices in the floor
			// arrays refer to the resulting array.
			final TextureRegion[] regions = TextureRegionUtils.split(assets.getResourceAs(region.spriteSheet, TextureRegion.class), region.split[1], region.split[0]);
			RegionAnimationActor animatedImage = null;
			if (region.open) {
				animatedImage = buildAnimation(regions, region.floorOpen, region.floorOpenTime, region.floorOpenLoop, region.floorPressed, region.floorPressedTime, region.floorPressedLoop);
			} else {
				animatedImage = buildAnimation(regions, region.floorClosed, region.floorClosedTime, region.floorClosedLoop, null, 0, false);
			}
			focusNavigator.addFocusable(animatedImage);

			if (i == 0) {
				this.firstActor = animatedImage;
			}

			// Centers the animation on the group origin, using the size RegionAnimationActor took
			// from the first frame.
			animatedImage.setPosition(-animatedImage.getWidth()/2, -animatedImage.getHeight()/2);
			regionGroup.addActor(animatedImage);

			Label nameLabel = GameContext.uiTheme.createSmallAltDefaultLabel(region.name.toUpperCase());
			nameLabel.setTouchable(Touchable.disabled);
			nameLabel.setColor(UiTheme.lightColor);
			// The name is centered horizontally and raised by nameDy; the HUD is later placed 80
			// units below this height.
			nameLabel.setPosition(-nameLabel.getWidth()/2, 0 + region.nameDy);
			regionGroup.addActor(nameLabel);
			
			if (region.open) {
				// Created with no text; resetLabels sets it to "-" until house data arrives.
				Label rankLabel = GameContext.uiTheme.createSmallAltDefaultLabel(null);
				rankLabels.put(region.id, rankLabel);
				rankLabel.setColor(Color.GREEN);

				Table hud = GameContext.uiTheme.createTable();

				hud.setBackground(new NinePatchDrawable(new NinePatch(resources.getResourceAs(GameContext.gameAssets.adRegionHudBackground, TextureRegion.class), 20, 20, 20, 20)));
				hud.pad(15f).padTop(10f);
				hud.add(GameContext.uiTheme.createAltDefaultLabel(GameContext.translations.rank));
				hud.add(rankLabel).spaceLeft(10).left();

				Label heroLabel = GameContext.uiTheme.createAltDefaultLabel("-");
				heroLabels.put(region.id, heroLabel);
				heroLabel.setColor(Color.RED);
				Table heroHeader = GameContext.uiTheme.createTable();
				heroHeader.add(new Image(iconDrawable)).size(32);
				heroHeader.add(heroLabel).spaceLeft(5);
				// Stays hidden until data shows a hero. resetLabels hides it again through
				// heroLabel's parent, which is this table.
				heroHeader.setVisible(false);
				hud.add(heroHeader).spaceLeft(5).row();

				// Starts at ratio 0; resetLabels also zeroes it on every show.
				ProgressBar progressBar = new ProgressBar(progressBarStyle, 0.0f);
				progressBars.put(region.id, progressBar);

				hud.row();
				hud.add(new Image(progressIconDrawable)).size(36).spaceLeft(10).padBottom(-5);
				hud.add(progressBar).size(50, 8).spaceLeft(0).colspan(2);

				// pack gives the table its preferred size, so the next line can center it using
				// half its width.
				hud.pack();
				hud.setPosition(-hud.getWidth()/2, 0 + region.nameDy - 80);

				regionGroup.addActor(hud);

				Image frameImage = new Image(frameDrawable);
				frameImage.setScaling(Scaling.none);
				// Scaling.none keeps the frame at its texture size. It is centered on the
				// heroDetails origin and starts 25 units below it, while the details table sits 25
				// units above.
				frameImage.setPosition(-frameImage.getWidth()/2, -25);

				Label countLabel = GameContext.uiTheme.createSmallAltDefaultLabel(null);
				countLabels.put(region.id, countLabel);
				countLabel.setColor(UiTheme.lightColor);

				// Holds a 50 by 50 hero picture that is filled later; resetLabels empties it.
				Container<Actor> heroContainer = new Container<Actor>().fill().size(50);
				heroContainers.put(region.id, heroContainer);

				Table heroDetailsTable = GameContext.uiTheme.createTable().padRight(5);
				heroDetailsTable.setTouchable(Touchable.disabled);
				heroDetailsTable.add(heroContainer);
				heroDetailsTable.row();
				heroDetailsTable.add(countLabel);
				heroDetailsTable.setSize(1, 1);
				heroDetailsTable.setPosition(0, 25);

				Group heroDetails = new Group();
				heroDetails.addActor(frameImage);
				heroDetails.addActor(heroDetailsTable);

				heroDetails.setPosition(0 + region.firstPlaceDx, 0 + region.firstPlaceDy);
				regionGroup.addActor(heroDetails);

				// Moves up 10 and back down 10, one second each way, and repeats forever, so each
				// cycle ends where it began.
				heroDetails.addAction(Actions.forever(Actions.sequence(
						Actions.moveBy(0, 10, 1, Interpolation.pow2),
						Actions.moveBy(0, -10, 1, Interpolation.pow2In))));
			}

			regionGroup.setPosition(region.x, region.y);
			allRegionsGroup.addActor(regionGroup);

			if (region.open) {
				regionGroup.addListener(new RegionClickListener(this, region));
			} else {
				regionGroup.addListener(new AdRegionClickListener(this, region, regionGroup));
			}
		}
		
		return allRegionsGroup;
	}

	/**
	 * Builds the shop button as an animated image centered on a 1x1 group. It uses the normal
	 * animation with the pressed one as the second animation, and it opens the shop on click.
	 */
	private Group buildConfirmButton() {
		AttackDefendShop shop = regionData.shop;
		
		Group shopGroup = new Group();
		shopGroup.setSize(1f, 1f);
		
		final TextureRegion[] regions = TextureRegionUtils.split(assets.getResourceAs(shop.spriteSheet, TextureRegion.class), shop.split[1], shop.split[0]);
		RegionAnimationActor animatedImage = buildAnimation(regions, shop.normal, shop.normalTime, shop.normalLoop, shop.pressed, shop.pressedTime, shop.pressedLoop);
		
		animatedImage.setPosition(-animatedImage.getWidth() / 2, -animatedImage.getHeight() / 2);
		focusNavigator.addFocusable(animatedImage);
		shopGroup.addActor(animatedImage);
		
		shopGroup.addListener(new ShopClickListener(this));

		return shopGroup;
	}
	
	/**
	 * Blanks every HUD widget before fresh data arrives: rank and hero texts become "-", the hero
	 * header is hidden, bars are zeroed, counts are cleared and hero pictures are removed. It then
	 * requests all houses, and HousesPlaceCallback gets the scene and its queue to fill them in.
	 */
	private void resetLabels() {
		for (Entry<Integer, Label> e : rankLabels.entrySet()) {
			e.getValue().setText("-");
		}
		for (Entry<Integer, Label> e : heroLabels.entrySet()) {
			Label heroLabel = e.getValue();
			heroLabel.setText("-");
			heroLabel.getParent().setVisible(false);
		}
		for (Entry<Integer, ProgressBar> e : progressBars.entrySet()) {
			e.getValue().setRatio(0);
		}
		for (Entry<Integer, Label> e : countLabels.entrySet()) {
			e.getValue().setText(null);
		}
		for (Entry<Integer, Container<Actor>> e : heroContainers.entrySet()) {
			e.getValue().setActor(null);
		}

		HttpClient.getHouses(new HousesPlaceCallback(this, taskQueue));
	}

	/**
	 * Starts on the prepare animation and takes its size from prepare's first key frame;
	 * buildRegionGroup and buildConfirmButton rely on that size for centering. The activate
	 * animation, which may be null, is passed with prepare to AnimatedClickListener.
	 */
	static class RegionAnimationActor extends AnimatedImage {
		public RegionAnimationActor(Animation prepare, Animation activate) {
			super(prepare);

			TextureRegion currentFrame = (TextureRegion) prepare.getKeyFrame(0);
			this.setSize(currentFrame.getRegionWidth(), currentFrame.getRegionHeight());
			this.addListener(new AnimatedClickListener(this, activate, prepare));
		}
	}

	@Override
	public Transition getTransition() {
		return new LoadingScene();
	}
	
	@Override
	public void create() {
		super.create();

		loadDrawables();

		// Each sky image expands to fill an equal share of one row.
		Table sky = GameContext.uiTheme.createTable();
		for (ResourcePointer skyAsset : regionData.skies) {
			sky.add(new Image(assets.getResourceAs(skyAsset, TextureRegion.class))).expand().fill();
		}
		
		// Background images form one row anchored bottom-left, and each keeps its own height.
		Table back = GameContext.uiTheme.createTable().bottom().left();
		for (ResourcePointer backAsset : regionData.backgrounds) {
			Image image = new Image(assets.getResourceAs(backAsset, TextureRegion.class));
			back.add(image).height(image.getHeight()).bottom();
		}
		
		Group regionsGroup = buildRegionGroup();
		
		// Draws the sky, then the backgrounds, then the regions on top, all within the same area.
		Stack container = new Stack();
		container.add(sky);
		container.add(back);
		container.add(regionsGroup);
		
		ScrollPane scrollPane = new ScrollPane(container);
		scrollPane.setFillParent(true);
		// Scrolls horizontally only, with overscroll off on both axes so the map stops at its
		// edges.
		scrollPane.setScrollingDisabled(false, true);
		scrollPane.setOverscroll(false, false);
		
		stage.addActor(scrollPane);
		
		{
			Group confirmGroup = buildConfirmButton();
			stage.addActor(confirmGroup);
			// The shop position comes from shop.y and shop.x plus the global view offsets.
			ActorLayouts.alignRightAt(confirmGroup, this.stage, regionData.shop.y + GameConfig.VIEW_OFFSET_Y, regionData.shop.x + GameConfig.VIEW_OFFSET_X);

			// Takes one effect from the shared pool and shows it at the stage's left edge.
			ParticleEffectActor peActor = new ParticleEffectActor(resources.getResourceAs(GameContext.gameAssets.mapAdEffect, ParticleEffectPool.class).obtain());
			stage.addActor(peActor);
			ActorLayouts.alignLeftCenterY(peActor, this.stage, -50);
		}
		
		// Pushed after the map is built, so the house scene opens on top of it.
		if (this.initialRegion != null) {
			GameContext.sceneManager.push(new AdHouseScene(this.initialRegion));
		}

		Actor homeButton = new Actor();
		homeButton.setSize(108, 108);
		stage.addActor(homeButton);
		
		// firstActor stays null when there are no regions, so focus is set only when one exists.
		if (this.firstActor != null) {
			this.focusNavigator.focusActor(this.firstActor);
		}

		ActorLayouts.alignTopInset(homeButton, this.stage, 0, 0);
		// validate lays out the pane so its scroll range is known before a scroll percent is set.
		scrollPane.validate();
		// Jump to the far end, then scroll smoothly back to the start
		scrollPane.setSmoothScrolling(false);
		scrollPane.setScrollPercentX(1.0f);
		
		// After 0.2 s, ScrollResetTask turns smoothing back on and scrolls to 0, so the map glides
		// from its right end to the left.
		scrollPane.addAction(Actions.sequence(Actions.delay(0.2f), Actions.run(new ScrollResetTask(this, scrollPane))));
	}
	
	@Override
	public void dispose() {
		super.dispose();
		// Releases the sheet bag loaded in getFraction, on top of the superclass cleanup.
		this.assets.dispose();
		this.taskQueue.dispose();
	}

	@Override
	public float getFraction(boolean isFirstCall) {
		// Called repeatedly while loading. The first call collects the skies, the backgrounds,
		// each region's sheet and the shop sheet into one group and starts loading it into a new
		// bag. Every call advances that loading and returns the bag's progress.
		if (isFirstCall) {
			ResourceGroup rg = new ResourceGroup();
			rg.addPointers(this.regionData.skies);
			rg.addPointers(this.regionData.backgrounds);
			for (AttackRegion r : this.regionData.regions) {
				rg.add(r.spriteSheet);
			}
			rg.add(this.regionData.shop.spriteSheet);
			this.assets = GameContext.assetLoader.loadGroupInNewBag(rg);
		}
		
		this.assets.update();
		return this.assets.getLoadProgress();
	}

	@Override
	public ResourceBag createResources() {
		ResourceGroup rg = new ResourceGroup();
		rg.addPointers(GameContext.gameAssets.adRegionIcon, GameContext.gameAssets.adRegionFrame);
		rg.addPointers(GameContext.gameAssets.adRegionProgressIcon, GameContext.gameAssets.adRegionProgressBar);
		rg.addPointers(GameContext.gameAssets.mapAdEffect, GameContext.gameAssets.adRegionHudBackground);
		return GameContext.assetResolver.loadGroupInNewBag(rg);
	}
	
	@Override
	public boolean onBackPressed() {
		// Goes to a new HomeScreen and returns true so the back press counts as handled.
		GameContext.sceneManager.goTo(new HomeScreen());
		return true;
	}
	
	@Override
	public void update(float delta) {
		super.update(delta);
		// Advances the queue so callbacks handed to this scene run during its update.
		this.taskQueue.update(delta);
	}

	@Override
	public void onShow() {
		super.onShow();
		
		GameContext.gameStage.currencyPanel.setFiveStates(true, false, false, false, true);
		
		// Refreshes the HUD data on each show.
		this.resetLabels();
		
		AdManager.cancelAd();

		AnalyticsEvents.logScreen("AD_REGION_CHOOSE_SCENE");
	}
}
