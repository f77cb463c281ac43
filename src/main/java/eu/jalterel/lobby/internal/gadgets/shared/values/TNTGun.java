/*
 * TNT gun shared gadget with a cooldown. Right-clicking with its exact cover item throws an egg
 * and starts the TimedGadget countdown. Any egg that hits, whether thrown by this gun or not,
 * spawns a magic effect ring and a primed TNT at the impact point.
 */
package eu.jalterel.lobby.internal.gadgets.shared.values;

import eu.jalterel.lobby.internal.Messages;
import eu.jalterel.lobby.internal.gadgets.shared.TimedGadget;
import eu.jalterel.stubeapi.bukkit.utils.BukkitUtils;
import eu.jalterel.stubeapi.bukkit.utils.ItemBuilder;

import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Egg;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class TNTGun extends TimedGadget implements Listener {

    public TNTGun() {
        super("TNTGun", new ItemBuilder(Material.FLINT_AND_STEEL).displayname(Messages.get("item.tntgun")).build());
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        if (event.getAction() == null)
            return;

        if (event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK) {

            if (event.getItem() == null)
                return;

            if (event.getItem().equals(getCover())) {
                Player player = event.getPlayer();
                player.launchProjectile(Egg.class);
                player.playSound(player.getLocation(), Sound.CHICKEN_EGG_POP, 100, 100);
                // run() replaces hotbar slot 1 with the countdown item, which keeps this cover
                // from matching again until the countdown ends, provided the gun sits in that
                // slot.
                run(player);
            }
        }
    }

    @EventHandler
    public void onProjectileHit(ProjectileHitEvent event) {
        Projectile projectile = event.getEntity();

        // Only the projectile type is checked, not who shot it.
        if (projectile instanceof Egg) {
            BukkitUtils.spawnEffectRing(projectile.getLocation(), 2.5, Effect.WITCH_MAGIC);

            TNTPrimed tnt = projectile.getWorld().spawn(projectile.getLocation(), TNTPrimed.class);
            // 40 ticks, about two seconds until the explosion.
            tnt.setFuseTicks(40);
        }
    }

}
