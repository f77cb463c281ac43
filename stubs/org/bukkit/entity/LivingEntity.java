// Stand-in for the Bukkit 1.8.8 API: a living entity.
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public interface LivingEntity extends Entity {

    double getHealth();

    void setHealth(double health);

    double getMaxHealth();

    void setMaxHealth(double health);

    boolean addPotionEffect(PotionEffect effect);

    void removePotionEffect(PotionEffectType type);

    Collection<PotionEffect> getActivePotionEffects();

    boolean isLeashed();

    Entity getLeashHolder();

    boolean setLeashHolder(Entity holder);

    void setRemoveWhenFarAway(boolean remove);

    <T extends Projectile> T launchProjectile(Class<? extends T> projectile);
}
