package com.talvovex.slark.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static com.talvovex.slark.scene.TopScene.describe;
import static com.talvovex.slark.scene.TopScene.settledTop;
import static com.talvovex.slark.scene.TopScene.top;

import android.view.KeyEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.talvovex.jarvis.scene.Scene;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dialog.ConfirmDialog;
import com.talvovex.slark.dialog.PopupScene;
import com.talvovex.slark.dialog.StageScreen;
import com.talvovex.slark.helper.LoginUtils;

import java.lang.reflect.Field;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stub.device.Device;
import stub.device.PhoneGLSurfaceView;
import stub.server.GameHttpServerStub;

/**
 * Starts the game on the device stand-in with the HTTP server stand-in and, once the new player's
 * first battle shows that the data and the profile are loaded, makes the player one who has won
 * every level (JoinsTask.VETERAN). From home it then touches the academy tile under its badge of
 * completed combinations; opens the inventory on an item and touches it; opens the gacha
 * collection from the gacha screen; opens the shop on its
 * heroes package tab, and on its heroes tab, where it buys a hero the player lacks (the shipped
 * data may leave none to buy); fights the level with a forced pick through its attack shop;
 * follows the offer to the cash shop's keys tab; touches Play Games in the options; plays the
 * start of a house attack; leaves an island's robbing after a search with Back, which asks first;
 * registers, logs out and logs in again. Needs an X display (xvfb-run).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = PhoneGLSurfaceView.class)
public class HomeJoinsTest {

	/** How long the start may take until the first battle is shown. */
	private static final long START_MILLIS = 120000;

	/** How long a screen, or a reply of the server, may take. */
	private static final long STEP_MILLIS = 20000;

	/** Frames drawn of each screen once it is open. */
	private static final int SHOWN_FRAMES = 10;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private Device device;
	private View view;

	@Test
	public void joinedJobsReachTheirResults() throws Exception {
		GameHttpServerStub server = new GameHttpServerStub(GameConfig.HTTP_PORT);
		server.start();
		device = new Device(960, 640, tmp.getRoot());
		try {
			view = ((AndroidGraphics) device.open().getGraphics()).getView();
			FirstBattle.await(device, START_MILLIS);
			run(JoinsTask.VETERAN);
			home();

			// Academy (job 25): a touch on the badge reaches the tile.
			tap(new BadgeLocator(homeStage(), ShowAchievementsListener.class));
			shows(CombinationScene.class);
			home();

			// Inventory (job 21): opened on an item, it shows the item's details.
			run(JoinsTask.INVENTORY);
			Vector2 item = null;
			long deadline = System.currentTimeMillis() + STEP_MILLIS;
			while (item == null && System.currentTimeMillis() < deadline) {
				device.runFrames(1);
				item = top() instanceof InventoryPanel ? focus() : null;
			}
			assertNotNull("the inventory does not point at the item", item);
			// Once the panel has come in, the touch on the item shows its details.
			device.runFrames(SHOWN_FRAMES * 3);
			item = focus();
			device.tap(item.x, item.y);
			device.runFrames(SHOWN_FRAMES);
			assertTrue(top() instanceof InventoryPanel);
			home();
			// Home shown again keeps one badge on the academy tile.
			TileBadgeCounter badges = new TileBadgeCounter(homeStage(), ShowAchievementsListener.class);
			Gdx.app.postRunnable(badges);
			while (!badges.done) {
				device.runFrames(1);
			}
			assertEquals(1, badges.badges);

			// Gacha collection (job 34): its first tab shows a card that asks for a unit.
			TouchLocator.touch(device, homeStage(), OpenPlayerProfileListener.class);
			shows(GachaService.class);
			TouchLocator.touch(device, topStage(), CollectionClickListener.class);
			shows(GachaCollectionScene.class);
			home();

			// Shop (jobs 22, 26): the heroes package tab stands while the player lacks enough of
			// its heroes, and shows them; a hero the player lacks is sold for its gold price.
			run(JoinsTask.PACKAGE_SHOP);
			shows(ShopScene.class);
			home();
			run(JoinsTask.HERO_SHOP);
			shows(ShopScene.class);
			TouchLocator buy = locate(topStage(), uiListener("UnlockListener"));
			assertTrue("no hero is sold", buy.found);
			int gold = GameContext.profile.gold.get();
			int gems = GameContext.profile.gems.get();
			int heroes = GameContext.profile.heroes.size();
			assertNotNull("the hero's price button is covered", buy.point);
			device.tap(buy.point.x, buy.point.y);
			deadline = System.currentTimeMillis() + STEP_MILLIS;
			while (GameContext.profile.heroes.size() == heroes && System.currentTimeMillis() < deadline) {
				device.runFrames(1);
			}
			assertTrue("the hero was not bought", GameContext.profile.heroes.size() > heroes);
			// Shop heroes are priced in gold.
			assertEquals(gems, GameContext.profile.gems.get());
			assertTrue(GameContext.profile.gold.get() < gold);
			home();

			// Campaign attack shop (job 14): the level whose pick the data forces opens, on its
			// fight button, its attack shop, whose fight starts the battle with the forced hero.
			run(JoinsTask.FORCED_PICK_LEVEL);
			shows(CampaignLevelScreen.class);
			TouchLocator.touch(device, topStage(), AutoFightStartListener.class);
			shows(CampaignAttackShopScene.class);
			TouchLocator.touch(device, topStage(), ShopConfirmListener.class);
			shows(CampaignBattleScene.class);
			assertEquals(JoinsTask.forcedLevel.getDetails().forcePlayerPick.hero,
					((CampaignBattleScene) top()).pickData.hero);
			run(JoinsTask.HOME);
			home();

			// Cash shop (job 27): an offer opens the cash shop on its boss party keys tab.
			TouchLocator.touch(device, homeStage(), OpenStoreListener.class);
			shows(NewsScreen.class);
			run(JoinsTask.KEYS_OFFER);
			shows(CashShopScene.class);
			CashShopScene cashShop = (CashShopScene) top();
			assertEquals(cashShop.bossPartyKeyItemKey, cashShop.shopPanel.getSelected().name);
			home();

			// Play Games (job 9): its button in the options connects to the game services, which
			// this phone lacks, and the player is told so.
			TouchLocator.touch(device, homeStage(), ReturnToMainListener.class);
			shows(OptionsScene.class);
			TouchLocator.touch(device, topStage(), ConnectClickListener.class);
			deadline = System.currentTimeMillis() + STEP_MILLIS;
			while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < deadline) {
				device.runFrames(1);
			}
			assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()),
					String.valueOf(ShadowToast.getTextOfLatestToast()).contains("Play Game Services"));
			assertTrue(top() instanceof OptionsScene);
			home();

			// House attack (jobs 20, 41): the battle loads and runs.
			run(JoinsTask.TOWER_ATTACK);
			shows(TowerAttackScene.class);
			device.runFrames(SHOWN_FRAMES * 6);
			assertTrue(top() instanceof TowerAttackScene);
			run(JoinsTask.HOME);
			home();

			// Island robbing: Back after a search without a rob asks before leaving.
			run(JoinsTask.ROB);
			shows(RobScene.class);
			run(JoinsTask.ROB_SEARCHED);
			view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			onTop(ConfirmDialog.class);
			home();

			// Account (job 8): register; log out from the options, which ends at home, logged
			// out; log in again.
			run(JoinsTask.LOGIN_SCREEN);
			shows(LoginRegisterScene.class);
			run(JoinsTask.REGISTER);
			loggedIn(true);
			home();
			TouchLocator.touch(device, homeStage(), ReturnToMainListener.class);
			shows(OptionsScene.class);
			TouchLocator.touch(device, topStage(), LogoutListener.class);
			shows(AccountSettingsDialog.class);
			TouchLocator.touch(device, topStage(), LogoutListener2.class);
			shows(LogOutScene.class);
			// The reminder names the account but shows none of its password.
			String texts = labelTexts(topStage());
			assertTrue(texts, texts.contains(JoinsTask.NAME));
			assertFalse(texts, texts.contains(JoinsTask.PASSWORD.substring(0, 3)));
			TouchLocator.touch(device, topStage(), LogOutButtonListener.class);
			loggedIn(false);
			// Home comes back for the new profile, with its first highlight, and no login to
			// recover a stored account.
			onTop(HomeScreen.class);
			assertEquals(0, GameContext.platform.getSavedUserId());

			run(JoinsTask.LOGIN_SCREEN);
			onTop(LoginRegisterScene.class);
			run(JoinsTask.LOG_IN);
			onTop(ConfirmDialog.class);
			TouchLocator.touch(device, topStage(), dialogListener("ConfirmYesListener"));
			loggedIn(true);
			assertEquals(JoinsTask.NAME, GameContext.profile.getUserName());
		} finally {
			device.close();
			server.stop();
		}
	}

	private void run(int step) throws InterruptedException {
		JoinsTask task = new JoinsTask(step);
		Gdx.app.postRunnable(task);
		long deadline = System.currentTimeMillis() + STEP_MILLIS;
		while (!task.done && System.currentTimeMillis() < deadline) {
			device.runFrames(1);
		}
		assertTrue("step " + step + " did not run", task.done);
	}

	/**
	 * Where the highlight shown on the top scene points, or null.
	 */
	private Vector2 focus() throws InterruptedException {
		FocusLocator locator = new FocusLocator();
		Gdx.app.postRunnable(locator);
		while (!locator.done) {
			device.runFrames(1);
		}
		return locator.point;
	}

	/**
	 * Waits until the scene is on top and has drawn, and stays there.
	 */
	private void shows(Class<? extends Scene> expected) throws InterruptedException {
		long deadline = System.currentTimeMillis() + STEP_MILLIS;
		while (!expected.isInstance(settledTop()) && System.currentTimeMillis() < deadline) {
			device.runFrames(1);
		}
		assertTrue(describe(top()) + " is on top, not " + expected.getSimpleName(), expected.isInstance(settledTop()));
		device.runFrames(SHOWN_FRAMES);
		assertTrue(expected.getSimpleName() + " did not stay on top", expected.isInstance(top()));
	}

	/**
	 * Waits until the scene is on top, also while a highlight holds the input, and stays there.
	 */
	private void onTop(Class<? extends Scene> expected) throws InterruptedException {
		long deadline = System.currentTimeMillis() + STEP_MILLIS;
		while (!expected.isInstance(top()) && System.currentTimeMillis() < deadline) {
			device.runFrames(1);
		}
		device.runFrames(SHOWN_FRAMES * 3);
		assertTrue(describe(top()) + " is on top, not " + expected.getSimpleName(), expected.isInstance(top()));
	}

	private void loggedIn(boolean expected) throws InterruptedException {
		long deadline = System.currentTimeMillis() + STEP_MILLIS;
		while (LoginUtils.isLoggedIn() != expected && System.currentTimeMillis() < deadline) {
			device.runFrames(1);
		}
		assertEquals(expected, LoginUtils.isLoggedIn());
	}

	/**
	 * Back until the home screen is on top and takes input.
	 */
	private void home() throws InterruptedException {
		long deadline = System.currentTimeMillis() + STEP_MILLIS;
		while (System.currentTimeMillis() < deadline) {
			device.runFrames(SHOWN_FRAMES);
			Scene top = settledTop();
			if (top instanceof HomeScreen) {
				return;
			}
			if (top != null) {
				view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			}
		}
		fail("the home screen was not reached; on top: " + describe(top()));
	}

	private TouchLocator locate(Stage stage, Class<? extends EventListener> listener) throws InterruptedException {
		TouchLocator locator = new TouchLocator(stage, stage != GameContext.gameStage ? GameContext.gameStage : null,
				listener);
		Gdx.app.postRunnable(locator);
		while (!locator.done) {
			device.runFrames(1);
		}
		return locator;
	}

	private String labelTexts(Stage stage) throws InterruptedException {
		LabelTexts reader = new LabelTexts(stage);
		Gdx.app.postRunnable(reader);
		while (!reader.done) {
			device.runFrames(1);
		}
		return reader.texts;
	}

	private void tap(BadgeLocator locator) throws InterruptedException {
		Gdx.app.postRunnable(locator);
		while (!locator.done) {
			device.runFrames(1);
		}
		assertNotNull("no badge lies over the button", locator.point);
		device.tap(locator.point.x, locator.point.y);
	}

	private static Stage homeStage() {
		return ((HomeScreen) GameContext.sceneManager.peekScene()).stage;
	}

	/**
	 * The stage of the scene on top; a popup (PopupScene) keeps its stage to itself.
	 */
	private static Stage topStage() throws ReflectiveOperationException {
		Scene top = GameContext.sceneManager.peekScene();
		if (top instanceof StageScreen) {
			return ((StageScreen) top).stage;
		}
		Field field = PopupScene.class.getDeclaredField("stage");
		field.setAccessible(true);
		return (Stage) field.get(top);
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends EventListener> uiListener(String name) throws ClassNotFoundException {
		return (Class<? extends EventListener>) Class.forName("com.talvovex.slark.ui." + name);
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends EventListener> dialogListener(String name) throws ClassNotFoundException {
		return (Class<? extends EventListener>) Class.forName("com.talvovex.slark.dialog." + name);
	}
}
