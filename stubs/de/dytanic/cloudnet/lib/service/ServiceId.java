// Stand-in for the CloudNet v2 API: a server's id and its group.
package de.dytanic.cloudnet.lib.service;

public class ServiceId {

    private final String serverId;
    private final String group;

    public ServiceId(String serverId, String group) {
        this.serverId = serverId;
        this.group = group;
    }

    public String getServerId() {
        return serverId;
    }

    public String getGroup() {
        return group;
    }
}
