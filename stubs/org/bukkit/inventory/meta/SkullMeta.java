// Stand-in for the Bukkit 1.8.8 API: a skull's meta: its owner, and the profile that carries its texture.
package org.bukkit.inventory.meta;

import java.util.Objects;

import com.mojang.authlib.GameProfile;

public class SkullMeta extends ItemMeta {

    private String owner;
    private GameProfile profile;

    /**
     * Always true; Bukkit returns false for a name longer than 16 characters.
     */
    public boolean setOwner(String owner) {
        this.owner = owner;
        return true;
    }

    @Override
    public boolean isEmpty() {
        return super.isEmpty() && owner == null && profile == null;
    }

    @Override
    public SkullMeta clone() {
        return (SkullMeta) super.clone();
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj) && obj instanceof SkullMeta && Objects.equals(owner, ((SkullMeta) obj).owner)
                && Objects.equals(profile, ((SkullMeta) obj).profile);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), owner);
    }
}
