// Stand-in for the Bukkit 1.8.8 API: a thrown WitherSkull.
package org.bukkit.entity;

public interface WitherSkull extends Projectile {
}
