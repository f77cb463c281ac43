// Stand-in for the Bukkit 1.8.8 API: a thrown Fish.
package org.bukkit.entity;

public interface Fish extends Projectile {
}
