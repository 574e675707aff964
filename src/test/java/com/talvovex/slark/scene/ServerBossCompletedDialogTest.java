package com.talvovex.slark.scene;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.talvovex.slark.scene.TopScene.settledTop;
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
 * Starts the game on the device stand-in; once the new profile's first battle shows, a lost
 * server-boss result is shown over it and its Continue touched: the arena lobby takes the place of
 * the battle and its result. Needs an X display (xvfb-run).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = PhoneGLSurfaceView.class)
public class ServerBossCompletedDialogTest {

	/** How long the start may take until the first battle is shown. */
	private static final long START_MILLIS = 60000;

	/** How long a screen may take to open. */
	private static final long STEP_MILLIS = 20000;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Whether the first battle or the server boss result is still on the scene stack. */
	private static boolean underLobby() {
		return GameContext.sceneManager.containsScene(ServerBossCompletedDialog.class, CampaignBattleScene.class);
	}

	@Test
	public void continueLeavesTheBattleForTheLobby() throws Exception {
		Device device = new Device(960, 640, tmp.getRoot());
		try {
			device.open();
			FirstBattle.await(device, START_MILLIS);

			Gdx.app.postRunnable(new ServerBossLossTask());
			long deadline = System.currentTimeMillis() + STEP_MILLIS;
			while (!(settledTop() instanceof ServerBossCompletedDialog) && System.currentTimeMillis() < deadline) {
				device.runFrames(1);
			}
			assertTrue("the server boss result was not shown", settledTop() instanceof ServerBossCompletedDialog);

			TouchLocator.touch(device, ((ServerBossCompletedDialog) settledTop()).stage,
					ServerBossCompletedOkListener.class);
			deadline = System.currentTimeMillis() + STEP_MILLIS;
			while (!(top() instanceof ArenaLobbyScreen && !underLobby()) && System.currentTimeMillis() < deadline) {
				device.runFrames(1);
			}
			assertTrue("the arena lobby was not shown", top() instanceof ArenaLobbyScreen);
			assertFalse("the battle and its result stay under the lobby", underLobby());
		} finally {
			device.close();
		}
	}
}
