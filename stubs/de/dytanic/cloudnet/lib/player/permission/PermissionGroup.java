// Stand-in for the CloudNet v2 API: a permission group with its display prefix and permissions.
package de.dytanic.cloudnet.lib.player.permission;

import java.util.Map;

public class PermissionGroup {

    private final String name;
    private final String display;
    private final int joinPower;
    private final Map<String, Boolean> permissions;

    public PermissionGroup(String name, String display, int joinPower, Map<String, Boolean> permissions) {
        this.name = name;
        this.display = display;
        this.joinPower = joinPower;
        this.permissions = permissions;
    }

    public String getName() {
        return name;
    }

    public String getDisplay() {
        return display;
    }

    public int getJoinPower() {
        return joinPower;
    }

    public Map<String, Boolean> getPermissions() {
        return permissions;
    }
}
