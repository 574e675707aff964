/*
 * Builds the create-guild panel and sends the create request. getFraction loads every guild icon
 * into a separate iconAssets bag before create() lays out the panel: a name field, an icon preview
 * with a hidden picker, a donated-hero slot, an info area and a create button. Listeners in this
 * package write shared state back here. HeroIconClickListener sets selectedIconIndex,
 * DonateHeroCallback sets donateHeroJson and the slot, and CreateGuildClickListener calls
 * createGuild. The reply to createGuild's request is handled by CreateGuildHttpCallback.
 * createButton stays disabled while a request is in flight and is re-enabled by whichever path
 * ends it.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextArea;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.asset.ResourcePointer;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.Guild;
import com.talvovex.slark.dynamic.DynamicData.Price;
import com.talvovex.slark.helper.ResourceConsumer;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.dialog.PanelScene;
import com.talvovex.slark.ui.TripleStatButton;

public class CreateGuildScreen extends PanelScene {

    /**
     * A bag of its own holding all guild icons and, later, the donated hero's icon. It is filled
     * by getFraction and DonateHeroCallback and freed in dispose().
     */
    ResourceBag iconAssets;
    /**
     * Shows the chosen guild icon; HeroIconClickListener replaces its image on each pick.
     */
    Container<Actor> iconContainer;
    /**
     * Holds the donated-hero slot; DonateHeroCallback replaces its actor after a hero is chosen.
     */
    Container<Actor> donateHeroContainer;
    Button createButton;
    /**
     * Index into the guild data's icons; it starts at 0, so create() needs at least one icon
     * to build the preview.
     */
    int selectedIconIndex = 0;

    /**
     * JSON of the chosen donated hero, set by DonateHeroCallback. While it is null, createGuild
     * refuses to send.
     */
    String donateHeroJson = null;

    public CreateGuildScreen() {
        super(GameConfig.VIEW_WIDTH * 0.75f, GameConfig.VIEW_HEIGHT * 0.85f);
    }

    /**
     * Validates input, charges createGuildFee locally, then sends the request. For example, a name
     * of "   " trims to empty and only shows a toast. A valid name with no donated hero shows a
     * toast and re-enables the button.
     */
    void createGuild(String guildName, Integer iconIdx, String guildInfo) {
        if (guildName == null || guildName != null && guildName.trim().equals("")) {
            UiHelper.showAutoToast("Guild name must not be empty");
        } else {
            if (donateHeroJson == null) {
                UiHelper.showAutoToast("You must select a hero to donate for the guild");
                createButton.setDisabled(false);
            } else {
                // The button is disabled before charging so a second click cannot start another
                // request. The failed-charge branch below and CreateGuildHttpCallback re-enable
                // it.
                createButton.setDisabled(true);
                Price price = GameContext.dynamicResources.guild.createGuildFee;
                // Only the fee's gold and gems are passed, with the last two amounts as 0. If this
                // returns false, nothing is sent and the button is re-enabled.
                if (ResourceConsumer.tryConsumeResources(
                        price.gold.get(),
                        price.gems.get(),
                        0, 0)) {
                    // Issue http request
                    HttpClient.createGuild(guildName, guildInfo, iconIdx, donateHeroJson,  
                    		new CreateGuildHttpCallback(this, GameContext.taskExecutor, price));
                } else {
                    createButton.setDisabled(false);
                }
            }
        }
    }

    /**
     * Builds a row with one 75-unit image per guild icon. Each image gets a HeroIconClickListener
     * holding its index and the outer table t, so a pick can hide the whole picker.
     */
    private Table buildIconPicker() {
        Table t = GameContext.uiTheme.createTable();
        Table grid = GameContext.uiTheme.createTable();
        Guild guildData = GameContext.dynamicResources.guild;
        for (int i = 0; i < guildData.icons.length; i++) {
            Image img = new Image(iconAssets.getResourceAs(guildData.icons[i], TextureRegion.class));
            img.addListener(new HeroIconClickListener(this, guildData, i, t));
            focusNavigator.addFocusable(img);
            grid.add(img).size(75).spaceRight(10);
        }
        ScrollPane scrollPane = GameContext.uiTheme.createScrollPane(false, grid);
        // Vertical scrolling is turned off, so the icon row scrolls only sideways.
        scrollPane.setScrollingDisabled(false, true);
        t.add(scrollPane).expand().fill();
        return t;
    }

    @Override
    public void create() {
        super.create();
        panel.moveBy(0, -45);
        panel.padTop(60);

        // ==== Init stuffs ======
        NinePatchDrawable tableBg = new NinePatchDrawable(new NinePatch(resources.getResourceAs(
                GameContext.gameAssets.commonPanelGroup, TextureRegion.class), 10, 10, 10, 10));

        Table iconTable = GameContext.uiTheme.createTable();
        Table iconList = this.buildIconPicker();
        // The picker starts hidden; DonateToggleListener on the preview shows or hides it.
        iconList.setVisible(false);
        // The nine-patch keeps 10-unit borders on each side unscaled while the middle stretches.
        // The same drawable also backs the icon preview.
        iconList.setBackground(tableBg);
        iconList.pack();

        {
            // The icon is read from iconAssets, which getFraction fills with every guild icon, so
            // loading must finish before create() runs.
            Image guildIconImg = new Image(this.iconAssets.getResourceAs(
                    GameContext.dynamicResources.guild.icons[this.selectedIconIndex], TextureRegion.class));
            iconContainer = new Container<Actor>(guildIconImg).fill();
            iconTable.add(iconContainer).size(100).expand().fill().spaceRight(5);
            iconTable.add(iconList).expand().fill();
        }
        iconContainer.setBackground(tableBg);
        iconContainer.addListener(new DonateToggleListener(this, iconList));
        focusNavigator.addFocusable(iconContainer);

        TextField guildNameField = GameContext.uiTheme.createTextField();
        guildNameField.setMessageText("Guild Name");
        UiHelper.openKeyboard(guildNameField, GameContext.translations.ok, null);

        TextArea guildInfoArea = GameContext.uiTheme.createTextArea();
        guildInfoArea.setMessageText("Guild Info");
        UiHelper.openKeyboard(guildInfoArea, GameContext.translations.ok, null);
        guildInfoArea.setAlignment(Align.top);

        // ==== Add listeners
        focusNavigator.addFocusable(guildNameField);
        focusNavigator.addFocusable(guildInfoArea);

        {
            // Starts as an empty slot, with null entry and count, until a hero is picked.
            donateHeroContainer = new Container<Actor>(GameContext.uiTheme.createSlotWithBadge(
                    this.iconAssets, null, null)).size(75);
            donateHeroContainer.addListener(new DonateHeroClickListener(this));
            focusNavigator.addFocusable(donateHeroContainer);
        }

        // ==== Layout
        int space = 5;
        panel.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.guild_name)).
        spaceRight(10).right();
        panel.add(guildNameField).space(space).fillX().expandX().row();
        panel.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.guild_icon)).
        spaceRight(10).right();
        panel.add(iconTable).space(space).expandX().fill().left().row();
        panel.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.hero_to_donate)).
        spaceRight(10).right();
        panel.add(donateHeroContainer).size(75).left().row();
        panel.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.guild_info)).spaceRight(10).right();
        panel.add(guildInfoArea).space(space).expand().fill().row();

        this.createButton = new TripleStatButton(GameContext.translations.create_guild,
                GameContext.dynamicResources.guild.createGuildFee);
        this.createButton.addListener(new CreateGuildClickListener(this, guildNameField, guildInfoArea));
        focusNavigator.addFocusable(createButton);
        panel.add(createButton).colspan(2).right();

        showCenteredTitle("Create Guild", 0, 30);
    }

    @Override
    public void dispose() {
        super.dispose();
        // iconAssets is a bag separate from the base resources, so it is freed here after
        // super.dispose().
        this.iconAssets.dispose();
    }

    @Override
    public float getFraction(boolean firstCall) {
        // On the first call, every icon pointer in the guild data is queued into a new bag. Each
        // call then runs finishLoading before reporting the bag's progress.
        if (firstCall) {
            ResourceGroup group = new ResourceGroup();
            for (ResourcePointer resourcePointer : GameContext.dynamicResources.guild.icons) {
                group.add(resourcePointer);
            }
            this.iconAssets = GameContext.assetLoader.loadGroupInNewBag(group);
        }
        iconAssets.finishLoading();
        return iconAssets.getLoadProgress();
    }

    @Override
    public ResourceBag createResources() {
        // Adds the common panel texture, used for the nine-patch backgrounds in create(), to the
        // base scene's resources.
        ResourceBag parent = super.createResources();
        ResourceGroup group = new ResourceGroup();
        group.add(GameContext.gameAssets.commonPanelGroup);
        return GameContext.assetResolver.loadGroup(parent, group);
    }

    @Override
    public void onShow() {
        super.onShow();
        GameContext.gameStage.currencyPanel.hide();
    }

}
