package com.talvovex.slark.scene;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.talvovex.slark.scene.TopScene.top;

import com.badlogic.gdx.Gdx;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.device.Device;
import stub.device.PhoneGLSurfaceView;

/**
 * Starts the game on the device stand-in and, once the new profile's first battle shows that the
 * data and the profile are loaded, opens the boss-party battle of the shipped data with a party
 * of three heroes. The party's AI and the boss play it through the battle systems as
 * BattleBossPartyScene joins them until one side is beaten and the boss result shows. Needs an X
 * display (xvfb-run).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = PhoneGLSurfaceView.class)
public class BossPartyBattleTest {

	/** How long the start may take until the first battle is shown. */
	private static final long START_MILLIS = 60000;

	/** How long the battle may take until its result is shown (see CampaignBattleTest). */
	private static final long BATTLE_MILLIS = 240000;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void bossPartyPlaysToItsResult() throws Exception {
		Device device = new Device(960, 640, tmp.getRoot());
		try {
			device.open();
			FirstBattle.await(device, START_MILLIS);

			OpenBossPartyTask open = new OpenBossPartyTask();
			Gdx.app.postRunnable(open);
			long deadline = System.currentTimeMillis() + BATTLE_MILLIS;
			while (!(top() instanceof BossResultPopup) && System.currentTimeMillis() < deadline) {
				device.runFrames(1);
			}
			assertTrue("the boss-party battle did not reach its result", top() instanceof BossResultPopup);
			boolean win = open.scene.battleResult.win;

			BattleEndReader end = new BattleEndReader(open.scene);
			Gdx.app.postRunnable(end);
			deadline = System.currentTimeMillis() + 2000;
			while (!end.done && System.currentTimeMillis() < deadline) {
				device.runFrames(1);
			}
			assertTrue(end.done);
			// The loser has nothing standing; the winner may fall too during the end sequence
			// (see CampaignBattleTest).
			assertFalse("the loser still stands", win ? end.rightStanding : end.leftStanding);
		} finally {
			device.close();
		}
	}
}
