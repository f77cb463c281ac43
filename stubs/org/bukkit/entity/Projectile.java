// Stand-in for the Bukkit 1.8.8 API: a projectile.
package org.bukkit.entity;

public interface Projectile extends Entity {

    LivingEntity getShooter();
}
