// Stand-in for the Bukkit 1.8.8 API: an item's material with its data byte.
package org.bukkit.material;

import org.bukkit.Material;

public class MaterialData {

    private final Material type;
    private final byte data;

    /**
     * The owning plugin is dropped; Bukkit keeps it.
     */
    public MaterialData(Material type, byte data) {
        this.type = type;
        this.data = data;
    }

    public Material getItemType() {
        return type;
    }

    public byte getData() {
        return data;
    }
}
