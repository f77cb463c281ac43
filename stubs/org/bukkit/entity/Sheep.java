// Stand-in for the Bukkit 1.8.8 API: a sheep.
package org.bukkit.entity;

import org.bukkit.DyeColor;

public interface Sheep extends Creature {

    DyeColor getColor();

    void setColor(DyeColor color);
}
