// Stand-in for the Bukkit 1.8.8 API: draws the contents of a map.
package org.bukkit.map;

/**
 * Bukkit's render method is absent.
 */
public abstract class MapRenderer {
}
