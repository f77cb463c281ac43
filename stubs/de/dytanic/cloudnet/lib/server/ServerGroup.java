// Stand-in for the CloudNet v2 API: a group of servers.
package de.dytanic.cloudnet.lib.server;

public class ServerGroup {

    private final String name;

    public ServerGroup(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
