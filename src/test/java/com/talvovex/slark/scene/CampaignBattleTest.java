package com.talvovex.slark.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.talvovex.slark.scene.TopScene.top;

import com.badlogic.gdx.Gdx;
import com.talvovex.slark.common.GameContext;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.device.Device;
import stub.device.PhoneGLSurfaceView;

/**
 * Starts the game on the device stand-in as the start test does, taps the new profile's first
 * battle's story to its end and past it and, once that battle shows that the data and the profile
 * are loaded, opens a campaign level of the shipped data as the game opens a scripted battle, with
 * the player's hero under the game's hero AI. The level is loaded by CampaignLevelLoader and
 * played by the battle systems as CampaignBattleScene joins them, the player's units deployed by
 * the scene's auto caster, until the battle ends itself: one side has nothing left standing and
 * the level's result shows. Needs an X display (xvfb-run).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = PhoneGLSurfaceView.class)
public class CampaignBattleTest {

	/** A level of the first map that shows no tutorial. */
	private static final String LEVEL = "cl003";

	/** Taps at once on the first battle's story: more than its lines (two taps each) take. */
	private static final int STORY_TAPS = 6;

	/** How long the start may take until the first battle is shown. */
	private static final long START_MILLIS = 60000;

	/**
	 * How long the battle may take until its result is shown. The scene manager caps each frame's
	 * delta, so on a slow or busy machine the battle's own clock runs behind the wall clock.
	 */
	private static final long BATTLE_MILLIS = 240000;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void campaignLevelPlaysToItsEnd() throws Exception {
		Device device = new Device(960, 640, tmp.getRoot());
		try {
			device.open();
			long deadline = System.currentTimeMillis() + START_MILLIS;
			boolean storyTapped = false;
			while (!(storyTapped && top() instanceof CampaignBattleScene) && System.currentTimeMillis() < deadline) {
				if (!storyTapped && top() instanceof CampaignStoryScene && GameContext.sceneManager.isInputEnabled()) {
					// Each line takes a tap to finish and one to move on; the taps past the last
					// line come before the story's queued close has run.
					for (int i = 0; i < STORY_TAPS; i++) {
						device.tap(480, 320);
					}
					storyTapped = true;
				}
				device.runFrames(1);
			}
			assertTrue("the first battle's story was not shown", storyTapped);
			assertTrue("the first battle was not shown", top() instanceof CampaignBattleScene);

			OpenBattleTask open = new OpenBattleTask(LEVEL);
			Gdx.app.postRunnable(open);
			deadline = System.currentTimeMillis() + BATTLE_MILLIS;
			while (open.scene == null && System.currentTimeMillis() < deadline) {
				device.runFrames(1);
			}
			JoinPlayerAiTask ai = new JoinPlayerAiTask(open.scene, 3);
			Gdx.app.postRunnable(ai);
			while (!(top() instanceof CampaignLevelResult) && System.currentTimeMillis() < deadline) {
				device.runFrames(1);
			}
			assertTrue("the player's hero was not put under AI", ai.joined);
			assertTrue("the battle did not end", top() instanceof CampaignLevelResult);
			CampaignLevelResult result = (CampaignLevelResult) top();
			assertSame("the result is not the battle's", open.scene.battleResult, result.ingame);
			assertTrue(result.ingame.time.get() > 0);

			BattleEndReader end = new BattleEndReader(open.scene);
			Gdx.app.postRunnable(end);
			deadline = System.currentTimeMillis() + 2000;
			while (!end.done && System.currentTimeMillis() < deadline) {
				device.runFrames(1);
			}
			assertTrue(end.done);
			// The side that the result names as the loser has nothing standing. The battle runs on
			// through its end sequence, so the winner may fall too before the result shows.
			assertFalse("the loser still stands", result.ingame.win ? end.rightStanding : end.leftStanding);
		} finally {
			device.close();
		}
	}

	/**
	 * A tutorial step that pauses the battle, closed while the next step also pauses it without a
	 * delay, leaves the battle paused: its time stands still while the next step shows.
	 */
	@Test
	public void nextPausingStepKeepsTheBattlePaused() throws Exception {
		Device device = new Device(960, 640, tmp.getRoot());
		try {
			device.open();
			FirstBattle.await(device, START_MILLIS);
			long deadline = System.currentTimeMillis() + START_MILLIS;
			CampaignBattleScene battle = openRunningBattle(device, deadline);

			PausingStepsTask steps = new PausingStepsTask(battle);
			Gdx.app.postRunnable(steps);
			while (!steps.done && System.currentTimeMillis() < deadline) {
				device.runFrames(1);
			}
			assertTrue(steps.done);
			float time = battle.battleResult.time.get();
			device.runFrames(30);
			assertEquals("the battle ran on", time, battle.battleResult.time.get(), 0f);
		} finally {
			device.close();
		}
	}

	/**
	 * A skill whose level gives a life_time bonus lives its lifetime plus the bonus, as long as its
	 * animation is stretched.
	 */
	@Test
	public void skillLivesItsLifeTimeBonus() throws Exception {
		Device device = new Device(960, 640, tmp.getRoot());
		try {
			device.open();
			FirstBattle.await(device, START_MILLIS);
			long deadline = System.currentTimeMillis() + START_MILLIS;
			CampaignBattleScene battle = openRunningBattle(device, deadline);

			SkillLifeTimeTask skill = new SkillLifeTimeTask(battle, 2f);
			Gdx.app.postRunnable(skill);
			while (skill.lives < 0 && System.currentTimeMillis() < deadline) {
				device.runFrames(1);
			}
			assertEquals(skill.expected, skill.lives, 0.001f);
		} finally {
			device.close();
		}
	}

	/**
	 * An ammo without a lifetime, for a unit with a cycled damage type, keeps the unit's damage:
	 * there is no lifetime to spread it over.
	 */
	@Test
	public void ammoWithoutLifeTimeKeepsCycledDamage() throws Exception {
		Device device = new Device(960, 640, tmp.getRoot());
		try {
			device.open();
			FirstBattle.await(device, START_MILLIS);
			long deadline = System.currentTimeMillis() + START_MILLIS;
			CampaignBattleScene battle = openRunningBattle(device, deadline);

			AmmoCycleDamageTask ammo = new AmmoCycleDamageTask(battle, 30);
			Gdx.app.postRunnable(ammo);
			while (!ammo.done && System.currentTimeMillis() < deadline) {
				device.runFrames(1);
			}
			assertTrue(ammo.done);
			assertEquals(30, ammo.damage);
		} finally {
			device.close();
		}
	}

	/**
	 * Opens LEVEL as OpenBattleTask does and runs frames until the battle's time runs, within the
	 * deadline.
	 */
	private static CampaignBattleScene openRunningBattle(Device device, long deadline) throws Exception {
		OpenBattleTask open = new OpenBattleTask(LEVEL);
		Gdx.app.postRunnable(open);
		while ((open.scene == null || open.scene.battleResult.time.get() <= 0) && System.currentTimeMillis() < deadline) {
			device.runFrames(1);
		}
		assertTrue("the battle did not run", open.scene != null && open.scene.battleResult.time.get() > 0);
		return open.scene;
	}
}
