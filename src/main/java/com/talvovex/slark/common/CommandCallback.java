/*
 * Returns the text submitted in the F12 command dialog to DebugInputHandler. A non-null string is
 * passed to the owner's handleDebugCommand, and a null result is dropped.
 */
package com.talvovex.slark.common;

import com.talvovex.jarvis.scene.Callback;

/*package-private*/ class CommandCallback implements Callback<String> {
    final DebugInputHandler owner;

    CommandCallback(DebugInputHandler owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object sender, String message) {
        if (message != null) {
            owner.handleDebugCommand(message);
        }
    }
}
