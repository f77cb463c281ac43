/*
 * Holds one player's running lottery game: the coin wins drawn so far, in click order, and their
 * total, which sum() adds up again on each call.
 */
package eu.jalterel.lobby.internal.lottery;

import com.google.common.collect.Lists;

import java.util.List;

import org.bukkit.entity.Player;

public class Lottery {

  private final Player player;
  private final List<Integer> coins;

  public Lottery(Player player) {
    this.player = player;
    this.coins = Lists.newArrayList();
  }

  public int sum() {
    return this.coins.stream().mapToInt(value -> value).sum();
  }

  public Player getPlayer() {
    return this.player;
  }

  public List<Integer> getCoins() {
    return this.coins;
  }
}
