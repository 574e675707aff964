/*
 * Shares a PNG file through a system chooser started from the owner's activity.
 */
package com.talvovex.warcry;

import android.content.Intent;
import android.net.Uri;

import com.badlogic.gdx.files.FileHandle;

class ShareImageTask implements Runnable {
    final AndroidPlatform owner;
    private final FileHandle imageFile;

    ShareImageTask(AndroidPlatform owner, FileHandle imageFile) {
        this.owner = owner;
        this.imageFile = imageFile;
    }

    @Override
    public void run() {
        Intent shareIntent = new Intent();
        shareIntent.setType("image/png");
        shareIntent.setAction(Intent.ACTION_SEND);
        // The stream extra is a file Uri built from the handle's java.io.File. Nothing here
        // catches exceptions, unlike ShareEmailTask.
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFile.file()));
        owner.activity.startActivity(Intent.createChooser(shareIntent, "Share image using"));
    }
}
