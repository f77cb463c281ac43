package eu.jalterel.lobby;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class NotReadyTest extends LobbyTest {

    /**
     * The network core connects to a port of this machine where no MongoDB listens, so the start
     * stops at the first query, after the listeners are registered, and the lobby never becomes
     * ready.
     */
    @BeforeAll
    static void boot() throws Exception {
        // Port 1 with a 500 ms server selection timeout makes the first query fail quickly.
        System.setProperty("stubeapi.mongo", "mongodb://localhost:1/network?serverSelectionTimeoutMS=500");
        database();
        start("Lobby-1");
    }

    @Test
    void loginsAreRefusedUntilTheLobbyIsReady() {
        String out = run("join Steve");
        assertTrue(out.contains("[Steve] disconnected: §cDer Server ist aktuell noch nicht bereit§8!"), out);
        // A refused login never leaves an online player behind.
        assertNull(player("Steve"));
    }
}
