package com.talvovex.slark.scene;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.talvovex.slark.common.GameConfig;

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
 * The Conquer scene's generate button, on the device stand-in once the game data is loaded: it
 * shows when the server time can't be had, and again when the refresh countdown runs out. Needs an
 * X display (xvfb-run).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = PhoneGLSurfaceView.class)
public class ConquerGenerateButtonTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void generateButtonShowsWithoutServerTimeAndAfterTheCountdown() throws Exception {
		GameHttpServerStub server = new GameHttpServerStub(GameConfig.HTTP_PORT);
		server.start();
		Device device = new Device(960, 640, tmp.getRoot());
		try {
			device.open();
			FirstBattle.await(device, 120000);
			GenerateButtonTask task = new GenerateButtonTask();
			Gdx.app.postRunnable(task);
			while (!task.done) {
				device.runFrames(1);
			}
			assertTrue("hidden after the server time timed out", task.shownAfterTimeout);
			assertTrue("hidden after the countdown ran out", task.shownAfterCountdown);
		} finally {
			device.close();
			server.stop();
		}
	}
}
