/*
 * Tests the lobby hotbar items, each used by holding its slot and right-clicking. They are the
 * teleporter (slot 0), the lobby switcher (8), the settings menu (7) with its hider, sound, double
 * jump, particle and scoreboard options, the auto-nick toggle (3) and the silent hub switch (5).
 * slot and lore read the top inventory the player has open, so they only work while a menu is
 * open. The server is started once for the class, so stored settings and server lists carry over
 * between tests.
 */
package eu.jalterel.lobby;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.DisplaySlot;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class HotbarItemsTest extends LobbyTest {

    @BeforeAll
    static void boot() throws Exception {
        start("Lobby-1");
    }

    static ItemStack slot(String name, int slot) {
        return player(name).getOpenInventory().getTopInventory().getItem(slot);
    }

    static String lore(String name, int slot) {
        return String.valueOf(slot(name, slot).getItemMeta().getLore());
    }

    @Test
    void teleporterTeleportsToTheWarpAndShowsGroupCounts() {
        // Sets a SkyWars warp at 20 64 30 and then walks away, so that the teleport below can be
        // seen.
        run("join Tele Admin", "move Tele 20 64 30", "cmd Tele setup set WARP SkyWars", "move Tele 0.5 64 0.5", "hold Tele 0");
        String out = run("rclick Tele");
        for (String icon : new String[] {"10: GRASS \"§cSkyWars\"", "11: WORKBENCH", "15: IRON_SWORD", "16: FEATHER", "19: BED", "22: GOLD_NUGGET", "25: CHAINMAIL", "40: MAGMA_CREAM"}) {
            assertTrue(out.contains(icon), out);
        }
        // Empty slots of the teleporter are filled with glass panes.
        assertEquals(Material.STAINED_GLASS_PANE, slot("Tele", 0).getType());

        // No warp is named CityBuild: the player stays.
        out = run("click Tele 11", "rclick Tele");
        assertFalse(out.contains("teleported"), out);
        out = run("click Tele 10");
        // The warp stored at y 64 sends the player to y 65.00, one block above the stored point.
        assertTrue(out.contains("[Tele] teleported to 20.00 65.00 30.00"), out);
        assertTrue(out.contains("[Tele] title: §8» §bTeleporter §8« | §7Willkommen bei §eSkyWars"), out);

        // After 300 ticks and a fresh open, the icons list their group's player counts: 9 on
        // SkyWars and 19 on the slot 19 icon.
        run("tick 300", "rclick Tele");
        assertTrue(lore("Tele", 10).contains("§8» §69 Spieler"), lore("Tele", 10));
        assertTrue(lore("Tele", 19).contains("§8» §619 Spieler"), lore("Tele", 19));
    }

    @Test
    void lobbySwitcherSendsToAnotherLobbyOnly() {
        run("join Swi", "hold Swi 8");
        String out = run("rclick Swi");
        assertTrue(out.contains("[Swi] opens \"§eLobbies\""), out);
        // Lobby-1, the server the test runs as, is marked with DURABILITY; Lobby-2 shows 50 of 50
        // players.
        assertTrue(out.contains("21: EXP_BOTTLE \"§eLobby-1\" [§8§m-----------------, §8» §65§7/§650 §8● §6Spieler, §8§m-----------------] {DURABILITY=1}"), out);
        assertTrue(out.contains("22: EXP_BOTTLE \"§eLobby-2\" [§8§m-----------------, §8» §650§7/§650 §8● §6Spieler, §8§m-----------------]\n"), out);

        out = run("click Swi 21");
        // Neither the current server nor a full one sends the player away.
        assertTrue(out.contains("§cDu bist bereits mit diesem Server verbunden§8!") && !out.contains("sent to"), out);
        out = run("click Swi 22");
        assertTrue(out.contains("§cDieser Server ist überfüllt§8!") && !out.contains("sent to"), out);
        out = run("click Swi 23");
        assertTrue(out.contains("§7Du wirst auf §eLobby-3 §7gesendet§8!"), out);
        assertTrue(out.contains("[Swi] sent to Lobby-3"), out);
    }

    @Test
    void lobbySwitcherFollowsServerChangesAndMatchesIdsExactly() {
        // Lobby-10 is added while the menu is still open.
        run("join Net", "hold Net 8", "rclick Net", "server add Lobby-10 Lobby 1 50");
        // It shows up at slot 30 without reopening the menu, and the filler panes stay in place.
        assertEquals("§eLobby-10", slot("Net", 30).getItemMeta().getDisplayName());
        assertEquals(Material.STAINED_GLASS_PANE, slot("Net", 0).getType());
        assertEquals(Material.STAINED_GLASS_PANE, slot("Net", 11).getType());

        // Lobby-1 is a prefix of Lobby-10, yet slot 21 still counts as the current server, and
        // slot 30 sends the player to Lobby-10.
        String out = run("click Net 21");
        assertTrue(out.contains("bereits mit diesem Server verbunden") && !out.contains("sent to"), out);
        assertTrue(run("click Net 30").contains("[Net] sent to Lobby-10"));

        // A count update changes the Lobby-3 lore in the open menu to 9/50.
        run("server update Lobby-3 9 50");
        assertTrue(lore("Net", 23).contains("§8» §69§7/§650"), lore("Net", 23));

        run("server remove Lobby-10");
        // Removing the server empties its slot.
        assertNull(slot("Net", 30));
        assertEquals(Material.STAINED_GLASS_PANE, slot("Net", 0).getType());
    }

    @Test
    void settingsCycleOnClickAndAreKeptOnTheNextJoin() {
        run("join Set", "hold Set 7");
        String out = run("rclick Set");
        assertTrue(out.contains("2: BLAZE_ROD \"§8» §eSpieler-Sichtbarkeit\"") && out.contains("33: COMPASS") && out.contains("12: INK_SACK:11 \"§eTag\""), out);

        // Slot 3 cycles the time of day from day to night, which sets the player's time to 14000
        // and relabels its icon at slot 12.
        run("click Set 3");
        assertEquals("§9Nacht", slot("Set", 12).getItemMeta().getDisplayName());
        assertEquals(14000, player("Set").getPlayerTime());
        // Slot 42 cycles the join position setting to the last position.
        run("click Set 42");
        assertEquals("§bLetzte Position", slot("Set", 42).getItemMeta().getDisplayName());
        assertEquals("night", stored("lobby-settings", "Set").getString("playtime"));

        // Closing, moving and quitting stores the position, so the next join puts the player at 7
        // 64 7, still at night.
        run("close Set", "move Set 7 64 7", "quit Set");
        out = run("join Set");
        assertTrue(out.contains("[Set] joined at world 7.0 64.0 7.0"), out);
        assertEquals(14000, player("Set").getPlayerTime());
    }

    @Test
    void hiderShowsOnlyHoldersOfTheChosenPermission() {
        // HPre is in the Premium group, HMod in the Moderator group, and HSpi in no group.
        run("join Hid", "join HPre Premium", "join HMod Moderator", "join HSpi", "hold Hid 7", "rclick Hid");
        String[] others = {"HPre", "HMod", "HSpi"};
        // vip, team, none, all
        String[] seen = {"HPre HMod", "HMod", "", "HPre HMod HSpi"};
        // Each click on slot 11 moves the hider to its next mode. In vip mode both HPre and HMod
        // are seen, in team mode only HMod, and after the fourth click everyone is visible.
        for (String expected : seen) {
            run("click Hid 11");
            for (String other : others) {
                assertEquals(expected.contains(other), player("Hid").canSee(player(other)), expected + " / " + other);
            }
        }
    }

    @Test
    void scrollSoundDoubleJumpAndParticlesFollowTheirStatus() {
        run("join Jum", "show sounds", "show packets", "hold Jum 7", "rclick Jum");
        // Holding the slot makes no scroll sound until slot 15 switches it on.
        assertFalse(run("hold Jum 7").contains("[Jum] sound"));
        run("click Jum 15");
        assertTrue(run("hold Jum 7").contains("[Jum] sound CLICK"));

        // Flight is the double-jump trigger. It is refused right after joining; a jump after
        // moving gives 1.10 up and 1.30 along z; and a second jump in a row is refused.
        assertTrue(run("fly Jum").contains("[Jum] may not fly"));
        assertTrue(run("move Jum 1 64 1", "fly Jum").contains("[Jum] velocity -0.00,1.10,1.30"));
        assertTrue(run("fly Jum").contains("[Jum] may not fly"));
        // Sprinting while moving sends particle packets.
        assertTrue(run("sprint Jum on", "move Jum 2 64 2").contains("[Jum] packet WorldParticles"));

        // Slots 29 and 30 turn double jump and particles off, so neither happens afterwards.
        run("click Jum 29", "click Jum 30");
        String out = run("move Jum 3 64 3", "fly Jum");
        assertTrue(out.contains("[Jum] may not fly") && !out.contains("WorldParticles"), out);
    }

    /**
     * Collects the distinct sidebar titles over the given number of runs, two ticks apart, so each
     * frame of an animation shows up once.
     */
    static Set<String> titles(String name, int runs) {
        Set<String> titles = new HashSet<>();
        for (int i = 0; i < runs; i++) {
            run("tick 2");
            titles.add(player(name).getScoreboard().getObjective(DisplaySlot.SIDEBAR).getDisplayName());
        }
        return titles;
    }

    @Test
    void scoreboardTitleAnimatesPerStatus() {
        run("join Sco", "hold Sco 7", "rclick Sco");
        // 72 runs cover 144 ticks, long enough to catch a frame of the default title that shows
        // only part of its text.
        assertTrue(titles("Sco", 72).contains("§8● §eArcade.exa"));
        run("click Sco 14");
        Set<String> sprinkle = titles("Sco", 34);
        // The next status shows a §k scrambled frame and never the partial one.
        assertTrue(sprinkle.contains("§8● §e§kArcade.example §8●") && !sprinkle.contains("§8● §eArcade.exa"), sprinkle.toString());
        run("click Sco 14");
        // The third status keeps one fixed title.
        assertEquals(Collections.singleton("§8● §6§lLobby §8●"), titles("Sco", 3));
    }

    @Test
    void autoNickTogglesIsSavedAndHasACooldown() {
        // A player in the Stube group has the auto-nick item in slot 3, disabled at first.
        run("join Nic Stube", "hold Nic 3");
        assertTrue(player("Nic").getInventory().getItem(3).getItemMeta().getDisplayName().endsWith("§cDeaktiviert"));
        String out = run("rclick Nic");
        assertTrue(out.contains("§7Du hast deinen automatischen Nicknamen §aaktiviert§8!"), out);
        assertTrue(player("Nic").getInventory().getItem(3).getItemMeta().getDisplayName().endsWith("§aAktiviert"));
        assertTrue(stored("users", "Nic").getBoolean("autoNick"));

        // A second toggle right after the first is refused, and the stored value stays true.
        out = run("rclick Nic");
        assertTrue(out.contains("§cBitte gedulde dich etwas§8!"), out);
        assertTrue(stored("users", "Nic").getBoolean("autoNick"));
    }

    @Test
    void silentHubSwitchSendsToTheFirstSilentHub() {
        // A player in the Media group holds the silent hub switch in slot 5.
        run("join Med Media", "hold Med 5");
        String out = run("rclick Med");
        assertTrue(out.contains("§7Du wirst auf §eSilent-Hub-1 §7gesendet§8!") && out.contains("[Med] sent to Silent-Hub-1"), out);
        out = run("rclick Med");
        assertTrue(out.contains("§cBitte gedulde dich etwas§8!") && !out.contains("sent to"), out);

        // A new player is used because Med is still on cooldown; with Silent-Hub-1 removed, no
        // silent hub is left and nothing is sent.
        run("server remove Silent-Hub-1", "join Med2 Media", "hold Med2 5");
        out = run("rclick Med2");
        assertTrue(out.contains("§cEs konnte keine Silent-Hub gefunden werden§8!") && !out.contains("sent to"), out);
    }
}
