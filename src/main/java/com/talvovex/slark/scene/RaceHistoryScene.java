/*
 * Shows race history as three side-by-side panels, one each for the daily, weekly and monthly race
 * types. Each panel stores its current page in its level label. Its arrow listeners change that
 * page and call loadPage, which sends an HTTP request whose RaceResultCallback later fills the
 * date, reward view and ranking through fillRanking. Those callbacks run on the scene's own
 * ticker, which update advances. getFraction must be called with isFirstCall true before anything
 * touches assets, because the callbacks add reward assets to that bag.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dialog.PanelScene;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.helper.LoginUtils;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.RaceType;
import com.talvovex.slark.http.model.RaceUserInfoHttp;
import com.talvovex.slark.ui.RewardTable;
import com.talvovex.slark.ui.UiTheme;

public class RaceHistoryScene extends PanelScene {

    /**
     * The page listeners stop at these bounds too.
     */
    static final int MIN_PAGE = 1;
    /**
     * With MIN_PAGE 1 this gives three pages per race type.
     */
    static final int MAX_PAGE = 3;

    /**
     * Executor handed to every RaceResultCallback; update advances it each frame and dispose
     * releases it.
     */
    private final TaskExecutor ticker = new TaskExecutor();

    private Button.ButtonStyle leftButtonStyle;
    private Button.ButtonStyle rightButtonStyle;
    private NinePatchDrawable cellBackground;
    private NinePatchDrawable tableBackground;

    /**
     * Created in getFraction and replaced by RaceResultCallback each time a page's reward assets
     * are added.
     */
    ResourceBag assets;

    /**
     * The panel takes 90% of the screen in each direction.
     */
    public RaceHistoryScene() {
        super(GameConfig.SCREEN_WIDTH * 0.9f, GameConfig.SCREEN_HEIGHT * 0.9f);
    }

    /**
     * prevButton raises the page, so it is disabled at page 3; nextButton lowers it, so it is
     * disabled at page 1. For example, page 2 leaves both enabled. Both buttons are then passed to
     * UiHelper.disableButtonFor with 1.
     */
    void setPageButtons(Button prevButton, Button nextButton, int page) {
        prevButton.setDisabled(page >= MAX_PAGE);
        nextButton.setDisabled(page <= MIN_PAGE);

        UiHelper.disableButtonFor(prevButton, 1);
        UiHelper.disableButtonFor(nextButton, 1);
    }

    /**
     * Rebuilds the ranking from scratch. First comes a header of rank, player and a blank third
     * cell, then one row per entry with rank, name and grouped score. An empty array leaves only
     * the header.
     */
    final void fillRanking(Table table, RaceUserInfoHttp[] ranking) {
        table.clearChildren();
        table.top();
        table.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.rank)).expandX();
        table.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.player)).spaceLeft(5).expandX();
        // The blank header cell keeps three columns, matching the three cells in each data row.
        table.add(GameContext.uiTheme.createPlainIconLabel(" ")).spaceLeft(5).expandX();
        table.row().spaceTop(5);

        int i=0;
        for (RaceUserInfoHttp userInfo : ranking) {
            i++;
            // Falls back to the 1-based position when the server sends no rank; for example, a
            // third entry without a rank shows 3.
            table.add(GameContext.uiTheme.createRegularLabel(String.valueOf(userInfo.rank != null ? userInfo.rank : i)));
            String userTitle = LoginUtils.formatId(userInfo.user_name, userInfo.user_id);
            // Names are shortened by ellipsizeShared with a limit of 12 so long ids do not widen
            // the column.
            userTitle = StringFormat.ellipsizeShared(userTitle, 12);
            table.add(GameContext.uiTheme.createRegularLabel(userTitle)).spaceLeft(5);
            table.add(GameContext.uiTheme.createRegularLabel(StringFormat.grouped(userInfo.score))).spaceLeft(5);
            table.row().spaceTop(5);
        }
    }

    /**
     * Only sends the request. The label, reward view and table change later, when
     * RaceResultCallback runs on the ticker.
     */
    final void loadPage(final RaceType type, int page, final Label dateLabel, final RewardTable rewardView, Table table) {
        HttpClient.loadRaceResult(type, page, new RaceResultCallback(this, ticker, dateLabel, rewardView, table));
    }

    /**
     * Builds one race type's column: arrows around the type and date labels, the reward view
     * below, then a scroll pane with the ranking table.
     */
    private Table createRacePanel(final RaceType type) {

        // the label's user object holds the current page
        final Label levelLabel = GameContext.uiTheme.createRegularLabel(GameContext.translations.race_type(type));
        levelLabel.setUserObject(MIN_PAGE);

        final Label dateLabel = GameContext.uiTheme.createEmptyLabel();

        Table levelTable = GameContext.uiTheme.createTable();
        levelTable.add(levelLabel);
        levelTable.row().spaceTop(0);
        levelTable.add(dateLabel);

        Button prevButton = new Button(leftButtonStyle);
        Button nextButton = new Button(rightButtonStyle);
        // The panel opens on MIN_PAGE, so nextButton starts disabled, as setPageButtons would
        // leave it for page 1.
        nextButton.setDisabled(true);

        RewardTable rewardView = new RewardTable(assets, null, focusNavigator);
        rewardView.setBackground(cellBackground);

        Table table = GameContext.uiTheme.createTable();

        Table racePanel = GameContext.uiTheme.createTable().top();
        racePanel.setBackground(tableBackground);

        racePanel.add(prevButton);
        racePanel.add(levelTable).space(0, 5, 0, 5);
        racePanel.add(nextButton);
        racePanel.row().spaceTop(5);
        racePanel.add(rewardView).colspan(3).fill();
        racePanel.row().spaceTop(5);
        racePanel.add(GameContext.uiTheme.createScrollPane(true, table)).expand().fill().colspan(3);

        // The listener names are crossed on purpose: prevButton moves to higher pages and
        // nextButton moves back toward page 1.
        prevButton.addListener(new NextPageListener2(this, levelLabel, type, dateLabel, rewardView, table, prevButton, nextButton));
        focusNavigator.addFocusable(prevButton);

        nextButton.addListener(new PreviousPageListener2(this, levelLabel, type, dateLabel, rewardView, table, prevButton, nextButton));
        focusNavigator.addFocusable(nextButton);
        focusNavigator.focusActor(nextButton);

        // Requests page 1 at once so each panel fills without a click.
        loadPage(type, MIN_PAGE, dateLabel, rewardView, table);

        return racePanel;
    }

    private void initDrawables() {
        // The 30-pixel borders stay fixed while only the centre of the texture stretches.
        tableBackground = new NinePatchDrawable(new NinePatch(resources.getResourceAs(GameContext.gameAssets.commonPanelGroup, TextureRegion.class), 30, 30, 30, 30));
        UiTheme.applyMargins(tableBackground, 10, 10, 20, 20);

        cellBackground = new NinePatchDrawable(new NinePatch(resources.getResourceAs(GameContext.gameAssets.commonPanelGroupSmall, TextureRegion.class), 20, 20, 20, 20));
        UiTheme.applyMargins(cellBackground, 10, 10, 10, 10);

        leftButtonStyle = new Button.ButtonStyle(
                new TextureRegionDrawable(resources.getResourceAs(GameContext.gameAssets.onlineBtnLeft, TextureRegion.class)),
                new TextureRegionDrawable(resources.getResourceAs(GameContext.gameAssets.onlineBtnLeftDown, TextureRegion.class)),
                null);
        leftButtonStyle.disabled = new TextureRegionDrawable(resources.getResourceAs(GameContext.gameAssets.onlineBtnLeftDisable, TextureRegion.class));

        rightButtonStyle = new Button.ButtonStyle(
                new TextureRegionDrawable(resources.getResourceAs(GameContext.gameAssets.onlineBtnRight, TextureRegion.class)),
                new TextureRegionDrawable(resources.getResourceAs(GameContext.gameAssets.onlineBtnRightDown, TextureRegion.class)),
                null);
        rightButtonStyle.disabled = new TextureRegionDrawable(resources.getResourceAs(GameContext.gameAssets.onlineBtnRightDisable, TextureRegion.class));
    }

    /**
     * initDrawables must run before createRacePanel, which reads the button styles and
     * backgrounds. Each of the three panels sends its own first-page request.
     */
    @Override
    public void create() {
        super.create();

        initDrawables();

        panel.top().left();
        panel.add(createRacePanel(RaceType.Daily)).expand().fill();
        panel.add(createRacePanel(RaceType.Weekly)).spaceLeft(5).expand().fill();
        panel.add(createRacePanel(RaceType.Monthly)).spaceLeft(5).expand().fill();

        showCenteredTitle(GameContext.translations.race_history, 0, 30);
    }

    @Override
    public void dispose() {
        super.dispose();
        assets.dispose();
        ticker.dispose();
    }

    @Override
    public float getFraction(boolean isFirstCall) {
        // assets stays null until a call with isFirstCall true, so that call must come first. The group
        // starts empty; reward assets are appended later.
        if (isFirstCall) {
            ResourceGroup requiredAssets = new ResourceGroup();
            assets = GameContext.assetLoader.loadGroupInNewBag(requiredAssets);
        }
        assets.update();
        return assets.getLoadProgress();
    }

    @Override
    public ResourceBag createResources() {
        ResourceBag baseAssets = super.createResources();
        ResourceGroup assetGroup = new ResourceGroup();

        assetGroup.addPointers(
                GameContext.gameAssets.commonPanelGroup,
                GameContext.gameAssets.commonPanelGroupSmall);

        assetGroup.addPointers(
                GameContext.gameAssets.onlineBtnLeft, GameContext.gameAssets.onlineBtnLeftDown, GameContext.gameAssets.onlineBtnLeftDisable, GameContext.gameAssets.onlineBtnRight, GameContext.gameAssets.onlineBtnRightDown, GameContext.gameAssets.onlineBtnRightDisable
                );

        return GameContext.assetResolver.loadGroup(baseAssets, assetGroup);
    }

    @Override
    public void update(float delta) {
        // The ticker advances before the base update, so callbacks that completed run before the
        // rest of the frame.
        ticker.update(delta);
        super.update(delta);
    }

    @Override
    public void onShow() {
        super.onShow();
        // The currency panel is hidden while this scene is shown.
        GameContext.gameStage.currencyPanel.hide();
        AdManager.cancelAd();
        AnalyticsEvents.logScreen("RACE_HISTORY_SCENE");
    }

}
