/*
 * Gates logins and chat for the lobby. The pre-login check runs on the async login thread and
 * refuses players while Lobby.getPlugin().canJoin() is false. On a silent hub, chat is swallowed
 * entirely.
 */
package eu.jalterel.lobby.listener;

import eu.jalterel.lobby.Lobby;
import eu.jalterel.lobby.internal.Messages;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;

public class AsyncPlayerListener implements Listener {

    @EventHandler
    public void onAsyncPlayerPreLogin(AsyncPlayerPreLoginEvent event) {
        if (!Lobby.getPlugin().canJoin()) {
            // KICK_OTHER refuses the connection before a player object exists, and the kick
            // message tells them the server is not ready yet.
            event.setLoginResult(AsyncPlayerPreLoginEvent.Result.KICK_OTHER);
            event.setKickMessage("§cDer Server ist aktuell noch nicht bereit§8!");
        }
    }

    /**
     * HIGHEST runs after the lower priorities, so this cancel wins over any earlier handler that
     * un-cancelled the message.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onAsyncPlayerChat(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();

        if (Lobby.isSilentHub()) {
            event.setCancelled(true);
            player.sendMessage(Messages.NOT_ON_SILENT_HUB);
        }
    }
}
