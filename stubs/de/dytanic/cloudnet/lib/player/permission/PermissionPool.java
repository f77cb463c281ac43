// Stand-in for the CloudNet v2 API: the network's permission groups.
package de.dytanic.cloudnet.lib.player.permission;

import java.util.Map;

public class PermissionPool {

    private final Map<String, PermissionGroup> groups;

    public PermissionPool(Map<String, PermissionGroup> groups) {
        this.groups = groups;
    }

    public Map<String, PermissionGroup> getGroups() {
        return groups;
    }
}
