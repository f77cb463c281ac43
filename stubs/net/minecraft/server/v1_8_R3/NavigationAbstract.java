// Stand-in for the Minecraft 1.8.8 server internals (v1_8_R3): a mob's path finder. With no terrain to search, it steps straight toward the target, as
// far as the speed reaches in one call.
package net.minecraft.server.v1_8_R3;

import org.bukkit.Location;

public class NavigationAbstract {

    private final EntityInsentient entity;

    public NavigationAbstract(EntityInsentient entity) {
        this.entity = entity;
    }

    public boolean a(double x, double y, double z, double speed) {
        Location location = entity.getBukkitEntity().getLocation();
        double dx = x - location.getX();
        double dy = y - location.getY();
        double dz = z - location.getZ();
        double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
        double step = distance <= speed ? 1 : speed / distance;
        entity.getBukkitEntity().teleport(location.add(dx * step, dy * step, dz * step));
        // Always true; Minecraft's returns false without a path.
        return true;
    }
}
