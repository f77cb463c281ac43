// Stand-in for the CloudNet v2 API: a running server of the network with its player counts.
package de.dytanic.cloudnet.lib.server.info;

import de.dytanic.cloudnet.lib.service.ServiceId;

public class ServerInfo {

    private final ServiceId serviceId;
    private final int onlineCount;
    private final int maxPlayers;

    public ServerInfo(ServiceId serviceId, int onlineCount, int maxPlayers) {
        this.serviceId = serviceId;
        this.onlineCount = onlineCount;
        this.maxPlayers = maxPlayers;
    }

    public ServiceId getServiceId() {
        return serviceId;
    }

    public int getOnlineCount() {
        return onlineCount;
    }

    public int getMaxPlayers() {
        return maxPlayers;
    }
}
