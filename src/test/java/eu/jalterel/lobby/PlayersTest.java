/*
 * Checks player stacking, which needs the Premium rank and is refused when the target has turned
 * the stacker off. Also checks armor stands, which send a clicking player to a server chosen by
 * the item they hold.
 */
package eu.jalterel.lobby;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PlayersTest extends LobbyTest {

    @BeforeAll
    static void boot() throws Exception {
        start("Lobby-1");
    }

    /**
     * Entity ids are what the entity form of rclick targets.
     */
    static String id(String name) {
        return String.valueOf(player(name).getEntityId());
    }

    @Test
    void premiumPlayerStacksAnotherUntilSneaking() {
        run("join Base Premium", "join Top", "join Off", "join Low");
        String out = run("rclick Base entity " + id("Top"));
        assertTrue(out.contains("[Top] §8▍ §eLobby §8● §7§7Du reitest nun auf §eBase"), out);
        assertEquals(player("Top"), player("Base").getPassenger());

        // Sneaking throws the stacked player off.
        run("sneak Base");
        assertNull(player("Base").getPassenger());

        // Settings slot 32 turns the stacker off for Off.
        run("hold Off 7", "rclick Off", "click Off 32");
        out = run("rclick Base entity " + id("Off"));
        assertTrue(out.contains("[Base] §8▍ §eLobby §8● §7§cDieser Spieler hat den Stacker deaktiviert§8!"), out);
        out = run("rclick Low entity " + id("Top"));
        assertTrue(out.contains("[Low] §8▍ §eLobby §8● §7§7Du kannst erst ab dem §6Premium §7Rang spieler stacken§8!"), out);
        assertNull(player("Base").getPassenger());
        assertNull(player("Low").getPassenger());
    }

    @Test
    void armorStandsHoldingASwordOrAStickSendToTheirServer() {
        run("join Walker");
        // Each pair is the item and the expected server, null where no transfer may happen; the
        // empty string spawns a stand with no item.
        String[][] stands = {{"WOOD_SWORD", "BuildFFA-1"}, {"STICK", "KnockOut-1"}, {"STONE", null}, {"", null}};
        for (String[] stand : stands) {
            String spawned = run("spawn armor_stand 3 64 3 " + stand[0]);
            // The spawn output names the stand as ARMOR_STAND#id, and the regex keeps only the id.
            String out = run("rclick Walker entity " + spawned.replaceAll("(?s).*ARMOR_STAND#(\\d+).*", "$1"));
            if (stand[1] == null) {
                assertFalse(out.contains("sent to"), out);
            } else {
                assertTrue(out.contains("[Walker] sent to " + stand[1]), out);
            }
        }
    }
}
