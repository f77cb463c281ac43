// Stand-in for the Bukkit 1.8.8 API: an entity that can carry another, such as a minecart or a boat.
package org.bukkit.entity;

public interface Vehicle extends Entity {
}
