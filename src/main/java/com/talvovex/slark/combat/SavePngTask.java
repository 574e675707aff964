/*
 * Encodes a captured screen Pixmap to a PNG file off the frame loop. It runs on the shared
 * executor that ScreenCaptureTask hands it to.
 */
package com.talvovex.slark.combat;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.utils.PixmapUtils;
import com.talvovex.slark.common.GameContext;

class SavePngTask implements Runnable {

    final ScreenCaptureTask capture;
    private final Pixmap pixmap;
    private final FileHandle file;
    private final String fileName;

    SavePngTask(ScreenCaptureTask capture, Pixmap pixmap, FileHandle file, String fileName) {
        this.capture = capture;
        this.pixmap = pixmap;
        this.file = file;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        // Rows are flipped and alpha is forced opaque before encoding.
        PixmapUtils.flipVertically(pixmap);
        PixmapUtils.makeOpaque(pixmap);
        PixmapIO.writePNG(file, pixmap);
        // The task owns the pixmap and disposes of it once the file is written.
        pixmap.dispose();
        Log2.info("capture screen save to file success");
        // When the platform can share, the file is shared; otherwise its name is kept in the
        // config under screenCaptureToDelete.
        if (GameContext.platform.shareEnabled) {
            GameContext.platform.shareImage(file);
        } else {
            GameContext.config.screenCaptureToDelete = fileName;
        }
    }
}
