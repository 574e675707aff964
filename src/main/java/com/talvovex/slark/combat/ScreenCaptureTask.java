/*
 * Reads the whole screen when run through the scene manager's runLater after
 * CommandProcessingSystem's delay ends. It names the file by the current time in milliseconds,
 * records that name as the pending URL, and passes the pixels to a SavePngTask on the executor.
 */
package com.talvovex.slark.combat;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.jarvis.utils.PixmapUtils;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;

class ScreenCaptureTask implements Runnable {

    final CommandProcessingSystem system;

    ScreenCaptureTask(CommandProcessingSystem system) {
        this.system = system;
    }

    @Override
    public void run() {
        // Covers the whole screen area starting from 0, 0.
        Pixmap pixmap = PixmapUtils.readPixels(null, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        final String filename = StringFormat.concatShared(System.currentTimeMillis(), ".png");
        // Stored under the edw/ folder in the configured storage type.
        final FileHandle fileHandle = Gdx.files.getFileHandle(StringFormat.concatShared("edw/", filename), GameConfig.STORAGE_FILE_TYPE);
        GameContext.CommonState.pendingUrl = filename;
        // Only the pixel read runs here; flipping, encoding and writing happen on the executor.
        GameContext.executor.execute(new SavePngTask(this, pixmap, fileHandle, filename));
    }
}
