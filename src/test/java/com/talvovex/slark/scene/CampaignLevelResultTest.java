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
 * the next level, and a story without lines closes and runs its finish callback, from which a
 * battle shows its result. Needs an X display (xvfb-run).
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
			untilFirstStory(device);

			Gdx.app.postRunnable(new WinResultTask(LEVEL, NEXT));
			long deadline = System.currentTimeMillis() + START_MILLIS;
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

	@Test
	public void storyWithoutLinesRunsItsFinish() throws Exception {
		Device device = new Device(960, 640, tmp.getRoot());
		try {
			untilFirstStory(device);

			EmptyStoryTask story = new EmptyStoryTask();
			Gdx.app.postRunnable(story);
			long deadline = System.currentTimeMillis() + START_MILLIS;
			while (!story.finished && System.currentTimeMillis() < deadline) {
				device.runFrames(1);
			}
			assertTrue("the story's finish callback did not run", story.finished);
		} finally {
			device.close();
		}
	}

	/**
	 * Opens the device and plays frames until the new profile's first battle shows its story.
	 */
	private static void untilFirstStory(Device device) throws Exception {
		device.open();
		long deadline = System.currentTimeMillis() + START_MILLIS;
		while (!(top() instanceof CampaignStoryScene) && System.currentTimeMillis() < deadline) {
			device.runFrames(1);
		}
		assertTrue("the first battle's story was not shown", top() instanceof CampaignStoryScene);
	}
}
