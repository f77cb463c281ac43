/*
 * Admin command for setting up the lobby: setSpawn, then set and remove for warps, animated blocks
 * and fountains. With two or more arguments, the second is parsed into a SetupType without regard
 * to case before the first is read as the action. Warps are addressed by name, while animated
 * blocks and fountains use numeric ids that their handlers hand back through callbacks. Any form
 * it does not recognise leads to a help listing.
 */
package eu.jalterel.lobby.commands;

import com.google.common.base.Joiner;

import eu.jalterel.lobby.Lobby;
import eu.jalterel.lobby.internal.Messages;
import eu.jalterel.lobby.internal.animatedblocks.AnimatedBlockHandler;
import eu.jalterel.lobby.internal.fountain.FountainHandler;
import eu.jalterel.stubeapi.bukkit.BukkitCore;
import eu.jalterel.stubeapi.utils.StubeMessages;
import eu.jalterel.stubeapi.utils.StubeUtils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetupCommand implements CommandExecutor {

    private final Lobby plugin;

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            if (sender.hasPermission("pluginstube.admin")) {
                Player player = (Player) sender;

                if (args.length == 1) {
                    // Stores a "Spawn" warp and also updates the in-memory spawn, so the change
                    // takes effect without a restart.
                    if (args[0].equalsIgnoreCase("setSpawn")) {
                        plugin.getWarpHandler().create("Spawn", player.getLocation());
                        Lobby.getPlugin().setSpawn(player.getLocation());
                        player.sendMessage(Messages.PREFIX + "§7Du hast den Spawn gesetzt§8!");
                    } else {
                        sendHelp(sender);
                    }
                } else if (args.length >= 2) {
                    // The type is checked before the action, so "setup foo bar" with an unknown
                    // type prints the type list rather than help.
                    SetupType setupType = SetupType.find(args[1]);
                    if (setupType == null) {
                        // Joiner uses each constant's toString, so SPAWN is listed as well.
                        player.sendMessage(Messages.PREFIX + "§cFolgende SetupTypes existieren§8: §e" + Joiner.on("§7, §e").join(SetupType.values()));
                        return true;
                    }

                    if (args[0].equalsIgnoreCase("set")) {

                        if (setupType == SetupType.WARP) {
                            // A warp needs exactly three arguments; a name with spaces is rejected
                            // here.
                            if (args.length != 3) {
                                BukkitCore.getCore().commandHelp(player, new String[]{"setup set WARP <Name>"});
                                return true;
                            }
                            plugin.getWarpHandler().create(args[2], player.getLocation());
                            player.sendMessage(Messages.PREFIX + "§7Du hast den Warppunkt §e" + args[2] + " §7gesetzt§8!");
                        } else if (setupType == SetupType.ANIMATED_BLOCK) {
                            // The player's position is snapped to block coordinates; the new id
                            // arrives through the callback.
                            AnimatedBlockHandler.create(player.getLocation().getBlock().getLocation(), id -> player.sendMessage(Messages.PREFIX + "§7Du hast den animierten Block mit der Id §e" + id + " §7gesetzt§8!"));
                        } else if (setupType == SetupType.FOUNTAIN) {
                            // Unlike animated blocks, a fountain keeps the exact player position,
                            // including fractions and facing.
                            FountainHandler.create(player.getLocation(), id -> player.sendMessage(Messages.PREFIX + "§7Du hast die Fontäne mit der Id §e" + id + " §7gesetzt§8!"));
                        } else {
                            // Only SPAWN reaches this branch.
                            BukkitCore.getCore().commandHelp(player, new String[]{"setup set ANIMATED_BLOCK", "setup set FOUNTAIN", "setup set WARP <Name>"});
                        }
                    } else if (args[0].equalsIgnoreCase("remove")) {

                        // Every remove form needs a third argument, the name or the id.
                        if (args.length < 3) {
                            BukkitCore.getCore().commandHelp(player, new String[]{"setup remove ANIMATED_BLOCK <Id>", "setup remove FOUNTAIN <Id>", "setup remove WARP <Name>"});
                            return true;
                        }

                        if (setupType == SetupType.WARP) {
                            plugin.getWarpHandler().delete(args[2]);
                            player.sendMessage(Messages.PREFIX + "§7Du hast den Warppunkt §e" + args[2] + " §7entfernt§8!");
                        } else {
                            // Animated blocks and fountains use numeric ids, so the argument is
                            // checked before Integer.parseInt.
                            if (!StubeUtils.isNumeric(args[2])) {
                                player.sendMessage(Messages.PREFIX + "§cDie Id muss eine Zahl sein§8!");
                                return true;
                            }

                            if (setupType == SetupType.ANIMATED_BLOCK) {
                                AnimatedBlockHandler.delete(Integer.parseInt(args[2]));
                                player.sendMessage(Messages.PREFIX + "§7Du hast den animierten Block mit der Id §e" + args[2] + " §7entfernt§8!");
                            } else if (setupType == SetupType.FOUNTAIN) {
                                FountainHandler.delete(Integer.parseInt(args[2]));
                                player.sendMessage(Messages.PREFIX + "§7Du hast die Fontäne mit der Id §e" + args[2] + " §7entfernt§8!");
                            } else {
                                // Only SPAWN reaches this branch.
                                BukkitCore.getCore().commandHelp(player, new String[]{"setup remove ANIMATED_BLOCK <Id>", "setup remove FOUNTAIN <Id>", "setup remove WARP <Name>"});
                            }
                        }
                    } else {
                        sendHelp(sender);
                    }
                } else {
                    sendHelp(sender);
                }
            } else {
                sender.sendMessage(StubeMessages.NO_PERM);
            }
        } else {
            sender.sendMessage(Messages.PREFIX + "§cDu musst ein Spieler sein§8!");
        }
        return true;
    }

    private void sendHelp(CommandSender sender) {
        BukkitCore.getCore().commandHelp(sender, new String[]{"setup setSpawn", "setup set <WARP, ANIMATED_BLOCK, FOUNTAIN> [<Name>]", "setup remove <WARP, ANIMATED_BLOCK, FOUNTAIN> <Id oder Name>"});
    }

    public SetupCommand(Lobby plugin) {
        this.plugin = plugin;
    }

    /**
     * find accepts all four names, but only FOUNTAIN, WARP and ANIMATED_BLOCK have handling; SPAWN
     * ends in help output.
     */
    private enum SetupType {
        FOUNTAIN, WARP, ANIMATED_BLOCK, SPAWN;

        // returns null for unknown names
        private static SetupType find(String name) {
            try {
                // Upper-casing lets "warp", "Warp" and "WARP" all resolve to WARP.
                return valueOf(name.toUpperCase());
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
    }

}
