/*
 * Shows one island's robbery and defence history in a scrolling panel. create builds the scroll
 * pane around contentTable, sets the title and calls loadHistory, which puts up a wait message and
 * sends the request. HistoryResponseListener runs on requestQueue, which update advances, and
 * answers with showHistory or showMessage. showHistory keeps only robbed and defended entries as
 * icon-plus-row pairs, and uses start_farm entries to split them into groups. The assets bag is
 * created only on the first getFraction call, and both buildRobbedRow and dispose use it.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dialog.PanelScene;
import com.talvovex.slark.dynamic.DynamicData.AiHeroEntry;
import com.talvovex.slark.dynamic.DynamicData.Reward;
import com.talvovex.slark.helper.DailyTimeUtil;
import com.talvovex.slark.helper.LoginUtils;
import com.talvovex.slark.helper.ResourceCollector;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.FarmRobHistoryHttp;
import com.talvovex.slark.ui.AutoScrollPane;
import com.talvovex.slark.ui.RewardTable;
import com.talvovex.slark.ui.UiTheme;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.common.AnalyticsEvents;

import java.util.concurrent.TimeUnit;

public class FarmRobHistoryScene extends PanelScene {

    // action
    private static final String ACTION_START_FARM = "start_farm";
    /**
     * Of these values, showHistory draws rows only for robbed and defended; start_farm marks a
     * group boundary and every other action is skipped.
     */
    private static final String ACTION_DONE_FARM = "done_farm";
    private static final String ACTION_ROB = "rob";
    private static final String ACTION_ROBBED = "robbed";
    private static final String ACTION_DEFENDED = "defended";
    private static final String ACTION_DEFEAT = "defeat";

    /**
     * Applied to every label built by buildTimeLabel.
     */
    private final static float FONT_SCALE = 0.8f;

    /**
     * Assets loaded for this scene
     */
    private ResourceBag assets;

    /**
     * Table holding the history rows
     */
    private Table contentTable;

    /**
     * RequestQueue
     */
    private final TaskExecutor requestQueue;

    /**
     * Server timezone offset in seconds
     */
    int timezoneOffset;

    /**
     * Icons for robbed and defended rows
     */
    private Drawable robIcon;
    /**
     * Both icons are read from resources in loadIcons, which create calls; showHistory uses
     * robIcon for robbed rows and defendIcon for defended ones.
     */
    private Drawable defendIcon;

    /**
     * Island whose history is shown
     */
    private final AiHeroEntry island;

    /**
     * The panel covers half the screen width and 80% of its height.
     */
    public FarmRobHistoryScene(AiHeroEntry island) {
        super(GameConfig.SCREEN_WIDTH * 0.5f,
                GameConfig.SCREEN_HEIGHT * 0.8f,
                true, true);
        // The history callback is given this executor; update advances it each frame and dispose
        // releases it.
        this.requestQueue = new TaskExecutor();
        this.island = island;
    }

    /**
     * Build a row for a defended attack
     * 
     * @param track
     *            the history entry
     * @return the row table
     */
    private Table buildDefendedRow(
            FarmRobHistoryHttp.FarmRobTrackHttp track) {
        // Builds a two-column table: the prefix and the green robber name on one row, and the time
        // label spanning both columns below, with no reward and the name shown as sent.
        Label prefix = GameContext.uiTheme.createDefaultSmallLabel(GameContext.translations.
                attacked_by_space);
        Label userName = GameContext.uiTheme.createDefaultSmallLabel(track.robber_user_name);
        userName.setColor(Color.GREEN);
        Label timeLabel = buildTimeLabel(track.time);

        Table history = GameContext.uiTheme.createTable();
        history.add(prefix).left();
        history.add(userName).right();
        history.row().spaceTop(10);
        history.add(timeLabel).colspan(2);
        return history;
    }

    /**
     * Show message, which displays in the center of the frame
     * 
     * @param message
     *            : the message is shown in frame
     * @param onlyShowRetry
     *            : also show a retry button
     */
    final void showMessage(CharSequence message, boolean onlyShowRetry) {
        // Clear before add
        contentTable.clear();
        // Centring puts the lone message in the middle of the scroll area; showHistory switches
        // back to top alignment.
        contentTable.center();

        Label l = GameContext.uiTheme.createLabelNoWidth(message, Align.center, true);
        // A fixed 350-wide cell gives the label a set width to lay out in.
        contentTable.add(l).width(350).fill();

        // Only the connection-failure path in HistoryResponseListener passes true; the wait, empty
        // and error messages show without a button.
        if (onlyShowRetry) {
            Button retry = GameContext.uiTheme.createPrimaryButton(GameContext.translations.retry);
            contentTable.row().spaceTop(15);
            contentTable.add(retry);
            // Pressing it disables it and calls loadHistory again, whose wait message clears it
            // from the table.
            retry.addListener(new RetryClickListener2(this, retry));
            focusNavigator.addFocusable(retry);
        }
    }

    /**
     * Show history tracking
     * 
     * @param actions
     *            Histories
     */
    final void showHistory(FarmRobHistoryHttp.FarmRobTrackHttp[] actions) {
        // Check null history
        if ((actions == null) || (actions.length == 0)) {
            // A null or empty list shows the empty message instead of rows.
            showMessage(GameContext.translations.empty, false);
            return;
        }

        contentTable.clear();
        // Rows stack from the top, undoing the centring left by showMessage.
        contentTable.top();

        TextureRegionDrawable separator = GameContext.uiTheme.createSelectionDrawable();
        Image sep = null;

        Table actionTable;
        // number counts rows in the current group and decides whether a boundary needs a
        // separator; count counts all rows and decides at the end whether anything was shown.
        int number = 0, count = 0;
        Image icon;
        Image line;
        boolean isRob = false;
        for (FarmRobHistoryHttp.FarmRobTrackHttp action : actions) {
            isRob = false;
            actionTable = null;
            // start_farm leaves actionTable null, so it reaches the group-boundary branch below.
            if (ACTION_START_FARM.equals(action.action)) {
                // Starts a new date group
            } else if (ACTION_DONE_FARM.equals(action.action)) {
                continue;
            } else if (ACTION_ROB.equals(action.action)) {
                continue;
            } else if (ACTION_ROBBED.equals(action.action)) {
                actionTable = buildRobbedRow(action);
                isRob = true;
            } else if (ACTION_DEFENDED.equals(action.action)) {
                actionTable = buildDefendedRow(action);
            } else if (ACTION_DEFEAT.equals(action.action)) {
                continue;
            } else {
                continue;
            }
            // Separator line
            line = new Image(separator);
            line.setColor(UiTheme.shadowColor);
            if (actionTable != null) {
                icon = new Image((isRob ? robIcon : defendIcon));
                // Each row takes two cells, a 50x60 icon and the text table, then a second row
                // with an empty cell and a short separator under the text column only.
                contentTable.add(icon).size(50, 60);
                contentTable.add(actionTable).pad(0, 10, 10, 10).expandX().fill().spaceLeft(5);
                contentTable.row();
                contentTable.add();
                contentTable.add(line).expandX().height(2f).width(250);
                contentTable.row().spaceTop(10);

                number++;
                count++;
                // Remembers this row's separator so a following boundary or the end of the list
                // can remove it.
                sep = line;
            } else {
                // If new date
                if (number > 0) {
                    number = 0;
                    // Remove old separator
                    if ((sep != null) && sep.hasParent()) {
                        // Clearing and resetting the cell drops the short separator so the
                        // full-width one takes its place.
                        Cell cell = contentTable.getCell(sep);
                        cell.clearActor();
                        cell.reset();
                        contentTable.row();
                    }

                    // New separator
                    contentTable.add(line).expandX().fill().height(2f).colspan(2);
                    contentTable.row().spaceTop(15);
                }
                // After a boundary there is no short separator left to remove.
                sep = null;
            }
        }

        // Remove the trailing separator
        if (sep != null) {
            // Drops the short separator under the final row so the list does not end with it.
            sep.remove();
        }

        // If don't have rob and defend, show message
        if (count <= 0) {
            showMessage(GameContext.translations.empty, false);
        }
    }

    /**
     * Build a row for a robbery, with its reward
     * 
     * @param track
     *            the history entry
     * @return the row table
     */
    private Table buildRobbedRow(
            FarmRobHistoryHttp.FarmRobTrackHttp track) {
        // The reward's assets go into the scene's bag, and finishLoading waits for them because
        // RewardTable reads them as soon as it is built; this runs once per robbed row.
        Reward reward = new Reward(track.robbed_reward);
        ResourceGroup assetGroup = new ResourceGroup();
        ResourceCollector.addInventoryAssets(assetGroup, reward);
        GameContext.assetLoader.loadGroup(assets, assetGroup);
        assets.finishLoading();

        Label prefix = GameContext.uiTheme.createDefaultSmallLabel(GameContext.translations.
                robbed_by_space);
        // Unlike defended rows, the name goes through LoginUtils.formatIdWithLength with the
        // robber id and 16, and is shown in red.
        Label userName = GameContext.uiTheme.createDefaultSmallLabel(LoginUtils.formatIdWithLength(
                track.robber_user_name, track.robber_user_id, 16));
        userName.setColor(Color.RED);
        RewardTable rewardTable = new RewardTable(assets, reward, focusNavigator);
        rewardTable.populate(RewardTable.RewardLayout.Vertical, false);
        Label timeLabel = buildTimeLabel(track.time);

        Table history = GameContext.uiTheme.createTable();
        history.add(prefix).left();
        history.add(userName).right();
        history.row().spaceTop(10);
        history.add(rewardTable).colspan(2);
        history.row().spaceTop(10);
        history.add(timeLabel).colspan(2);
        return history;
    }

    /**
     * Build the information of time
     * 
     * @param time
     *            server time of the entry
     * @return the time label
     */
    private Label buildTimeLabel(String time) {
        // The server time is parsed to milliseconds, the server offset in seconds is taken off,
        // then applyTimezoneOffset adjusts the result; with timezoneOffset 3600 the second step
        // subtracts 3,600,000 ms.
        long millis = DailyTimeUtil.parseDateTime(time);
        millis -= TimeUnit.SECONDS.toMillis(timezoneOffset);
        millis = DailyTimeUtil.applyTimezoneOffset(millis);
        String dateTime = DailyTimeUtil.formatDayMonthTime(millis);
        Label timeLabel = GameContext.uiTheme.createRegularLabel(
                GameContext.translations.on_time_x(dateTime));
        timeLabel.setFontScale(FONT_SCALE);
        return timeLabel;
    }

    /**
     * Load the icons
     */
    private void loadIcons() {
        // Both textures must be in resources, which createResources declares.
        robIcon = new TextureRegionDrawable(resources.getResourceAs(GameContext.gameAssets.ifrHistoryRobbed,
                TextureRegion.class));
        defendIcon = new TextureRegionDrawable(resources.getResourceAs(
                GameContext.gameAssets.ifrHistoryDefended, TextureRegion.class));
    }

    /**
     * Load history
     */
    final void loadHistory() {
        // The wait message also clears any earlier rows or retry button before the request goes
        // out.
        showMessage(GameContext.translations.please_wait_dot, false);
        HttpClient.requestFarmRobHistory(
                island.number, new HistoryResponseListener(this, requestQueue));
    }

    @Override
    public void create() {
        super.create();

        // The icons are loaded before loadHistory, whose response builds rows that use them.
        loadIcons();

        // Initialize contentTable
        contentTable = GameContext.uiTheme.createTable();

        // Create scroll pane
        AutoScrollPane scrollPane = GameContext.uiTheme.createScrollPane(true, contentTable);
        Container<Actor> scrollContainer = new Container<Actor>(scrollPane).fill();
        // A nine-patch with 15-unit borders on each side; the matching padding of 15 keeps the
        // scroll pane inside them.
        scrollContainer.setBackground(new NinePatchDrawable(new NinePatch(resources.getResourceAs(
                GameContext.gameAssets.commonPanelGroup, TextureRegion.class), 15, 15, 15, 15)));
        scrollContainer.pad(15);
        panel.add(scrollContainer).expand().fill();

        // Title
        CharSequence title = StringFormat.buildShared(
                this.island.name,
                GameContext.translations.space_history);
        showTitleAt(title, 0, 30);

        // Load history
        loadHistory();
    }

    @Override
    public void dispose() {
        super.dispose();
        // assets exists only once getFraction has run with isFirst true.
        assets.dispose();
        requestQueue.dispose();
    }

    @Override
    public float getFraction(boolean isFirst) {
        // The first call builds a new bag holding only the island icon; each call then advances
        // loading and returns its progress.
        if (isFirst) {
            ResourceGroup assetsGroup = new ResourceGroup();
            assetsGroup.add(this.island.icon);
            assets = GameContext.assetLoader.loadGroupInNewBag(assetsGroup);
        }
        assets.update();
        return assets.getLoadProgress();
    }

    @Override
    public ResourceBag createResources() {
        // Adds the panel background and both history icons to the parent's resources; create and
        // loadIcons read them.
        ResourceBag parent = super.createResources();

        ResourceGroup deps = new ResourceGroup();
        deps.add(GameContext.gameAssets.commonPanelGroup);
        deps.addPointers(GameContext.gameAssets.ifrHistoryRobbed,
                GameContext.gameAssets.ifrHistoryDefended);
        return GameContext.assetResolver.loadGroup(parent, deps);
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        // Advances the request queue so the history callback can run.
        requestQueue.update(delta);
    }

    @Override
    public void onShow() {
        super.onShow();
        // Hides the currency panel and cancels any ad while the history is shown, then logs the
        // screen.
        GameContext.gameStage.currencyPanel.hide();
        AdManager.cancelAd();

        AnalyticsEvents.logScreen("IFR_HISTORY_SCENE");
    }
}
