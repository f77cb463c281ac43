// Stand-in for the Bukkit 1.8.8 API: a bat.
package org.bukkit.entity;

public interface Bat extends LivingEntity {
}
