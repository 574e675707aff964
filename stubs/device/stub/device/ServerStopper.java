// Device stand-in: stops the server stand-ins that Start began when the process ends.
package stub.device;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

final class ServerStopper extends Thread {
    private final ArrayList<Process> servers;

    ServerStopper(ArrayList<Process> servers) {
        this.servers = servers;
    }

    @Override
    public void run() {
        for (Process server : servers) {
            server.destroy();
        }
        for (Process server : servers) {
            try {
                if (!server.waitFor(5, TimeUnit.SECONDS)) {
                    server.destroyForcibly();
                }
            } catch (InterruptedException e) {
                server.destroyForcibly();
            }
        }
    }
}
