// Stand-in for the CloudNet v2 API: the network as this server sees it, read from the stand-in's
// network.json: this server's id and group, the servers of each group with their player counts,
// the permission groups, and the players online here. First logins are kept in a file of the run
// folder, so the registered players survive a restart.
package de.dytanic.cloudnet.api;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import de.dytanic.cloudnet.bridge.event.bukkit.BukkitServerAddEvent;
import de.dytanic.cloudnet.bridge.event.bukkit.BukkitServerInfoUpdateEvent;
import de.dytanic.cloudnet.bridge.event.bukkit.BukkitServerRemoveEvent;
import de.dytanic.cloudnet.lib.player.CloudPlayer;
import de.dytanic.cloudnet.lib.player.permission.PermissionEntity;
import de.dytanic.cloudnet.lib.player.permission.PermissionGroup;
import de.dytanic.cloudnet.lib.player.permission.PermissionPool;
import de.dytanic.cloudnet.lib.server.ServerGroup;
import de.dytanic.cloudnet.lib.server.info.ServerInfo;
import de.dytanic.cloudnet.lib.service.ServiceId;

import org.bukkit.Bukkit;

public class CloudAPI {

    private static final Gson GSON = new Gson();
    private static CloudAPI instance;

    private final Map<String, ServerGroup> groups = new LinkedHashMap<>();
    private final Map<String, ServerInfo> servers = new LinkedHashMap<>();
    private final Map<UUID, CloudPlayer> onlinePlayers = new LinkedHashMap<>();
    private final PermissionPool permissionPool;
    private final ServiceId serviceId;
    private final File playersFile;
    private final Map<String, Long> firstLogins;

    public CloudAPI(JsonObject network, String serverId, File playersFile) throws IOException {
        network.getAsJsonObject("groups").entrySet().forEach(group -> {
            groups.put(group.getKey(), new ServerGroup(group.getKey()));
            group.getValue().getAsJsonArray().forEach(server -> {
                JsonObject object = server.getAsJsonObject();
                String id = object.get("id").getAsString();
                servers.put(id, new ServerInfo(new ServiceId(id, group.getKey()), object.get("online").getAsInt(), object.get("max").getAsInt()));
            });
        });
        Map<String, PermissionGroup> permissionGroups = new LinkedHashMap<>();
        network.getAsJsonObject("permissionGroups").entrySet().forEach(group -> {
            JsonObject object = group.getValue().getAsJsonObject();
            Map<String, Boolean> permissions = GSON.fromJson(object.get("permissions"), new TypeToken<Map<String, Boolean>>() {
            }.getType());
            permissionGroups.put(group.getKey(), new PermissionGroup(group.getKey(), object.get("display").getAsString(), object.get("joinPower").getAsInt(), permissions));
        });
        this.permissionPool = new PermissionPool(permissionGroups);
        this.serviceId = servers.get(serverId).getServiceId();
        this.playersFile = playersFile;
        Map<String, Long> stored = null;
        if (playersFile.exists()) {
            try (Reader reader = Files.newBufferedReader(playersFile.toPath(), StandardCharsets.UTF_8)) {
                stored = GSON.fromJson(reader, new TypeToken<Map<String, Long>>() {
                }.getType());
            }
        }
        this.firstLogins = stored == null ? new LinkedHashMap<>() : stored;
        instance = this;
    }

    public static CloudAPI getInstance() {
        return instance;
    }

    public ServiceId getServiceId() {
        return serviceId;
    }

    public String getServerId() {
        return serviceId.getServerId();
    }

    public PermissionPool getPermissionPool() {
        return permissionPool;
    }

    public CloudPlayer getOnlinePlayer(UUID uniqueId) {
        // Finds only players logged in through login here and gives null for anyone else. The
        // CloudNet API also asks the master for players on other servers.
        return onlinePlayers.get(uniqueId);
    }

    public Collection<CloudPlayer> getOnlinePlayers() {
        return new ArrayList<>(onlinePlayers.values());
    }

    /**
     * Counts the first logins kept in the players file, not the registered players that the
     * CloudNet network reports.
     */
    public int getRegisteredPlayerCount() {
        return firstLogins.size();
    }

    public Map<String, ServerGroup> getServerGroupMap() {
        return Collections.unmodifiableMap(groups);
    }

    public ServerGroup getServerGroup(String name) {
        return groups.get(name);
    }

    public Collection<ServerInfo> getServers(String group) {
        List<ServerInfo> list = new ArrayList<>();
        servers.values().stream().filter(server -> server.getServiceId().getGroup().equals(group)).forEach(list::add);
        return list;
    }

    public int getOnlineCount(String group) {
        return getServers(group).stream().mapToInt(ServerInfo::getOnlineCount).sum();
    }

    /**
     * A player connects to the network on this server, with the given permission group.
     */
    public CloudPlayer login(UUID uniqueId, String name, String group) throws IOException {
        // CloudNet's CloudAPI has no login method. Tests call this one to log a player in here,
        // and it throws IllegalArgumentException for a permission group missing from the network.
        if (!permissionPool.getGroups().containsKey(group)) {
            throw new IllegalArgumentException("unknown permission group " + group);
        }
        if (!firstLogins.containsKey(uniqueId.toString())) {
            firstLogins.put(uniqueId.toString(), System.currentTimeMillis());
            try (Writer writer = Files.newBufferedWriter(playersFile.toPath(), StandardCharsets.UTF_8)) {
                GSON.toJson(firstLogins, writer);
            }
        }
        CloudPlayer player = new CloudPlayer(uniqueId, name, new PermissionEntity(Collections.singletonList(group)), firstLogins.get(uniqueId.toString()));
        onlinePlayers.put(uniqueId, player);
        return player;
    }

    public void logout(UUID uniqueId) {
        onlinePlayers.remove(uniqueId);
    }

    /**
     * A server starts in the network; the bridge tells this server.
     */
    public void addServer(String id, String group, int online, int max) {
        // CloudNet's CloudAPI has no addServer, updateServer or removeServer. Here tests change
        // the server list directly and fire the bridge events themselves.
        groups.computeIfAbsent(group, ServerGroup::new);
        ServerInfo info = new ServerInfo(new ServiceId(id, group), online, max);
        servers.put(id, info);
        Bukkit.getPluginManager().callEvent(new BukkitServerAddEvent(info));
    }

    public void updateServer(String id, int online, int max) {
        ServerInfo info = new ServerInfo(servers.get(id).getServiceId(), online, max);
        servers.put(id, info);
        Bukkit.getPluginManager().callEvent(new BukkitServerInfoUpdateEvent(info));
    }

    public void removeServer(String id) {
        ServerInfo info = servers.remove(id);
        Bukkit.getPluginManager().callEvent(new BukkitServerRemoveEvent(info));
    }

    /**
     * A test helper that CloudNet's CloudAPI does not have.
     */
    public static JsonObject parse(Reader reader) {
        return GSON.fromJson(reader, JsonElement.class).getAsJsonObject();
    }
}
