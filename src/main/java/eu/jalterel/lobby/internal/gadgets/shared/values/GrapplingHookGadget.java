/*
 * Grappling hook shared gadget. It acts when a player in survival mode, holding exactly its rod,
 * reels in while the hook is in the ground, has caught an entity or failed. The block beneath the
 * hook must also be solid and not liquid. The player is then lifted half a block and launched
 * toward the hook, with a ballistic-style velocity built from the distance between player and
 * hook.
 */
package eu.jalterel.lobby.internal.gadgets.shared.values;

import eu.jalterel.lobby.internal.Messages;
import eu.jalterel.lobby.internal.gadgets.shared.SharedGadget;
import eu.jalterel.stubeapi.bukkit.utils.ItemBuilder;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Fish;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.util.Vector;

public class GrapplingHookGadget extends SharedGadget implements Listener {

    public GrapplingHookGadget() {
        super("Enterhaken", new ItemBuilder(Material.FISHING_ROD).displayname(Messages.get("item.fishingrod")).unbreakable().addItemFlag(ItemFlag.HIDE_UNBREAKABLE).build());
    }

    @EventHandler
    public void onPlayerFish(PlayerFishEvent event) {
        Player player = event.getPlayer();

        // Only the unaltered cover item counts; any other fishing rod is ignored.
        if (!player.getItemInHand().equals(getCover()))
            return;

        Fish fish = event.getHook();
        Location pLoc = player.getLocation();
        Location fLoc = fish.getLocation();

        if (player.getGameMode() != GameMode.SURVIVAL)
            return;

        PlayerFishEvent.State state = event.getState();
        // The block one below the hook's block position, meaning the block the hook rests on.
        Block block = player.getWorld().getBlockAt(fish.getLocation().getBlockX(), fish.getLocation().getBlockY() - 1, fish.getLocation().getBlockZ());

        if (state == PlayerFishEvent.State.IN_GROUND || state == PlayerFishEvent.State.CAUGHT_ENTITY || state == PlayerFishEvent.State.FAILED_ATTEMPT)
            if (!block.isLiquid() && block.getType() != Material.AIR && block.getType().isSolid()) {

                // pLoc is raised before the distance below is computed, so the launch starts from
                // the lifted position.
                pLoc.setY(pLoc.getY() + 0.5D);
                player.teleport(pLoc);

                // g stands in for per-tick gravity, and t reuses the distance d as the flight-time
                // estimate.
                double g = -0.08D;
                double d = fLoc.distance(pLoc);
                double t = d;
                // Horizontal components scale the direction by 1 + 0.07*t, so farther hooks get
                // proportionally more push; at t = 10 the factor is 1.7.
                double v_x = (1.0D + 0.07D * t) * (fLoc.getX() - pLoc.getX()) / t;
                // The -0.5*g*t term adds lift that grows with distance; for a hook 10 blocks away
                // and 2 below: 1.3*(-2)/10 + 0.4 = 0.14.
                double v_y = (1.0D + 0.03D * t) * (fLoc.getY() - pLoc.getY()) / t - 0.5D * g * t;
                double v_z = (1.0D + 0.07D * t) * (fLoc.getZ() - pLoc.getZ()) / t;

                Vector v = player.getVelocity();
                v.setX(v_x);
                v.setY(v_y);
                v.setZ(v_z);

                player.setVelocity(v);
                player.playSound(player.getLocation(), Sound.ENDERDRAGON_WINGS, 2, 2);
            }
    }

}
