/*
 * Handles each player move in the lobby. It sends players back to spawn when they drop too low or
 * stray too far, launches them out of liquid, boosts them off pads, re-arms double jump on the
 * ground and shows a coloured particle while sprinting. The checks run in this order and the first
 * three each return, so a player who is reset or launched skips double jump and particles for that
 * event.
 */
package eu.jalterel.lobby.listener;

import eu.jalterel.lobby.Lobby;
import eu.jalterel.lobby.internal.settings.SettingPlayer;
import eu.jalterel.stubeapi.bukkit.utils.PlayerUtils;

import net.minecraft.server.v1_8_R3.EnumParticle;
import net.minecraft.server.v1_8_R3.PacketPlayOutWorldParticles;

import org.bukkit.Color;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.BlockFace;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class PlayerMoveListener implements Listener {

    private final Lobby plugin = Lobby.getPlugin();

    @EventHandler
    public void onPlayerMove(PlayerMoveEvent event) {
        Player player = event.getPlayer();

        //////////////////
        // 〡Variablen
        //////////////////
        Location loc = player.getLocation();

        //////////////////
        // 〡Funktion der Jump Pads
        //////////////////
        if ((loc.getY() <= 17) || player.getLocation().distance(plugin.getSpawn()) >= 179) {
            // Triggers at Y 17 or lower, or at 179 blocks or more from spawn; for example Y 16.9
            // resets, while Y 17.1 near spawn goes on.
            player.teleport(plugin.getSpawn());
            player.playSound(loc, Sound.CAT_HISS, 10F, 10F);
            return;
        }
        // Tests the destination block of the move, so the launch fires on the step into liquid
        // rather than after it.
        if (event.getTo().getBlock().isLiquid()) {
            player.playSound(player.getLocation(), Sound.CHICKEN_EGG_POP, 10F, 10F);
            // Keeps the facing direction at double length but forces the vertical part to 3, so
            // the player always goes sharply upward.
            player.setVelocity(player.getLocation().getDirection().multiply(2).setY(3));
            return;
        }
        // A pad is a wooden pressure plate with a redstone block directly under it; either block
        // alone does nothing.
        if (loc.getBlock().getType() == Material.WOOD_PLATE && loc.getBlock().getRelative(BlockFace.DOWN).getType() == Material.REDSTONE_BLOCK) {
            // loc.add shifts loc itself 1.5 up. The direction comes only from yaw and pitch, so
            // the push is the facing vector times 2.5 with Y set to 1, and the sound below plays
            // at the shifted spot.
            player.setVelocity(loc.add(0, 1.5D, 0).getDirection().multiply(2.5D).setY(1));
            player.playSound(loc, Sound.BAT_LOOP, 16F, 16F);
            return;
        }

        //////////////////
        // 〡DoubleJump
        //////////////////
        if (player.getGameMode() != GameMode.CREATIVE) {
            // Flight is set only while on the ground, so double jump comes back after landing;
            // creative players keep their own flight state.
            if (player.isOnGround())
                player.setAllowFlight(SettingPlayer.get(player).getStatus("doublejump").equals("enabled"));
        }

        //////////////////
        // 〡Partikel beim Sprinten
        //////////////////
        if (!player.isSprinting())
            return;

        // Silent-hub mode and a player's disabled particle setting each stop the effect before any
        // packet is built.
        if (Lobby.isSilentHub())
            return;
        if (SettingPlayer.get(player).getStatus("particles").equals("disabled"))
            return;

        Color color = plugin.getPlayerColor(player);
        // With SPELL_MOB the offset fields carry colour, so red, green and blue go where x, y and
        // z offsets would sit, each from 0 to 1, at speed 1.
        PacketPlayOutWorldParticles packet = new PacketPlayOutWorldParticles(EnumParticle.SPELL_MOB, true, (float) loc.getX(), (float) (loc.getY() + 1.5D), (float) loc.getZ(), color.getRed() / 255F, color.getGreen() / 255F, color.getBlue() / 255F, 1, 0, 0);
        // Only the sprinting player receives the packet, so no one else sees this particle.
        PlayerUtils.sendPacket((CraftPlayer) player, packet);
    }
}
