/*
 * Checks what a join sets up and what a quit or kick takes down, on one server started as Lobby-1
 * and shared by the whole class. Each test drives it through console lines and reads the printed
 * output or the plugin's static state. Joins set health, level, sidebar, subtitle and a hotbar
 * that varies by group, and the "last" spawn setting makes the next join start where the player
 * left. Leaving must empty edit mode, drops, pets and the gadget player, and a quit pays out an
 * unfinished lottery game.
 */
package eu.jalterel.lobby;

import static org.junit.jupiter.api.Assertions.*;

import de.dytanic.cloudnet.api.CloudAPI;

import eu.jalterel.lobby.internal.gadgets.buyable.dropboots.Drop;
import eu.jalterel.lobby.internal.gadgets.buyable.pets.EntityPet;
import eu.jalterel.lobby.internal.gadgets.shared.SharedGadgetHandler;
import eu.jalterel.lobby.internal.player.LobbyPlayer;
import eu.jalterel.stubeapi.bukkit.utils.players.BukkitPlayer;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class JoinTest extends LobbyTest {

    @BeforeAll
    static void boot() throws Exception {
        start("Lobby-1");
    }

    /** Turns the spawnlocation setting to "last" through the settings GUI. */
    static void chooseLastSpawn(String name) {
        // Slot 7 opens the settings inventory on a right click, and slot 33 there is the spawn
        // choice.
        run("hold " + name + " 7", "rclick " + name, "click " + name + " 33", "close " + name);
    }

    /** The state a leave must clear; the player's lobby state is the one held before the leave. */
    static boolean cleared(Player player, LobbyPlayer lobbyPlayer) {
        // Identity comparisons are used, so a Player object taken before the leave still matches
        // the entries the plugin kept for it.
        return !Lobby.EDIT_MODE.contains(player) && Drop.DROPS.stream().noneMatch(drop -> drop.getPlayer() == player)
                && !EntityPet.getAlive().containsKey(player) && lobbyPlayer.getGadgetPlayer() == null;
    }

    @Test
    void joinSetsUpHealthLevelSidebarAndSubtitle() {
        String out = run("join J1", "state J1");
        // The first-login millis come from the cloud's online-player record, so the expected date
        // matches the dd.MM.yyyy subtitle whatever day the test runs.
        String date = new SimpleDateFormat("dd.MM.yyyy").format(new Date(CloudAPI.getInstance().getOnlinePlayer(player("J1").getUniqueId()).getFirstLogin()));
        // Level shows the registered player count, the server line repeats the id given to start,
        // and a player without a group reads as Spieler with 0 coins.
        has(out, "[J1] joined at world 0.5 64.0 0.5", "health 6/6, food 20, level " + CloudAPI.getInstance().getRegisteredPlayerCount() + ",",
                "\"value\":\"§7Erster Login §8➜ §e" + date + "\"", "sidebar: §8● §6§lLobby §8●", "§7Twitter", "§e@ExampleNetwork",
                "§8» §7Coins", "§8➜ §e0", "§8» §7Server", "§8➜ §aLobby-1", "§8» §7Rang", "§8➜ §7Spieler");
    }

    @Test
    void hotbarDependsOnTheGroup() {
        String spieler = run("join H1", "state H1");
        String stube = run("join H2 Stube", "state H2");
        String media = run("join H3 Media", "state H3");
        // Slots 0, 1, 7 and 8 are the same for every group; slot 1 holds the current shared
        // gadget's cover.
        for (String out : new String[]{spieler, stube, media}) {
            has(out, "hotbar 0: GOLD_RECORD", "hotbar 1: " + SharedGadgetHandler.getCurrent().getCover().getType(), "hotbar 7: COMMAND", "hotbar 8: NETHER_STAR");
        }
        has(spieler, "hotbar 4: ENDER_CHEST");
        assertFalse(spieler.contains("hotbar 3") || spieler.contains("hotbar 5"), spieler);
        has(stube, "hotbar 3: NAME_TAG", "hotbar 5: ENDER_CHEST");
        assertFalse(stube.contains("hotbar 4"), stube);
        has(media, "hotbar 3: NAME_TAG", "hotbar 4: ENDER_CHEST", "hotbar 5: TNT");
    }

    @Test
    void lastSpawnSettingStartsWhereThePlayerQuit() {
        run("join L1");
        chooseLastSpawn("L1");
        run("move L1 5 64 7", "quit L1");
        has(run("join L1"), "[L1] joined at world 5.0 64.0 7.0");
    }

    @Test
    void quitClearsDropEditModePetAndGadgetsAndPaysTheLottery() {
        // The Stube hotbar has its ender chest at slot 5; the purchases and the lottery start
        // together spend all 5500 coins, as the zero balance below asserts.
        run("join Q1 Stube", "coins Q1 5500", "cmd Q1 edit", "hold Q1 5", "rclick Q1", "click Q1 4", "click Q1 19", "click Q1 19",
                "rclick Q1", "click Q1 6", "click Q1 19", "click Q1 19", "place 3 64 3 ENDER_CHEST", "hold Q1 2",
                "rclick Q1 block 3 64 3", "click Q1 15", "rclick Q1 block 3 64 3", "click Q1 11");
        // Taken while online, since Bukkit.getPlayer finds only online players.
        Player player = player("Q1");
        assertTrue(Drop.DROPS.stream().anyMatch(drop -> drop.getPlayer() == player) && EntityPet.getAlive().containsKey(player));
        BukkitPlayer user = BukkitPlayer.get(player.getUniqueId());
        assertEquals(0, user.getUser().getCoins());

        LobbyPlayer lobbyPlayer = LobbyPlayer.get(player);
        run("quit Q1");
        assertTrue(cleared(player, lobbyPlayer));
        int coins = user.getUser().getCoins();
        // Quitting with a game still open pays a win of 400 to 650 coins, the same range as
        // closing an open game.
        assertTrue(coins >= 400 && coins <= 650, "lottery paid " + coins);
    }

    @Test
    void kickLeavesTheSameCleanStateWithoutError() {
        run("join K1");
        chooseLastSpawn("K1");
        run("cmd K1 edit", "move K1 6 64 8");
        Player player = player("K1");
        LobbyPlayer lobbyPlayer = LobbyPlayer.get(player);
        String out = run("kick K1 bye");
        // Bukkit prints "Could not pass event" when a listener throws, so its absence means the
        // kick handlers ran without an exception.
        assertFalse(out.contains("Could not pass event"), out);
        assertTrue(cleared(player, lobbyPlayer));
        // A kick stores the last position like a quit does, so the rejoin lands at 6, 64, 8.
        has(run("join K1"), "[K1] joined at world 6.0 64.0 8.0");
    }
}
