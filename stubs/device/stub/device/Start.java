// Device stand-in: the start of the README. Starts the game-server stand-ins of stubs/java on this
// machine as child processes with this class path (stub.server.GameHttpServerStub on
// GameConfig.HTTP_PORT, keeping its state in the "server" folder of the phone's storage folder;
// stub.server.BattleServerStub on GameConfig.SERVER_PORT with the online level ids of
// assets/dynamic-data/index.txt), waits until both ports take connections, then runs the game on
// the device (PhoneMain). The servers are stopped when the process ends.
package stub.device;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.talvovex.slark.common.GameConfig;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;

public final class Start {
    private static final long PORT_WAIT_MILLIS = 30000;

    private Start() {
    }

    public static void main(String[] args) throws Exception {
        ArrayList<Process> servers = new ArrayList<Process>();
        Runtime.getRuntime().addShutdownHook(new ServerStopper(servers));

        servers.add(startJava("stub.server.GameHttpServerStub", String.valueOf(GameConfig.HTTP_PORT),
                new File(PhoneRun.storage(), "server").getPath()));
        ArrayList<String> battleArgs = onlineLevelIds(new File("assets/dynamic-data/index.txt"));
        battleArgs.add(0, String.valueOf(GameConfig.SERVER_PORT));
        servers.add(startJava("stub.server.BattleServerStub", battleArgs.toArray(new String[0])));

        waitForPort(GameConfig.HTTP_PORT, servers.get(0));
        waitForPort(GameConfig.SERVER_PORT, servers.get(1));
        PhoneMain.main(args);
    }

    private static Process startJava(String mainClass, String... args) throws IOException {
        ArrayList<String> command = new ArrayList<String>();
        command.add(new File(System.getProperty("java.home"), "bin/java").getPath());
        command.add("-classpath");
        command.add(System.getProperty("java.class.path"));
        command.add(mainClass);
        for (String arg : args) {
            command.add(arg);
        }
        return new ProcessBuilder(command).inheritIO().start();
    }

    /**
     * The lid of each entry of the game data's online_levels.
     */
    private static ArrayList<String> onlineLevelIds(File index) {
        ArrayList<String> ids = new ArrayList<String>();
        JsonValue levels = new JsonReader().parse(new FileHandle(index)).get("online_levels");
        for (JsonValue level = levels == null ? null : levels.child; level != null; level = level.next) {
            ids.add(level.getString("lid"));
        }
        return ids;
    }

    private static void waitForPort(int port, Process server) throws InterruptedException {
        long end = System.currentTimeMillis() + PORT_WAIT_MILLIS;
        while (true) {
            try {
                new Socket(GameConfig.SERVER_HOST, port).close();
                return;
            } catch (IOException e) {
                if (!server.isAlive() || System.currentTimeMillis() > end) {
                    throw new IllegalStateException("server stand-in on port " + port + " did not start");
                }
                Thread.sleep(200);
            }
        }
    }
}
