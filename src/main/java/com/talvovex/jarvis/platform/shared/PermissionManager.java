/*
 * Treats every permission as granted: hasPermission always returns true, and each request calls
 * handler.onGranted at once on the calling thread, ignoring showRequest, so onDenied is never
 * called here.
 */
package com.talvovex.jarvis.platform.shared;

public class PermissionManager {
    public enum Permission {
        WRITE_EXTERNAL_STORAGE,
        READ_PHONE_STATE,
        GET_ACCOUNT,
    }

    public static abstract class PermissionRequest {
        public void onGranted() {}
        public void onDenied() {}
    }

    public boolean hasPermission(Permission permission) {
        return true;
    }

    public void requestPermissionWithOptions(Permission permission, PermissionRequest handler, boolean showRequest) {
        handler.onGranted();
    }

    public void requestPermission(Permission permission, PermissionRequest handler) {
        requestPermissionWithOptions(permission, handler, true);
    }

}
