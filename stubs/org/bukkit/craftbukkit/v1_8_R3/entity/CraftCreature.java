// Stand-in for the Minecraft 1.8.8 server (CraftBukkit v1_8_R3): a creature, which walks where its
// navigation leads it; sheep as a nested class.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityCreature;

import org.bukkit.DyeColor;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.entity.Creature;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Sheep;

public class CraftCreature extends CraftLivingEntity implements Creature {

    public CraftCreature(CraftServer server, Location location, EntityType type) {
        super(server, new EntityCreature(((CraftWorld) location.getWorld()).getHandle()), type, location);
    }

    @Override
    public EntityCreature getHandle() {
        return (EntityCreature) handle;
    }

    public static class CraftSheep extends CraftCreature implements Sheep {

        private DyeColor color = DyeColor.WHITE;

        public CraftSheep(CraftServer server, Location location) {
            super(server, location, EntityType.SHEEP);
        }

        @Override
        public DyeColor getColor() {
            return color;
        }

        @Override
        public void setColor(DyeColor color) {
            // A null color is kept here; the server's sheep throws on it.
            this.color = color;
        }

        @Override
        public String toString() {
            return super.toString() + " " + color;
        }
    }
}
