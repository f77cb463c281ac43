/*
 * Checks the shared gadget in hotbar slot 1, using forcegadget to put a chosen one in place.
 * JetPack, TNTGun, WitherSkull and Enterhaken each act when used. The handler swaps the current
 * gadget every 6000 ticks, and a force keeps it for one rotation. A cooldown shows as a counted
 * item in slot 1, which then gives way to the current gadget's cover.
 */
package eu.jalterel.lobby;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.jalterel.lobby.internal.gadgets.shared.SharedGadget;
import eu.jalterel.lobby.internal.gadgets.shared.SharedGadgetHandler;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SharedGadgetsTest extends LobbyTest {

    @BeforeAll
    static void boot() throws Exception {
        start("Lobby-1");
    }

    static ItemStack slot1(String name) {
        return player(name).getInventory().getItem(1);
    }

    static SharedGadget gadget(String name) {
        // get() throws if no gadget has that name, which fails the test.
        return SharedGadgetHandler.SHARED_GADGETS.stream().filter(gadget -> gadget.getName().equals(name)).findFirst().get();
    }

    @Test
    void jetPackLaunchesAndCountsDown() {
        run("join Ann Admin", "cmd Ann forcegadget JetPack", "hold Ann 1");
        String out = run("show sounds", "rclick Ann", "show sounds off");
        assertTrue(out.contains("[Ann] velocity -0.00,1.50,2.00") && out.contains("[Ann] sound FIREWORK_LAUNCH"), out);
        // The cooldown shows as a firework charge counting 4, 3, 2, 1, one step per 20 ticks;
        // after 80 ticks the cover is back.
        for (int amount = 4; amount > 0; amount--) {
            assertEquals(Material.FIREWORK_CHARGE, slot1("Ann").getType());
            assertEquals(amount, slot1("Ann").getAmount());
            run("tick 20");
        }
        assertEquals(gadget("JetPack").getCover(), slot1("Ann"));
    }

    @Test
    void tntGunAndWitherSkullLaunch() {
        run("join Bob Admin", "cmd Bob forcegadget TNTGun", "hold Bob 1");
        String thrown = run("rclick Bob");
        assertTrue(thrown.matches("(?s).*Bob launches EGG#\\d+.*"), thrown);
        // Keeps the egg's entity id for the hit command.
        String egg = thrown.replaceAll("(?s).*launches EGG#(\\d+).*", "$1");
        String hit = run("show effects", "hit " + egg + " 5 64 5", "show effects off");
        // The hit at x 5 draws effects 2.5 blocks either side on x and leaves a primed TNT with a
        // 40-tick fuse at the impact point.
        assertTrue(hit.contains("effect WITCH_MAGIC at 7.50 64.00 5.00") && hit.contains("effect WITCH_MAGIC at 2.50 64.00 5.00"), hit);
        String entities = run("entities");
        assertTrue(entities.matches("(?s).*PRIMED_TNT#\\d+ fuse 40 at world 5.0 64.0 5.0.*"), entities);

        run("cmd Bob forcegadget WitherSkull");
        String skull = run("rclick Bob");
        assertTrue(skull.contains("Bob launches WITHER_SKULL#"), skull);
    }

    @Test
    void grapplingHookPullsOnlyFromSolidGroundWithTheHook() {
        run("join Cem Admin", "cmd Cem forcegadget Enterhaken", "hold Cem 1");
        String pulled = run("fish Cem IN_GROUND 10.5 64 0.5");
        // The hook at x 10.5 lies 10 blocks east of the spawn at x 0.5, so the pull is along
        // positive x with a small lift.
        assertTrue(pulled.contains("[Cem] velocity 1.70,0.34,0.00"), pulled);
        // There is no pull when the hook lands at y 70, while it is in the FISHING state, or when
        // slot 0 is held instead of the gadget.
        String none = run("fish Cem IN_GROUND 10.5 70 0.5", "fish Cem FISHING 10.5 64 0.5", "hold Cem 0", "fish Cem IN_GROUND 10.5 64 0.5");
        assertFalse(none.contains("[Cem] velocity"), none);
    }

    @Test
    void gadgetRotatesEvery6000TicksAndForceWinsOnce() {
        run("join Eva");
        String before = SharedGadgetHandler.getCurrent().getName();
        String out = run("tick 6000");
        String now = SharedGadgetHandler.getCurrent().getName();
        assertNotEquals(before, now);
        assertTrue(out.contains("[Eva] §8▍ §eLobby §8● §7§7Es gibt ein neues Gadget §8-> §e" + now), out);
        // The rotation also replaces the cover in Eva's slot 1.
        assertEquals(gadget(now).getCover(), slot1("Eva"));

        // A random pick never repeats the current gadget, so only the force keeps it.
        SharedGadgetHandler.setForce(now);
        // setForce is called directly on the handler, not through the command.
        run("tick 6000");
        assertEquals(now, SharedGadgetHandler.getCurrent().getName());
        run("tick 6000");
        assertNotEquals(now, SharedGadgetHandler.getCurrent().getName());
    }

    @Test
    void countdownOfASwitchedGadgetEndsWithTheCurrentCover() {
        // The JetPack countdown is still running when the gadget switches to TNTGun; 20 ticks
        // later slot 1 already shows TNTGun's cover, and it still does once the remaining
        // countdown has run out.
        run("join Fin Admin", "cmd Fin forcegadget JetPack", "hold Fin 1", "rclick Fin", "cmd Fin forcegadget TNTGun", "tick 20");
        assertEquals(gadget("TNTGun").getCover(), slot1("Fin"));
        run("tick 80");
        assertEquals(gadget("TNTGun").getCover(), slot1("Fin"));
    }
}
