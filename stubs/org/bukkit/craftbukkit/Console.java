// Stand-in for the Minecraft 1.8.8 server's console: starts the stand-in server (MongoDB on this
// machine, the CloudNet network, the world, the plugin) and runs console lines. A line is the
// admin's (a command, time passing, the network changing) or a player's action, raising the events
// the real server raises for it. Type "help" for the lines.
package org.bukkit.craftbukkit;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.wrappers.EnumWrappers;
import com.google.gson.JsonObject;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.h2.H2Backend;
import de.dytanic.cloudnet.api.CloudAPI;
import de.dytanic.cloudnet.lib.player.CloudPlayer;

import eu.jalterel.stubeapi.bukkit.utils.players.BukkitPlayer;

import net.minecraft.server.v1_8_R3.ContainerAnvil;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Egg;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Fish;
import org.bukkit.entity.Item;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Vehicle;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.enchantment.EnchantItemEvent;
import org.bukkit.event.enchantment.PrepareItemEnchantEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.inventory.BrewEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.FurnaceBurnEvent;
import org.bukkit.event.inventory.FurnaceExtractEvent;
import org.bukkit.event.inventory.FurnaceSmeltEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCreativeEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerAchievementAwardedEvent;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerBucketFillEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerEggThrowEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerItemDamageEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerShearEntityEvent;
import org.bukkit.event.player.PlayerStatisticIncrementEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.event.player.PlayerUnleashEntityEvent;
import org.bukkit.event.server.MapInitializeEvent;
import org.bukkit.event.server.ServerCommandEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.event.vehicle.VehicleDamageEvent;
import org.bukkit.event.vehicle.VehicleDestroyEvent;
import org.bukkit.event.vehicle.VehicleEnterEvent;
import org.bukkit.event.vehicle.VehicleEntityCollisionEvent;
import org.bukkit.event.world.PortalCreateEvent;
import org.bukkit.event.world.StructureGrowEvent;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.map.MapView;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.util.Vector;

public class Console {

    private static final String HELP = String.join("\n",
            "admin:   cmd <player> <command...> | console <command...> | tick [n] | place x y z MATERIAL[:data]",
            "         spawn <type> x y z [ITEM] | server add <id> <group> <online> <max> | server update <id> <online> <max>",
            "         server remove <id> | coins <player> <+-n> | tokens <player> <n> | ping | map | stop",
            "players: join <name> [group] | quit <p> | kick <p> [reason] | chat <p> <message...>",
            "         rclick <p> [block x y z | entity <id>] | lclick <p> [block x y z] | physical <p> x y z",
            "         click <p> <raw slot> | creative <p> <slot> | drag <p> <slot> | craft <p> | close <p> | rename <p> <text...>",
            "         hold <p> <slot> | move <p> x y z [yaw pitch] | sprint <p> on|off | sneak <p> | fly <p>",
            "         pickup <p> <id> | fish <p> <STATE> [x y z] | use <p> <entity id> [INTERACT|ATTACK|INTERACT_AT]",
            "         drop <p> | consume <p> | itemdamage <p> | bed <p> x y z | bucket <p> fill|empty x y z | achievement <p>",
            "         statistic <p> | shear <p> <id> | unleash <p> <id> | egg <p> | enchant <p> x y z | manipulate <p> <id>",
            "world:   hit <projectile id> [x y z] | furnace burn|smelt|extract x y z [p] | brew x y z | portal x y z",
            "         grow x y z [p] | vehicle damage|destroy|enter|collide <id> [p]",
            "look:    state <p> | entities | world | show packets|sounds|effects|blocks [on|off]");

    private final CraftServer server;
    private final CloudAPI network;
    private final MongoServer mongo;
    private boolean stopped;

    private Console(CraftServer server, CloudAPI network, MongoServer mongo) {
        this.server = server;
        this.network = network;
        this.mongo = mongo;
    }

    /**
     * Starts MongoDB on this machine (its data in the run folder), the network (as the given
     * server; from the bundled network.json unless one is given), the world and the plugin.
     */
    public static Console start(File folder, String serverId, JsonObject network) throws Exception {
        folder.mkdirs();
        MongoServer mongo = new MongoServer(new H2Backend(new File(folder, "mongo.mv").getPath()));
        System.setProperty("stubeapi.mongo", mongo.bindAndGetConnectionString() + "/network");
        if (network == null) {
            try (Reader reader = new InputStreamReader(Console.class.getClassLoader().getResourceAsStream("network.json"), StandardCharsets.UTF_8)) {
                network = CloudAPI.parse(reader);
            }
        }
        CloudAPI cloud = new CloudAPI(network, serverId, new File(folder, "cloudnet-players.json"));
        CraftServer server = new CraftServer();
        server.loadPlugin(new File(folder, "plugins"));
        server.enablePlugin();
        return new Console(server, cloud, mongo);
    }

    public CraftServer getServer() {
        return server;
    }

    public void stop() {
        if (!stopped) {
            stopped = true;
            server.disablePlugin();
            mongo.shutdown();
        }
    }

    /**
     * Runs one line; what falls due meanwhile runs before it returns. Returns the lines printed.
     */
    public List<String> run(String line) {
        server.takeOutput();
        String[] args = line.trim().split(" +");
        try {
            execute(args);
        } catch (RuntimeException e) {
            server.getLogger().log(java.util.logging.Level.SEVERE, "error: " + e, e);
        }
        server.getScheduler().runDue();
        return server.takeOutput();
    }

    private void execute(String[] a) {
        CraftWorld world = server.getWorld();
        switch (a[0].toLowerCase()) {
            case "":
                return;
            case "help":
                server.print(HELP);
                return;
            case "join":
                join(a[1], a.length > 2 ? a[2] : "Spieler");
                return;
            case "quit":
                CraftPlayer quitting = player(a[1]);
                server.quit(quitting);
                network.logout(quitting.getUniqueId());
                return;
            case "kick":
                CraftPlayer kicked = player(a[1]);
                server.kick(kicked, rest(a, 2));
                network.logout(kicked.getUniqueId());
                return;
            case "cmd":
                // Unlike the real server, no PlayerCommandPreprocessEvent fires before the command
                // runs, so handlers of that event never see commands sent with cmd.
                server.dispatchCommand(player(a[1]), rest(a, 2));
                return;
            case "console":
                if (!fire(new ServerCommandEvent(server.getConsoleSender(), rest(a, 1))).isCancelled()) {
                    // This runs the line as typed, while the real server runs the event's command,
                    // which a handler may have changed with setCommand.
                    server.dispatchCommand(server.getConsoleSender(), rest(a, 1));
                }
                return;
            case "chat":
                chat(player(a[1]), rest(a, 2));
                return;
            case "rclick":
            case "lclick":
                click(player(a[1]), a);
                return;
            case "physical":
                fire(new PlayerInteractEvent(player(a[1]), Action.PHYSICAL, null, block(a, 2), BlockFace.SELF));
                return;
            case "click":
                clickSlot(player(a[1]), Integer.parseInt(a[2]));
                return;
            case "creative":
                fire(new InventoryCreativeEvent(player(a[1]).getOpenInventory(), Integer.parseInt(a[2])));
                return;
            case "drag":
                fire(new InventoryDragEvent(player(a[1]).getOpenInventory(), Collections.singletonMap(Integer.parseInt(a[2]), new ItemStack(Material.STONE))));
                return;
            case "craft":
                fire(new CraftItemEvent(player(a[1]).getOpenInventory(), 0));
                return;
            case "close":
                player(a[1]).closeInventory();
                return;
            case "rename":
                ((ContainerAnvil) player(a[1]).getHandle().activeContainer).a(rest(a, 2));
                return;
            case "hold":
                hold(player(a[1]), Integer.parseInt(a[2]));
                return;
            case "move":
                move(player(a[1]), a);
                return;
            case "sprint":
                // Sprinting is set directly, without the PlayerToggleSprintEvent the real server
                // fires when a player starts or stops sprinting.
                player(a[1]).setSprinting(a[2].equalsIgnoreCase("on"));
                return;
            case "sneak":
                CraftPlayer sneaking = player(a[1]);
                if (!fire(new PlayerToggleSneakEvent(sneaking, !sneaking.isSneaking())).isCancelled()) {
                    sneaking.setSneaking(!sneaking.isSneaking());
                }
                return;
            case "fly":
                if (!player(a[1]).getAllowFlight()) {
                    server.print("[" + a[1] + "] may not fly");
                    return;
                }
                // Only the event fires: flying is never switched on here, while the real server
                // starts the player flying when the event is not cancelled.
                fire(new PlayerToggleFlightEvent(player(a[1]), true));
                return;
            case "pickup":
                pickup(player(a[1]), (Item) entity(a[2]));
                return;
            case "fish":
                CraftPlayer fisher = player(a[1]);
                Fish hook = (Fish) world.spawnEntity(a.length > 3 ? location(a, 3) : fisher.getLocation(), EntityType.FISHING_HOOK);
                fire(new PlayerFishEvent(fisher, null, hook, PlayerFishEvent.State.valueOf(a[2].toUpperCase())));
                hook.remove();
                return;
            case "use":
                PacketContainer packet = new PacketContainer(PacketType.Play.Client.USE_ENTITY);
                packet.getIntegers().write(0, Integer.parseInt(a[2]));
                packet.getEntityUseActions().write(0, EnumWrappers.EntityUseAction.valueOf(a.length > 3 ? a[3].toUpperCase() : "INTERACT"));
                ProtocolLibrary.getProtocolManager().receiveClientPacket(player(a[1]), packet);
                return;
            case "hit":
                Projectile projectile = (Projectile) entity(a[1]);
                if (a.length > 2) {
                    projectile.teleport(location(a, 2));
                }
                server.getPluginManager().callEvent(new ProjectileHitEvent(projectile));
                projectile.remove();
                return;
            case "drop":
                drop(player(a[1]));
                return;
            case "consume":
                // Only the event fires: the item is not used up and no effect applies, while the
                // real server does both when the event is not cancelled.
                fire(new PlayerItemConsumeEvent(player(a[1]), player(a[1]).getItemInHand()));
                return;
            case "itemdamage":
                // The item's durability never drops here, while the real server takes the damage
                // when the event is not cancelled.
                fire(new PlayerItemDamageEvent(player(a[1]), player(a[1]).getItemInHand(), 1));
                return;
            case "bed":
                // The player never enters the bed here, whatever the event's outcome, unlike the
                // real server when the event is not cancelled.
                fire(new PlayerBedEnterEvent(player(a[1]), block(a, 2)));
                return;
            case "bucket":
                CraftPlayer bucketer = player(a[1]);
                fire(a[2].equalsIgnoreCase("fill")
                        ? new PlayerBucketFillEvent(bucketer, block(a, 3), BlockFace.UP, Material.WATER, bucketer.getItemInHand())
                        : new PlayerBucketEmptyEvent(bucketer, block(a, 3), BlockFace.UP, Material.WATER, bucketer.getItemInHand()));
                return;
            case "achievement":
                fire(new PlayerAchievementAwardedEvent(player(a[1])));
                return;
            case "statistic":
                fire(new PlayerStatisticIncrementEvent(player(a[1]), "JUMP", 0, 1));
                return;
            case "shear":
                fire(new PlayerShearEntityEvent(player(a[1]), entity(a[2])));
                return;
            case "unleash":
                fire(new PlayerUnleashEntityEvent(entity(a[2]), player(a[1])));
                return;
            case "egg":
                // The real server raises this event when the egg lands, with hatching decided at
                // random (one time in eight) and one or, rarely, four chicks; here it fires at the
                // throw, always hatching, always one chick.
                PlayerEggThrowEvent eggThrow = fire(new PlayerEggThrowEvent(player(a[1]), player(a[1]).launchProjectile(Egg.class), true, (byte) 1));
                server.print("egg hatches: " + eggThrow.isHatching() + ", chicks: " + eggThrow.getNumHatches());
                return;
            case "enchant":
                fire(new PrepareItemEnchantEvent(player(a[1]), block(a, 2), player(a[1]).getItemInHand()));
                EnchantItemEvent enchant = fire(new EnchantItemEvent(player(a[1]), block(a, 2), player(a[1]).getItemInHand(), 1));
                server.print("level cost: " + enchant.getExpLevelCost());
                return;
            case "manipulate":
                fire(new PlayerArmorStandManipulateEvent(player(a[1]), (ArmorStand) entity(a[2])));
                return;
            case "furnace":
                furnace(a);
                return;
            case "brew":
                fire(new BrewEvent(block(a, 1)));
                return;
            case "portal":
                PortalCreateEvent portal = fire(new PortalCreateEvent(Collections.singletonList(block(a, 1)), world));
                server.print("portal block now " + block(a, 1).getType() + ", blocks left " + portal.getBlocks().size());
                return;
            case "grow":
                fire(new StructureGrowEvent(location(a, 1), a.length > 4 ? player(a[4]) : null));
                return;
            case "vehicle":
                vehicle(a);
                return;
            case "ping":
                // Max players is fixed at 20 here, while the real server passes its configured
                // maximum.
                ServerListPingEvent ping = fire(new ServerListPingEvent(server.getServer().getMotd(), server.getOnlinePlayers().size(), 20));
                server.print("motd: " + ping.getMotd() + ", players " + ping.getNumPlayers() + "/" + ping.getMaxPlayers());
                return;
            case "map":
                MapView map = new MapView();
                map.addRenderer(new org.bukkit.map.MapRenderer() {
                });
                fire(new MapInitializeEvent(map));
                server.print("map renderers: " + map.getRenderers().size());
                return;
            case "tick":
                server.getScheduler().tick(a.length > 1 ? Long.parseLong(a[1]) : 1);
                return;
            case "place":
                String[] type = a[4].toUpperCase().split(":");
                world.setBlock(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]), Material.valueOf(type[0]), type.length > 1 ? Byte.parseByte(type[1]) : 0);
                return;
            case "spawn":
                Entity spawned = world.spawnEntity(location(a, 2), EntityType.valueOf(a[1].toUpperCase()));
                if (a.length > 5) {
                    ((ArmorStand) spawned).setItemInHand(new ItemStack(Material.valueOf(a[5].toUpperCase())));
                }
                server.print("spawned " + spawned);
                return;
            case "server":
                server(a);
                return;
            case "coins":
                BukkitPlayer coins = BukkitPlayer.get(player(a[1]).getUniqueId());
                int amount = Integer.parseInt(a[2]);
                if (amount < 0) {
                    coins.removeCoins(-amount);
                } else {
                    coins.addCoins(amount);
                }
                server.print("[" + a[1] + "] coins: " + coins.getUser().getCoins());
                return;
            case "tokens":
                BukkitPlayer tokens = BukkitPlayer.get(player(a[1]).getUniqueId());
                tokens.getUser().setForceTokens(Integer.parseInt(a[2]));
                tokens.updateUser();
                return;
            case "show":
                server.show(a[1].toLowerCase(), a.length < 3 || a[2].equalsIgnoreCase("on"));
                return;
            case "state":
                state(player(a[1]));
                return;
            case "entities":
                world.getEntities().forEach(entity -> server.print(entity + " at " + entity.getLocation()));
                return;
            case "world":
                server.print("world: " + world.describe() + "; motd " + server.getServer().getMotd());
                return;
            default:
                server.print("unknown line, type help");
        }
    }

    private void join(String name, String group) {
        UUID uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        try {
            CloudPlayer cloudPlayer = network.login(uniqueId, name, group);
            if (server.join(name, uniqueId, permission -> cloudPlayer.getPermissionEntity().hasPermission(network.getPermissionPool(), permission)) == null) {
                network.logout(uniqueId);
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void chat(CraftPlayer player, String message) {
        AsyncPlayerChatEvent event = fire(new AsyncPlayerChatEvent(true, player, message, new HashSet<>(server.getOnlinePlayers())));
        if (!event.isCancelled()) {
            event.getRecipients().forEach(recipient -> recipient.sendMessage(String.format(event.getFormat(), player.getDisplayName(), event.getMessage())));
        }
    }

    private void click(CraftPlayer player, String[] a) {
        boolean right = a[0].equalsIgnoreCase("rclick");
        if (a.length > 3 && a[2].equalsIgnoreCase("entity")) {
            Entity entity = entity(a[3]);
            fire(new PlayerInteractAtEntityEvent(player, entity, new Vector()));
            fire(new PlayerInteractEntityEvent(player, entity));
        } else if (a.length > 2 && a[2].equalsIgnoreCase("block")) {
            fire(new PlayerInteractEvent(player, right ? Action.RIGHT_CLICK_BLOCK : Action.LEFT_CLICK_BLOCK, player.getItemInHand(), block(a, 3), BlockFace.UP));
        } else {
            fire(new PlayerInteractEvent(player, right ? Action.RIGHT_CLICK_AIR : Action.LEFT_CLICK_AIR, player.getItemInHand(), null, null));
        }
    }

    /**
     * A click on a raw slot of the open view; a container the player may no longer use closes
     * instead.
     */
    private void clickSlot(CraftPlayer player, int rawSlot) {
        if (!player.getHandle().activeContainer.a(player.getHandle())) {
            player.closeInventory();
            return;
        }
        InventoryView view = player.getOpenInventory();
        InventoryClickEvent event = fire(new InventoryClickEvent(view, rawSlot));
        // The click is never applied, so no item moves, cancelled or not; the real server moves
        // the items when the event is not cancelled.
        server.print("[" + player.getName() + "] clicked " + event.getCurrentItem());
    }

    private void hold(CraftPlayer player, int slot) {
        if (!fire(new PlayerItemHeldEvent(player, player.getInventory().getHeldItemSlot(), slot)).isCancelled()) {
            player.getInventory().setHeldItemSlot(slot);
        }
    }

    /**
     * The player moves; the move stands unless it was cancelled or a handler teleported the player.
     */
    private void move(CraftPlayer player, String[] a) {
        Location from = player.getLocation();
        Location to = location(a, 2);
        to.setYaw(a.length > 6 ? Float.parseFloat(a[5]) : from.getYaw());
        to.setPitch(a.length > 6 ? Float.parseFloat(a[6]) : from.getPitch());
        PlayerMoveEvent event = server.getPluginManager().callEvent(new PlayerMoveEvent(player, from, to));
        if (!event.isCancelled() && player.getLocation().equals(from)) {
            player.place(event.getTo());
        }
    }

    private void pickup(CraftPlayer player, Item item) {
        // The remaining count is always 0 and no pickup delay is checked; the real server passes
        // how many items would not fit and waits out the delay first.
        if (!fire(new PlayerPickupItemEvent(player, item, 0)).isCancelled() && !item.isDead()) {
            player.getInventory().addItem(item.getItemStack());
            item.remove();
        }
    }

    private void drop(CraftPlayer player) {
        ItemStack hand = player.getItemInHand();
        if (hand == null) {
            return;
        }
        // The whole held stack drops, as Ctrl+Q does in the game; the plain drop key throws a
        // single item.
        Item drop = player.getWorld().dropItem(player.getLocation(), hand);
        if (fire(new PlayerDropItemEvent(player, drop)).isCancelled()) {
            drop.remove();
        } else {
            player.getInventory().setItem(player.getInventory().getHeldItemSlot(), null);
        }
    }

    private void furnace(String[] a) {
        Block furnace = block(a, 2);
        switch (a[1].toLowerCase()) {
            case "burn":
                FurnaceBurnEvent burn = fire(new FurnaceBurnEvent(furnace, new ItemStack(Material.STICK), 100));
                server.print("burning: " + burn.isBurning() + ", burn time " + burn.getBurnTime());
                return;
            case "smelt":
                FurnaceSmeltEvent smelt = fire(new FurnaceSmeltEvent(furnace, new ItemStack(Material.GOLD_NUGGET), new ItemStack(Material.GOLD_INGOT)));
                server.print("result: " + smelt.getResult());
                return;
            default:
                FurnaceExtractEvent extract = fire(new FurnaceExtractEvent(player(a[5]), furnace, Material.GOLD_INGOT, 1, 5));
                server.print("exp: " + extract.getExpToDrop());
        }
    }

    private void vehicle(String[] a) {
        Vehicle vehicle = (Vehicle) entity(a[2]);
        Entity other = a.length > 3 ? player(a[3]) : null;
        switch (a[1].toLowerCase()) {
            case "damage":
                fire(new VehicleDamageEvent(vehicle, other, 1));
                return;
            case "destroy":
                fire(new VehicleDestroyEvent(vehicle, other));
                return;
            case "enter":
                fire(new VehicleEnterEvent(vehicle, other));
                return;
            default:
                VehicleEntityCollisionEvent collision = fire(new VehicleEntityCollisionEvent(vehicle, other));
                server.print("pickup cancelled: " + collision.isPickupCancelled() + ", collision cancelled: " + collision.isCollisionCancelled());
        }
    }

    private void server(String[] a) {
        switch (a[1].toLowerCase()) {
            case "add":
                network.addServer(a[2], a[3], Integer.parseInt(a[4]), Integer.parseInt(a[5]));
                return;
            case "update":
                network.updateServer(a[2], Integer.parseInt(a[3]), Integer.parseInt(a[4]));
                return;
            default:
                network.removeServer(a[2]);
        }
    }

    private void state(CraftPlayer player) {
        Location location = player.getLocation();
        server.print(String.format(Locale.ROOT, "[%s] at %.2f %.2f %.2f, %s, health %.0f/%.0f, food %d, level %d, exp %.2f, flight %s, time %d, velocity %s",
                player.getName(), location.getX(), location.getY(), location.getZ(), player.getGameMode(), player.getHealth(), player.getMaxHealth(),
                player.getFoodLevel(), player.getLevel(), player.getExp(), player.getAllowFlight(), player.getPlayerTime(), player.getVelocity()));
        for (int slot = 0; slot < 9; slot++) {
            if (player.getInventory().getItem(slot) != null) {
                server.print("    hotbar " + slot + ": " + player.getInventory().getItem(slot));
            }
        }
        server.print("    armor: " + Arrays.toString(player.getInventory().getArmorContents()));
        server.print("    hidden: " + server.getOnlinePlayers().stream().filter(other -> !player.canSee(other)).map(Entity::toString).collect(Collectors.toList()));
        Objective sidebar = player.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
        if (sidebar != null) {
            server.print("    sidebar: " + sidebar.getDisplayName());
            sidebar.getScores().entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                    .forEach(score -> server.print("      " + score.getValue() + " " + score.getKey()));
        }
    }

    private <T extends Event> T fire(T event) {
        server.getPluginManager().callEvent(event);
        if (event instanceof Cancellable) {
            server.print(event.getEventName() + (((Cancellable) event).isCancelled() ? " cancelled" : " allowed"));
        }
        return event;
    }

    private CraftPlayer player(String name) {
        CraftPlayer player = (CraftPlayer) server.getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    private Entity entity(String id) {
        Entity entity = server.getWorld().getEntity(Integer.parseInt(id));
        if (entity == null) {
            throw new IllegalArgumentException("no entity " + id);
        }
        return entity;
    }

    private Location location(String[] a, int index) {
        return new Location(server.getWorld(), Double.parseDouble(a[index]), Double.parseDouble(a[index + 1]), Double.parseDouble(a[index + 2]));
    }

    private Block block(String[] a, int index) {
        return server.getWorld().getBlockAt(location(a, index));
    }

    private static String rest(String[] a, int from) {
        return String.join(" ", Arrays.copyOfRange(a, Math.min(from, a.length), a.length));
    }
}
