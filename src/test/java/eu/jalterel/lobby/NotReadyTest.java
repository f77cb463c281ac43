package eu.jalterel.lobby;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;

import de.dytanic.cloudnet.api.CloudAPI;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import org.bukkit.craftbukkit.Console;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class NotReadyTest extends LobbyTest {

    /**
     * A permission group whose display lacks a colour code stops the start after the listeners
     * are registered, so the lobby never becomes ready.
     */
    @BeforeAll
    static void boot() throws Exception {
        JsonObject network;
        try (Reader reader = new InputStreamReader(NotReadyTest.class.getClassLoader().getResourceAsStream("network.json"), StandardCharsets.UTF_8)) {
            network = CloudAPI.parse(reader);
        }
        network.getAsJsonObject("permissionGroups").getAsJsonObject("Spieler").addProperty("display", "§zSpieler");
        console = Console.start(folder.toFile(), "Lobby-1", network);
    }

    @Test
    void loginsAreRefusedUntilTheLobbyIsReady() {
        String out = run("join Steve");
        assertTrue(out.contains("[Steve] disconnected: §cDer Server ist aktuell noch nicht bereit§8!"), out);
        assertNull(player("Steve"));
    }
}
