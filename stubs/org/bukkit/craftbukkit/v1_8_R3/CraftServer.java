// Stand-in for the Minecraft 1.8.8 server (CraftBukkit v1_8_R3): the server itself. It keeps one
// world, the online players, the scheduler and the plugin's commands, runs the login, quit and
// command steps as the real server does, and prints what players get.
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.File;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import net.minecraft.server.v1_8_R3.MinecraftServer;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.spigotmc.event.player.PlayerSpawnLocationEvent;
import org.yaml.snakeyaml.Yaml;

public class CraftServer implements Server {

    private final MinecraftServer console = new MinecraftServer();
    private final Logger logger = Logger.getAnonymousLogger();
    private final List<World> worlds = new ArrayList<>();
    private final Map<UUID, CraftPlayer> players = new LinkedHashMap<>();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final PluginManager pluginManager = new PluginManager();
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private final Scoreboard mainScoreboard = scoreboardManager.getNewScoreboard();
    private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
    private final Set<String> shown = new HashSet<>();
    private final List<String> output = new ArrayList<>();
    private final CommandSender consoleSender = new CommandSender() {
        @Override
        public String getName() {
            return "CONSOLE";
        }

        @Override
        public void sendMessage(String message) {
            print("[console] " + message);
        }

        @Override
        public boolean hasPermission(String permission) {
            return true;
        }
    };
    private JavaPlugin plugin;
    private int spawnRadius = 16;
    private boolean whitelist;
    private GameMode defaultGameMode = GameMode.SURVIVAL;

    public CraftServer() {
        Bukkit.setServer(this);
        worlds.add(new CraftWorld(this, "world"));
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                StringWriter trace = new StringWriter();
                if (record.getThrown() != null) {
                    record.getThrown().printStackTrace(new PrintWriter(trace));
                }
                print(record.getMessage() + (record.getThrown() == null ? "" : "\n" + trace));
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        // A snapshot copy, while CraftBukkit returns a live unmodifiable view of the online
        // players.
        return new ArrayList<>(players.values());
    }

    @Override
    public Player getPlayer(UUID uniqueId) {
        return players.get(uniqueId);
    }

    @Override
    public Player getPlayer(String name) {
        // Only an exact name matches (in any case), while CraftBukkit also finds the online player
        // whose name best fits a given prefix.
        return players.values().stream().filter(player -> player.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    @Override
    public List<World> getWorlds() {
        return new ArrayList<>(worlds);
    }

    @Override
    public World getWorld(String name) {
        return worlds.stream().filter(world -> world.getName().equals(name)).findFirst().orElse(null);
    }

    public CraftWorld getWorld() {
        return (CraftWorld) worlds.get(0);
    }

    @Override
    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }

    public Scoreboard getMainScoreboard() {
        return mainScoreboard;
    }

    @Override
    public Inventory createInventory(InventoryHolder holder, int size, String title) {
        // No check that size is a multiple of 9, which CraftBukkit enforces by throwing
        // IllegalArgumentException.
        return new Inventory(holder, InventoryType.CHEST, size, title);
    }

    @Override
    public Inventory createInventory(InventoryHolder holder, InventoryType type, String title) {
        return new Inventory(holder, type, type.getDefaultSize(), title);
    }

    @Override
    public void setSpawnRadius(int radius) {
        this.spawnRadius = radius;
    }

    @Override
    public void setWhitelist(boolean whitelist) {
        // Only stored: join never reads it, while the real server refuses players who are not on
        // the whitelist when it is on.
        this.whitelist = whitelist;
    }

    @Override
    public void setDefaultGameMode(GameMode mode) {
        this.defaultGameMode = mode;
    }

    public MinecraftServer getServer() {
        return console;
    }

    public CommandSender getConsoleSender() {
        return consoleSender;
    }

    public JavaPlugin getPlugin() {
        return plugin;
    }

    /**
     * Prints a line of what the server or its players get, and keeps it for whoever reads the
     * output.
     */
    public void print(String line) {
        synchronized (output) {
            System.out.println(line);
            output.add(line);
        }
    }

    /**
     * Prints a line of a kind that is shown only on request (packets, sounds, effects, blocks).
     */
    public void print(String kind, String line) {
        if (shown.contains(kind)) {
            print(line);
        }
    }

    public void show(String kind, boolean show) {
        if (show) {
            shown.add(kind);
        } else {
            shown.remove(kind);
        }
    }

    /**
     * The lines printed since the last call.
     */
    public List<String> takeOutput() {
        synchronized (output) {
            List<String> lines = new ArrayList<>(output);
            output.clear();
            return lines;
        }
    }

    /**
     * Loads the plugin as the server does: reads plugin.yml from the class path, makes the main
     * class, gives it its data folder under the plugins folder and its commands.
     */
    @SuppressWarnings("unchecked")
    public JavaPlugin loadPlugin(File pluginsFolder) throws Exception {
        Map<String, Object> description;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        String name = String.valueOf(description.get("name"));
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.getOrDefault("commands", new LinkedHashMap<>());
        declared.forEach((command, values) -> {
            Map<String, Object> properties = values == null ? new LinkedHashMap<>() : values;
            Object aliases = properties.get("aliases");
            commands.put(command.toLowerCase(), new PluginCommand(command, String.valueOf(properties.getOrDefault("usage", "/<command>")),
                    aliases instanceof List ? (List<String>) aliases : aliases == null ? new ArrayList<>() : Arrays.asList(String.valueOf(aliases))));
        });
        plugin = (JavaPlugin) Class.forName(String.valueOf(description.get("main"))).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(pluginsFolder, name), name, commands);
        print("Loading " + name + " " + description.get("version"));
        return plugin;
    }

    public void enablePlugin() {
        print("Enabling " + plugin.getName());
        try {
            plugin.onEnable();
        } catch (Throwable e) {
            logger.log(java.util.logging.Level.SEVERE, "Error occurred while enabling " + plugin.getName(), e);
        }
        scheduler.runDue();
    }

    public void disablePlugin() {
        print("Disabling " + plugin.getName());
        // An exception from onDisable propagates out of here, while Bukkit logs it and carries on;
        // the plugin's pending tasks also still run below, where Bukkit cancels them.
        plugin.onDisable();
        scheduler.runDue();
    }

    /**
     * A player logs in: pre-login, login, spawn location, join. Returns null when refused.
     */
    public CraftPlayer join(String name, UUID uniqueId, Predicate<String> permissions) {
        AsyncPlayerPreLoginEvent preLogin = pluginManager.callEvent(new AsyncPlayerPreLoginEvent(name, uniqueId));
        if (preLogin.getLoginResult() != AsyncPlayerPreLoginEvent.Result.ALLOWED) {
            print("[" + name + "] disconnected: " + preLogin.getKickMessage());
            return null;
        }
        CraftPlayer player = new CraftPlayer(this, getWorld(), name, uniqueId, permissions);
        player.setGameMode(defaultGameMode);
        // The login result is never read, so a handler that disallows the login does not stop the
        // join, unlike the real server, which disconnects the player.
        pluginManager.callEvent(new PlayerLoginEvent(player));
        Location spawn = pluginManager.callEvent(new PlayerSpawnLocationEvent(player, getWorld().getSpawnLocation())).getSpawnLocation();
        player.place(spawn == null ? getWorld().getSpawnLocation() : spawn);
        players.put(uniqueId, player);
        getWorld().addEntity(player);
        print("[" + name + "] joined at " + player.getLocation());
        String message = pluginManager.callEvent(new PlayerJoinEvent(player, "§e" + name + " joined the game")).getJoinMessage();
        if (message != null) {
            players.values().forEach(online -> online.sendMessage(message));
        }
        return player;
    }

    /**
     * A player is kicked: the kick event, then the quit steps.
     */
    public void kick(CraftPlayer player, String reason) {
        if (!player.isOnline()) {
            return;
        }
        PlayerKickEvent event = pluginManager.callEvent(new PlayerKickEvent(player, reason, "§e" + player.getName() + " left the game"));
        if (event.isCancelled()) {
            return;
        }
        player.show("kicked: " + reason);
        if (event.getLeaveMessage() != null) {
            players.values().stream().filter(online -> online != player).forEach(online -> online.sendMessage(event.getLeaveMessage()));
        }
        quit(player);
    }

    /**
     * A player leaves: the open inventory closes, the quit event, then the player is gone.
     */
    public void quit(CraftPlayer player) {
        if (!player.isOnline()) {
            return;
        }
        player.closeInventory();
        String message = pluginManager.callEvent(new PlayerQuitEvent(player, "§e" + player.getName() + " left the game")).getQuitMessage();
        players.remove(player.getUniqueId());
        getWorld().removeEntity(player);
        player.setOnline(false);
        print("[" + player.getName() + "] left");
        if (message != null) {
            players.values().forEach(online -> online.sendMessage(message));
        }
    }

    /**
     * Runs a command line as the sender typed it; prints the usage when the executor returns false.
     */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] parts = commandLine.trim().split(" +");
        String label = parts[0].toLowerCase();
        Command command = commands.values().stream().filter(c -> c.getName().equalsIgnoreCase(label) || c.getAliases().contains(label))
                .findFirst().orElse(null);
        if (command == null || command.getExecutor() == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        // No permission check runs before the executor, unlike Bukkit's PluginCommand; an empty
        // usage still sends one empty line here, where Bukkit sends nothing.
        if (!command.getExecutor().onCommand(sender, command, label, Arrays.copyOfRange(parts, 1, parts.length))) {
            for (String line : command.getUsage().replace("<command>", label).split("\n")) {
                sender.sendMessage(line);
            }
        }
        return true;
    }
}
