/*
 * Routes Bukkit events into one LotteryHandler, which holds the running games. Right-clicking an
 * ender chest block opens the start menu. Inventory clicks are dispatched by the clicked
 * inventory's title to the start, game and results screens. Closing the game inventory, quitting
 * or being kicked ends the game and pays it out through destroy.
 */
package eu.jalterel.lobby.internal.lottery;

import eu.jalterel.lobby.internal.Messages;
import eu.jalterel.lobby.internal.player.LobbyPlayer;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class LotteryListener implements Listener {

  private final LotteryHandler handler;

  public LotteryListener() {
    // Each listener instance creates its own handler, so its games are tracked only by that
    // instance.
    this.handler = new LotteryHandler();
  }

  @EventHandler
  public void onPlayerInteract(PlayerInteractEvent event) {
    Player player = event.getPlayer();

    if (event.getAction() == Action.RIGHT_CLICK_BLOCK) {
      if (event.getClickedBlock() == null) {
        return;
      }

      if (event.getClickedBlock().getType() == Material.ENDER_CHEST) {
        // Cancelling keeps the real ender chest from opening in place of the lottery menu.
        event.setCancelled(true);
        this.handler.open(player);
      }
    }
  }

  @EventHandler
  public void onInventoryClick(InventoryClickEvent event) {
    if (!(event.getWhoClicked() instanceof Player)) {
      return;
    }

    Player player = (Player) event.getWhoClicked();
    // Clicks outside any inventory, on empty slots or on stained glass pane placeholders are
    // ignored.
    if (event.getClickedInventory() == null) {
      return;
    }

    if (event.getCurrentItem() == null || event.getCurrentItem().getType() == Material.STAINED_GLASS_PANE) {
      return;
    }

    LobbyPlayer lobbyPlayer = LobbyPlayer.get(player);
    // These titles must match LotteryHandler's exactly, colour codes included, and the results
    // screen is spelled Lottery while the other two use Lotterie.
    switch (event.getClickedInventory().getTitle()) {
      case "§eLottery §8> §eEnde": {
        // The view closes first, then the ticket is removed only if start returns true, so a
        // refused start keeps it.
        if (event.getSlot() == event.getClickedInventory().getSize() - 1) {
          event.getView().close();
          if (lobbyPlayer.getLotteryTickets() <= 0) {
            player.sendMessage(Messages.PREFIX + "§cDu benötigst Tickets um in der Lotterie spielen zu können§8!");
            return;
          }
          if (this.handler.start(player)) {
            lobbyPlayer.removeLotteryTicket();
          }
        }
        break;
      }
      case "§eLotterie §8> §eStart": {
        if (event.getSlot() == 11) {
          event.getView().close();
          if (lobbyPlayer.getLotteryTickets() <= 0) {
            player.sendMessage(Messages.PREFIX + "§cDu benötigst Tickets um in der Lotterie spielen zu können§8!");
            return;
          }
          if (this.handler.start(player)) {
            lobbyPlayer.removeLotteryTicket();
          }
        } else if (event.getSlot() == 15) {
          event.getView().close();
          // Buying adds one ticket, and this method charges nothing for it.
          lobbyPlayer.addLotteryTicket();
          player.sendMessage(Messages.PREFIX + "§7Du hast ein §eTicket §7gekauft§8!");
        }
        break;
      }
      case "§eLotterie §8> §eIngame": {
        this.handler.doClick(player, event);
        break;
      }
    }
  }

  @EventHandler
  public void onInventoryClose(InventoryCloseEvent event) {
    // Only a running game is ended; closing the start or results menu changes nothing.
    if (this.handler.isRunning((Player) event.getPlayer())) {
      this.handler.destroy((Player) event.getPlayer());
    }
  }

  @EventHandler(priority = EventPriority.HIGHEST)
  public void onPlayerQuit(PlayerQuitEvent event) {
    // destroy ignores players without a game, so no check is needed here, and leaving mid-game
    // still pays out the wins drawn so far.
    this.handler.destroy(event.getPlayer());
  }

  @EventHandler(priority = EventPriority.HIGHEST)
  public void onPlayerKick(PlayerKickEvent event) {
    this.handler.destroy(event.getPlayer());
  }
}
