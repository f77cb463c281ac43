/*
 * Blocks enchanting outright. Preparing offers is cancelled, and any enchant that still reaches
 * EnchantItemEvent is cancelled with its level cost set to 0, so nothing is charged.
 */
package eu.jalterel.lobby.listener;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.enchantment.EnchantItemEvent;
import org.bukkit.event.enchantment.PrepareItemEnchantEvent;

public class EnchantmentListener implements Listener {

    @EventHandler
    public void onEnchantItem(EnchantItemEvent event) {
        event.setCancelled(true);
        event.setExpLevelCost(0);
    }

    @EventHandler
    public void onPrepareItemEnchant(PrepareItemEnchantEvent event) {
        event.setCancelled(true);
    }
}
