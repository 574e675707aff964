/*
 * Handles the server reply to a cancelled guild application by decoding an error code from the
 * JSON body and showing a toast for it. On success it reloads the guild list.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.ErrorableHttp;

class CancelRequestHandler extends HttpCallback {

    final GuildSearchScreen owner;

    CancelRequestHandler(GuildSearchScreen owner, TaskExecutor exeTask) {
        super(exeTask);
        this.owner = owner;
    }

    @Override
    protected void run() {
        if (success && responseCode == 200) {
            try {
                ErrorableHttp errorable = HttpClient.fromJson(ErrorableHttp.class, response);
                // Code 0 reloads the list, 1 and -1 show their own toasts, and any other code
                // shows nothing. The button states are updated after every reply that parses; a
                // parse error is only logged.
                if (errorable.errorcode == 0) {
                    UiHelper.showAutoToast("Cancel request successfully.");
                    owner.requestGuildList();
                } else if (errorable.errorcode == 1) {
                    UiHelper.showAutoToast("Cancel request failed.");
                } else if (errorable.errorcode == -1) {
                    UiHelper.showAutoToast("Something wrong");
                }
                owner.updateButtonStates();
            } catch (Exception ex) {
                Log2.error("Error parsing response", ex);
            }
        } else {
            UiHelper.showAutoToast("cannot connect");
        }
    }
}
