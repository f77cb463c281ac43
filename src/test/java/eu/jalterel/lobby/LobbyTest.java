package eu.jalterel.lobby;

import com.mongodb.client.MongoDatabase;

import eu.jalterel.stubeapi.bukkit.BukkitCore;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.Console;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the plugin in the stand-in server, one server per test class (each class runs in its own
 * JVM), and acts through the console lines that a user types.
 */
abstract class LobbyTest {

    @TempDir
    static Path folder;

    static Console console;

    static void start(String serverId) throws Exception {
        console = Console.start(folder.toFile(), serverId, null);
    }

    @AfterAll
    static void stop() {
        console.stop();
    }

    /**
     * Runs the lines and returns what they printed.
     */
    static String run(String... lines) {
        List<String> output = new ArrayList<>();
        for (String line : lines) {
            output.addAll(console.run(line));
        }
        return String.join("\n", output);
    }

    static CraftPlayer player(String name) {
        return (CraftPlayer) Bukkit.getPlayer(name);
    }

    static MongoDatabase database() {
        return BukkitCore.getCore().getBukkit().getMongoManager().getDatabase();
    }
}
