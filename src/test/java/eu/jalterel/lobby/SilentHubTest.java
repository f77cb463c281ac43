/*
 * Runs the plugin as server Silent-Hub-1 and checks three things: only the action bar and
 * scoreboard tasks run; gadgets, the coin bomb, forcegadget and chat are refused; and the slot 5
 * item sends a player to Lobby-1. All tests share the server started once in boot, and each test
 * uses its own player.
 */
package eu.jalterel.lobby;

import static org.junit.jupiter.api.Assertions.*;

import eu.jalterel.stubeapi.bukkit.utils.players.BukkitPlayer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SilentHubTest extends LobbyTest {

    static final String REFUSED = "§8▍ §eLobby §8● §7§cDas ist in der Silent-Hub nicht möglich§8!";

    @BeforeAll
    static void boot() throws Exception {
        start("Silent-Hub-1");
    }

    @Test
    void onlyTheActionBarAndScoreboardTasksRun() {
        String out = run("join T1", "tick 30", "state T1");
        assertTrue(out.contains("[T1] actionbar: ") && out.contains("sidebar: §8● §eArcade.example §8●"), out);
        assertTrue(out.contains("exp 1.00"), out);
        out = run("tick 6000");
        assertFalse(out.contains("Es gibt ein neues Gadget"), out);
    }

    @Test
    void gadgetsCoinBombForceGadgetAndChatAreRefused() {
        run("join T2 Admin", "coins T2 10000", "hold T2 4");
        String out = run("rclick T2", "cmd T2 coinbomb", "cmd T2 forcegadget TNTGun", "chat T2 hallo");
        // Splitting with limit -1 keeps trailing empty pieces, so the number of pieces minus one
        // counts REFUSED exactly. That must be four, one for each of the four actions.
        assertEquals(4, out.split(REFUSED, -1).length - 1, out);
        assertTrue(out.contains("AsyncPlayerChatEvent cancelled") && !out.contains("opens"), out);
        assertEquals(10000, BukkitPlayer.get(player("T2").getUniqueId()).getUser().getCoins());
    }

    @Test
    void silentHubItemLeadsToTheFirstLobby() {
        run("join T3 Media", "hold T3 5");
        assertTrue(player("T3").getInventory().getItem(5).getItemMeta().getDisplayName().contains("Verlassen"));
        String out = run("rclick T3");
        assertTrue(out.contains("[T3] sent to Lobby-1"), out);
    }
}
