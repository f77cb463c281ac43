/*
 * Spawns a named mob that follows its owner and tracks it in a static concurrent map keyed by the
 * owning Player. create builds the pet, registers it and then spawns the entity, so methods that
 * use entity only work after create. follow walks the pet toward its owner or teleports it,
 * despawn removes both the entity and the map entry, and changeCustomName stores and shows a new
 * name.
 */
package eu.jalterel.lobby.internal.gadgets.buyable.pets;

import com.google.common.collect.Maps;

import eu.jalterel.lobby.internal.Messages;
import eu.jalterel.lobby.internal.player.LobbyPlayer;

import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftCreature;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public class EntityPet {

    private static final Map<Player, EntityPet> alive = Maps.newConcurrentMap();

    private final Player holder;
    private final EntityType type;
    private Entity entity;
    private String customName;

    private EntityPet(Player holder, EntityType entityType) {
        this.holder = holder;
        type = entityType;
        // The first name is read from the owner's stored gadget data.
        customName = LobbyPlayer.get(holder).getGadgetPlayer().getPetName();
    }

    public static void create(Player holder, EntityType entityType) {
        EntityPet entityPet = new EntityPet(holder, entityType);
        alive.put(holder, entityPet);
        entityPet.summon();
    }

    private void summon() {
        entity = holder.getWorld().spawnEntity(holder.getLocation(), type);
        entity.setCustomNameVisible(true);
        entity.setCustomName(customName);

        holder.playSound(holder.getLocation(), Sound.LEVEL_UP, 10, 1000);
    }

    public void despawn(boolean message) {
        entity.remove();

        if (message) {
            Sound sound = Sound.BAT_DEATH;

            for (Sound value : Sound.values()) {
                // Picks the first Sound constant whose name contains both DEATH and the entity
                // type's name, for example one naming COW and DEATH when the type is COW; if none
                // matches, BAT_DEATH stays.
                if (!value.name().contains("DEATH") || !value.name().contains(type.name()))
                    continue;

                sound = value;
                break;
            }

            holder.playSound(holder.getLocation(), sound, 10, 10);
            holder.sendMessage(Messages.PREFIX + "§cDein Haustier ist gestorben§8!");
        }

        // The map entry is dropped even when no message is sent, so a silent despawn before a new
        // selection leaves no old entry.
        alive.remove(holder);
    }

    public void respawn() {
        entity.remove();
        entity = holder.getWorld().spawnEntity(holder.getLocation(), type);

        holder.playSound(holder.getLocation(), Sound.LEVEL_UP, 10, 1000);
        holder.sendMessage(Messages.PREFIX + "§7Dein Haustier wurde wiederbelebt§8!");
    }

    public void passenger() {
        entity.setPassenger(holder);
        holder.playSound(holder.getLocation(), Sound.CLICK, 10, 10);
    }

    public void changeCustomName(String customName) {
        // Turns '&' colour codes into section-sign codes, so '&aRex' shows as a green Rex.
        String name = ChatColor.translateAlternateColorCodes('&', customName);

        LobbyPlayer.get(holder).getGadgetPlayer().setPetName(holder.getUniqueId(), name);
        entity.setCustomName(name);

        holder.playSound(holder.getLocation(), Sound.NOTE_PLING, 10, 10);
        holder.sendMessage(Messages.PREFIX + "§7Du hast den Namen deines Haustiers in '" + name + "' §7geändert§8.");
    }

    public void follow() {
        if (entity.isDead()) {
            EntityPet.getAlive().remove(holder);
            return;
        }

        if (entity.getWorld() != holder.getWorld()) {
            if (!holder.isOnGround())
                return;

            entity.teleport(holder);
            return;
        }

        // A squared distance above 100 means more than 10 blocks away; as after a world change,
        // the pet is teleported only while the owner stands on the ground.
        if (entity.getLocation().distanceSquared(holder.getLocation()) > 100) {
            if (!holder.isOnGround())
                return;

            entity.teleport(holder);
            return;
        }

        Location loc = holder.getLocation();
        // The cast requires the pet to be a creature; within range it pathfinds to the owner's
        // position with speed factor 1.4.
        CraftCreature creature = (CraftCreature) entity;
        creature.getHandle().getNavigation().a(loc.getX(), loc.getY(), loc.getZ(), 1.4D);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;

        // A Player argument matches by the holder's UUID and an Entity argument by the pet's
        // entity, so a pet can be found by either one; anything else needs the same object.
        if (obj instanceof Player)
            return holder.getUniqueId().equals(((Player) obj).getUniqueId());
        else if (obj instanceof Entity)
            return entity.equals(obj);

        return obj == this;
    }

    public Player getHolder() {
        return holder;
    }

    public EntityType getType() {
        return type;
    }

    public Entity getEntity() {
        return entity;
    }

    public String getCustomName() {
        return customName;
    }

    public static Map<Player, EntityPet> getAlive() {
        return alive;
    }
}
