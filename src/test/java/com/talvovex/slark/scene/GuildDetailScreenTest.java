package com.talvovex.slark.scene;

import static org.junit.Assert.assertTrue;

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
 * Starts the game on the device stand-in; once the new profile's first battle shows, the detail
 * popup of a guild opens, though its icon has to be loaded first. Needs an X display (xvfb-run).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = PhoneGLSurfaceView.class)
public class GuildDetailScreenTest {

	/** How long the start may take until the first battle is shown. */
	private static final long START_MILLIS = 60000;

	/** How long a screen may take to open. */
	private static final long STEP_MILLIS = 20000;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void detailOpensOnceItsIconIsLoaded() throws Exception {
		Device device = new Device(960, 640, tmp.getRoot());
		try {
			device.open();
			FirstBattle.await(device, START_MILLIS);

			Gdx.app.postRunnable(new GuildDetailTask());
			long deadline = System.currentTimeMillis() + STEP_MILLIS;
			while (!GameContext.sceneManager.containsScene(GuildDetailScreen.class)
					&& System.currentTimeMillis() < deadline) {
				device.runFrames(1);
			}
			assertTrue("the guild detail popup was not shown",
					GameContext.sceneManager.containsScene(GuildDetailScreen.class));
		} finally {
			device.close();
		}
	}
}
