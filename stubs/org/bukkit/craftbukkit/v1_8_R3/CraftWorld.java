// Stand-in for the Minecraft 1.8.8 server (CraftBukkit v1_8_R3): the world. Blocks and entities
// are kept in memory: stone below y 64, air above, unless a block was set. No physics.
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.server.v1_8_R3.WorldServer;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftCreature;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftLivingEntity;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Bat;
import org.bukkit.entity.Egg;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Fish;
import org.bukkit.entity.Item;
import org.bukkit.entity.Sheep;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.entity.WitherSkull;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.NumberConversions;

public class CraftWorld implements World {

    private static final Map<Class<?>, EntityType> TYPES = new HashMap<>();

    static {
        TYPES.put(ArmorStand.class, EntityType.ARMOR_STAND);
        TYPES.put(Bat.class, EntityType.BAT);
        TYPES.put(Sheep.class, EntityType.SHEEP);
        TYPES.put(TNTPrimed.class, EntityType.PRIMED_TNT);
        TYPES.put(Egg.class, EntityType.EGG);
        TYPES.put(Fish.class, EntityType.FISHING_HOOK);
        TYPES.put(WitherSkull.class, EntityType.WITHER_SKULL);
    }

    private final CraftServer server;
    private final String name;
    private final WorldServer handle = new WorldServer(this);
    private final List<Entity> entities = new ArrayList<>();
    private final Map<String, Object[]> blocks = new HashMap<>();
    private final Map<String, String> gameRules = new HashMap<>();
    private final Location spawn;
    private long time;
    private boolean pvp = true;
    private boolean storm;
    private boolean thundering;
    private boolean autoSave = true;
    private int monsterSpawnLimit = 70;

    public CraftWorld(CraftServer server, String name) {
        this.server = server;
        this.name = name;
        this.spawn = new Location(this, 0.5, 64, 0.5);
    }

    public WorldServer getHandle() {
        return handle;
    }

    public CraftServer getServer() {
        return server;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Location getSpawnLocation() {
        return spawn.clone();
    }

    @Override
    public List<Entity> getEntities() {
        return new ArrayList<>(entities);
    }

    public Entity getEntity(int id) {
        return entities.stream().filter(entity -> entity.getEntityId() == id).findFirst().orElse(null);
    }

    public void addEntity(Entity entity) {
        entities.add(entity);
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    @Override
    public Block getBlockAt(int x, int y, int z) {
        return new CraftBlock(this, x, y, z);
    }

    @Override
    public Block getBlockAt(Location location) {
        return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
    }

    Object[] getBlockState(int x, int y, int z) {
        return blocks.getOrDefault(x + "," + y + "," + z, new Object[]{y < 64 ? Material.STONE : Material.AIR, (byte) 0});
    }

    public void setBlock(int x, int y, int z, Material type, byte data) {
        blocks.put(x + "," + y + "," + z, new Object[]{type, data});
    }

    @Override
    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public void setPVP(boolean pvp) {
        this.pvp = pvp;
    }

    @Override
    public void setStorm(boolean storm) {
        this.storm = storm;
    }

    @Override
    public void setThundering(boolean thundering) {
        this.thundering = thundering;
    }

    @Override
    public void setAutoSave(boolean autoSave) {
        this.autoSave = autoSave;
    }

    @Override
    public void setMonsterSpawnLimit(int limit) {
        this.monsterSpawnLimit = limit;
    }

    @Override
    public boolean setGameRuleValue(String rule, String value) {
        gameRules.put(rule, value);
        return true;
    }

    public String describe() {
        return "time " + time + ", pvp " + pvp + ", storm " + storm + ", thundering " + thundering + ", autosave " + autoSave
                + ", monster limit " + monsterSpawnLimit + ", rules " + gameRules;
    }

    @Override
    public boolean createExplosion(Location location, float power, boolean setFire) {
        server.print("effects", String.format(Locale.ROOT, "explosion at %.1f %.1f %.1f power %.1f", location.getX(), location.getY(), location.getZ(), power));
        return true;
    }

    @Override
    public Item dropItem(Location location, ItemStack item) {
        CraftEntity.CraftItem drop = new CraftEntity.CraftItem(server, location, item);
        addEntity(drop);
        return drop;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Entity> T spawn(Location location, Class<T> clazz) {
        // A class not in TYPES gives a null type, so the switch throws a NullPointerException,
        // where the server throws IllegalArgumentException.
        return (T) spawnEntity(location, TYPES.get(clazz));
    }

    @Override
    public Entity spawnEntity(Location location, EntityType type) {
        CraftEntity entity;
        switch (type) {
            case ARMOR_STAND:
                entity = new CraftLivingEntity.CraftArmorStand(server, location);
                break;
            case BAT:
                entity = new CraftLivingEntity.CraftBat(server, location);
                break;
            case SHEEP:
                entity = new CraftCreature.CraftSheep(server, location);
                break;
            case PRIMED_TNT:
                entity = new CraftEntity.CraftTNTPrimed(server, location);
                break;
            case EGG:
                entity = new CraftEntity.CraftEgg(server, location);
                break;
            case FISHING_HOOK:
                entity = new CraftEntity.CraftFish(server, location);
                break;
            case MINECART:
                entity = new CraftEntity.CraftMinecart(server, location);
                break;
            case WITHER_SKULL:
                entity = new CraftEntity.CraftWitherSkull(server, location);
                break;
            case PIG:
            case COW:
            case CHICKEN:
            case WOLF:
            case MUSHROOM_COW:
            case OCELOT:
            case RABBIT:
                entity = new CraftCreature(server, location, type);
                break;
            // Types not listed throw here even when the server can spawn them, such as zombies.
            default:
                throw new IllegalArgumentException("Cannot spawn an entity of type " + type);
        }
        addEntity(entity);
        return entity;
    }

    @Override
    public FallingBlock spawnFallingBlock(Location location, Material material, byte data) {
        CraftEntity.CraftFallingBlock block = new CraftEntity.CraftFallingBlock(server, location, material, data);
        addEntity(block);
        return block;
    }

    @Override
    public Spigot spigot() {
        // Only prints a line; no particles reach any player, as they would on the server.
        return (location, effect, id, data, offsetX, offsetY, offsetZ, speed, particleCount, radius) -> server.print("effects",
                String.format(Locale.ROOT, "effect %s at %.2f %.2f %.2f count %d", effect, location.getX(), location.getY(), location.getZ(), particleCount));
    }

    public static int floor(double value) {
        return NumberConversions.floor(value);
    }
}
