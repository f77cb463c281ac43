// Stand-in for the Minecraft 1.8.8 server (CraftBukkit v1_8_R3): a connected player. What the
// client would get (chat, titles, the action bar, windows, teleports...) is printed as
// "[name] ...", packets, sounds and block changes only on request.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import net.minecraft.server.v1_8_R3.Container;
import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.PacketPlayOutChat;
import net.minecraft.server.v1_8_R3.PacketPlayOutOpenWindow;
import net.minecraft.server.v1_8_R3.PlayerConnection;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.util.Vector;
import org.github.paperspigot.Title;

public class CraftPlayer extends CraftLivingEntity implements Player {

    private final String name;
    private final UUID uniqueId;
    private final GameProfile profile;
    private final Predicate<String> permissions;
    private final PlayerInventory inventory = new PlayerInventory(null);
    private final Set<UUID> hidden = new HashSet<>();
    private GameMode gameMode = GameMode.SURVIVAL;
    private int foodLevel = 20;
    private int level;
    private float exp;
    private boolean allowFlight;
    private boolean sprinting;
    private boolean sneaking;
    private boolean online = true;
    private long playerTime;
    private Scoreboard scoreboard;
    private String actionbar;

    public CraftPlayer(CraftServer server, CraftWorld world, String name, UUID uniqueId, Predicate<String> permissions) {
        super(server, new EntityPlayer(world.getHandle()), EntityType.PLAYER, world.getSpawnLocation());
        this.name = name;
        this.uniqueId = uniqueId;
        this.permissions = permissions;
        this.scoreboard = server.getMainScoreboard();
        this.profile = new GameProfile(uniqueId, name);
        String skin = "{\"textures\":{\"SKIN\":{\"url\":\"http://textures.minecraft.net/texture/" + uniqueId.toString().replace("-", "") + "\"}}}";
        profile.getProperties().put("textures", new Property("textures", Base64.getEncoder().encodeToString(skin.getBytes(StandardCharsets.UTF_8))));
        EntityPlayer handle = getHandle();
        handle.playerConnection = new PlayerConnection(handle);
        handle.defaultContainer = new Container(new InventoryView(new Inventory(null, InventoryType.CRAFTING, 5, "container.crafting"), this));
        handle.activeContainer = handle.defaultContainer;
    }

    @Override
    public EntityPlayer getHandle() {
        return (EntityPlayer) handle;
    }

    public GameProfile getProfile() {
        return profile;
    }

    /**
     * Prints a line of what this player's client gets.
     */
    public void show(String line) {
        server.print("[" + name + "] " + line);
    }

    /**
     * A packet reaches the client: chat and the action bar (when it changes) and windows are
     * shown, other packets only on request.
     */
    public void receive(Object packet) {
        if (packet instanceof PacketPlayOutChat && ((PacketPlayOutChat) packet).getType() == 2) {
            String text = ((PacketPlayOutChat) packet).getComponent().getText();
            if (!text.equals(actionbar)) {
                show("actionbar: " + text);
            }
            actionbar = text;
        } else if (packet instanceof PacketPlayOutChat) {
            show(((PacketPlayOutChat) packet).getComponent().getText());
        } else if (packet instanceof PacketPlayOutOpenWindow) {
            show("opens " + packet);
        } else {
            server.print("packets", "[" + name + "] packet " + packet);
        }
    }

    @Override
    public UUID getUniqueId() {
        return uniqueId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDisplayName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        show(message);
    }

    @Override
    public boolean hasPermission(String permission) {
        return permissions.test(permission);
    }

    @Override
    public boolean isOnline() {
        // Reads the flag that setOnline sets; CraftBukkit instead looks the player up in the
        // server's player list.
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    @Override
    public void kickPlayer(String message) {
        server.kick(this, message);
    }

    @Override
    public boolean teleport(Location location) {
        boolean teleported = super.teleport(location);
        if (teleported) {
            show(String.format(Locale.ROOT, "teleported to %.2f %.2f %.2f", location.getX(), location.getY(), location.getZ()));
        }
        return teleported;
    }

    @Override
    public void setVelocity(Vector velocity) {
        super.setVelocity(velocity);
        show("velocity " + velocity);
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        // Location, volume and pitch are ignored in this stub; CraftBukkit puts them into a sound
        // packet sent to the client.
        server.print("sounds", "[" + name + "] sound " + sound);
    }

    @Override
    public void sendTitle(Title title) {
        show("title: " + title.getTitle() + " | " + title.getSubtitle());
    }

    @Override
    public void sendBlockChange(Location location, Material material, byte data) {
        server.print("blocks", "[" + name + "] block " + location.getBlockX() + " " + location.getBlockY() + " " + location.getBlockZ() + " " + material + ":" + data);
    }

    @Override
    public void hidePlayer(Player player) {
        // A player can hide itself here, after which canSee on itself is false; CraftBukkit
        // returns early when asked to hide the player itself.
        hidden.add(player.getUniqueId());
    }

    @Override
    public void showPlayer(Player player) {
        hidden.remove(player.getUniqueId());
    }

    @Override
    public boolean canSee(Player player) {
        return !hidden.contains(player.getUniqueId());
    }

    @Override
    public void setPlayerTime(long time, boolean relative) {
        // The relative flag is ignored, so getPlayerTime returns the stored number as is;
        // CraftBukkit derives the result from the world time in both modes.
        this.playerTime = time;
    }

    @Override
    public long getPlayerTime() {
        return playerTime;
    }

    @Override
    public int getFoodLevel() {
        return foodLevel;
    }

    @Override
    public void setFoodLevel(int value) {
        this.foodLevel = value;
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public float getExp() {
        return exp;
    }

    @Override
    public void setExp(float exp) {
        this.exp = exp;
    }

    @Override
    public boolean getAllowFlight() {
        return allowFlight;
    }

    @Override
    public void setAllowFlight(boolean flight) {
        // Turning flight off changes nothing else here; CraftBukkit also stops a player who is
        // flying and sends the new abilities to the client.
        this.allowFlight = flight;
    }

    @Override
    public boolean isSprinting() {
        return sprinting;
    }

    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
    }

    @Override
    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    @Override
    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    @Override
    public void setScoreboard(Scoreboard scoreboard) {
        // Takes null and any connection state; CraftBukkit rejects a null scoreboard and throws
        // when the player has no live connection.
        this.scoreboard = scoreboard;
    }

    @Override
    public void updateInventory() {
        // the stand-in's client always holds the server's inventory
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public ItemStack getItemInHand() {
        return inventory.getItemInHand();
    }

    @Override
    public GameMode getGameMode() {
        return gameMode;
    }

    @Override
    public void setGameMode(GameMode mode) {
        // No PlayerGameModeChangeEvent is fired and null is stored; CraftBukkit throws on null and
        // fires that event, which can cancel the change.
        this.gameMode = mode;
    }

    @Override
    public InventoryView getOpenInventory() {
        return getHandle().activeContainer.getBukkitView();
    }

    /**
     * Opens the inventory over whatever is open, which closes first.
     */
    @Override
    public InventoryView openInventory(Inventory inventory) {
        closeInventory();
        InventoryView view = new InventoryView(inventory, this);
        if (server.getPluginManager().callEvent(new InventoryOpenEvent(view)).isCancelled()) {
            return null;
        }
        Container container = new Container(view);
        container.windowId = getHandle().nextContainerCounter();
        getHandle().activeContainer = container;
        show("opens " + describe(inventory));
        return view;
    }

    @Override
    public void closeInventory() {
        if (getHandle().activeContainer == getHandle().defaultContainer) {
            return;
        }
        InventoryView view = getOpenInventory();
        server.getPluginManager().callEvent(new InventoryCloseEvent(view));
        getHandle().activeContainer = getHandle().defaultContainer;
        show("closes \"" + view.getTitle() + "\"");
    }

    /**
     * The title and the items of an inventory, panes left out.
     */
    public static String describe(Inventory inventory) {
        StringBuilder builder = new StringBuilder("\"" + inventory.getTitle() + "\" (" + inventory.getSize() + ")");
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null && item.getType() != Material.STAINED_GLASS_PANE) {
                builder.append("\n    ").append(slot).append(": ").append(item);
            }
        }
        return builder.toString();
    }

    @Override
    public String toString() {
        return name;
    }
}
