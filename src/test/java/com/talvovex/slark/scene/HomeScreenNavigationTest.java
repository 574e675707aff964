package com.talvovex.slark.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static com.talvovex.slark.scene.TopScene.describe;
import static com.talvovex.slark.scene.TopScene.settledTop;

import android.view.KeyEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.talvovex.jarvis.scene.Scene;
import com.talvovex.jarvis.scene.SceneManager;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dialog.MessageDialog;
import com.talvovex.slark.dynamic.DynamicData.HomeButtons;
import com.talvovex.slark.dynamic.DynamicData.HomeButtons.HomeButtonShowHideCondition;
import com.talvovex.slark.helper.OfferAvailability;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.device.Device;
import stub.device.PhoneGLSurfaceView;
import stub.server.GameHttpServerStub;

/**
 * Starts the game on the device stand-in with the HTTP server stand-in, as a new player: it
 * follows the start (splash, data, the first battle) and the tutorial's highlights until the home
 * screen takes input, then touches each home tile, the hero panel, the sidebar buttons and the
 * gold and gem buttons at the top, one after another. Each must open its screen - a locked tile
 * its locked-feature message, a feature that needs an account the login screen, a feature with
 * nothing to show its toast over the home screen - which then draws while the GL thread runs on;
 * Back leads home again before the next. Needs an X display (xvfb-run).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = PhoneGLSurfaceView.class)
public class HomeScreenNavigationTest {

	/** How long the start, the first battle and the tutorial may take until home takes input. */
	private static final long START_MILLIS = 240000;

	/** How long a screen may take to open, or to give way to the home screen. */
	private static final long STEP_MILLIS = 20000;

	/** Frames drawn of each screen once it is open. */
	private static final int SHOWN_FRAMES = 10;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private Device device;
	private View view;
	/** Set once the home screen was on top: from then on Back leads home. */
	private boolean homeSeen = false;

	@Test
	public void homeButtonsOpenTheirScreens() throws Exception {
		GameHttpServerStub server = new GameHttpServerStub(GameConfig.HTTP_PORT);
		server.start();
		device = new Device(960, 640, tmp.getRoot());
		try {
			AndroidApplication activity = device.open();
			view = ((AndroidGraphics) activity.getGraphics()).getView();
			reachHome(START_MILLIS);

			HomeButtons buttons = GameContext.dynamicResources.homeButtons;
			String onlineLevel = GameContext.dynamicResources.constants.winCampaignLevelToJoinOnline;
			boolean onlineWon = onlineLevel == null || GameContext.profile.getCampaignUserData(onlineLevel).win;

			// The tiles
			touchTile(OpenShopListener.class, buttons.treasure, FreeGemsScene.class);
			touchTile(SaveAndRefreshListener.class, buttons.campaign, CampaignMapScreen.class);
			touchTile(ShowRankingListener.class, buttons.conquer, ConquerScene.class);
			touchTile(JoinOnlineCampaignListener.class, buttons.battle,
					GameConfig.UNLOCK_ONLINE_BATTLE || onlineWon ? LoginRegisterScene.class : HomeScreen.class);
			touchTile(ShowAchievementsListener.class, buttons.academy, CombinationScene.class);
			touchTile(ShowLeaderboardListener.class, buttons.shop, ShopScene.class);
			touchTile(OpenPlayerProfileListener.class, buttons.gacha, GachaService.class);
			touchTile(OpenGemsShopListener.class, buttons.craftGems, CraftingScene.class);
			touchTile(OpenTicketsShopListener.class, buttons.craftFangs, CraftingScene.class);
			touchTile(CheckUpdateListener.class, buttons.attackDef, LoginRegisterScene.class);
			touchTile(OpenEventListener.class, buttons.weeklyDungeon, LoginRegisterScene.class);
			touchTile(OpenGuildListener.class, buttons.superBoss, SuperBossScene.class);
			touchTile(WeeklyDungeonListener.class, buttons.bossParty, CampaignMapScreen.class);
			touchTile(ShowRewardListener.class, buttons.guild, LoginRegisterScene.class);
			// The hero panel
			touch(homeStage(), OpenCampaignListener.class, true, HeroUpgradeScreen.class);
			// The sidebar: a button is there once its feature is unlocked.
			touch(homeStage(), ReturnToMainListener.class, true, OptionsScene.class);
			touch(homeStage(), DisableAndCloseListener.class, buttons.arena.isUnlocked(),
					LoginRegisterScene.class);
			touch(homeStage(), ShowInfoPanelListener.class, buttons.dailyRewardButton.isUnlocked(),
					DailyRewardsScene.class);
			touch(homeStage(), ShowNewsListener.class, buttons.newsButton.isUnlocked(),
					GameContext.config.newsToView.size() > 0 ? NewsScene.class : HomeScreen.class);
			touch(homeStage(), OpenStoreListener.class, OfferAvailability.hasAvailableOffer(), NewsScreen.class);
			// The gold and gem buttons at the top
			touch(GameContext.gameStage, uiListener("GoldPurchaseListener"), true, CashShopScene.class);
			touch(GameContext.gameStage, uiListener("GemPurchaseListener"), true, CashShopScene.class);
		} finally {
			device.close();
			server.stop();
		}
	}

	/**
	 * A home tile: touched while locked it tells how to unlock it; else it opens its screen.
	 */
	private void touchTile(Class<? extends EventListener> listener, HomeButtonShowHideCondition unlock,
			Class<? extends Scene> target) throws InterruptedException {
		touch(homeStage(), listener, true, unlock.isUnlocked() ? target : MessageDialog.class);
	}

	/**
	 * Touches the actor that holds the listener, waits until the expected scene is on top and has
	 * drawn, then goes back home. The actor must be there exactly when shown is true.
	 */
	private void touch(Stage stage, Class<? extends EventListener> listener, boolean shown,
			Class<? extends Scene> expected) throws InterruptedException {
		String name = listener.getSimpleName();
		Stage over = stage != GameContext.gameStage ? GameContext.gameStage : null;
		TouchLocator locator = new TouchLocator(stage, over, listener);
		Gdx.app.postRunnable(locator);
		long deadline = System.currentTimeMillis() + STEP_MILLIS;
		while (!locator.done && System.currentTimeMillis() < deadline) {
			device.runFrames(1);
		}
		assertTrue(name + " was not looked for", locator.done);
		assertEquals(name + (shown ? " is not on the screen" : " is shown while locked"), shown, locator.found);
		if (!shown) {
			return;
		}
		Vector2 point = locator.point;
		assertNotNull(name + "'s button is covered", point);
		Scene home = GameContext.sceneManager.peekScene();
		device.tap(point.x, point.y);

		deadline = System.currentTimeMillis() + STEP_MILLIS;
		if (expected == HomeScreen.class) {
			// A toast over the home screen: nothing may open.
			device.runFrames(SHOWN_FRAMES * 3);
		} else {
			while (!expected.isInstance(settledTop()) && System.currentTimeMillis() < deadline) {
				device.runFrames(1);
			}
		}
		Scene top = settledTop();
		assertTrue(name + " opened " + describe(top) + ", not " + expected.getSimpleName(),
				expected.isInstance(top));
		long frames = device.frames();
		device.runFrames(SHOWN_FRAMES);
		assertTrue("the GL thread stopped drawing", device.frames() >= frames + SHOWN_FRAMES);
		assertTrue(expected.getSimpleName() + " did not stay on top", expected.isInstance(GameContext.sceneManager.peekScene()));

		if (top != home) {
			reachHome(STEP_MILLIS);
		}
	}

	/**
	 * Runs the game until the home screen is on top and takes input: each tutorial or notice
	 * highlight is touched where it points; before home, the story and the first battle are
	 * touched on and the level result is left with Back; once home has been seen, Back leaves
	 * whatever screen a touch opened.
	 */
	private void reachHome(long millis) throws InterruptedException {
		long deadline = System.currentTimeMillis() + millis;
		long nextMove = 0;
		while (System.currentTimeMillis() < deadline) {
			device.runFrames(1);
			SceneManager manager = GameContext.sceneManager;
			Scene top = manager != null ? manager.peekScene() : null;
			if (top == null) {
				continue;
			}
			homeSeen |= top instanceof HomeScreen;
			FocusLocator focus = new FocusLocator();
			Gdx.app.postRunnable(focus);
			while (!focus.done) {
				device.runFrames(1);
			}
			if (focus.point != null) {
				device.tap(focus.point.x, focus.point.y);
				device.runFrames(SHOWN_FRAMES);
			} else if (manager.isInputEnabled()) {
				if (top instanceof HomeScreen) {
					return;
				}
				if (System.currentTimeMillis() >= nextMove) {
					if (homeSeen || top instanceof CampaignLevelResult) {
						back();
					} else {
						// A story or battle before home: a touch moves it on.
						device.tap(view.getWidth() / 2f, view.getHeight() / 2f);
					}
					nextMove = System.currentTimeMillis() + 1000;
				}
			}
		}
		fail("the home screen was not reached; on top: " + describe(GameContext.sceneManager.peekScene()));
	}

	/**
	 * The phone's Back key, pressed and let go.
	 */
	private void back() {
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	private static Stage homeStage() {
		return ((HomeScreen) GameContext.sceneManager.peekScene()).stage;
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends EventListener> uiListener(String name) throws ClassNotFoundException {
		return (Class<? extends EventListener>) Class.forName("com.talvovex.slark.ui." + name);
	}
}
