package eu.jalterel.lobby;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mongodb.client.MongoDatabase;
import com.mongodb.client.model.Filters;

import eu.jalterel.stubeapi.bukkit.BukkitCore;
import eu.jalterel.stubeapi.bukkit.utils.players.BukkitPlayer;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bson.Document;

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
        // Lines run in order, and each line sees what the earlier ones changed.
        List<String> output = new ArrayList<>();
        for (String line : lines) {
            output.addAll(console.run(line));
        }
        return String.join("\n", output);
    }

    static CraftPlayer player(String name) {
        // This is null when no such player is online.
        return (CraftPlayer) Bukkit.getPlayer(name);
    }

    static MongoDatabase database() {
        return BukkitCore.getCore().getBukkit().getMongoManager().getDatabase();
    }

    static void has(String out, String... parts) {
        for (String part : parts) {
            // The whole output is the failure message, so a missing part shows what was printed
            // instead.
            assertTrue(out.contains(part), out);
        }
    }

    /**
     * The first group of the regex's first match in the output.
     */
    static String find(String out, String regex) {
        Matcher matcher = Pattern.compile(regex).matcher(out);
        // Asserting the match first makes a miss fail with the output, not with an exception from
        // group().
        assertTrue(matcher.find(), regex + " in " + out);
        return matcher.group(1);
    }

    static Document stored(String collection, String name) {
        // Players are matched on the uniqueId string. The result is null when no document exists.
        return database().getCollection(collection).find(Filters.eq("uniqueId", player(name).getUniqueId().toString())).first();
    }

    static BukkitPlayer.User user(String name) {
        return BukkitPlayer.get(player(name).getUniqueId()).getUser();
    }
}
