package com.talvovex.slark.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.talvovex.slark.scene.TopScene.settledTop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.talvovex.jarvis.scene.Scene;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.scene.DynamicDataScene;
import com.talvovex.slark.scene.SplashScene;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.device.Device;
import stub.device.PhoneGLSurfaceView;

/**
 * Starts the game on the device stand-in as the start test does, opens a MessageDialog and a
 * ConfirmDialog as the scenes open them, and taps the confirm dialog's yes button on the screen.
 * The dialogs need the UI theme that the splash loads as it hands over to the data scene; the
 * message dialog opens first thing over the data scene, and as a covered scene is not updated,
 * the game goes no further while the dialogs are open. Needs an X display (xvfb-run).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = PhoneGLSurfaceView.class)
public class DialogsTest {

	/** How long the start may take until the splash is shown. */
	private static final long START_MILLIS = 60000;

	/** How long a dialog may take to open, to close, or to answer. */
	private static final long STEP_MILLIS = 10000;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void yesOnConfirmDialogCallsListener() throws Exception {
		Device device = new Device(960, 640, tmp.getRoot());
		try {
			device.open();
			long deadline = System.currentTimeMillis() + START_MILLIS;
			while (!(settledTop() instanceof SplashScene) && System.currentTimeMillis() < deadline) {
				device.runFrames(1);
			}
			assertTrue("the splash scene was not shown", settledTop() instanceof SplashScene);

			MessageDialog message = new MessageDialog("Message", "A message for the player.");
			Gdx.app.postRunnable(new OpenDialogTask(message, settledTop()));
			awaitShown(device, message);
			assertTrue("the message dialog is not over the data scene",
					GameContext.sceneManager.findScene(DynamicDataScene.class) != null);

			ConfirmDialog confirm = new ConfirmDialog("Confirm", "Go on?");
			ConfirmRecorder listener = new ConfirmRecorder();
			Gdx.app.postRunnable(new OpenDialogTask(confirm, listener));
			awaitShown(device, confirm);
			assertEquals("the listener was called before any answer", 0, listener.calls);

			ButtonLocator yes = new ButtonLocator(confirm.stage, GameContext.translations.yes);
			Gdx.app.postRunnable(yes);
			deadline = System.currentTimeMillis() + STEP_MILLIS;
			while (!yes.done && System.currentTimeMillis() < deadline) {
				device.runFrames(1);
			}
			Vector2 center = yes.center;
			assertNotNull("the confirm dialog shows no yes button", center);
			device.tap(center.x, center.y);

			deadline = System.currentTimeMillis() + STEP_MILLIS;
			while (listener.calls == 0 && System.currentTimeMillis() < deadline) {
				device.runFrames(1);
			}
			assertEquals("the confirm listener was not called once", 1, listener.calls);
			assertEquals(Boolean.TRUE, listener.result);
			// The confirm dialog is gone and the message dialog is on top again.
			deadline = System.currentTimeMillis() + STEP_MILLIS;
			while (settledTop() != message && System.currentTimeMillis() < deadline) {
				device.runFrames(1);
			}
			assertSame(message, settledTop());
		} finally {
			device.close();
		}
	}

	/**
	 * Draws frames until the dialog is on top of the scene manager and takes input.
	 */
	private static void awaitShown(Device device, Scene dialog) throws InterruptedException {
		long deadline = System.currentTimeMillis() + STEP_MILLIS;
		while (settledTop() != dialog && System.currentTimeMillis() < deadline) {
			device.runFrames(1);
		}
		assertSame(dialog.getClass().getSimpleName() + " was not shown", dialog, settledTop());
	}
}
