/*
 * Runs each action the lobby forbids and expects its event to be cancelled, then checks what stays
 * open. This covers clicking an unlisted block, eggs and furnace experience set to nothing,
 * refused console commands, and the server-list entry.
 */
package eu.jalterel.lobby;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ProtectionTest extends LobbyTest {

    @BeforeAll
    static void boot() throws Exception {
        start("Lobby-1");
    }

    /**
     * Takes the first #number, which is the entity id in spawn output.
     */
    static String id(String out) {
        Matcher m = Pattern.compile("#(\\d+)").matcher(out);
        assertTrue(m.find(), out);
        return m.group(1);
    }

    @Test
    void theLobbyCancelsWhatItForbids() {
        run("join Max", "move Max 20 64 20", "place 21 64 20 FURNACE", "place 21 64 21 CHEST", "place 21 64 22 WOODEN_DOOR");
        String sheep = id(run("spawn sheep 25 64 25"));
        String cart = id(run("spawn minecart 26 64 26"));
        // drop, consume and item damage act on the held teleporter; the blocks are clicked with an empty hand
        String[] lines = {"drop Max", "consume Max", "itemdamage Max", "hold Max 2", "bed Max 20 64 21", "bucket Max fill 20 64 21",
            "bucket Max empty 20 64 21", "rclick Max block 21 64 20", "rclick Max block 21 64 21", "rclick Max block 21 64 22",
            "physical Max 20 63 20", "achievement Max", "statistic Max", "shear Max " + sheep, "unleash Max " + sheep, "craft Max",
            "furnace burn 21 64 20", "furnace smelt 21 64 20", "brew 21 64 20", "enchant Max 21 64 20", "click Max 36", "drag Max 36",
            "creative Max 36", "vehicle damage " + cart + " Max", "vehicle destroy " + cart + " Max", "vehicle enter " + cart + " Max",
            "vehicle collide " + cart + " Max", "portal 22 64 22", "grow 22 64 22"};
        for (String line : lines) {
            String out = run(line);
            // By precedence this reads hold || (cancelled && not allowed); the hold line only
            // selects the empty slot, so it has no event to cancel.
            assertTrue(line.startsWith("hold") || out.contains("cancelled") && !out.contains("allowed"), line + ": " + out);
        }
        String out = run("rclick Max block 20 63 20");
        assertTrue(out.contains("PlayerInteractEvent allowed"), "an unlisted block stays usable: " + out);
        out = run("egg Max", "furnace extract 21 64 20 Max");
        // Egg throws and furnace extraction are not cancelled, but no chicks hatch and the
        // extraction yields no experience.
        assertTrue(out.contains("egg hatches: false, chicks: 0") && out.contains("exp: 0"), out);
    }

    @Test
    void consoleCommandsAreRefusedAndTheServerListShowsTheLobby() {
        String out = run("console stop");
        // A console command is refused with a message and a cancelled ServerCommandEvent.
        assertTrue(out.contains("Du musst ein Spieler sein") && out.contains("ServerCommandEvent cancelled"), out);
        out = run("ping");
        // The ping shows the lobby's motd and a maximum of 100 players.
        assertTrue(out.matches("motd: server\\.example :: Lobby, players \\d+/100"), out);
    }
}
