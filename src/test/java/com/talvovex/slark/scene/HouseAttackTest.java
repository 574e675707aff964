package com.talvovex.slark.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.talvovex.slark.scene.TopScene.top;

import com.badlogic.gdx.Gdx;
import com.talvovex.jarvis.scene.Scene;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.AdHouseUserData;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.helper.LoginUtils;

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
 * House attack (job 41) won: a new player, once home after the first battle, registers, upgrades the
 * hero once and attacks a house of the shipped data's first region, a level-1 tower with its
 * defending hero, as the house screens open the attack (HouseAttackTask), with a unit of the hire
 * shop hired, which deploys itself. The player's hero is played with its controls
 * (TowerPlayerTask) until the battle ends itself with the tower destroyed; the result screen sends
 * the win to the HTTP server stand-in (submitAdBattleWin), which gives the player the defender's
 * place, and the win's reward and the first reach of that place's reward are paid. Needs an X
 * display (xvfb-run).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = PhoneGLSurfaceView.class)
public class HouseAttackTest {

	/** How long the start may take until the first battle is shown. */
	private static final long START_MILLIS = 120000;

	/** How long a screen, or a reply of the server, may take. */
	private static final long STEP_MILLIS = 20000;

	/** How long the attack may take until its result is shown (the battle lasts 180 s at most). */
	private static final long BATTLE_MILLIS = 240000;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private Device device;

	@Test
	public void towerAttackIsWon() throws Exception {
		GameHttpServerStub server = new GameHttpServerStub(GameConfig.HTTP_PORT);
		server.start();
		device = new Device(960, 640, tmp.getRoot());
		try {
			device.open();
			FirstBattle.await(device, START_MILLIS);
			run(new JoinsTask(JoinsTask.HOME));
			onTop(HomeScreen.class);
			run(new JoinsTask(JoinsTask.LOGIN_SCREEN));
			onTop(LoginRegisterScene.class);
			run(new JoinsTask(JoinsTask.REGISTER));
			long deadline = System.currentTimeMillis() + STEP_MILLIS;
			while (!LoginUtils.isLoggedIn() && System.currentTimeMillis() < deadline) {
				device.runFrames(1);
			}
			assertTrue("the player was not registered", LoginUtils.isLoggedIn());

			AdHouseUserData house = GameContext.profile.getAdHouseUserData(GameContext.dynamicResources.attackDefend.regions[0].id);
			int gold = GameContext.profile.gold.get();
			int gems = GameContext.profile.gems.get();
			HouseAttackTask attack = new HouseAttackTask();
			Gdx.app.postRunnable(attack);
			deadline = System.currentTimeMillis() + STEP_MILLIS;
			while ((attack.reply == null || attack.reply.scene == null) && System.currentTimeMillis() < deadline) {
				device.runFrames(1);
			}
			assertTrue("the attack was not opened", attack.reply != null && attack.reply.scene != null);
			TowerAttackScene battle = attack.reply.scene;
			Gdx.app.postRunnable(new TowerPlayerTask(battle));

			deadline = System.currentTimeMillis() + BATTLE_MILLIS;
			while (!(top() instanceof HouseAttackResultScene) && System.currentTimeMillis() < deadline) {
				device.runFrames(1);
			}
			assertTrue("the attack did not end", top() instanceof HouseAttackResultScene);
			assertTrue("the attack was lost", battle.battleResult.win);
			assertTrue(battle.battleResult.time.get() < GameContext.dynamicResources.attackDefend.battleDuration.get());
			assertFalse("the tower stands", battle.battleController.getTowerEntity().isAvailable());
			assertTrue("the hired unit was not deployed", battle.battleResult.generated.get() > 0);

			// The server's answer gives the player the place of the house above, the third, and the
			// win's reward and that of the first reach of ranks 2-3 are paid.
			deadline = System.currentTimeMillis() + STEP_MILLIS;
			while ((house.highestPlace.get() <= 0 || GameContext.profile.gold.get() == gold)
					&& System.currentTimeMillis() < deadline) {
				device.runFrames(1);
			}
			assertTrue("the win was not sent", house.highestPlace.get() > 0);
			assertEquals(gold + GameContext.dynamicResources.attackDefend.attackWinReward.gold.get(),
					GameContext.profile.gold.get());
			assertEquals(gems + GameContext.dynamicResources.attackDefend.firstReachRewards[1].reward.gems.get(),
					GameContext.profile.gems.get());
			// Continue goes back to the house, over the regions.
			TouchLocator.touch(device, ((HouseAttackResultScene) top()).stage, ReturnListener.class);
			onTop(AdHouseScene.class);
		} finally {
			device.close();
			server.stop();
		}
	}

	/**
	 * A house's defending hero fights with the skill levels that its details hold
	 * (hero_skills_level, in skill-set order, as AdHouseScene sends them).
	 */
	@Test
	public void defenderSkillsKeepTheirLevels() throws Exception {
		device = new Device(960, 640, tmp.getRoot());
		try {
			device.open();
			FirstBattle.await(device, START_MILLIS);
			DefenderUpgradesTask task = new DefenderUpgradesTask(3);
			Gdx.app.postRunnable(task);
			long deadline = System.currentTimeMillis() + STEP_MILLIS;
			while (task.defender == null && System.currentTimeMillis() < deadline) {
				device.runFrames(1);
			}
			assertTrue("the attack was not built", task.defender != null);
			for (DynamicData.BossLevelEntry skill : GameContext.dynamicResources.getCampaign(GameContext.profile.hero).getStats().skills) {
				assertEquals(skill.lid, 2, task.defender.getLevelIndexOf(skill.lid));
			}
		} finally {
			device.close();
		}
	}

	private void run(JoinsTask task) throws InterruptedException {
		Gdx.app.postRunnable(task);
		long deadline = System.currentTimeMillis() + STEP_MILLIS;
		while (!task.done && System.currentTimeMillis() < deadline) {
			device.runFrames(1);
		}
		assertTrue("a step did not run", task.done);
	}

	private void onTop(Class<? extends Scene> expected) throws InterruptedException {
		long deadline = System.currentTimeMillis() + STEP_MILLIS;
		while (!expected.isInstance(top()) && System.currentTimeMillis() < deadline) {
			device.runFrames(1);
		}
		assertTrue(expected.getSimpleName() + " is not on top: " + top(), expected.isInstance(top()));
	}
}
