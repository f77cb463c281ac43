// Stand-in for the Bukkit 1.8.8 API: a value attached to an entity.
package org.bukkit.metadata;

public interface MetadataValue {

    Object value();
}
