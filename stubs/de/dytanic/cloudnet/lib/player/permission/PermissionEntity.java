// Stand-in for the CloudNet v2 API: a player's permission groups.
package de.dytanic.cloudnet.lib.player.permission;

import java.util.Comparator;
import java.util.List;

public class PermissionEntity {

    private final List<String> groups;

    public PermissionEntity(List<String> groups) {
        this.groups = groups;
    }

    public List<String> getGroups() {
        return groups;
    }

    /**
     * The group with the highest join power.
     */
    public PermissionGroup getHighestPermissionGroup(PermissionPool pool) {
        return groups.stream().map(pool.getGroups()::get).max(Comparator.comparingInt(PermissionGroup::getJoinPower)).orElse(null);
    }

    /**
     * Granted when one of the groups grants it or grants "*".
     */
    public boolean hasPermission(PermissionPool pool, String permission) {
        return groups.stream().map(pool.getGroups()::get).anyMatch(group -> group.getPermissions().getOrDefault(permission, group.getPermissions().getOrDefault("*", false)));
    }
}
