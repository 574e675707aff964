package com.talvovex.warcry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.talvovex.jarvis.crypto.CryptoUtils;
import com.talvovex.jarvis.file.JInZipFileHandle;
import com.talvovex.jarvis.scene.Scene;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.jarvis.utils.FileDownloadTask;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.InlineExecutor;
import com.talvovex.slark.scene.DynamicDataScene;
import com.talvovex.slark.scene.SplashScene;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import stub.device.Device;
import stub.device.PhoneGLSurfaceView;
import stub.server.GameHttpServerStub;

/**
 * Starts the launcher activity on the device stand-in, as the start command does: the expansion-file
 * check runs, and the start waits until WarcryGame.create has set up the scene manager and the
 * splash scene is on screen; then the data screen downloads the newer data that the HTTP server
 * stand-in offers into the app's storage, checks it and loads the game's data with it layered over
 * the shipped pack. Needs an X display (xvfb-run).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = PhoneGLSurfaceView.class)
public class WarCryActivityStartTest {

	/** How long the start may take until the splash is drawn. */
	private static final long START_MILLIS = 60000;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void startDrawsSplashSceneThenLoadsNewerData() throws Exception {
		GameHttpServerStub server = new GameHttpServerStub(GameConfig.HTTP_PORT);
		server.start();
		Device device = new Device(960, 640, tmp.getRoot());
		try {
			AndroidApplication activity = device.open();
			assertTrue(activity instanceof WarCryActivity);
			// The expansion-file check runs before the game is made; with no download needed the
			// start goes on.
			assertNotNull("the expansion check was not set up", ((WarCryActivity) activity).expansionHelper);

			long deadline = System.currentTimeMillis() + START_MILLIS;
			while (!splashOnTop() && System.currentTimeMillis() < deadline) {
				device.runFrames(1);
			}
			assertNotNull("WarcryGame.create did not run", GameContext.sceneManager);
			assertTrue("the splash scene was not shown", splashOnTop());

			// The splash lies over a white background; the scene manager clears to black.
			device.runFrames(2);
			File shot = tmp.newFile("splash.png");
			device.screenshot(shot);
			assertTrue("nothing was drawn", drawn(ImageIO.read(shot)));
			assertTrue(splashOnTop());

			while (!dataLoaded() && System.currentTimeMillis() < deadline + START_MILLIS) {
				device.runFrames(1);
			}
			assertTrue("the data screen did not hand on", dataLoaded());
			int version = GameConfig.PACK_VERSION + 1;
			assertEquals(version, GameContext.config.dynamicDataVersion);
			File archive = ((JInZipFileHandle) GameContext.assetLoader.getResolver().resolve("index.txt"))
					.getInZipEntry().source;
			assertEquals("dynamic-data-v" + version, archive.getName());
			assertEquals(CryptoUtils.hashFile(archive, false), GameContext.config.externalDynamicDataChecksumMap.get(version));
			// The update is kept in the app's own storage, also by a download whose worker starts
			// before its task is made (here at once, on this thread).
			File files = activity.getFilesDir().getCanonicalFile();
			assertTrue(archive.getCanonicalPath().startsWith(files.getPath()));
			new FileDownloadTask(Files.FileType.Local, null, new InlineExecutor(), new TaskExecutor(),
					archive.toURI().toString(), "extended_local/copy");
			assertEquals(archive.length(), new File(files, "extended_local/copy").length());
		} finally {
			device.close();
			server.stop();
		}
	}

	/**
	 * Whether the data screen has loaded the game's data and given way to the next screen.
	 */
	private static boolean dataLoaded() {
		Scene top = GameContext.sceneManager.peekScene();
		return GameContext.dynamicResources != null && top != null && !(top instanceof SplashScene)
				&& !(top instanceof DynamicDataScene);
	}

	/**
	 * Whether a pixel of a coarse grid over the frame is not the clear colour (black).
	 */
	private static boolean drawn(BufferedImage image) {
		for (int y = 0; y < image.getHeight(); y += 16) {
			for (int x = 0; x < image.getWidth(); x += 16) {
				if ((image.getRGB(x, y) & 0xFFFFFF) != 0) {
					return true;
				}
			}
		}
		return false;
	}

	private static boolean splashOnTop() {
		Scene top = GameContext.sceneManager != null ? GameContext.sceneManager.peekScene() : null;
		return top instanceof SplashScene;
	}
}
