// Stand-in for the Bukkit 1.8.8 API: primed TNT.
package org.bukkit.entity;

public interface TNTPrimed extends Entity {

    int getFuseTicks();

    void setFuseTicks(int fuseTicks);
}
