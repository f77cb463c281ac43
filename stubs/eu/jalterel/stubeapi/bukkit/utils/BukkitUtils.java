// Replacement for the network core library (eu.jalterel.stubeapi): registers a package's listeners and plays effect rings.
package eu.jalterel.stubeapi.bukkit.utils;

import java.io.IOException;
import java.lang.reflect.Modifier;

import com.google.common.reflect.ClassPath;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;

public class BukkitUtils {

    /**
     * Registers one new instance of each top-level, non-abstract Listener class in the package.
     */
    public static void registerListener(Plugin plugin, String packageName) {
        try {
            for (ClassPath.ClassInfo info : ClassPath.from(plugin.getClass().getClassLoader()).getTopLevelClasses(packageName)) {
                Class<?> clazz = info.load();
                if (Listener.class.isAssignableFrom(clazz) && !Modifier.isAbstract(clazz.getModifiers())) {
                    plugin.getServer().getPluginManager().registerEvents((Listener) clazz.getDeclaredConstructor().newInstance(), plugin);
                }
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Could not register the listeners in " + packageName, e);
        }
    }

    /**
     * Plays the effect on the circle around the center, every 15 degrees.
     */
    public static void spawnEffectRing(Location center, double radius, Effect effect) {
        for (int degrees = 0; degrees < 360; degrees += 15) {
            double radians = Math.toRadians(degrees);
            Location point = center.clone().add(Math.cos(radians) * radius, 0, Math.sin(radians) * radius);
            center.getWorld().spigot().playEffect(point, effect, 0, 0, 0, 0, 0, 0, 1, 25);
        }
    }
}
