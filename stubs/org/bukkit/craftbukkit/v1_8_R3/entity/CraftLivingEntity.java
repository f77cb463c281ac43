// Stand-in for the Minecraft 1.8.8 server (CraftBukkit v1_8_R3): a living entity, with armor
// stands and bats as nested classes.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Bat;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Projectile;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class CraftLivingEntity extends CraftEntity implements LivingEntity {

    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    private double health = 20;
    private double maxHealth = 20;
    private Entity leashHolder;
    private boolean removeWhenFarAway = true;

    public CraftLivingEntity(CraftServer server, net.minecraft.server.v1_8_R3.Entity handle, EntityType type, Location location) {
        super(server, handle, type, location);
    }

    @Override
    public double getHealth() {
        return health;
    }

    @Override
    public void setHealth(double health) {
        if (health < 0 || health > maxHealth) {
            throw new IllegalArgumentException("Health must be between 0 and " + maxHealth);
        }
        this.health = health;
    }

    @Override
    public double getMaxHealth() {
        return maxHealth;
    }

    @Override
    public void setMaxHealth(double health) {
        // Zero and negative values are taken here; the server rejects a max health not above 0.
        this.maxHealth = health;
        this.health = Math.min(this.health, health);
    }

    @Override
    public boolean addPotionEffect(PotionEffect effect) {
        // Always replaces and answers true here; the server leaves an existing effect of the same
        // type in place and answers false.
        effects.put(effect.getType(), effect);
        return true;
    }

    @Override
    public void removePotionEffect(PotionEffectType type) {
        effects.remove(type);
    }

    @Override
    public Collection<PotionEffect> getActivePotionEffects() {
        return new ArrayList<>(effects.values());
    }

    @Override
    public boolean isLeashed() {
        return leashHolder != null;
    }

    /**
     * As on a real server, asking an entity that is not leashed throws.
     */
    @Override
    public Entity getLeashHolder() {
        if (leashHolder == null) {
            throw new IllegalStateException("Entity not leashed");
        }
        return leashHolder;
    }

    @Override
    public boolean setLeashHolder(Entity holder) {
        // Always true here, armor stands included; the server answers false for entities that
        // cannot be leashed.
        this.leashHolder = holder;
        return true;
    }

    @Override
    public void setRemoveWhenFarAway(boolean remove) {
        this.removeWhenFarAway = remove;
    }

    /**
     * Spawns the projectile at the eyes, flying along the look direction.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends Projectile> T launchProjectile(Class<? extends T> projectile) {
        Projectile launched = getWorld().spawn(getLocation().add(0, 1.62, 0), (Class<Projectile>) projectile);
        ((CraftProjectile) launched).setShooter(this);
        launched.setVelocity(getLocation().getDirection().multiply(1.5));
        server.print(this + " launches " + launched);
        return (T) launched;
    }

    public static class CraftArmorStand extends CraftLivingEntity implements ArmorStand {

        private ItemStack itemInHand;

        public CraftArmorStand(CraftServer server, Location location) {
            super(server, new net.minecraft.server.v1_8_R3.EntityLiving(((CraftWorld) location.getWorld()).getHandle()), EntityType.ARMOR_STAND, location);
        }

        @Override
        public ItemStack getItemInHand() {
            return itemInHand == null ? new ItemStack(org.bukkit.Material.AIR) : itemInHand.clone();
        }

        @Override
        public void setItemInHand(ItemStack item) {
            this.itemInHand = item == null ? null : item.clone();
        }

        @Override
        public String toString() {
            return super.toString() + (itemInHand == null ? "" : " holding " + itemInHand);
        }
    }

    public static class CraftBat extends CraftLivingEntity implements Bat {

        public CraftBat(CraftServer server, Location location) {
            super(server, new net.minecraft.server.v1_8_R3.EntityLiving(((CraftWorld) location.getWorld()).getHandle()), EntityType.BAT, location);
        }
    }
}
