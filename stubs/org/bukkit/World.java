// Stand-in for the Bukkit 1.8.8 API: a world, implemented by CraftWorld.
package org.bukkit;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public interface World {

    String getName();

    Location getSpawnLocation();

    List<Entity> getEntities();

    Block getBlockAt(int x, int y, int z);

    Block getBlockAt(Location location);

    void setTime(long time);

    void setPVP(boolean pvp);

    void setStorm(boolean storm);

    void setThundering(boolean thundering);

    void setAutoSave(boolean autoSave);

    void setMonsterSpawnLimit(int limit);

    boolean setGameRuleValue(String rule, String value);

    boolean createExplosion(Location location, float power, boolean setFire);

    Item dropItem(Location location, ItemStack item);

    <T extends Entity> T spawn(Location location, Class<T> clazz);

    Entity spawnEntity(Location location, EntityType type);

    FallingBlock spawnFallingBlock(Location location, Material material, byte data);

    Spigot spigot();

    interface Spigot {
        void playEffect(Location location, Effect effect, int id, int data, float offsetX, float offsetY, float offsetZ, float speed, int particleCount, int radius);
    }
}
