// Device stand-in: the phone's GLSurfaceView. It is Robolectric's, except that the events queued
// for the view's GL thread run on the device's GL thread (GlThread) before its next frame, as on a
// phone, where one thread runs both; Robolectric's own idle GL thread would run them beside it.
// Runs that start the game name it in their Robolectric config (shadows).
package stub.device;

import android.opengl.GLSurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLSurfaceView;

import java.util.concurrent.ConcurrentLinkedQueue;

@Implements(GLSurfaceView.class)
public class PhoneGLSurfaceView extends ShadowGLSurfaceView {
    private final ConcurrentLinkedQueue<Runnable> events = new ConcurrentLinkedQueue<Runnable>();

    @Implementation
    protected void queueEvent(Runnable event) {
        events.add(event);
    }

    /**
     * Runs the events queued so far; called on the GL thread.
     */
    void runEvents() {
        Runnable event;
        while ((event = events.poll()) != null) {
            event.run();
        }
    }
}
