// Device stand-in: what the phone's media player learns of a sound file. Robolectric's MediaPlayer
// knows no file by itself; here every data source the game opens plays, with a fixed length.
package stub.device;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

final class PhoneMediaInfo implements ShadowMediaPlayer.MediaInfoProvider {
    /**
     * The length given to each track, in milliseconds.
     */
    private static final int DURATION_MILLIS = 60000;

    @Override
    public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
        return new ShadowMediaPlayer.MediaInfo(DURATION_MILLIS, 0);
    }
}
