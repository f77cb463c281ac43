// Stand-in for the Minecraft 1.8.8 server internals (v1_8_R3): an anvil's container: two inputs and a result named as the player types.
package net.minecraft.server.v1_8_R3;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.meta.ItemMeta;

public class ContainerAnvil extends Container {

    private final World world;
    private final BlockPosition position;
    private final Inventory inventory;

    public ContainerAnvil(PlayerInventory playerInventory, World world, BlockPosition position, EntityHuman human) {
        super(null);
        this.world = world;
        this.position = position;
        this.inventory = new Inventory(null, InventoryType.ANVIL, 3, InventoryType.ANVIL.getDefaultTitle());
        setBukkitView(new InventoryView(inventory, (org.bukkit.entity.HumanEntity) human.getBukkitEntity()));
    }

    /**
     * Usable only while the anvil block stands at its position.
     */
    @Override
    public boolean a(EntityHuman human) {
        return world.getWorld().getBlockAt(position.getX(), position.getY(), position.getZ()).getType() == Material.ANVIL;
    }

    /**
     * The name typed: the result becomes the left input carrying that name.
     */
    public void a(String name) {
        // Only renames; Minecraft's anvil also merges inputs and charges levels.
        org.bukkit.inventory.ItemStack input = inventory.getItem(0);
        if (input == null) {
            inventory.setItem(2, null);
            return;
        }
        org.bukkit.inventory.ItemStack result = input.clone();
        ItemMeta meta = result.getItemMeta();
        meta.setDisplayName(name);
        result.setItemMeta(meta);
        inventory.setItem(2, result);
    }
}
