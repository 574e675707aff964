package com.talvovex.warcry;

import android.content.DialogInterface;

/**
 * OK button of the dialog that refuses to start the game: closes the activity.
 */
class ExitDialogListener implements DialogInterface.OnClickListener {
    final WarCryActivityCommon owner;

    ExitDialogListener(WarCryActivityCommon owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.finish();
    }
}
