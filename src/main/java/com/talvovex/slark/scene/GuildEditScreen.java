/*
 * Shows a guild's icon, about text and notice text in a form that only the guild leader can edit.
 * getFraction(true) loads every guild icon into assets, and createResources adds the frame and
 * input backgrounds to resources; create then reads both. For the leader, clicking the icon
 * toggles a picker whose IconSelectListener updates iconContainer and selectedIcon. OK runs
 * submitGuildInfo, and its GuildUpdateCallback closes the screen on success. Other users get
 * read-only text boxes, a disabled icon and an OK button that only closes the screen.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextArea;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.asset.ResourcePointer;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dialog.PanelScene;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.GuildListHttp;

public class GuildEditScreen extends PanelScene {

    /**
     * Filled with every guild icon by getFraction; package-private because IconSelectListener
     * reads it to build the replacement image.
     */
    ResourceBag assets;
    private TextArea noticeArea;
    Container<Actor> iconContainer;
    private TextArea aboutArea;
    private GuildListHttp.GuildInfo guildInfo;
    /**
     * Starts at the guild's current icon; only IconSelectListener changes it, and submitGuildInfo
     * sends it.
     */
    int selectedIcon;

    public GuildEditScreen(GuildListHttp.GuildInfo guildInfo) {
        super(GameConfig.SCREEN_WIDTH * 0.85f, GameConfig.SCREEN_HEIGHT * 0.85f);
        this.guildInfo = guildInfo;
        this.selectedIcon = this.guildInfo.icon;
    }

    /**
     * Read-only display of about or notice text for users other than the leader; its background
     * comes from commonPanelInput, which createResources loads.
     */
    private Container<Actor> buildTextBox(String text) {
        Container<Actor> textBox = new Container<Actor>();
        textBox.setBackground(new NinePatchDrawable(new NinePatch(resources.getResourceAs(GameContext.gameAssets.commonPanelInput, TextureRegion.class), 10, 10, 10, 10)));
        textBox.setActor(GameContext.uiTheme.createLabel(text, 10, true));
        textBox.fill();
        return textBox;
    }

    /**
     * Leadership is decided only by the profile's user id equalling leaderId; it chooses between
     * editable and read-only widgets in create and buildIconSection.
     */
    private boolean isLeader() {
        return GameContext.profile.getUserId() == guildInfo.leaderId;
    }

    final void submitGuildInfo() {
        // The name is sent back unchanged from guildInfo; only about, notice and icon carry edits.
        // Both text areas exist once create has run.
        HttpClient.updateGuildInfo(
                guildInfo.id,
                guildInfo.name,
                aboutArea.getText(),
                noticeArea.getText(),
                selectedIcon,
                new GuildUpdateCallback(this, GameContext.taskExecutor));
    }

    /**
     * Builds the icon row: a 100-unit framed cell with the current icon and, beside it, the hidden
     * picker that IconPickerToggleListener shows on click.
     */
    private Table buildIconSection() {
        NinePatchDrawable frame = new NinePatchDrawable(new NinePatch(resources.getResourceAs(GameContext.gameAssets.commonPanelGroupSmall, TextureRegion.class), 10, 10, 10, 10));
        Table topSection = GameContext.uiTheme.createTable();
        Table iconPicker = buildIconPicker();
        iconPicker.setVisible(false);
        iconPicker.setBackground(frame);
        iconPicker.pack();
        // Displays guildInfo.icon, which equals selectedIcon at this point because the constructor
        // copies it.
        Image curIcon = new Image(assets.getResourceAs(GameContext.dynamicResources.guild.icons[guildInfo.icon], TextureRegion.class));
        iconContainer = new Container<Actor>(curIcon).fill();
        topSection.add(iconContainer).size(100).expand().fill().spaceRight(5);
        topSection.add(iconPicker).expand().fill();
        iconContainer.setBackground(frame);
        iconContainer.addListener(new IconPickerToggleListener(this, iconPicker));
        focusNavigator.addFocusable(iconContainer);

        // For other users the cell takes no touches and loses its frame, so the picker can never
        // open.
        if(! isLeader()) {
            iconContainer.setTouchable(Touchable.disabled);
            iconContainer.setBackground(null);
        }

        return topSection;
    }

    /**
     * Lays out one 75-unit image per guild icon in a single horizontally scrolling row; each image
     * gets an IconSelectListener with its own index.
     */
    private Table buildIconPicker() {
        Table contentTable = GameContext.uiTheme.createTable();
        Table iconTable = GameContext.uiTheme.createTable();
        DynamicData.Guild iconSet = GameContext.dynamicResources.guild;
        int iconIndex;
        for (int i = 0; i < iconSet.icons.length; i++) {
            iconIndex = i;
            Image icon = new Image(assets.getResourceAs(iconSet.icons[iconIndex], TextureRegion.class));
            // contentTable is passed as the panel to hide, and it is the same table that
            // buildIconSection toggles, so choosing an icon closes the picker.
            icon.addListener(new IconSelectListener(this, iconSet, iconIndex, contentTable));
            focusNavigator.addFocusable(icon);
            iconTable.add(icon).size(75).spaceRight(10);
        }
        ScrollPane iconPane = GameContext.uiTheme.createScrollPane(false, iconTable);
        iconPane.setScrollingDisabled(false, true);
        contentTable.add(iconPane).expand().fill();
        return contentTable;
    }

    @Override
    public void create() {

        super.create();

        // Icon
        Table topSection = buildIconSection();

        // About
        aboutArea = GameContext.uiTheme.createTextArea();
        // Text areas are created and filled for every user, but users other than the leader see
        // buildTextBox instead; the areas' text is what submitGuildInfo sends.
        UiHelper.openKeyboard(aboutArea, GameContext.translations.ok, null);
        aboutArea.setText(guildInfo.about);
        Actor aboutSection = isLeader() ? aboutArea : buildTextBox(guildInfo.about);

        // Notice
        noticeArea = GameContext.uiTheme.createTextArea();
        UiHelper.openKeyboard(noticeArea, GameContext.translations.ok, null);
        noticeArea.setText(guildInfo.notice);
        Actor noticeSection = isLeader() ? noticeArea : buildTextBox(guildInfo.notice);

        // Build UI
        Table infoTable = GameContext.uiTheme.createTable().top();
        infoTable.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.guild_icon)).spaceRight(5);
        infoTable.add(topSection).expandX().fill().row();

        infoTable.add(GameContext.uiTheme.createRegularLabel(StringFormat.concat(GameContext.translations.guild_about, ":"))).space(5).right();
        infoTable.add(aboutSection).expand().fill().space(5);
        infoTable.row();

        infoTable.add(GameContext.uiTheme.createRegularLabel(StringFormat.concat(GameContext.translations.guild_notice, ":"))).space(5).right();
        infoTable.add(noticeSection).expand().fill().space(5);

        Button btnOk = GameContext.uiTheme.createPrimaryButton(GameContext.translations.ok);
        if (GameContext.profile.getUserId() == guildInfo.leaderId) {
            btnOk.addListener(new GuildSaveListener(this));
        } else {
            btnOk.addListener(new GuildCloseListener(this));
            // Touch is also turned off on the icon row and on both text areas, blocking edits even
            // though the areas stay registered with focusNavigator.
            topSection.setTouchable(Touchable.disabled);
            aboutArea.setTouchable(Touchable.disabled);
            noticeArea.setTouchable(Touchable.disabled);
        }
        focusNavigator.addFocusable(btnOk);

        focusNavigator.addFocusable(aboutArea);
        focusNavigator.addFocusable(noticeArea);

        this.panel.add(infoTable).expand().fill().pad(10).row();
        // OK saves for the leader and closes for everyone else.
        this.panel.add(btnOk).size(150, 80);

        this.showCenteredTitle(GameContext.translations.guild_info, 0, 30);

    }

    @Override
    public float getFraction(boolean newlyShown) {
        if (newlyShown) {
            // Loads every icon, not just the current one, because the picker and
            // IconSelectListener can read any index from assets. Only the newlyShown call creates
            // the bag, so the first call must pass true.
            ResourceGroup resources = new ResourceGroup();
            for (ResourcePointer icon : GameContext.dynamicResources.guild.icons) {
                resources.add(icon);
            }
            assets = GameContext.assetLoader.loadGroupInNewBag(resources);
        }
        assets.update();
        return assets.getLoadProgress();
    }

    @Override
    public ResourceBag createResources() {
        // Adds the frame and text-box backgrounds that buildTextBox and buildIconSection read
        // through resources.
        ResourceBag newResources = super.createResources();
        ResourceGroup resources = new ResourceGroup();
        resources.addPointers(
                GameContext.gameAssets.commonPanelGroupSmall,
                GameContext.gameAssets.commonPanelInput);
        return GameContext.assetResolver.loadGroup(newResources, resources);
    }

    @Override
    public void onShow() {
        super.onShow();
        GameContext.gameStage.currencyPanel.hide();
    }
}
