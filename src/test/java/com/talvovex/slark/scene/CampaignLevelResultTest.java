package com.talvovex.slark.scene;

import static org.junit.Assert.assertEquals;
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
 * Starts the game on the device stand-in; once the new profile's first battle shows its story
 * (the data and the profile are loaded), a won result of the profile's last unlocked level unlocks
 * the next level. Needs an X display (xvfb-run).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = PhoneGLSurfaceView.class)
public class CampaignLevelResultTest {

	private static final String LEVEL = "cl003";
	private static final String NEXT = "cl004";

	/** How long the start may take until the first battle's story is shown. */
	private static final long START_MILLIS = 60000;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void winOfLastUnlockedLevelUnlocksTheNext() throws Exception {
		Device device = new Device(960, 640, tmp.getRoot());
		try {
			device.open();
			long deadline = System.currentTimeMillis() + START_MILLIS;
			while (!(top() instanceof CampaignStoryScene) && System.currentTimeMillis() < deadline) {
				device.runFrames(1);
			}
			assertTrue("the first battle's story was not shown", top() instanceof CampaignStoryScene);

			Gdx.app.postRunnable(new WinResultTask(LEVEL, NEXT));
			deadline = System.currentTimeMillis() + START_MILLIS;
			while (!(top() instanceof CampaignLevelResult) && System.currentTimeMillis() < deadline) {
				device.runFrames(1);
			}
			assertTrue("the level's result was not shown", top() instanceof CampaignLevelResult);
			assertEquals(NEXT, GameContext.profile.campaignLastUnlockedLevel);
			assertTrue(GameContext.profile.getCampaignUserData(NEXT).unlocked);
		} finally {
			device.close();
		}
	}
}
