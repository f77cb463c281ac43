// Stand-in for the Minecraft 1.8.8 server internals (v1_8_R3): an open container, seen from the Bukkit side as an InventoryView.
package net.minecraft.server.v1_8_R3;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.InventoryView;

public class Container {

    public int windowId;
    private final List<ICrafting> listeners = new ArrayList<>();
    private InventoryView view;

    public Container(InventoryView view) {
        this.view = view;
    }

    protected void setBukkitView(InventoryView view) {
        this.view = view;
    }

    public InventoryView getBukkitView() {
        return view;
    }

    public void addSlotListener(ICrafting listener) {
        listeners.add(listener);
    }

    /**
     * Whether the human may keep using this container.
     */
    public boolean a(EntityHuman human) {
        // Always true here; abstract in Minecraft's Container.
        return true;
    }
}
