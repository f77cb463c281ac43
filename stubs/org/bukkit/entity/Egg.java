// Stand-in for the Bukkit 1.8.8 API: a thrown Egg.
package org.bukkit.entity;

public interface Egg extends Projectile {
}
