// Stand-in for the Bukkit 1.8.8 API: a connected player, implemented by CraftPlayer.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;
import org.github.paperspigot.Title;

public interface Player extends HumanEntity, CommandSender {

    String getDisplayName();

    boolean isOnline();

    void kickPlayer(String message);

    void playSound(Location location, Sound sound, float volume, float pitch);

    void sendTitle(Title title);

    void sendBlockChange(Location location, Material material, byte data);

    void hidePlayer(Player player);

    void showPlayer(Player player);

    boolean canSee(Player player);

    void setPlayerTime(long time, boolean relative);

    long getPlayerTime();

    void setFoodLevel(int value);

    int getFoodLevel();

    int getLevel();

    void setLevel(int level);

    float getExp();

    void setExp(float exp);

    boolean getAllowFlight();

    void setAllowFlight(boolean flight);

    boolean isSprinting();

    boolean isSneaking();

    Scoreboard getScoreboard();

    void setScoreboard(Scoreboard scoreboard);

    void updateInventory();
}
