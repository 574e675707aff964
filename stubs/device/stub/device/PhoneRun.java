// Device stand-in: the game's run on the device. Robolectric is the Android host, so the run is a
// Robolectric-hosted JUnit class, started by PhoneMain. Settings (environment): DEVICE_STORAGE
// (the folder that keeps the app's storage between starts, phone-storage; deleting it starts a
// new player), DEVICE_SHOTS (seconds after the start at which to save a screenshot,
// comma-separated), DEVICE_EXIT_AFTER (seconds; unset or 0 runs until the window is closed),
// DEVICE_SHOT_DIR (target/screenshots). F12 in the window saves a screenshot too. The window is
// 960 x 640.
package stub.device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = { PhoneGLSurfaceView.class, PhoneImageDecoder.class })
public class PhoneRun {

    @Test
    public void run() throws Exception {
        Device device = new Device(960, 640, new File(setting("DEVICE_SHOT_DIR", "target/screenshots")), storage());
        String shots = setting("DEVICE_SHOTS", "");
        long[] shotMillis = null;
        if (shots.length() > 0) {
            String[] parts = shots.split(",");
            shotMillis = new long[parts.length];
            for (int i = 0; i < parts.length; i++) {
                shotMillis[i] = (long) (Double.parseDouble(parts[i].trim()) * 1000);
            }
        }
        long exitAfter = (long) (Double.parseDouble(setting("DEVICE_EXIT_AFTER", "0")) * 1000);
        device.open();
        try {
            device.runUntilClosed(exitAfter, shotMillis);
        } finally {
            device.close();
        }
    }

    /**
     * The folder that keeps the app's storage between starts.
     */
    static File storage() {
        return new File(setting("DEVICE_STORAGE", "phone-storage"));
    }

    private static String setting(String name, String defaultValue) {
        String value = System.getenv(name);
        return value != null && value.length() > 0 ? value : defaultValue;
    }
}
