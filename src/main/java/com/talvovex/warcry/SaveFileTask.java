/*
 * Copies an image file into the device's image media store through the activity's content
 * resolver. The file's name is used as the title, and no description is given.
 */
package com.talvovex.warcry;

import android.provider.MediaStore;

import com.badlogic.gdx.files.FileHandle;
import com.talvovex.jarvis.log.Log2;

import java.io.FileNotFoundException;

/**
 * Adds an image file to the device's gallery. Runs on the UI thread.
 */
class SaveFileTask implements Runnable {
    final AndroidPlatform owner;
    private final FileHandle file;

    SaveFileTask(AndroidPlatform owner, FileHandle file) {
        this.owner = owner;
        this.file = file;
    }

    @Override
    public void run() {
        try {
            MediaStore.Images.Media.insertImage(owner.activity.getContentResolver(),
                    file.file().getAbsolutePath(), file.name(), null);
        } catch (FileNotFoundException e) {
            // A missing file is only logged, and the task returns without rethrowing, so nothing
            // further reaches the UI thread.
            Log2.error("can not add image to gallery", e);
        }
    }
}
