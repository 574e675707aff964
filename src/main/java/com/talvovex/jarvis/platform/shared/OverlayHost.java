/*
 * Every overlay method here is empty, so alignment is not stored and none of the passed tasks
 * runs; Alignment and TextListener only define types for callers.
 */
package com.talvovex.jarvis.platform.shared;

import com.talvovex.jarvis.scheduler.Task;

public class OverlayHost {
    public void setAlignment(Alignment alignment) {}
    public void reset() {}
    public void onShow(Task task) {}
    public void showPopup(Task task) {}
    public void showExitPopup(Task task) {}

    public static enum Alignment {
        TopCenter,
        TopLeft,
        TopRight,
        BottomCenter,
        BottomLeft,
        BottomRight
    }

    public interface TextListener {
        void onSuccess(String parent, String view);
        void onFail(String parent);
    }
}
