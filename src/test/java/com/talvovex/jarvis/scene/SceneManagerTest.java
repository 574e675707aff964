package com.talvovex.jarvis.scene;

import static org.junit.Assert.assertNull;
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
 * Starts the game on the device stand-in for its GL thread, and runs a scene manager of its own
 * there. Needs an X display (xvfb-run).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = PhoneGLSurfaceView.class)
public class SceneManagerTest {

	/** How long the start may take until the game has made its scene manager. */
	private static final long START_MILLIS = 60000;

	/** How long the task may take on the GL thread. */
	private static final long STEP_MILLIS = 20000;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * A manager made without a batch draws the overlay under a pushed scene, and the scene, with
	 * a batch of its own.
	 */
	@Test
	public void managerWithoutGivenBatchDrawsPushedScene() throws Exception {
		Device device = new Device(960, 640, tmp.getRoot());
		try {
			device.open();
			long deadline = System.currentTimeMillis() + START_MILLIS;
			while (GameContext.sceneManager == null && System.currentTimeMillis() < deadline) {
				device.runFrames(1);
			}
			OwnBatchManagerTask task = new OwnBatchManagerTask();
			Gdx.app.postRunnable(task);
			deadline = System.currentTimeMillis() + STEP_MILLIS;
			while (!task.done && System.currentTimeMillis() < deadline) {
				device.runFrames(1);
			}
			assertTrue("the task did not end", task.done);
			assertNull("update threw " + task.error, task.error);
			assertTrue("the pushed scene was not drawn", task.pushed.renders > 0);
		} finally {
			device.close();
		}
	}
}
