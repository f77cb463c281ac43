// Replacement for the network core library (eu.jalterel.stubeapi): builds item stacks, and reads and writes them as plain maps.
package eu.jalterel.stubeapi.bukkit.utils;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemBuilder {

    private static final Field PROFILE;

    static {
        try {
            PROFILE = SkullMeta.class.getDeclaredField("profile");
            PROFILE.setAccessible(true);
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private final ItemStack itemStack;
    private final ItemMeta itemMeta;

    public ItemBuilder(Material material) {
        this(material, 1, (short) 0);
    }

    public ItemBuilder(Material material, int amount, short data) {
        this.itemStack = new ItemStack(material, amount, data);
        this.itemMeta = itemStack.getItemMeta();
    }

    /**
     * Builds on a copy of the stack.
     */
    public ItemBuilder(ItemStack itemStack) {
        this.itemStack = itemStack.clone();
        this.itemMeta = this.itemStack.getItemMeta();
    }

    public static ItemBuilder skullBuilder() {
        return new ItemBuilder(Material.SKULL_ITEM, 1, (short) 3);
    }

    public ItemBuilder displayname(String name) {
        itemMeta.setDisplayName(name);
        return this;
    }

    public ItemBuilder lore(String... lore) {
        itemMeta.setLore(Arrays.asList(lore));
        return this;
    }

    public ItemBuilder addItemFlag(ItemFlag... flags) {
        itemMeta.addItemFlags(flags);
        return this;
    }

    /**
     * Makes the item shine with a hidden enchantment.
     */
    public ItemBuilder glow() {
        itemMeta.addEnchant(Enchantment.DURABILITY, 1, true);
        itemMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        return this;
    }

    public ItemBuilder unbreakable() {
        itemMeta.spigot().setUnbreakable(true);
        return this;
    }

    /**
     * Gives the skull the texture, through a profile whose id comes from the texture, so skulls
     * with the same texture are equal.
     */
    public ItemBuilder skullData(String texture) {
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(texture.getBytes(StandardCharsets.UTF_8)), null);
        profile.getProperties().put("textures", new Property("textures", texture));
        try {
            PROFILE.set(itemMeta, profile);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    public ItemBuilder skullOwner(String owner) {
        ((SkullMeta) itemMeta).setOwner(owner);
        return this;
    }

    public ItemStack build() {
        itemStack.setItemMeta(itemMeta);
        return itemStack;
    }

    /**
     * The item as {type, amount, data, name?, lore?, texture?}.
     */
    public Map<String, Object> serialize() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("type", itemStack.getType().name());
        map.put("amount", itemStack.getAmount());
        map.put("data", itemStack.getDurability());
        if (itemMeta.hasDisplayName()) {
            map.put("name", itemMeta.getDisplayName());
        }
        if (itemMeta.hasLore()) {
            map.put("lore", itemMeta.getLore());
        }
        if (itemMeta instanceof SkullMeta) {
            try {
                GameProfile profile = (GameProfile) PROFILE.get(itemMeta);
                if (profile != null) {
                    map.put("texture", profile.getProperties().get("textures").iterator().next().getValue());
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return map;
    }

    /**
     * Reads the map form written by serialize; numbers may be any Number (Gson gives Double).
     */
    @SuppressWarnings("unchecked")
    public static ItemBuilder deserialize(Map<String, Object> map) {
        ItemBuilder builder = new ItemBuilder(Material.getMaterial((String) map.get("type")),
                ((Number) map.getOrDefault("amount", 1)).intValue(), ((Number) map.getOrDefault("data", 0)).shortValue());
        if (map.containsKey("name")) {
            builder.displayname((String) map.get("name"));
        }
        if (map.containsKey("lore")) {
            builder.lore(((List<String>) map.get("lore")).toArray(new String[0]));
        }
        if (map.containsKey("texture")) {
            builder.skullData((String) map.get("texture"));
        }
        return builder;
    }
}
