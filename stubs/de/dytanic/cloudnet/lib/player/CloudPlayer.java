// Stand-in for the CloudNet v2 API: a player online in the network.
package de.dytanic.cloudnet.lib.player;

import java.util.UUID;

import de.dytanic.cloudnet.lib.player.permission.PermissionEntity;

public class CloudPlayer {

    private final UUID uniqueId;
    private final String name;
    private final PermissionEntity permissionEntity;
    private final long firstLogin;

    public CloudPlayer(UUID uniqueId, String name, PermissionEntity permissionEntity, long firstLogin) {
        this.uniqueId = uniqueId;
        this.name = name;
        this.permissionEntity = permissionEntity;
        this.firstLogin = firstLogin;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public String getName() {
        return name;
    }

    public PermissionEntity getPermissionEntity() {
        return permissionEntity;
    }

    public long getFirstLogin() {
        return firstLogin;
    }
}
