// Device stand-in: starts the game on the device (PhoneRun) and ends the process with its result.
package stub.device;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

public final class PhoneMain {
    private PhoneMain() {
    }

    public static void main(String[] args) {
        Result result = new JUnitCore().run(PhoneRun.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
