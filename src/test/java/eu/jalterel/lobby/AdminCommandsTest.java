/*
 * Drives the lobby's admin commands through the text script lines given to run, then checks the
 * printed output, the stored database documents and the in-memory handler lists. One server is
 * started for the whole class, so players, coins and stored documents carry over between tests.
 * Each test therefore joins its own player names, using the Admin group where the command needs
 * permission.
 */
package eu.jalterel.lobby;

import static org.junit.jupiter.api.Assertions.*;

import com.mongodb.client.model.Filters;

import eu.jalterel.lobby.internal.animatedblocks.AnimatedBlockHandler;
import eu.jalterel.lobby.internal.fountain.FountainHandler;
import eu.jalterel.lobby.internal.gadgets.shared.SharedGadgetHandler;
import eu.jalterel.stubeapi.utils.StubeMessages;

import java.util.List;
import java.util.stream.Collectors;

import org.bson.Document;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class AdminCommandsTest extends LobbyTest {

    @BeforeAll
    static void boot() throws Exception {
        start("Lobby-1");
    }

    /** Checks the parts and that no usage line of plugin.yml followed (the command returned true). */
    static void handled(String out, String... parts) {
        has(out, parts);
        // Replies are prefixed with the player's name in brackets, so a usage line shows up as "]
        // /". Colour-coded help such as "§e/setup" does not match, which is why the command's own
        // usage replies still pass.
        assertFalse(out.contains("] /"), out);
    }

    static List<Item> nuggets() {
        // Counts every item entity in the first world tagged with coinbomb metadata, including
        // nuggets left by earlier bombs, so callers compare against a count taken beforehand.
        return Bukkit.getWorlds().get(0).getEntities().stream().filter(e -> e instanceof Item && e.hasMetadata("coinbomb"))
                .map(e -> (Item) e).collect(Collectors.toList());
    }

    static Document location(String collection, String key) {
        // Reads only the first document of the collection, so it is meant for collections whose
        // first entry is the one under test.
        return (Document) database().getCollection(collection).find().first().get(key);
    }

    @Test
    void setupStoresAndRemovesSpawnWarpsBlocksAndFountains() {
        // The fractional position shows which records keep exact coordinates: the spawn stores x
        // 3.7, while the animated block and the fountain store the block coordinates 3.0 and 4.0.
        run("join A1 Admin", "move A1 3.7 64 4.2");
        handled(run("cmd A1 setup setSpawn"), "Du hast den Spawn gesetzt");
        assertEquals(3.7, ((Document) database().getCollection("lobby-warps").find(Filters.eq("name", "Spawn")).first().get("location")).get("x"));
        // A new player joins at the stored spawn.
        assertTrue(run("join S1").contains("[S1] joined at world 3.7 64.0 4.2"));

        handled(run("cmd A1 setup set WARP SkyWars"), "Warppunkt §eSkyWars §7gesetzt");
        assertNotNull(database().getCollection("lobby-warps").find(Filters.eq("name", "SkyWars")).first());
        handled(run("cmd A1 setup set ANIMATED_BLOCK"), "animierten Block mit der Id §e0 §7gesetzt");
        // Ids count up from 0 for each type, so the second fountain gets id 1.
        handled(run("cmd A1 setup set FOUNTAIN"), "Fontäne mit der Id §e0 §7gesetzt");
        handled(run("cmd A1 setup set FOUNTAIN"), "Fontäne mit der Id §e1 §7gesetzt");
        assertEquals(3.0, location("lobby-animatedblocks", "center").get("x"));
        assertEquals(4.0, location("lobby-fountains", "location").get("z"));
        assertEquals(1, AnimatedBlockHandler.getAnimatedBlocks().size());
        assertEquals(2, FountainHandler.getFountains().size());

        // run takes several lines and returns their combined output.
        handled(run("cmd A1 setup remove WARP SkyWars", "cmd A1 setup remove FOUNTAIN 0", "cmd A1 setup remove ANIMATED_BLOCK 0"),
                "Warppunkt §eSkyWars §7entfernt", "Fontäne mit der Id §e0", "Block mit der Id §e0");
        assertNull(database().getCollection("lobby-warps").find(Filters.eq("name", "SkyWars")).first());
        // Only fountain 1 remains, both in the database and in the handler.
        assertEquals(1, database().getCollection("lobby-fountains").countDocuments());
        assertEquals(0, database().getCollection("lobby-animatedblocks").countDocuments());
        assertEquals(1, FountainHandler.getFountains().size());
        assertTrue(AnimatedBlockHandler.getAnimatedBlocks().isEmpty());
    }

    @Test
    void setupRefusesWrongTypesIdsPlayersAndArguments() {
        run("join A2 Admin", "join S2");
        // An unknown type lists the valid types instead of printing the usage line.
        handled(run("cmd A2 setup set FOO"), "SetupTypes existieren§8: §eFOUNTAIN§7, §eWARP§7, §eANIMATED_BLOCK");
        handled(run("cmd A2 setup remove FOUNTAIN x"), "Die Id muss eine Zahl sein");
        handled(run("cmd S2 setup setSpawn"), "[S2] " + StubeMessages.NO_PERM);
        handled(run("cmd A2 setup"), "§e/setup setSpawn", "§e/setup remove <");
        handled(run("cmd A2 setup set WARP"), "§e/setup set WARP <Name>");
        handled(run("cmd A2 setup remove FOUNTAIN"), "§e/setup remove FOUNTAIN <Id>");
    }

    @Test
    void coinBombBlowsUpAndItsNuggetsPay() {
        // show effects turns on effect logging so that the explosion line is printed; it is turned
        // off again in the same run.
        run("join A3 Admin", "join S3", "coins A3 10000", "show effects");
        int before = nuggets().size();
        Location at = player("A3").getLocation();
        String out = run("cmd A3 coinbomb", "show effects off");
        String broadcast = "§e§lEINE COINBOMBE EXPLODIERT BEI §a§l" + at.getBlockX() + " " + at.getBlockY() + " " + at.getBlockZ();
        handled(out, "explosion at " + at.getX() + " " + at.getY() + " " + at.getZ(), "[A3] §8▍ §eLobby §8● §7" + broadcast, "[S3] §8▍ §eLobby §8● §7" + broadcast);
        // The bomb costs 2500 coins: 10000 - 2500 = 7500.
        assertEquals(7500, user("A3").getCoins());
        List<Item> nuggets = nuggets();
        int made = nuggets.size() - before;
        assertTrue(made >= 30 && made <= 50, "nuggets " + made);

        // Picking up one nugget pays between 3 and 47 coins, is announced to S3 and removes the
        // nugget entity.
        Item nugget = nuggets.get(nuggets.size() - 1);
        out = run("pickup S3 " + nugget.getEntityId());
        int coins = user("S3").getCoins();
        assertTrue(coins >= 3 && coins <= 47 && out.contains("Du hast §e" + coins + " Coins §7erhalten"), out);
        assertTrue(nugget.isDead());
    }

    @Test
    void coinBombHasACooldownAndNeedsCoinsAndThePermission() {
        run("join A4 Admin", "join S4", "coins A4 30000", "cmd A4 coinbomb");
        // The first bomb starts a cooldown. A bomb right away and one 49 ticks later are both
        // refused, and one more tick lets the next bomb through.
        handled(run("cmd A4 coinbomb", "tick 49", "cmd A4 coinbomb"), "Bitte warte einen Moment");
        handled(run("tick 1", "cmd A4 coinbomb"), "EINE COINBOMBE EXPLODIERT");
        // After two bombs, 30000 - 2 × 2500 = 25000 remain. Taking 23000 leaves 2000, below the
        // 2500 price, so the bomb is refused and nothing is charged.
        handled(run("coins A4 -23000", "cmd A4 coinbomb"), "[A4] " + StubeMessages.NO_COINS);
        assertEquals(2000, user("A4").getCoins());
        handled(run("cmd S4 coinbomb"), "[S4] " + StubeMessages.NO_PERM);
    }

    @Test
    void forceGadgetListsAndSwitchesTheSharedGadgetForEveryone() {
        // JetPack is forced first so that forcing TNTGun below is a real change, which is
        // announced to the other player.
        run("join A5 Admin", "join S5", "cmd A5 forcegadget JetPack");
        handled(run("cmd A5 forcegadget list"), "Verfügbare Gadgets§8: §eJetPack§7, §eEnterhaken§7, §eTNTGun§7, §eWitherSkull");
        handled(run("cmd A5 forcegadget TNTGun"), "[S5] §8▍ §eLobby §8● §7§7Es gibt ein neues Gadget §8-> §eTNTGun", "[A5] §8▍ §eLobby §8● §7§7Du hast das Gadget §eTNTGun");
        assertEquals("TNTGun", SharedGadgetHandler.getCurrent().getName());
        for (Player player : Bukkit.getOnlinePlayers()) {
            // Hotbar slot 1 of each online player holds the current shared gadget's item, which is
            // flint and steel for TNTGun.
            assertEquals(Material.FLINT_AND_STEEL, player.getInventory().getItem(1).getType());
        }
    }

    @Test
    void forceGadgetCostsATokenWithoutThePermission() {
        // S6 is not in the Admin group, so forcing a gadget costs one of its force tokens.
        run("join S6", "join A6 Admin", "tokens S6 1");
        handled(run("cmd S6 forcegadget Foo"), "Dieses Gadget existiert nicht");
        // An unknown gadget is refused without taking the token.
        assertEquals(1, user("S6").getForceTokens());
        handled(run("cmd S6 forcegadget WitherSkull"), "§eWitherSkull §7erzwungen");
        assertEquals(0, user("S6").getForceTokens());
        // With no token left, the next force is refused.
        handled(run("cmd S6 forcegadget JetPack"), "nicht genügend Force-Tokens");
        handled(run("cmd A6 forcegadget"), "§e/forcegadget list", "§e/forcegadget <Gadget>");
    }

    @Test
    void editModeAllowsInventoryClicksArmorStandsAndFlight() {
        // Keeps only the entity id from the "ARMOR_STAND#<id>" line that the spawn prints.
        String stand = run("join E1", "spawn ARMOR_STAND 9 64 9").replaceAll("(?s).*ARMOR_STAND#(\\d+).*", "$1");
        String[] lines = {"click E1 36", "manipulate E1 " + stand, "move E1 6 64 6", "fly E1"};
        // The first edit turns the mode on, and the same four actions are then allowed; the second
        // edit turns it off, and each action is cancelled again.
        handled(run("cmd E1 edit") + run(lines), "Edit-Modus§8!", "InventoryClickEvent allowed", "PlayerArmorStandManipulateEvent allowed", "PlayerToggleFlightEvent allowed");
        handled(run("cmd E1 edit") + run(lines), "§cverlassen", "InventoryClickEvent cancelled", "PlayerArmorStandManipulateEvent cancelled", "PlayerToggleFlightEvent cancelled");
    }
}
