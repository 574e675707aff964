/*
 * Shows a scrollable column of news images from the dynamic discount data, filtered for the
 * player, and opens a shop or detail scene when one is clicked. getFraction loads the title and
 * every item image into imageAssets, and create builds the table from them. onShow rebuilds the
 * table when the static needsRefresh flag is set. Clicks arrive through NewsItemClickListener,
 * which calls handleLink.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dialog.PanelScene;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.helper.ProfileRewards;
import com.talvovex.slark.helper.SpecialOffers;
import com.talvovex.slark.helper.UiHelper;

public class NewsScreen extends PanelScene {

	/**
	 * Set elsewhere to request a rebuild. onShow clears it after rebuilding, so each request
	 * causes one rebuild.
	 */
	public static boolean needsRefresh = false;

	private ResourceBag imageAssets;
	private Container<Actor> newsContainer;

	public NewsScreen() {
		super(GameConfig.SCREEN_WIDTH * 0.82f, GameConfig.SCREEN_HEIGHT * 0.95f);
	}

	/**
	 * A null item is ignored. A link that openLink does not recognise shows a toast instead.
	 */
	final void handleLink(DynamicData.Discount.DiscountItem item) {
		if (item == null) {
			return;
		}

		if (!openLink(item)) {
			UiHelper.showAutoToast(GameContext.translations.no_application_can_handle_news_link);
		}
	}

	/**
	 * shop and cashshop are matched by prefix, new_hero and special_offer exactly, and the token
	 * after the first slash picks the tab. For example, "cashshop/KEYS" opens the boss party keys
	 * shop, "cashshop/other" falls back to gems, and "shop/heroes_package" opens the heroes
	 * package tab.
	 */
	private boolean openLink(DynamicData.Discount.DiscountItem item) {
		String link = item.link;
		if (link.startsWith("shop")) {
			ShopScene.Tab tab = ShopScene.Tab.Heroes;
			String[] tokens = link.split("/");
			if (tokens.length > 1) {
				String what = tokens[1];
				if (what.equalsIgnoreCase("heroes_package")) {
					tab = ShopScene.Tab.HeroesPackage;
				}
			}
			GameContext.sceneManager.push(new ShopScene(tab));
			return true;
		} else if (link.startsWith("cashshop")) {
			CashShopScene.ShopType shopType = CashShopScene.ShopType.Gems;
			String[] tokens = link.split("/");
			if (tokens.length > 1) {
				String what = tokens[1];
				if (what.equalsIgnoreCase("gold")) {
					shopType = CashShopScene.ShopType.Gold;
				} else if (what.equalsIgnoreCase("gems")) {
					shopType = CashShopScene.ShopType.Gems;
				}
				if (what.equalsIgnoreCase("Keys")) {
					shopType = CashShopScene.ShopType.BossPartyKeys;
				}
			}
			GameContext.sceneManager.push(new CashShopScene(shopType));
			return true;
		} else if (link.equals("new_hero")) {
			GameContext.sceneManager.push(new HeroDetailPanel(item));
			return true;
		} else if (link.equals("special_offer")) {
			GameContext.sceneManager.push(new SpecialOfferShopScreen());
			return true;
		}

		return false;
	}

	/**
	 * Filters run in order: country, then owned hero, then package or offer state. Images come
	 * from imageAssets, so getFraction must have loaded them first.
	 */
	private Table buildNewsTable() {
		DynamicData.Discount discount = GameContext.dynamicResources.discount;
		final String countryCode = GameContext.platform.getCountryCode();

		Table table = GameContext.uiTheme.createTable().top();
		for (final DynamicData.Discount.DiscountItem item : discount.items) {
			// an empty country list means the news is shown everywhere
			if (!item.countries.contains(countryCode) && item.countries.size() != 0) {
				continue;
			}
			if (item.hero != null && item.hero != null && ProfileRewards.hasHero(item.hero)) {
				continue;
			}
			boolean isHeroesPackage = item.link.contains("heroes_package");
			boolean isSpecialOffer = item.link.contains("special_offer");
			// an active special offer always shows; otherwise a bought heroes package or an inactive offer hides the item
			if ((isHeroesPackage && GameContext.profile.boughtHeroesInHeroesPackage.size() != 0 || isSpecialOffer)
					&& !(isSpecialOffer && SpecialOffers.hasActiveSpecialOffer())) {
				continue;
			}

			TextureRegion image = imageAssets.getResourceAs(item.image, TextureRegion.class);
			Image newsItem = new Image(image);
			newsItem.setScaling(Scaling.fit);
			newsItem.addListener(new NewsItemClickListener(this, item));
			// Each image gets its own row, stretched across the width with 5 units of space below
			// it.
			table.add(newsItem).expandX().fill().top().spaceBottom(5).row();
		}
		return table;
	}

	@Override
	public void create() {
		super.create();

		GameContext.gameStage.currencyPanel.hide();

		// Kept in a field so onShow can swap in a rebuilt table without rebuilding the scroll
		// pane.
		newsContainer = new Container<Actor>(buildNewsTable()).fill();
		newsContainer.top();

		Table container = GameContext.uiTheme.createTable();
		{
			Image title = new Image(imageAssets.getResourceAs(GameContext.dynamicResources.discount.title, TextureRegion.class));
			container.add(title).row();
			container.add(GameContext.uiTheme.createScrollPane(true, newsContainer)).expand().fill().pad(10).top();
		}

		panel.add(container).expand().fill();
	}

	@Override
	public void dispose() {
		// Releases imageAssets before the base scene is disposed.
		imageAssets.dispose();
		super.dispose();
	}

	@Override
	public float getFraction(boolean isFirstCall) {
		if (isFirstCall) {
			ResourceGroup assets = new ResourceGroup();
			DynamicData.Discount discount = GameContext.dynamicResources.discount;
			assets.add(discount.title);
			// Every item's image is loaded, not only the ones the filters show, so a later rebuild
			// in onShow can display newly visible items from the same bag.
			for (DynamicData.Discount.DiscountItem item : discount.items) {
				assets.add(item.image);
			}

			imageAssets = GameContext.assetLoader.loadGroupInNewBag(assets);
		}

		// Also runs on the first call, so loading starts at once.
		imageAssets.update();
		return imageAssets.getLoadProgress();
	}

	@Override
	public void onShow() {
		super.onShow();
		GameContext.gameStage.currencyPanel.hide();

		if (needsRefresh) {
			newsContainer.setActor(buildNewsTable());
			needsRefresh = false;
		}
	}
}
