/*
 * Tests the gadget menu opened from hotbar slot 4. It covers buying with coins, selecting and
 * removing per category, the stored lobby-gadgets document, what each category does in the world,
 * and the pet menu for premium owners. rich and own keep the buy flow short: in own, the first
 * click on an unbought item buys it and the second click selects it. The server is started once
 * for the class, so each test uses new player names.
 */
package eu.jalterel.lobby;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.jalterel.lobby.internal.gadgets.buyable.pets.EntityPet;

import java.util.Collections;
import java.util.stream.IntStream;

import org.bson.Document;
import org.bukkit.Material;
import org.bukkit.entity.Bat;
import org.bukkit.entity.Entity;
import org.bukkit.inventory.Inventory;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class GadgetShopTest extends LobbyTest {

    @BeforeAll
    static void boot() throws Exception {
        start("Lobby-1");
    }

    /** Joins with coins and the gadgets item (slot 4) in hand. */
    static void rich(String name, String group) {
        run("join " + name + " " + group, "coins " + name + " 50000", "hold " + name + " 4");
    }

    /** Opens the category, buys the gadget in the slot and selects it; returns what selecting printed. */
    static String own(String name, int category, int slot) {
        // The menu opens on the balloons category. The category click switches to the wanted
        // category, and the first slot click buys the item.
        run("rclick " + name, "click " + name + " " + category, "click " + name + " " + slot);
        return run("click " + name + " " + slot);
    }

    static EntityPet pet(String name) {
        return EntityPet.getAlive().get(player(name));
    }

    @Test
    void shopBuysSelectsRemovesAndKeepsGadgetsAcrossRejoin() {
        rich("Ann", "Admin");
        String menu = run("rclick Ann");
        // The active category's icon carries a DURABILITY enchantment. Here that is balloons,
        // which the menu opens on, and not banners.
        assertTrue(menu.contains("[Ann] opens \"§e§oBALLOONS\" (45)\n    1: STAINED_CLAY:14 \"§8» §eBallons\" {DURABILITY=1}\n    2: BANNER:1 \"§8» §eBanner\"\n"), menu);
        assertTrue(menu.contains("19: STAINED_CLAY:14 \"§cRoter Ballon\" [§7Status§8: §cNicht gekauft, §7Preis§8: §e500]"), menu);
        assertTrue(menu.contains("44: SKULL_ITEM:3 \"§cEntfernen\""), menu);
        Inventory top = player("Ann").getOpenInventory().getTopInventory();
        // Slots 9 to 17 are a row of glass panes between the category icons and the items.
        assertTrue(IntStream.range(9, 18).allMatch(slot -> top.getItem(slot).getType() == Material.STAINED_GLASS_PANE));

        String banner = run("click Ann 2");
        assertTrue(banner.contains("opens \"§e§oBANNER\"") && banner.contains("2: BANNER:1 \"§8» §eBanner\" {DURABILITY=1}"), banner);
        String bought = run("click Ann 19");
        assertTrue(bought.contains("Du hast das Gadget §eRoter Banner §7für §e1000 Coins §7gekauft"), bought);
        assertTrue(bought.contains("[Ann] clicked BANNER:1 \"§cRoter Banner\" [§7Status§8: §aGekauft"), bought);
        // coins adds the given amount and prints the balance, so adding 0 just reads it: 50000 -
        // 1000 = 49000.
        assertTrue(run("coins Ann 0").contains("[Ann] coins: 49000"));
        // Owned gadgets are stored per category as a list of names.
        assertEquals(Collections.singletonList("Roter Banner"), stored("lobby-gadgets", "Ann").get("banner"));

        // Clicking an owned item selects it. A banner is worn as the helmet and recorded under
        // active.
        String selected = run("click Ann 19");
        assertTrue(selected.contains("Du hast den Banner §cRoter Banner §7aufgesetzt"), selected);
        assertEquals("§cRoter Banner", player("Ann").getInventory().getHelmet().getItemMeta().getDisplayName());
        assertEquals("Roter Banner", stored("lobby-gadgets", "Ann").get("active", Document.class).get("banner"));

        // Slot 44 takes off the selected gadget of the open category and clears its active entry.
        String removed = run("rclick Ann", "click Ann 2", "click Ann 44");
        assertTrue(removed.contains("Du hast deinen Banner abgesetzt"), removed);
        assertNull(player("Ann").getInventory().getHelmet());
        assertNull(stored("lobby-gadgets", "Ann").get("active", Document.class).get("banner"));

        // The banner is selected again before quitting, to show that rejoining puts it back on.
        run("rclick Ann", "click Ann 2", "click Ann 19", "quit Ann", "join Ann Admin", "hold Ann 4");
        assertEquals("§cRoter Banner", player("Ann").getInventory().getHelmet().getItemMeta().getDisplayName());
        String again = run("rclick Ann", "click Ann 2");
        assertTrue(again.contains("19: BANNER:1 \"§cRoter Banner\" [§7Status§8: §aGekauft"), again);
    }

    @Test
    void tooFewCoinsRefused() {
        run("join Bob", "hold Bob 4");
        String out = run("rclick Bob", "click Bob 19");
        assertTrue(out.contains("[Bob] §8▍ §6Network §8● §7§cDu hast nicht genug Coins§8!"), out);
        assertTrue(out.contains("clicked STAINED_CLAY:14 \"§cRoter Ballon\" [§7Status§8: §cNicht gekauft"), out);
        // A refused purchase creates no document at all.
        assertNull(stored("lobby-gadgets", "Bob"));
    }

    @Test
    void eachCategoryTakesEffect() throws InterruptedException {
        run("join Dan");
        rich("Cem", "Admin");
        // Categories 3, 5 and 7 each put the bought item on a body slot: boots, then a glass
        // helmet, then a skull helmet that replaces the glass one.
        own("Cem", 3, 19);
        assertEquals(Material.LEATHER_BOOTS, player("Cem").getInventory().getBoots().getType());
        own("Cem", 5, 19);
        assertEquals(Material.GLASS, player("Cem").getInventory().getHelmet().getType());
        own("Cem", 7, 19);
        assertEquals(Material.SKULL_ITEM, player("Cem").getInventory().getHelmet().getType());

        own("Cem", 4, 22);
        // Category 4's gadget sends an entity to its owner only through packets; Dan joined first
        // to show that no one else receives it.
        String shown = run("show packets", "tick 6");
        assertTrue(shown.matches("(?s).*\\[Cem] packet SpawnEntity id=(\\d+) type=2 .*\\[Cem] packet EntityMetadata id=\\1 \\{10=REDSTONE}.*"), shown);
        assertFalse(shown.contains("[Dan] packet SpawnEntity"), shown);
        String id = shown.replaceAll("(?s).*SpawnEntity id=(\\d+).*", "$1");
        // Waits over a second of real time before ticking again, after which the entity must be
        // destroyed for Cem under the same id.
        Thread.sleep(1100);
        String destroyed = run("tick 6", "show packets off");
        assertTrue(destroyed.contains("[Cem] packet EntityDestroy [" + id + "]"), destroyed);

        own("Cem", 6, 19);
        // The pet's name includes its owner's name.
        assertEquals("§7Haustier von Cem", pet("Cem").getEntity().getCustomName());
        // After the owner moves to x 8, three ticks bring the pet past x 1.
        run("move Cem 8 64 0.5", "tick 3");
        assertTrue(pet("Cem").getEntity().getLocation().getX() > 1, run("entities"));

        String balloon = own("Cem", 1, 20);
        // A balloon is a falling block of stained clay riding a bat.
        assertTrue(balloon.matches("(?s).*FALLING_BLOCK#\\d+ STAINED_CLAY:11 no drop rides BAT#\\d+.*"), balloon);
        // Takes the first bat in the world, which relies on the balloon's bat being the only one.
        Bat bat = (Bat) player("Cem").getWorld().getEntities().stream().filter(e -> e instanceof Bat).findFirst().get();
        assertEquals(PotionEffectType.INVISIBILITY, bat.getActivePotionEffects().iterator().next().getType());
        run("move Cem 16 64 0.5", "tick 3");
        // Moving the owner to x 16 gives the bat an x velocity above 1.
        assertTrue(bat.getVelocity().getX() > 1, "velocity " + bat.getVelocity());
    }

    @Test
    void premiumPlayerManagesOwnPet() {
        rich("Eva", "Admin");
        // The Admin group passes the premium check for the pet menu.
        own("Eva", 6, 21);
        Entity cow = pet("Eva").getEntity();
        String use = "rclick Eva entity " + cow.getEntityId();
        String menu = run(use);
        assertTrue(menu.contains("[Eva] opens \"§eHaustier\""), menu);

        // Menu slot 0 opens the rename anvil, which arrives as a raw open-window packet rather
        // than a Bukkit inventory.
        String anvil = run("click Eva 0");
        assertTrue(anvil.matches("(?s).*\\[Eva] opens OpenWindow id=\\d+ minecraft:anvil.*"), anvil);
        // The anvil's output slot 2 applies the typed name, turning & colour codes into §, and
        // stores it as petName.
        String renamed = run("rename Eva &aBello", "click Eva 2");
        assertTrue(renamed.contains("Du hast den Namen deines Haustiers in '§aBello' §7geändert"), renamed);
        assertEquals("§aBello", cow.getCustomName());
        assertEquals("§aBello", stored("lobby-gadgets", "Eva").getString("petName"));

        // Menu slot 2 sets the pet onto the player; after sneaking, slot 1 puts the player onto
        // the pet.
        run(use, "click Eva 2");
        assertEquals(cow, player("Eva").getPassenger());
        run("sneak Eva", use, "click Eva 1");
        assertEquals(player("Eva"), cow.getPassenger());
    }

    @Test
    void petMenuOnlyForPremiumOwner() {
        run("join Fin", "coins Fin 50000", "hold Fin 4");
        own("Fin", 6, 19);
        String out = run("rclick Fin entity " + pet("Fin").getEntity().getEntityId());
        // Fin has no premium group, so right-clicking its own pet only shows the rank message.
        assertTrue(out.contains("[Fin] §8▍ §eLobby §8● §7§cDu musst mindestens den §6Premium §cRang haben"), out);
        assertFalse(out.contains("opens"), out);
        rich("Gil", "Admin");
        // Gil is an admin but not the owner, so Fin's pet opens nothing for Gil.
        out = run("rclick Gil entity " + pet("Fin").getEntity().getEntityId());
        assertFalse(out.contains("opens"), out);
    }
}
