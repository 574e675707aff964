/*
 * Finishes a capture. It flips the pixmap vertically, makes it opaque, writes it as a PNG to the
 * prepared file and frees the pixmap. It then registers the file with the platform gallery and
 * schedules ScreenshotSavedTask to show a toast and remove the overlay table.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.utils.PixmapUtils;
import com.talvovex.slark.common.GameContext;

class SaveScreenshotRunnable implements Runnable {
	final CaptureScreenRunnable owner;
	private final Pixmap pixmap;
	private final FileHandle file;
	private final Table table;

	SaveScreenshotRunnable(CaptureScreenRunnable owner,
			Pixmap pixmap, FileHandle file,
			Table table) {
		this.owner = owner;
		this.pixmap = pixmap;
		this.file = file;
		this.table = table;
	}

	@Override
	public void run() {
		PixmapUtils.flipVertically(this.pixmap);
		PixmapUtils.makeOpaque(this.pixmap);
		PixmapIO.writePNG(this.file, this.pixmap);
		// The pixmap is disposed right after writing, so nothing later in this chain may use it.
		this.pixmap.dispose();
		Log2.info("capture screen save to file success");
		GameContext.platform.addImageToGallery(this.file);
		// Removing the overlay is scheduled on the task executor rather than done from this
		// thread.
		new ScreenshotSavedTask(this, GameContext.taskExecutor, this.table).schedule();
	}
}
