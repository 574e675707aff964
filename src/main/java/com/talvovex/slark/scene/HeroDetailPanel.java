/*
 * Builds a panel offering a discounted hero bundle. The hero, a second hero found from the same
 * id, and each listed equipment appear as clickable cards, followed by a price button. Offer
 * assets are loaded into their own bag in getFraction, which must have run with isNewlyCreated
 * true before create reads offerAssets; shared panel textures come from createResources. Cards
 * open detail dialogs through the info listeners. The button calls purchase, which hands a new
 * PurchaseTask2 to the platform or schedules it directly. dispose releases the offer bag along
 * with the parent resources.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Scaling;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.platform.shared.PurchaseCallback.PurchaseResult;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.dynamic.DynamicData.Discount.DiscountItem;
import com.talvovex.slark.dynamic.DynamicData.Equipment;
import com.talvovex.slark.dynamic.DynamicData.CampaignEntry;
import com.talvovex.slark.helper.ArrayHelper;
import com.talvovex.slark.helper.ResourceCollector;
import com.talvovex.slark.dialog.PanelScene;
import com.talvovex.slark.ui.ButtonActorStack;

import java.util.ArrayList;
import java.util.List;

public class HeroDetailPanel extends PanelScene {

	/**
	 * The discount offer shown here, also read by PurchaseClickListener2 and PurchaseTask2.
	 */
	DiscountItem heroData;
	/**
	 * Holds card, equipment and title assets for this offer. It stays null until getFraction runs
	 * with isNewlyCreated true.
	 */
	private ResourceBag offerAssets;

	public HeroDetailPanel(DiscountItem heroData) {
		// The panel is 78% of screen width and 75% of screen height.
		super(
				GameConfig.SCREEN_WIDTH * 0.78f, GameConfig.SCREEN_HEIGHT * 0.75f);
		this.heroData = heroData;
	}

	@Override
	public void create() {
		super.create();

		DynamicData data = GameContext.dynamicResources;

		List<Actor> cells = new ArrayList<>();

		// Add hero card
		CampaignEntry hero = data.getCampaign(heroData.hero);
		// The second hero comes from the same hero id, not from a separate field of the offer.
		CampaignEntry subHero = ArrayHelper.findBestHero(heroData.hero);

		ButtonActorStack heroCard = GameContext.uiTheme.createSlotWithBadge(offerAssets, hero, null);
		heroCard.getButton().addListener(new HeroInfoListener(this, hero));

		ButtonActorStack subHeroCard = GameContext.uiTheme.createSlotWithBadge(offerAssets, subHero, null);
		subHeroCard.getButton().addListener(new SubHeroInfoListener(this, subHero));

		// The plus image is read from the shared resources loaded by createResources, not from
		// offerAssets.
		Image plusSign = new Image(resources.getResourceAs(
				GameContext.gameAssets.academyPlusCircle, TextureRegion.class));
		plusSign.setScaling(Scaling.fit);

		// Add to card chooser
		cells.add(heroCard);
		cells.add(plusSign);
		cells.add(subHeroCard);

		for (String equipId : heroData.equips) {
			Equipment equip = data.getEquipment(equipId);
			ButtonActorStack equipCard = GameContext.uiTheme.createSlotWithBadge(offerAssets, equip, null);
			equipCard.getButton().addListener(new EquipInfoListener(this, equip));
			cells.add(equipCard);
		}

		// When the platform returns a list for the offer id, its first entry becomes the price
		// text; otherwise the cash amount is formatted locally.
		ArrayList<String> nameList = GameContext.platform.findInstalledPackages(
				new String[]{ heroData.lid });
		String priceText = nameList != null
				? nameList.get(0)
				: GameContext.platform.language.formatPrice(heroData.cash.get());
		priceText = GameContext.translations.only_space_space + priceText;
		Button purchaseButton = GameContext.uiTheme.createPrimaryButton(
				priceText);

		// Define card count
		int cardCount = cells.size();
		// Three cells are always added, so row is at least 1 and the modulo below never divides by
		// zero. With two equipments there are five cells, row is 2, and the layout runs 2, 2, 1.
		int row = cardCount / 2;

		// Create card chooser
		Table cardChooser = GameContext.uiTheme.createTable()
				.top();
		for (int i = 0; i < cardCount; i++) {
			// Add card
			cardChooser.add(i < cells.size() ? cells.get(i) : null).size(96).pad(10);

			// Check for new row
			if ((i + 1) % row == 0) {
				cardChooser.row();
			}
		}

		// Create card chooser wrapper
		Table cardChooserWrapper = GameContext.uiTheme.createTable();
		// A nine-patch with 50-pixel borders on each side lets the panel texture stretch without
		// distorting its corners.
		cardChooserWrapper.setBackground(
				new NinePatchDrawable(
						new NinePatch(
								resources.getResourceAs(
										GameContext.gameAssets.commonPanelGroup, TextureRegion.class),
								50, 50, 50, 50)));
		cardChooserWrapper.pad(10);
		cardChooserWrapper.add(cardChooser)
				.space(100);
		cardChooserWrapper.add(purchaseButton).height(100).width(150);

		// Add title to hero detail panel
		Image heroImage = new Image(offerAssets.getResourceAs(
				heroData.image, TextureRegion.class));
		heroImage.setScaling(Scaling.fit);
		heroImage.setAlign(5);

		// Wrap it in a table
		Table heroDetailTable = GameContext.uiTheme.createTable();
		heroDetailTable.add(heroImage)
				.row();
		heroDetailTable.add(cardChooserWrapper)
				.expand()
				.fill();

		// Register listener for purchase button
		purchaseButton.addListener(new PurchaseClickListener2(this));

		// The button joins focus navigation only when a navigator exists.
		if (focusNavigator != null) {
			focusNavigator.addFocusable(purchaseButton);
		}

		panel.add(heroDetailTable)
				.expand()
				.fill();
	}

	@Override
	public void dispose() {
		super.dispose();
		// Assumes getFraction has already created offerAssets.
		offerAssets.dispose();
	}

	@Override
	public float getFraction(boolean isNewlyCreated) {

		// Create model
		if (isNewlyCreated) {
			ResourceGroup group = new ResourceGroup();

			// Retrieve hero
			CampaignEntry hero = GameContext.dynamicResources.getCampaign(heroData.hero);
			CampaignEntry subHero = ArrayHelper.findBestHero(heroData.hero);

			// Add hero card
			ResourceCollector.addCardAssetsOptional(group, hero, false);
			ResourceCollector.addCardAssetsOptional(group, subHero, false);

			// Add equipments
			for (String equipId : heroData.equips) {
				Equipment equip = GameContext.dynamicResources.getEquipment(equipId);

				ResourceCollector.addItemFileAsset(group, equip);
			}

			// Add dialog image
			group.add(heroData.image);

			// Loads into a new bag kept apart from the shared resources, so dispose can release
			// just these assets.
			offerAssets = GameContext.assetLoader.loadGroupInNewBag(group);
		}

		// Advances loading and reports the bag's current progress on every call.
		offerAssets.update();

		return offerAssets.getLoadProgress();
	}

	@Override
	public ResourceBag createResources() {
		// Shared panel textures are loaded against the parent bag returned by the superclass.
		ResourceBag parent = super.createResources();

		// Create shop detail panel resource group
		ResourceGroup group = new ResourceGroup();

		group.add(GameContext.gameAssets.commonPanelGroup);
		group.add(GameContext.gameAssets.shopHeroBorder);
		group.add(GameContext.gameAssets.academyPlusCircle);

		return GameContext.assetResolver.loadGroup(parent, group);
	}

	/**
	 * Creates a new PurchaseTask2 on each call, so every click starts its own purchase.
	 */
	final void purchase(String orderId) {
		PurchaseResult purchaseTask = new PurchaseTask2(this, GameContext.taskExecutor);
		if (GameConfig.ENABLE_SHADOWS) {
			purchaseTask.success = true;
			purchaseTask.schedule();
		} else {
			// The platform receives the offer's cash amount and the task it completes later.
			GameContext.platform.purchase(orderId,
					heroData.cash.get(),
					purchaseTask);
		}
	}

}
