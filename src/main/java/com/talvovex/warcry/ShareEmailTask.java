/*
 * Opens a chooser for a send intent aimed at the support mailbox, with a tagged subject line.
 */
package com.talvovex.warcry;

import android.content.Intent;

import com.talvovex.jarvis.log.Log2;

class ShareEmailTask implements Runnable {
    final AndroidPlatform owner;
    private final String subjectTag;

    ShareEmailTask(AndroidPlatform owner, String subjectTag) {
        this.owner = owner;
        this.subjectTag = subjectTag;
    }

    @Override
    public void run() {
        try {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("plain/text");
            i.putExtra(android.content.Intent.EXTRA_EMAIL,
                    new String[] { "support@mail.example" });
            // The subject wraps the tag, e.g. subjectTag "bug" gives "[LS][bug]".
            i.putExtra(Intent.EXTRA_SUBJECT, "[LS][" + this.subjectTag + "]");
            owner.activity.startActivity(Intent.createChooser(i, ""));
        } catch (Exception e) {
            Log2.error("error access mail client", e.getMessage());
        }
    }
}
