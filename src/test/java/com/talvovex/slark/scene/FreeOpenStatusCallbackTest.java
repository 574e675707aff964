package com.talvovex.slark.scene;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Gdx;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.GachaConfig.GachaPackConfig;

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
 * The free gacha open's countdown, on the device stand-in once the game data is loaded: with free
 * opens of the day left it runs to the end of the pack's interval, and only once the day's free
 * opens are used up to midnight. Needs an X display (xvfb-run).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = PhoneGLSurfaceView.class)
public class FreeOpenStatusCallbackTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void countdownRunsToTheIntervalWhileFreeOpensAreLeft() throws Exception {
		GameHttpServerStub server = new GameHttpServerStub(GameConfig.HTTP_PORT);
		server.start();
		Device device = new Device(960, 640, tmp.getRoot());
		try {
			device.open();
			FirstBattle.await(device, 120000);
			// basic_1: 3 free opens a day, one each 14400 s.
			GachaPackConfig pack = GameContext.dynamicResources.gacha.ranges[0].packs[0];
			assertEquals(3, pack.maxFreeOpenPerDay);

			// One of three left, the last taken 1000 s ago.
			assertEquals(pack.freeOpenInterval - 1000, countdown(device, pack, pack.maxFreeOpenPerDay - 1, 1000));
			// All three taken: from noon to midnight.
			assertEquals(43200, countdown(device, pack, pack.maxFreeOpenPerDay, 1000));
		} finally {
			device.close();
			server.stop();
		}
	}

	private static long countdown(Device device, GachaPackConfig pack, int usedToday, long secondsAgo)
			throws InterruptedException {
		FreeOpenCountdownTask task = new FreeOpenCountdownTask(pack, usedToday, secondsAgo);
		Gdx.app.postRunnable(task);
		while (!task.done) {
			device.runFrames(1);
		}
		return task.remainingSeconds;
	}
}
