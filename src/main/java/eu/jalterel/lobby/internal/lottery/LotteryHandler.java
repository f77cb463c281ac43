/*
 * Runs a coin lottery in chest inventories, with each player's game kept in the shared running
 * map. open shows a start menu. start charges 1000 coins, opens a grid of ender chests and
 * registers a Lottery. Each doClick on a chest draws a random win and reveals it in that slot. On
 * the fifth draw, close shows a results screen. destroy pays out the wins plus a random bonus and
 * removes the game, after which the other methods return early for that player.
 */
package eu.jalterel.lobby.internal.lottery;

import com.google.common.collect.Maps;

import de.dytanic.cloudnet.api.CloudAPI;
import de.dytanic.cloudnet.api.player.PlayerExecutorBridge;

import eu.jalterel.lobby.internal.Inventories;
import eu.jalterel.lobby.internal.Items;
import eu.jalterel.lobby.internal.Messages;
import eu.jalterel.lobby.internal.player.LobbyPlayer;
import eu.jalterel.stubeapi.StubeAPI;
import eu.jalterel.stubeapi.bukkit.utils.ItemBuilder;
import eu.jalterel.stubeapi.bukkit.utils.players.BukkitPlayer;
import eu.jalterel.stubeapi.utils.StubeMessages;
import eu.jalterel.stubeapi.utils.StubeUtils;

import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class LotteryHandler {

  /**
   * Result-screen slots for the wins, in draw order; the five entries match the five draws a game
   * allows before doClick calls close.
   */
  private final int[] slots = new int[]{11, 12, 13, 14, 15};
  /**
   * Holds one entry per player with a game in progress; start adds it, destroy removes it, and
   * every other method checks it first.
   */
  private final Map<Player, Lottery> running = Maps.newHashMap();

  public boolean isRunning(Player player) {
    return running.containsKey(player);
  }

  public void open(Player player) {
    // Slot 11 (play) and slot 15 (buy) match the slots LotteryListener checks for this exact
    // title.
    Inventory inventory = Bukkit.createInventory(player, 27, "§eLotterie §8> §eStart");

    for (int i = 0; i < inventory.getSize(); i++) {
      inventory.setItem(i, Items.PLACE_HOLDER_GRAY);
    }
    inventory.setItem(4, Inventories.playerHead(player).displayname("§7Deine Tokens§8: §e§l" + LobbyPlayer.get(player).getLotteryTickets()).build());
    inventory.setItem(11, new ItemBuilder(Material.PAPER).displayname("§eSpielen").build());
    inventory.setItem(15, new ItemBuilder(Material.WOOD_BUTTON).displayname("§aLos kaufen").build());
    player.openInventory(inventory);
  }

  /**
   * Returns whether a game started, so that a refused player keeps the ticket.
   */
  public boolean start(Player player) {
    // Refuses a second game while one is still registered, leaving the player's coins and the map
    // untouched.
    if (this.running.containsKey(player)) {
      return false;
    }
    BukkitPlayer bukkitPlayer = BukkitPlayer.get(player.getUniqueId());
    if (!bukkitPlayer.hasCoins(1000)) {
      player.sendMessage(StubeMessages.NO_COINS);
      return false;
    }
    bukkitPlayer.removeCoins(1000);
    ItemStack item = new ItemBuilder(Material.ENDER_CHEST).displayname("§eKlick mich").build();
    Inventory inventory = Bukkit.createInventory(player, 54, "§eLotterie §8> §eIngame");
    // Each of the 54 slots gets an ender chest, the only item type doClick reacts to.
    for (int i = 0; i < inventory.getSize(); i++) {
      inventory.setItem(i, item);
    }
    player.openInventory(inventory);
    this.running.put(player, new Lottery(player));
    return true;
  }

  public void close(Player player) {
    // Does nothing without a running game; the Lottery stays in the map here, so destroy can still
    // pay it out afterwards.
    if (!this.running.containsKey(player)) {
      return;
    }
    Lottery lottery = this.running.get(player);

    Inventory inventory = Bukkit.createInventory(player, 45, "§eLottery §8> §eEnde");

    for (int i = 0; i < inventory.getSize(); i++) {
      inventory.setItem(i, Items.PLACE_HOLDER_GRAY);
    }
    // each win gets its own slot, even when two wins have the same amount
    for (int i = 0; i < lottery.getCoins().size(); i++) {
      int win = lottery.getCoins().get(i);
      inventory.setItem(this.slots[i], new ItemBuilder(this.getMaterial(win)).displayname(this.getItemDisplay(win)).build());
    }
    // Slot 31 shows only the drawn wins; the bonus that destroy adds is not part of this total, so
    // the chat message shows a larger sum.
    inventory.setItem(31, new ItemBuilder(Material.NETHER_STAR).displayname("§5§l" + lottery.sum() + " COINS").build());
    int tickets = LobbyPlayer.get(player).getLotteryTickets();
    // The last slot (44) is the replay button, which the listener finds via getSize() - 1; the
    // ticket count turns red at zero.
    inventory.setItem(inventory.getSize() - 1, new ItemBuilder(Material.PAPER).displayname("§7Erneut spielen").lore("§7Du hast noch " + (tickets == 0 ? "§c§l" : "§e§l") + tickets + " §7Tickets§8!").build());
    player.openInventory(inventory);
  }

  public void destroy(Player player) {
    if (!this.running.containsKey(player)) {
      return;
    }
    Lottery lottery = this.running.get(player);
    int sum = lottery.sum();
    // With no draws, the payout is a flat random amount between 400 and 650. Otherwise a random
    // 350 to 500 is added to the wins, so wins of 100 and 200 pay 300 plus that bonus.
    if (lottery.getCoins().size() == 0) {
      sum = StubeUtils.randomInteger(400, 650);
    } else {
      sum += StubeUtils.randomInteger(350, 500);
    }
    if (player.isOnline()) {
      player.sendMessage(Messages.PREFIX + "§7Du hast §e" + sum + " §7Coins gewonnen§8!");
      player.playSound(player.getLocation(), Sound.WITHER_SPAWN, 5F, 100F);
    }
    lottery.getCoins().clear();
    this.running.remove(player);
    // The payout uses the sum fixed above, so clearing the coin list first does not change it.
    BukkitPlayer.get(player.getUniqueId()).addCoins(sum);
  }

  public void doClick(Player player, InventoryClickEvent event) {
    if (!this.running.containsKey(player)) {
      return;
    }
    // Only still-hidden ender chests draw; a revealed slot has turned into gold, so clicking it
    // again does nothing.
    if (event.getCurrentItem().getType() != Material.ENDER_CHEST) {
      return;
    }
    int amount = this.getRandomCoins();
    this.running.get(player).getCoins().add(amount);
    // The draw is stored before this check, so the fifth click adds a win and goes straight to the
    // results without revealing its own slot.
    if (this.running.get(player).getCoins().size() > 4) {
      this.close(player);
      return;
    }
    ItemMeta itemMeta = event.getCurrentItem().getItemMeta();
    itemMeta.setDisplayName(this.getItemDisplay(amount));
    // Wins of 450 or more get a hidden enchantment so the item glows, and they play a sound.
    if (amount >= 450) {
      itemMeta.addEnchant(Enchantment.LUCK, 1, true);
      itemMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
      player.playSound(player.getLocation(), Sound.WITHER_DEATH, 10, 1000);
    }
    // Changing the type in place turns the clicked chest into the tier item for its amount.
    event.getCurrentItem().setType(this.getMaterial(amount));
    event.getCurrentItem().setItemMeta(itemMeta);

    // A 1,000,000 draw is announced to every online player reported by CloudNet.
    if (amount == 1_000_000) {
      CloudAPI.getInstance().getOnlinePlayers()
              .forEach(cloudPlayer -> PlayerExecutorBridge.INSTANCE
                      .sendMessage(cloudPlayer, "§8▎ §5§lJackPot §8● §7" + player.getDisplayName() + " §ehat §5§l1.000.000 §eCoins gewonnen§8!"));
    }
  }

  private Material getMaterial(int amount) {
    // There are three tiers: 800 and up gives a gold block, 450 to 799 an ingot, and below 450 a
    // nugget, so 500 shows as an ingot.
    return amount >= 800 ? Material.GOLD_BLOCK : amount >= 450 ? Material.GOLD_INGOT : Material.GOLD_NUGGET;
  }

  private String getItemDisplay(int amount) {
    // The colour follows the same thresholds as getMaterial, so item type and name colour agree.
    return (amount >= 800 ? "§d§l" : amount >= 450 ? "§6§l" : "§e") + amount + " Coins";
  }

  private int getRandomCoins() {
    // The thresholds are cumulative, since each check is reached only when random exceeds every
    // earlier one. For example, 0.3 fails 0.12, passes 0.50 and draws from 50 to 275, and the
    // 1,000,000 band runs from just above 0.000005 up to 0.00005.
    double random = Math.random();

    if (random <= 0.000005) {
      return -1;
    }

    if (random <= 0.00005) {
      return 1000000;
    }

    if (random <= 0.006) {
      return StubeUtils.randomInteger(350, 10_000);
    }

    if (random <= 0.009) {
      return StubeUtils.randomInteger(200, 1550);
    }

    if (random <= 0.12) {
      return StubeUtils.randomInteger(75, 450);
    }

    if (random <= 0.50) {
      return StubeUtils.randomInteger(50, 275);
    }

    if (random <= 0.80) {
      return StubeUtils.randomInteger(50, 150);
    }

    // Values above 0.80, about a fifth of all draws, fall through to StubeAPI.RANDOM.nextInt(150).
    return StubeAPI.RANDOM.nextInt(150);
  }
}
