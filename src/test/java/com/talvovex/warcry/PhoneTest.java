package com.talvovex.warcry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.talvovex.slark.scene.TopScene.top;

import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.badlogic.gdx.Gdx;
import com.talvovex.jarvis.platform.shared.PurchaseCallback;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.scene.FirstBattle;
import com.talvovex.slark.scene.HomeScreen;
import com.talvovex.slark.scene.SuperBossScene;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import stub.device.Device;
import stub.device.PhoneGLSurfaceView;
import stub.device.PhoneImageDecoder;

/**
 * Starts the game on the device stand-in and uses what the phone gives it besides the screen:
 * the keyboard's text reaches a focused text field; the store, bound as the Play Store's billing
 * service, refuses a purchase until the test adds one, which it then reports owned; a notification that the game schedules goes
 * off while the game is left, and its tap brings the game back to the payload's screen; an image
 * that the game saves goes into the phone's gallery; the game's storage is kept between two starts
 * in one folder. Needs an X display (xvfb-run).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = { PhoneGLSurfaceView.class, PhoneImageDecoder.class })
public class PhoneTest {

	/** How long the start may take until the game data and the profile are loaded. */
	private static final long START_MILLIS = 60000;

	/** How long a step may take to show its result. */
	private static final long STEP_MILLIS = 10000;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private Device device;

	@Test
	public void typedTextReachesFocusedTextField() throws Exception {
		device = new Device(960, 640, tmp.getRoot());
		try {
			device.open();
			long deadline = System.currentTimeMillis() + START_MILLIS;
			while (GameContext.gameStage == null && System.currentTimeMillis() < deadline) {
				device.runFrames(1);
			}
			assertNotNull("the game did not start", GameContext.gameStage);
			FocusedFieldTask focus = new FocusedFieldTask();
			Gdx.app.postRunnable(focus);
			waitFor(focus, STEP_MILLIS);
			assertNotNull("the text field was not put up", focus.field);

			device.type("Abc\bd\n");
			deadline = System.currentTimeMillis() + STEP_MILLIS;
			while (!focus.enterTyped && System.currentTimeMillis() < deadline) {
				device.runFrames(1);
			}
			assertEquals("Abd", focus.field.getText());
			assertTrue("Enter did not reach the field", focus.enterTyped);
		} finally {
			device.close();
		}
	}

	@Test
	public void storeRefusesPurchasesUntilTheTestAddsOne() throws Exception {
		device = new Device(960, 640, tmp.getRoot());
		try {
			device.open();
			startGame();
			PurchaseOutcome unpaid = purchase("gems_small");
			assertFalse(unpaid.success);
			assertEquals(PurchaseCallback.PurchaseStep.StepPlatform, unpaid.step);

			device.store().addPurchase("{\"productId\":\"gems_small\",\"purchaseToken\":\"token-1\",\"orderId\":\"order-1\"}");
			// The store reports it owned; no purchase server runs here to verify it.
			PurchaseOutcome owned = purchase("gems_small");
			assertFalse(owned.success);
			assertEquals(PurchaseCallback.PurchaseStep.StepVerify, owned.step);
		} finally {
			device.close();
		}
	}

	@Test
	public void tappedNotificationOpensItsPayloadScene() throws Exception {
		device = new Device(960, 640, tmp.getRoot());
		try {
			device.open();
			FirstBattle.await(device, START_MILLIS);
			// As the home screen does when the super bosses open later.
			GameContext.platform.scheduleNotification(3600, "Super boss", "A super boss is open", "super_bosses");

			NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
					.getSystemService(Context.NOTIFICATION_SERVICE);
			device.deliverNextAlarm();
			assertEquals("a notification was posted while the game was shown", 0,
					notifications.getActiveNotifications().length);
			GameContext.platform.scheduleNotification(3600, "Super boss", "A super boss is open", "super_bosses");
			device.leaveOrComeBack();
			device.runFrames(2);
			device.deliverNextAlarm();
			assertEquals(1, notifications.getActiveNotifications().length);

			device.tapNotification();
			long deadline = System.currentTimeMillis() + STEP_MILLIS;
			while (!(top() instanceof SuperBossScene) && System.currentTimeMillis() < deadline) {
				// Until the home screen has restored purchases, the payload waits for it.
				Runnable pending = HomeScreen.pendingAction;
				if (pending != null) {
					HomeScreen.pendingAction = null;
					Gdx.app.postRunnable(pending);
				}
				device.runFrames(1);
			}
			assertTrue("the payload's scene was not opened", top() instanceof SuperBossScene);
			assertEquals("the notification stayed", 0, notifications.getActiveNotifications().length);
		} finally {
			device.close();
		}
	}

	@Test
	public void savedImageGoesToTheGallery() throws Exception {
		device = new Device(960, 640, tmp.getRoot());
		try {
			device.open();
			startGame();
			File shot = tmp.newFile("capture.png");
			BufferedImage white = new BufferedImage(32, 16, BufferedImage.TYPE_INT_RGB);
			for (int x = 0; x < 32; x++) {
				for (int y = 0; y < 16; y++) {
					white.setRGB(x, y, 0xffffff);
				}
			}
			ImageIO.write(white, "png", shot);
			GameContext.platform.addImageToGallery(Gdx.files.absolute(shot.getPath()));
			device.runFrames(2);

			Cursor images = RuntimeEnvironment.getApplication().getContentResolver().query(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Images.Media.TITLE, MediaStore.Images.Media.DATA }, null, null, null);
			assertNotNull(images);
			assertTrue("the gallery has no image", images.moveToFirst());
			assertEquals("capture.png", images.getString(0));
			// The gallery's copy is the picture, not a blank of its size.
			BufferedImage kept = ImageIO.read(new File(images.getString(1)));
			assertTrue("the gallery's image lost its picture", (kept.getRGB(16, 8) & 0xff) > 200);
			images.close();
		} finally {
			device.close();
		}
	}

	@Test
	public void storageIsKeptBetweenStarts() throws Exception {
		File storage = tmp.newFolder("phone");
		device = new Device(960, 640, tmp.getRoot(), storage);
		try {
			device.open();
			startGame();
			assertTrue(GameContext.config.enableSound);
			GameContext.config.enableSound = false;
		} finally {
			// The game saves its settings when it is paused.
			device.close();
		}
		String[] kept = new File(storage, "data/files").list();
		assertTrue("nothing was kept", kept != null && kept.length > 0);

		device = new Device(960, 640, tmp.getRoot(), storage);
		try {
			device.open();
			startGame();
			assertFalse("the setting was not kept", GameContext.config.enableSound);
		} finally {
			device.close();
		}
	}

	/**
	 * Buys a product through the game's platform and waits for the result.
	 */
	private PurchaseOutcome purchase(String productId) throws InterruptedException {
		PurchaseOutcome outcome = new PurchaseOutcome();
		GameContext.platform.purchase(productId, 1, outcome);
		long deadline = System.currentTimeMillis() + STEP_MILLIS;
		while (!outcome.done && System.currentTimeMillis() < deadline) {
			device.runFrames(1);
		}
		assertTrue("the purchase of " + productId + " did not end", outcome.done);
		return outcome;
	}

	/**
	 * Runs the game until WarcryGame.create has run: the settings are loaded.
	 */
	private void startGame() throws InterruptedException {
		long deadline = System.currentTimeMillis() + START_MILLIS;
		while (GameContext.sceneManager == null && System.currentTimeMillis() < deadline) {
			device.runFrames(1);
		}
		assertNotNull("the game did not start", GameContext.sceneManager);
	}

	private void waitFor(FocusedFieldTask task, long millis) throws InterruptedException {
		long deadline = System.currentTimeMillis() + millis;
		while (task.field == null && System.currentTimeMillis() < deadline) {
			device.runFrames(1);
		}
	}
}
