// Device stand-in: the phone's image decoder. It is Robolectric's, which decodes images from a
// stream but not from a file's descriptor on SDK 31 and later (that native call is left without
// a decoder, and ImageDecoder then fails with a NullPointerException); here a file is decoded as
// the bytes read from its descriptor (a stream would be read once for the image's size, and the
// picture then decoded from its used-up rest would come out black). MediaStore.Images.Media.
// insertImage decodes the image file so, to add it to the phone's gallery (Robolectric's media
// provider). Runs that start the game name it in their Robolectric config (shadows).
package stub.device;

import android.graphics.ImageDecoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

@Implements(value = ImageDecoder.class, isInAndroidSdk = false, minSdk = 28)
public class PhoneImageDecoder extends ShadowImageDecoder {

    @Implementation(minSdk = 31)
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation,
            ImageDecoder.Source src) throws IOException {
        byte[] bytes = new FileInputStream(fd).readAllBytes();
        return ImageDecoder_nCreateByteArray(bytes, 0, bytes.length, src);
    }
}
