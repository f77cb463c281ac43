// Stand-in for the Bukkit 1.8.8 API: the effects the plugin plays.
package org.bukkit;

public enum Effect {
    LAVA_POP, WITCH_MAGIC
}
