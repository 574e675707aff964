package com.talvovex.slark.scene;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.NewsManager;
import com.talvovex.slark.dialog.PanelScene;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.ui.GridTable;

import java.util.ArrayList;
import java.util.HashMap;

public class NewsScene extends PanelScene {

    //	@formatter:off
    //	================================================================
    //	CONSTANTS
    //	================================================================
    private static final String INGAME_PREFIX = "ingame://";

    //	@formatter:on

    //	================================================================
    //	FIELDS
    //	================================================================
    private TextButton previousButton;
    private TextButton nextButton;
    private Image image;

    /**
     * Refers to the config's own list rather than a copy, so the scene uses whatever that list
     * holds.
     */
    private ArrayList<String> newsToView = GameContext.config.newsToView;

    /**
     * Package-private so the navigation listeners can ask for the neighbouring index; showNews
     * keeps it within 0..size-1 whenever news exists.
     */
    int currentIndex = 0;

    /**
     * Textures keyed by news name, loaded at most once while the scene lives and freed in dispose.
     */
    private HashMap<String, Texture> textureCache = new HashMap<String, Texture>();

    //	@formatter:off
    //	================================================================
    //	CONSTRUCTORS
    //	================================================================
    //	@formatter:on

    public NewsScene() {
        super(GameConfig.SCREEN_WIDTH * 0.85f, GameConfig.SCREEN_HEIGHT * 0.85f, true);
    }

    /**
     * Shows the news at the given index, clamped to the valid range (starting from 0).
     *
     * @param index
     */
    final void showNews(int index) {
        // With an empty list it returns before updateNavButtons, so the buttons are left as
        // created and currentIndex stays 0.
        if (newsToView.size() == 0) {
            return;
        }

        // With three items, next from index 2 asks for 3 and is clamped back to 2; previous from 0
        // asks for -1 and stays at 0.
        currentIndex = MathUtils.clamp(index, 0, newsToView.size() - 1);

        // Update UI
        updateNavButtons();

        // Show the news
        String newsName = newsToView.get(currentIndex);

        Texture texture = textureCache.get(newsName);
        if (texture == null) {
            try {
                // The file comes from NewsManager by name; linear filtering smooths the image when
                // it is scaled to fit.
                texture = new Texture(NewsManager.getNewsFile(newsName));
                texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            } catch (Exception e) {
                Log2.error("load news image error", e);
                UiHelper.showAutoToast(GameContext.translations.failed_to_load_news);
                // A file that fails to load is deleted; if the delete itself fails, that is only
                // logged.
                if (!NewsManager.getNewsFile(newsName).delete()) {
                    Log2.warning("can not delete corrupt news image");
                }
                texture = null;
            }
        }

        // Only a loaded texture is cached and marks the item as viewed; on failure the image is
        // cleared and nothing is recorded.
        if (texture != null) {
            textureCache.put(newsName, texture);
            image.setDrawable(new TextureRegionDrawable(new TextureRegion(texture)));
            if (!GameContext.config.viewedNews.contains(newsName)) {
                GameContext.config.viewedNews.add(newsName);
            }

            // A negative reshow count becomes positive once the news is shown
            Integer reshowCount = GameContext.config.newsReshowMap.get(newsName);
            // E.g. a stored -2 becomes 2 on first display; positive or missing counts are left as
            // they are.
            if (reshowCount != null && reshowCount < 0) {
                GameContext.config.newsReshowMap.put(newsName, -reshowCount);
            }
        } else {
            image.setDrawable(null);
        }
    }

    private boolean handleLink(String link) {
        boolean handled = false;

        if (link.startsWith(INGAME_PREFIX)) {
            String command = link.substring(INGAME_PREFIX.length());
            handled = true;

            if (command.startsWith("shop")) {
                ShopScene.Tab tab = ShopScene.Tab.Heroes;
                String[] parts = command.split("/");
                if (parts.length > 1 && parts[1].equalsIgnoreCase("heroes_package")) {
                    tab = ShopScene.Tab.HeroesPackage;
                }

                GameContext.sceneManager.goTo(new ShopScene(tab));
            } else if (command.startsWith("cashshop")) {
                CashShopScene.ShopType type = CashShopScene.ShopType.Gems;
                String[] parts = command.split("/");
                // The cash shop defaults to gems; only a second segment equal to gold, in any
                // letter case, switches it to gold.
                if (parts.length > 1 && parts[1].equalsIgnoreCase("gold")) {
                    type = CashShopScene.ShopType.Gold;
                }

                GameContext.sceneManager.push(new CashShopScene(type));
            } else if (command.equals("freegems")) {
                GameContext.sceneManager.push(new FreeGemsScene());
            }
        } else {
            handled = GameContext.platform.openUrl(link);
        }

        return handled;
    }

    private void showFirstNews() {
        showNews(0);
    }

    /**
     * Does nothing when there is no news or the current item has no primary link.
     */
    final void openLink() {
        if (newsToView.size() == 0) {
            return;
        }
        String link = GameContext.config.newsLinkMap.get(newsToView.get(currentIndex));
        if (link != null) {
            String otherLink = GameContext.config.newsOtherLinkMap.get(newsToView.get(currentIndex));
            // The primary link is tried first, the other link only if the primary one is not
            // handled; the toast appears only when neither is handled.
            if (!handleLink(link) && (otherLink == null || !handleLink(otherLink))) {
                UiHelper.showAutoToast(GameContext.translations.no_application_can_handle_news_link);
            }
        }
    }

    private void updateNavButtons() {
        // Both buttons start disabled, so a single item enables neither; at index 0 of 3 only next
        // is enabled.
        previousButton.setDisabled(true);
        nextButton.setDisabled(true);
        if (newsToView.size() == 0) {
            return;
        }
        if (currentIndex > 0) {
            previousButton.setDisabled(false);
        }
        if (currentIndex < newsToView.size() - 1) {
            nextButton.setDisabled(false);
        }
    }

    @Override
    public void create() {
        super.create();

        // CREATE MAIN CONTENT
        final Label titleLabel = GameContext.uiTheme.createRegularLabel(
                GameContext.translations.news.toUpperCase());
        image = new Image();
        image.setScaling(Scaling.fit);
        previousButton = GameContext.uiTheme.createPrimaryButton(GameContext.translations.previous);
        nextButton = GameContext.uiTheme.createPrimaryButton(GameContext.translations.next);
        GridTable buttonTable = new GridTable().setCellSpacing(40);
        buttonTable.add(previousButton);
        buttonTable.addFixedSpacer(350);
        buttonTable.add(nextButton);

        // ADD CONTENT TO PANEL
        panel.add(titleLabel);
        panel.row().spaceTop(10);
        panel.add(image).expand().fill();
        panel.row().spaceTop(5);
        panel.add(buttonTable).expandX().fill();

        image.addListener(new NewsLinkClickListener(this));
        focusNavigator.addFocusable(image);

        previousButton.addListener(new PreviousNewsListener(this));
        focusNavigator.addFocusable(previousButton);

        nextButton.addListener(new NextNewsListener(this));
        focusNavigator.addFocusable(nextButton);
        focusNavigator.focusActor(nextButton);

        // Runs last because showNews writes to the image and both buttons, which must already
        // exist.
        showFirstNews();
    }

    @Override
    public void dispose() {
        super.dispose();
        // The scene owns every cached texture and frees each one here; the cache is then emptied.
        for (Texture texture : textureCache.values()) {
            texture.dispose();
        }
        textureCache.clear();
    }

    @Override
    public ResourceBag createResources() {
        ResourceBag rb = super.createResources();
        ResourceGroup rg = new ResourceGroup();
        return GameContext.assetResolver.loadGroup(rb, rg);
    }

    @Override
    public boolean onBackPressed() {
        // Back closes the scene and reports the press as consumed.
        close();
        return true;
    }

    @Override
    public void onShow() {
        super.onShow();

        GameContext.gameStage.currencyPanel.hide();

        AdManager.cancelAd();

        AnalyticsEvents.logScreen("NEWS_SCENE");
    }

}
