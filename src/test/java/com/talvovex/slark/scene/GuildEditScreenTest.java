package com.talvovex.slark.scene;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.talvovex.slark.scene.TopScene.settledTop;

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
 * Starts the game on the device stand-in; once the new profile's first battle shows, a member who
 * does not lead the guild opens its info panel and touches OK, which closes it. Needs an X display
 * (xvfb-run).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = PhoneGLSurfaceView.class)
public class GuildEditScreenTest {

	/** How long the start may take until the first battle is shown. */
	private static final long START_MILLIS = 60000;

	/** How long a screen may take to open or close. */
	private static final long STEP_MILLIS = 20000;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void memberClosesTheInfoPanelWithOk() throws Exception {
		Device device = new Device(960, 640, tmp.getRoot());
		try {
			device.open();
			FirstBattle.await(device, START_MILLIS);

			Gdx.app.postRunnable(new GuildInfoTask());
			long deadline = System.currentTimeMillis() + STEP_MILLIS;
			while (!(settledTop() instanceof GuildEditScreen) && System.currentTimeMillis() < deadline) {
				device.runFrames(1);
			}
			assertTrue("the guild info panel was not shown", settledTop() instanceof GuildEditScreen);

			TouchLocator.touch(device, ((GuildEditScreen) settledTop()).stage, GuildCloseListener.class);
			deadline = System.currentTimeMillis() + STEP_MILLIS;
			while (GameContext.sceneManager.containsScene(GuildEditScreen.class)
					&& System.currentTimeMillis() < deadline) {
				device.runFrames(1);
			}
			assertFalse("the guild info panel stays open",
					GameContext.sceneManager.containsScene(GuildEditScreen.class));
		} finally {
			device.close();
		}
	}
}
