// Stand-in for the Bukkit 1.8.8 API: a mob that walks by itself.
package org.bukkit.entity;

public interface Creature extends LivingEntity {
}
