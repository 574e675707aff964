package com.talvovex.slark.scene;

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
 * Starts the game on the device stand-in; once the new profile's first battle shows its story, a
 * story without lines closes and runs its finish callback, from which a battle shows its result.
 * Needs an X display (xvfb-run).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = PhoneGLSurfaceView.class)
public class CampaignStorySceneTest {

	/** How long the start may take until the first battle's story is shown. */
	private static final long START_MILLIS = 60000;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void storyWithoutLinesRunsItsFinish() throws Exception {
		Device device = new Device(960, 640, tmp.getRoot());
		try {
			device.open();
			long deadline = System.currentTimeMillis() + START_MILLIS;
			while (!(top() instanceof CampaignStoryScene) && System.currentTimeMillis() < deadline) {
				device.runFrames(1);
			}
			assertTrue("the first battle's story was not shown", top() instanceof CampaignStoryScene);

			EmptyStoryTask story = new EmptyStoryTask();
			Gdx.app.postRunnable(story);
			deadline = System.currentTimeMillis() + START_MILLIS;
			while (!story.finished && System.currentTimeMillis() < deadline) {
				device.runFrames(1);
			}
			assertTrue("the story's finish callback did not run", story.finished);
		} finally {
			device.close();
		}
	}
}
