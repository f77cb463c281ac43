/*
 * Blocks portals and structure growth in the lobby world.
 */
package eu.jalterel.lobby.listener;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.world.PortalCreateEvent;
import org.bukkit.event.world.StructureGrowEvent;

public class WorldListener implements Listener {

    @EventHandler
    public void onPortalCreate(PortalCreateEvent event) {
        event.setCancelled(true);

        // Each block the portal would use is set to air, and then the list is emptied so nothing
        // is left to build.
        event.getBlocks().forEach(block -> block.setType(Material.AIR));
        event.getBlocks().clear();
    }

    @EventHandler
    public void onStructureGrow(StructureGrowEvent event) {
        event.setCancelled(true);
    }
}
