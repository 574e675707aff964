/*
 * Builds the settings panel from sound, music and notification toggles, a login/logout button, a
 * help button, optional game-services buttons and a more-games button, placed three per row by
 * addOption. Each toggle starts checked when its config flag is off. configStorage.save runs only
 * when back is pressed. When platform.playGamesEnabled is set, a hidden, untouchable side table of
 * achievements, leaderboard and, outside iOS, sign-out images is built and handed to the connect
 * and sign-out listeners through one PanelToggleRunnable. createResources must load exactly the
 * images create reads, under the same tests.
 */
package com.talvovex.slark.scene;

import static com.talvovex.slark.common.GameConfig.VIEW_HEIGHT;
import static com.talvovex.slark.common.GameConfig.VIEW_WIDTH;
import static com.talvovex.slark.common.GameContext.assetResolver;
import static com.talvovex.slark.common.GameContext.config;
import static com.talvovex.slark.common.GameContext.configStorage;
import static com.talvovex.slark.common.GameContext.gameAssets;
import static com.talvovex.slark.common.GameContext.platform;
import static com.talvovex.slark.common.GameContext.uiTheme;
import static com.talvovex.slark.common.GameContext.taskExecutor;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.platform.shared.Session;
import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.jarvis.ui.ActorLayouts;
import com.talvovex.slark.common.GameAssets;
import com.talvovex.slark.common.GameConfig2;
import com.talvovex.slark.helper.LoginUtils;
import com.talvovex.slark.dialog.PanelScene;

public class OptionsScene extends PanelScene {
    /**
     * Counts actors placed through addOption. Every third one closes a row, which gives the
     * three-column grid.
     */
    private int count = 0;

    public OptionsScene() {
        super(VIEW_WIDTH * 0.5f, VIEW_HEIGHT * 0.65f);
    }

    /**
     * Example: calls one to three fill row one, and the third calls row(), so the fourth starts
     * row two. Actors added with panel.add directly do not advance count.
     */
    public void addOption(Actor actor) {
        count++;
        panel.add(actor).space(30).expand();
        if (count % 3 == 0) panel.row();
    }

    /**
     * Schedules the task at once when game services are connected; otherwise passes it to signIn
     * with a LoginFailTask.
     */
    final void runWhenConnected(final Session gameServices, final Task task) {
        if (gameServices.isConnected()) {
            task.schedule();
        } else {
            gameServices.signIn(task, new LoginFailTask(this, taskExecutor));
        }
    }

    boolean visible = false;

    @Override
    public void create() {
        super.create();
        panel.setBackground(uiTheme.getRoundedPanelDrawable());
        panel.pad(40);

        // Control sound

        Button btnSound = uiTheme.createButtonFromStyle(new Button.ButtonStyle(
                                               new TextureRegionDrawable(resources.getResourceAs(
                                                       gameAssets.menuSoundUp, TextureRegion.class)),
                                               new TextureRegionDrawable(resources.getResourceAs(
                                                       gameAssets.menuSoundDownFirst, TextureRegion.class)),
                                               new TextureRegionDrawable(resources.getResourceAs(
                                                       gameAssets.menuSoundDown, TextureRegion.class))));
        // Checked means muted: with enableSound false the button starts checked and shows its
        // checked image.
        btnSound.setChecked(!config.enableSound);
        btnSound.addListener(new SoundToggleListener(this, btnSound));
        focusNavigator.addFocusable(btnSound);

        // Control Music

        Button btnMusic = uiTheme.createButtonFromStyle(new Button.ButtonStyle(
                                               new TextureRegionDrawable(resources.getResourceAs(
                                                       gameAssets.menuMusicUp, TextureRegion.class)),
                                               new TextureRegionDrawable(resources.getResourceAs(
                                                       gameAssets.menuMusicDownFirst, TextureRegion.class)),
                                               new TextureRegionDrawable(resources.getResourceAs(
                                                       gameAssets.menuMusicDown, TextureRegion.class))));
        // Same inverted mapping as the sound button: checked means music off.
        btnMusic.setChecked(!config.enableMusic);
        btnMusic.addListener(new MusicToggleListener(this, btnMusic));
        focusNavigator.addFocusable(btnMusic);

        // Control notification
        Button btnNotification = uiTheme.createButtonFromStyle(new Button.ButtonStyle(
                                                      new TextureRegionDrawable(resources.getResourceAs(
                                                              gameAssets.menuNotificationUp, TextureRegion.class)),
                                                      new TextureRegionDrawable(resources.getResourceAs(
                                                              gameAssets.menuNotificationDownFirst, TextureRegion.class)),
                                                      new TextureRegionDrawable(resources.getResourceAs(
                                                              gameAssets.menuNotificationDown, TextureRegion.class))));
        // Same inverted mapping: checked means notifications off.
        btnNotification.setChecked(!config.enableNotification);
        btnNotification.addListener(new NotificationToggleListener(this, btnNotification));
        focusNavigator.addFocusable(btnNotification);

        // HOW TO PLAY
        Button btnHow2play = uiTheme.createButtonFromStyle(new Button.ButtonStyle(
                                                  new TextureRegionDrawable(resources.getResourceAs(
                                                          gameAssets.localizedFlag, TextureRegion.class)),
                                                  new TextureRegionDrawable(resources.getResourceAs(
                                                          gameAssets.localizedFlag, TextureRegion.class)),
                                                  null));
        // Up and down both use localizedFlag and there is no checked image, so the help button
        // looks the same when pressed.
        btnHow2play.addListener(new OpenHelpDialogListener(this));
        focusNavigator.addFocusable(btnHow2play);

        // Login / Logout Game Services
        boolean isLogin = LoginUtils.isLoggedIn();
        // The login or logout images are chosen once, from the login state read above, at the time
        // create runs.
        Button btnLogin = uiTheme.createButtonFromStyle(new Button.ButtonStyle(
                                               new TextureRegionDrawable(resources.getResourceAs(
                                                       isLogin ? gameAssets.menuLogoutUp : gameAssets.menuLoginUp, TextureRegion.class)),
                                               new TextureRegionDrawable(resources.getResourceAs(
                                                       isLogin ? gameAssets.menuLogoutDown : gameAssets.menuLoginDown, TextureRegion.class)),
                                               null));
        btnLogin.addListener(new LogoutListener(this));
        focusNavigator.addFocusable(btnLogin);

        // Row one holds notification, sound and music, and login opens row two.
        addOption(btnNotification);
        addOption(btnSound);
        addOption(btnMusic);
        addOption(btnLogin);

        Table optionTable = uiTheme.createTable();
        optionTable.setBackground(uiTheme.getRoundedPanelDrawable());
        // Starts hidden and ignores touches. It is added to panel later as a free actor, not a
        // cell, so the grid layout never places it.
        optionTable.setVisible(false);
        optionTable.setTouchable(Touchable.disabled);

        // Game-services buttons are built only with playGamesEnabled, and createResources loads their
        // images under the same test, so both must change together.
        if (platform.playGamesEnabled) {
            final Session gameServices = platform.getSocialService();
            // Only iOS lacks sign-out. iOS gets Game Center images and no sign-out button, and
            // every other platform gets Play Games images plus the sign-out image.
            final boolean supportsSignOut = platform.platform != GameConfig2.Platform.iOS;

            Image btnConnectGc = new Image(resources.getResourceAs(supportsSignOut ? gameAssets.menuPgs : gameAssets.menuGc, TextureRegion.class));
            // The connect image joins the grid as the fifth option, after login on row two. The
            // other game-services images go into optionTable instead.
            addOption(btnConnectGc);
            Image btnLoginGc = new Image(resources.getResourceAs(supportsSignOut ? gameAssets.menuPgsAchievements : gameAssets.menuGcAchievements, TextureRegion.class));

            // The side-table images are fixed at 64x64, while the connect image keeps its texture
            // size.
            btnLoginGc.setSize(64, 64);

            Image btnLeaderboardsGc = new Image(resources.getResourceAs(supportsSignOut ? gameAssets.menuPgsLeaderBoard : gameAssets.menuGcLeaderBoard, TextureRegion.class));
            btnLeaderboardsGc.setSize(64, 64);

            // Stays null on iOS, which is why both its table cell and its listener are guarded by
            // null checks.
            Image btnLogoutGc = null;
            if (supportsSignOut) {
                btnLogoutGc = new Image(resources.getResourceAs(gameAssets.menuPgsSignOut, TextureRegion.class));
                btnLogoutGc.setSize(64, 64);
            }

            optionTable.add(btnLoginGc).space(30);
            optionTable.add(btnLeaderboardsGc).space(30);
            if (btnLogoutGc != null) optionTable.add(btnLogoutGc).space(30);

            // One runnable is shared by the connect and sign-out listeners, so both work on the
            // same optionTable.
            final PanelToggleRunnable runnable = new PanelToggleRunnable(this, optionTable);
            btnConnectGc.addListener(new ConnectClickListener(this, gameServices, runnable));
            focusNavigator.addFocusable(btnConnectGc);

            btnLoginGc.addListener(new LoginClickListener(this, gameServices));
            focusNavigator.addFocusable(btnLoginGc);

            btnLeaderboardsGc.addListener(new PurchaseClickListener(this, gameServices));
            focusNavigator.addFocusable(btnLeaderboardsGc);

            if (btnLogoutGc != null) {
                btnLogoutGc.addListener(new LogoutClickListener(this, gameServices, runnable));
                focusNavigator.addFocusable(btnLogoutGc);
            }
        }

        // The help button's place depends on playGamesEnabled: 5th without it, 6th with it, where
        // it ends row two.
        addOption(btnHow2play);

        //More Game
        Button btnMoreGame = uiTheme.createButtonFromStyle(new Button.ButtonStyle(
                                                  new TextureRegionDrawable(resources.getResourceAs(
                                                          gameAssets.menuMainOn, TextureRegion.class)),
                                                  new TextureRegionDrawable(resources.getResourceAs(
                                                          gameAssets.menuMainOn, TextureRegion.class)),
                                                  null));
        btnMoreGame.addListener(new OpenInfoDialogListener(this));
        // Added without addOption, so count is unchanged. Without game services the help button is
        // fifth and no row break follows, so this button lands on row two after it, spanning three
        // columns. With game services the help button is sixth, row() runs, and this button gets
        // its own row across all three columns.
        panel.add(btnMoreGame).colspan(3).space(30);
        focusNavigator.addFocusable(btnMoreGame);

        panel.addActor(optionTable);
        // pack sizes the table to its children first, because the alignment below uses its height
        // as the offset.
        optionTable.pack();
        ActorLayouts.alignCenterXBottom(optionTable, panel, -optionTable.getHeight());
    }

    @Override
    public ResourceBag createResources() {
        // Must list every image create fetches, with the same platform and playGamesEnabled tests.
        GameAssets res = gameAssets;
        // Starts from the parent's bag and loads this group into it, instead of into a new bag.
        ResourceBag bag = super.createResources();
        ResourceGroup p = new ResourceGroup();
        p.add(res.menuMusicDownFirst);
        p.add(res.menuMusicUp);
        p.add(res.menuMusicDown);
        p.add(res.menuSoundDownFirst);
        p.add(res.menuSoundUp);
        p.add(res.menuSoundDown);
        p.addPointers(res.menuNotificationDownFirst, res.menuNotificationUp, res.menuNotificationDown);
        p.add(res.localizedFlag);
        p.add(res.menuLoginDown);
        p.add(res.menuLoginUp);
        p.add(res.menuLogoutDown);
        p.add(res.menuLogoutUp);
        p.add(gameAssets.menuMainOn);
        p.add(gameAssets.menuMailOff);
        if (platform.playGamesEnabled) {
            p.add(res.menuBlackFlag);
            if (platform.platform == GameConfig2.Platform.iOS) {
                // The iOS branch loads no sign-out image, matching create, which builds no
                // sign-out button there.
                p.addPointers(res.menuGc, res.menuGcAchievements, res.menuGcLeaderBoard);
            } else {
                p.addPointers(res.menuPgs, res.menuPgsAchievements, res.menuPgsLeaderBoard);
                p.add(res.menuPgsSignOut);
            }
        }
        return assetResolver.loadGroup(bag, p);
    }

    @Override
    public boolean onBackPressed() {
        // The sound listener changes config only in memory, so this save is what persists the
        // toggles when the panel is left by back.
        configStorage.save();
        return super.onBackPressed();
    }

    @Override
    public void onShow() {
        super.onShow();
    }
}
