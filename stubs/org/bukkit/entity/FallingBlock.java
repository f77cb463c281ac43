// Stand-in for the Bukkit 1.8.8 API: a falling block.
package org.bukkit.entity;

import org.bukkit.Material;

public interface FallingBlock extends Entity {

    Material getMaterial();

    byte getBlockData();

    void setDropItem(boolean drop);
}
