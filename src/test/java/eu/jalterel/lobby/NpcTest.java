/*
 * Seeds a warp into an embedded H2-backed MongoDB server before start. It then checks that the
 * KnockOut game-mode NPC stands at that warp and is spawned or destroyed for each player by
 * distance. The NPC turns toward near players and pushes them back when they come close. Using it
 * sends the player to the fullest server, and a server update refreshes its subtitle.
 */
package eu.jalterel.lobby;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mongodb.client.MongoClient;
import com.mongodb.client.MongoClients;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.h2.H2Backend;

import eu.jalterel.lobby.internal.gamemodenpc.GameModeNPC;

import me.jalterel.npc.internal.NPC;

import org.bson.Document;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class NpcTest extends LobbyTest {

    /**
     * The "KnockOUT" warp is in the database before the lobby starts, as an admin set it before a
     * restart.
     */
    @BeforeAll
    static void boot() throws Exception {
        // The store file lives in the class's temporary folder; the server is shut down before
        // start, so only the written data remains.
        MongoServer mongo = new MongoServer(new H2Backend(folder.resolve("mongo.mv").toString()));
        try (MongoClient client = MongoClients.create(mongo.bindAndGetConnectionString())) {
            client.getDatabase("network").getCollection("lobby-warps").insertOne(new Document("name", "KnockOUT")
                    .append("location", new Document("world", "world").append("x", 10.5).append("y", 64.0).append("z", 10.5).append("yaw", 0F).append("pitch", 0F)));
        }
        mongo.shutdown();
        start("Lobby-1");
    }

    @Test
    void knockOutNpcIsShownNearHiddenFarPushesBackAndSendsToTheFullestServer() {
        NPC npc = GameModeNPC.GAME_MODE_NPCS.get(0).getNpc();
        // The x of 10.5 comes from the seeded warp.
        assertEquals(10.5, npc.getLocation().getX());
        assertEquals("§3KnockOut", npc.getDisplayName());

        // A far player first gets the spawn packet and, within three ticks, the destroy packet.
        String out = run("show packets", "join Steve", "move Steve 40 64 40", "tick 3");
        assertTrue(out.contains("[Steve] packet NAMED_ENTITY_SPAWN " + npc.getEntityId()), out);
        assertTrue(out.contains("[Steve] packet ENTITY_DESTROY [" + npc.getEntityId() + "]"), out);
        assertFalse(npc.canSee().contains(player("Steve")));

        out = run("move Steve 20.5 64 10.5", "tick 3");
        assertTrue(npc.canSee().contains(player("Steve")));
        // Turned toward the player in the east: yaw -90 degrees is byte -64.
        assertTrue(out.contains("[Steve] packet ENTITY_HEAD_ROTATION " + npc.getEntityId() + " -64"), out);

        out = run("move Steve 10.5 64 11.5", "tick 3");
        // One block from the NPC, the player is pushed away.
        assertTrue(out.contains("[Steve] velocity "), out);

        out = run("use Steve " + npc.getEntityId());
        // Using the NPC sends Steve to KnockOut-2, the fullest KnockOut server here.
        assertTrue(out.contains("[Steve] sent to KnockOut-2"), out);

        out = run("server update KnockOut-1 10 16");
        // A server update re-sends the NPC's subtitle to Steve, keyed by the NPC's unique id, with
        // size 1.2.
        assertTrue(out.contains("[Steve] labymod account_subtitle [{\"uuid\":\"" + npc.getUniqueId() + "\",\"size\":1.2,\"value\":\"§3§l19 §7Spieler§8!\"}]"), out);
    }
}
