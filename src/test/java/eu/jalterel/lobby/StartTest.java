/*
 * Starts a server named Lobby-1 from the network.json resource with two extra permission groups.
 * It then checks what the first start writes and sets up, and that stopping kicks every player.
 * The tests share one console and must run in order, because the stop test expects the player who
 * joined in the first test to still be online.
 */
package eu.jalterel.lobby;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mongodb.client.model.Filters;

import de.dytanic.cloudnet.api.CloudAPI;

import eu.jalterel.lobby.internal.gamemodenpc.GameModeNPC;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import org.bukkit.craftbukkit.Console;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class StartTest extends LobbyTest {

    /**
     * The network has two more permission groups, whose display prefixes hold no colour code.
     */
    @BeforeAll
    static void boot() throws Exception {
        JsonObject network;
        // getResourceAsStream gives null when network.json is missing from the test class path,
        // and the InputStreamReader constructor then throws NullPointerException.
        try (Reader reader = new InputStreamReader(StartTest.class.getClassLoader().getResourceAsStream("network.json"), StandardCharsets.UTF_8)) {
            network = CloudAPI.parse(reader);
        }
        // The groups go into the parsed tree before Console.start, so the server is given them
        // from the start.
        network.getAsJsonObject("permissionGroups").add("Gast", JsonParser.parseString("{\"display\": \"\", \"joinPower\": 0, \"permissions\": {}}"));
        network.getAsJsonObject("permissionGroups").add("Bot", JsonParser.parseString("{\"display\": \"§xBot\", \"joinPower\": 0, \"permissions\": {}}"));
        console = Console.start(folder.toFile(), "Lobby-1", network);
    }

    @Test
    @Order(1)
    void startFillsTheDataFolderAndSetsTheLobbyUp() {
        // Joining the boot output into one string lets a single contains call search all of it,
        // and the whole log is shown when the assertion fails.
        String start = String.join("\n", console.getServer().takeOutput());
        assertTrue(start.contains("Enabling Lobby") && !start.contains("Exception"), start);
        File data = new File(folder.toFile(), "plugins/Lobby");
        assertTrue(new File(data, "messages.json").isFile());
        assertTrue(new File(data, "settings.json").isFile());
        // File.list returns null if the categories folder was not created, so that case ends in a
        // NullPointerException instead of a failed assertion.
        assertEquals(7, new File(data, "categories").list().length);

        String world = run("world");
        assertTrue(world.contains("time 1000, pvp false, storm false"), world);
        assertTrue(world.contains("doMobSpawning=false") && world.contains("doDaylightCycle=false"), world);
        assertTrue(world.contains("motd LobbyNetwork.example :: Lobby"), world);

        assertNotNull(database().getCollection("lobby-warps").find(Filters.eq("name", "spawn")).first());
        // Without a "KnockOUT" warp no npc is built.
        assertEquals(0, GameModeNPC.GAME_MODE_NPCS.size());

        assertTrue(run("join Steve").contains("[Steve] joined at world 0.5 64.0 0.5"));
        assertTrue(run("cmd Steve edit").contains("Edit-Modus"));
        assertTrue(run("tick 30").contains("[Steve] actionbar: "));
    }

    @Test
    @Order(2)
    void stopKicksEveryPlayerWithTheRestartMessage() {
        run("join Alex");
        console.stop();
        String out = String.join("\n", console.getServer().takeOutput());
        assertTrue(out.contains("[Steve] kicked: §cDer Server wird neugestartet§8!"), out);
        assertTrue(out.contains("[Alex] kicked: §cDer Server wird neugestartet§8!"), out);
    }
}
