/*
 * Runs the lobby server plugin: onEnable stores the static instance, loads the message file, opens
 * five Mongo collections, checks whether this server belongs to the "Silent-Hub" cloud group, sets
 * up worlds and server flags, registers listeners and commands, starts tasks, looks up warps and
 * builds a colour for each permission group. Other classes reach this state through the static
 * getPlugin() and isSilentHub() and the getters. The order of steps in onEnable matters: the
 * static instance must exist before register() builds CoinBombCommand, and silentHub must be known
 * before initTasks() picks which tasks to start.
 */
package eu.jalterel.lobby;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoDatabase;

import de.dytanic.cloudnet.api.CloudAPI;
import de.dytanic.cloudnet.lib.player.permission.PermissionGroup;

import eu.jalterel.lobby.commands.CoinBombCommand;
import eu.jalterel.lobby.commands.ForceGadgetCommand;
import eu.jalterel.lobby.commands.SetupCommand;
import eu.jalterel.lobby.internal.Messages;
import eu.jalterel.lobby.internal.gadgets.buyable.BuyableCategory;
import eu.jalterel.lobby.internal.gadgets.buyable.BuyableGadgetListener;
import eu.jalterel.lobby.internal.gamemodenpc.GameModeNPC;
import eu.jalterel.lobby.internal.gamemodenpc.GameModeNPCListener;
import eu.jalterel.lobby.internal.lottery.LotteryListener;
import eu.jalterel.lobby.internal.settings.Setting;
import eu.jalterel.lobby.internal.tasks.ActionbarTask;
import eu.jalterel.lobby.internal.tasks.AnimatedBlockTask;
import eu.jalterel.lobby.internal.tasks.DropperTask;
import eu.jalterel.lobby.internal.tasks.FountainTask;
import eu.jalterel.lobby.internal.tasks.LevelBarTask;
import eu.jalterel.lobby.internal.tasks.ParticleTask;
import eu.jalterel.lobby.internal.tasks.PetFollowTask;
import eu.jalterel.lobby.internal.tasks.ScoreboardAnimationTask;
import eu.jalterel.lobby.internal.tasks.SharedGadgetTask;
import eu.jalterel.lobby.internal.warps.WarpHandler;
import eu.jalterel.stubeapi.bukkit.BukkitCore;
import eu.jalterel.stubeapi.bukkit.commands.StubeBuildCommand;
import eu.jalterel.stubeapi.bukkit.utils.BukkitUtils;
import eu.jalterel.stubeapi.bukkit.utils.players.ScoreboardWrapper;
import eu.jalterel.stubeapi.utils.Language;

import java.io.InputStream;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

import me.jalterel.npc.NPCLib;

import net.minecraft.server.v1_8_R3.MinecraftServer;
import net.minecraft.server.v1_8_R3.WorldSettings;

import org.bson.Document;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Lobby extends JavaPlugin {

    /**
     * Shared, mutable list handed to the "edit" command's StubeBuildCommand; it holds Player
     * references, so entries stay until something removes them.
     */
    public static final List<Player> EDIT_MODE = Lists.newArrayList();

    /**
     * Set as the first step of onEnable; null until then, so static getPlugin() callers must run
     * after enable.
     */
    private static Lobby plugin;
    /**
     * True only when the cloud service group name equals "Silent-Hub" exactly; it decides which
     * tasks start and makes the coin bomb and force gadget commands refuse.
     */
    private static boolean silentHub = false;

    /**
     * Filled once in onEnable with one entry for each group in the cloud permission pool at that
     * moment; getPlayerColor reads it.
     */
    private final Map<PermissionGroup, Color> colors = Maps.newHashMap();

    /**
     * Stays null until a warp named "spawn" is found in onEnable or setSpawn is called.
     */
    private Location spawn;

    private Language language;

    private WarpHandler warpHandler;

    /**
     * The five collections are assigned in onEnable and are null before it.
     */
    private MongoCollection<Document> settings;
    private MongoCollection<Document> players;
    private MongoCollection<Document> warps;
    private MongoCollection<Document> animatedBlocks;
    private MongoCollection<Document> fountains;

    /**
     * Turns true only near the end of onEnable, after the colour map is filled.
     */
    private boolean canJoin = false;

    @Override
    @SneakyThrows
    public void onEnable() {
        // Must come first: CoinBombCommand's field initializer calls Lobby.getPlugin() when
        // register() constructs it.
        plugin = this;

        // Creates the data folder, which holds the messages.json path passed to Language.init.
        getDataFolder().mkdirs();

        // The try-with-resources covers the whole setup and closes the bundled messages.json
        // stream when the block ends.
        try (InputStream in = getClassLoader().getResourceAsStream("messages.json")) {
            language = Language.init(in, Paths.get(getDataFolder().toString(), "messages.json"));

            NPCLib.register(this);

            MongoDatabase database = BukkitCore.getCore().getBukkit().getMongoManager().getDatabase();

            warps = database.getCollection("lobby-warps");
            players = database.getCollection("lobby-players");
            settings = database.getCollection("lobby-settings");
            fountains = database.getCollection("lobby-fountains");
            animatedBlocks = database.getCollection("lobby-animatedblocks");

            Setting.init();

            BuyableCategory.initCategories();

            ScoreboardWrapper.setDisplayname(Messages.get("scoreboard.title"));

            // A plain equals, so the match is case-sensitive.
            silentHub = CloudAPI.getInstance().getServiceId().getGroup().equals("Silent-Hub");

            initServer();
            register();
            // Runs after silentHub is set, because initTasks branches on it.
            initTasks();

            warpHandler = new WarpHandler(this);
            // If no "spawn" warp exists, spawn stays null.
            warpHandler.find("spawn", warp -> {
                if (warp != null)
                    spawn = warp.getLocation();
            });
            CloudAPI.getInstance().getPermissionPool().getGroups().values().forEach(permissionGroup -> {
                // the second character of the display prefix is the colour code; a prefix without
                // one, too short or with another character there, gives the group GRAY
                String display = permissionGroup.getDisplay();
                // Example: display "§cAdmin" gives charAt(1) 'c', getByChar returns RED, and
                // translateChatColorToColor turns that into Color.RED.
                ChatColor color = display.length() > 1 ? ChatColor.getByChar(display.charAt(1)) : null;
                colors.put(permissionGroup, color == null ? Color.GRAY : translateChatColorToColor(color));
            });

            // Set after the colour map is built, so getPlayerColor has entries by the time canJoin
            // reports true.
            canJoin = true;

            // Without a "KnockOUT" warp no npc is built.
            warpHandler.find("KnockOUT", warp -> {
                if (warp != null)
                    GameModeNPC.GAME_MODE_NPCS.add(new GameModeNPC(warp.getLocation(), ChatColor.DARK_AQUA, "KnockOut"));
            });
        }
    }

    @Override
    public void onDisable() {
        // Kicks every online player with a restart message when the plugin shuts down.
        getServer().getOnlinePlayers().forEach(player -> player.kickPlayer("§cDer Server wird neugestartet§8!"));
    }

    /**
     * A silent hub constructs only the action bar and scoreboard animation tasks and skips the
     * seven gadget, pet, particle and decoration tasks; no task object is kept in a field.
     */
    private void initTasks() {
        if (!silentHub) {
            new DropperTask();
            new FountainTask();
            new AnimatedBlockTask();
            new SharedGadgetTask();
            new LevelBarTask();
            new PetFollowTask();
            new ParticleTask();
        }

        new ActionbarTask();
        new ScoreboardAnimationTask();
    }

    private void initServer() {
        for (World world : getServer().getWorlds()) {
            // Removes every loaded entity except armor stands.
            world.getEntities().stream().filter(entity -> entity.getType() != EntityType.ARMOR_STAND).forEach(Entity::remove);

            // With doDaylightCycle set to false below, the time stays fixed at 1000.
            world.setTime(1000);
            world.setPVP(false);
            world.setStorm(false);
            world.setAutoSave(false);
            world.setThundering(false);
            world.setMonsterSpawnLimit(0);
            world.setGameRuleValue("doMobLoot", "false");
            world.setGameRuleValue("doFireTick", "false");
            world.setGameRuleValue("randomTickSpeed", "0");
            world.setGameRuleValue("doTileDrops", "false");
            world.setGameRuleValue("mobGriefing", "false");
            world.setGameRuleValue("keepInventory", "true");
            world.setGameRuleValue("doEntityDrops", "false");
            world.setGameRuleValue("doMobSpawning", "false");
            world.setGameRuleValue("doDaylightCycle", "false");
            world.setGameRuleValue("reducedDebugInfo", "false");
            world.setGameRuleValue("logAdminCommands", "false");
            world.setGameRuleValue("reducedDebugInfo", "false");
            world.setGameRuleValue("showDeathMessages", "false");
            world.setGameRuleValue("commandBlockOutput", "false");
            world.setGameRuleValue("naturalRegeneration", "false");
        }

        getServer().setSpawnRadius(0);
        getServer().setWhitelist(false);
        getServer().setDefaultGameMode(GameMode.SURVIVAL);

        // The cast needs a CraftBukkit 1.8 R3 server and throws ClassCastException on any other
        // implementation; it gives access to the NMS MinecraftServer below.
        CraftServer craftServer = (CraftServer) getServer();

        craftServer.setSpawnRadius(0);
        craftServer.setWhitelist(false);
        craftServer.setDefaultGameMode(GameMode.SURVIVAL);

        MinecraftServer minecraftServer = craftServer.getServer();

        minecraftServer.setPVP(false);
        minecraftServer.setSpawnNPCs(true);
        minecraftServer.setOnlineMode(false);
        minecraftServer.setSpawnAnimals(true);
        minecraftServer.setMotd("LobbyNetwork.example :: Lobby");
        minecraftServer.setGamemode(WorldSettings.EnumGamemode.SURVIVAL);
    }

    /**
     * Registers three listeners directly, then hands three package names to
     * BukkitUtils.registerListener, then binds four commands.
     */
    private void register() {
        PluginManager pm = getServer().getPluginManager();

        pm.registerEvents(new LotteryListener(), this);
        pm.registerEvents(new GameModeNPCListener(), this);
        pm.registerEvents(new BuyableGadgetListener(), this);

        BukkitUtils.registerListener(this, "eu.jalterel.lobby.internal.items");
        BukkitUtils.registerListener(this, "eu.jalterel.lobby.internal.gadgets.shared.values");
        BukkitUtils.registerListener(this, "eu.jalterel.lobby.listener");

        // getCommand returns null for a name the plugin description does not declare, so each of
        // these four names must be declared there.
        getCommand("setup").setExecutor(new SetupCommand(this));
        getCommand("coinbomb").setExecutor(new CoinBombCommand());
        getCommand("forcegadget").setExecutor(new ForceGadgetCommand());
        getCommand("edit").setExecutor(new StubeBuildCommand(EDIT_MODE));
    }

    /**
     * Resolves the player's highest permission group through the cloud API and looks it up in
     * colors; Map.get gives null for a group that was not in the pool when onEnable ran.
     */
    public Color getPlayerColor(Player player) {
        return colors.get(CloudAPI.getInstance().getOnlinePlayer(player.getUniqueId()).getPermissionEntity().getHighestPermissionGroup(CloudAPI.getInstance().getPermissionPool()));
    }

    /**
     * Folds chat colours into a few Bukkit colours: dark shades share the light colour, except
     * DARK_AQUA, which gives BLUE. GRAY, DARK_GRAY and any other constant, such as formatting
     * codes like BOLD, fall through to GRAY.
     */
    private Color translateChatColorToColor(ChatColor chatColor) {
        switch (chatColor) {
            case AQUA:
                return Color.AQUA;
            case BLUE:
            case DARK_AQUA:
            case DARK_BLUE:
                return Color.BLUE;
            case GREEN:
            case DARK_GREEN:
                return Color.GREEN;
            case LIGHT_PURPLE:
            case DARK_PURPLE:
                return Color.PURPLE;
            case RED:
            case DARK_RED:
                return Color.RED;
            case YELLOW:
            case GOLD:
                return Color.YELLOW;
            case BLACK:
                return Color.BLACK;
            case WHITE:
                return Color.WHITE;
        }
        return Color.GRAY;
    }

    /**
     * Returns the live map itself, so changes made by callers affect getPlayerColor.
     */
    public Map<PermissionGroup, Color> getColors() {
        return colors;
    }

    public Location getSpawn() {
        return spawn;
    }

    public Language getLanguage() {
        return language;
    }

    public WarpHandler getWarpHandler() {
        return warpHandler;
    }

    public MongoCollection<Document> getSettings() {
        return settings;
    }

    public MongoCollection<Document> getPlayers() {
        return players;
    }

    public MongoCollection<Document> getWarps() {
        return warps;
    }

    public MongoCollection<Document> getAnimatedBlocks() {
        return animatedBlocks;
    }

    public MongoCollection<Document> getFountains() {
        return fountains;
    }

    public boolean canJoin() {
        return canJoin;
    }

    public static Lobby getPlugin() {
        return plugin;
    }

    public static boolean isSilentHub() {
        return silentHub;
    }

    /**
     * Changes only the in-memory spawn; SetupCommand also stores a warp so the value survives a
     * restart.
     */
    public void setSpawn(Location spawn) {
        this.spawn = spawn;
    }
}
