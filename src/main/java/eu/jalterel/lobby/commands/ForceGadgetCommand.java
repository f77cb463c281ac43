/*
 * Switches the lobby's active shared gadget to one chosen by name, or lists the gadget names.
 * Access needs either the "lobby.forcegadget" permission or at least one force token. A token is
 * spent only by players without the permission, and only after the name has matched a gadget.
 * Silent hubs refuse the command.
 */
package eu.jalterel.lobby.commands;

import com.google.common.base.Joiner;

import eu.jalterel.lobby.Lobby;
import eu.jalterel.lobby.internal.Messages;
import eu.jalterel.lobby.internal.gadgets.Gadget;
import eu.jalterel.lobby.internal.gadgets.shared.SharedGadgetHandler;
import eu.jalterel.stubeapi.bukkit.BukkitCore;
import eu.jalterel.stubeapi.bukkit.utils.players.BukkitPlayer;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ForceGadgetCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;

            if (Lobby.isSilentHub()) {
                player.sendMessage(Messages.NOT_ON_SILENT_HUB);
                return true;
            }
            BukkitPlayer bukkitPlayer = BukkitPlayer.get(player.getUniqueId());
            // The token check comes before the arguments are read, so a player with no permission
            // and zero tokens is refused even for "list".
            if (player.hasPermission("lobby.forcegadget") || bukkitPlayer.getUser().getForceTokens() > 0) {
                if (args.length == 1) {
                    if (args[0].equalsIgnoreCase("list")) {
                        // Names are joined with a grey comma and yellow colour codes between them,
                        // in SHARED_GADGETS order.
                        player.sendMessage(Messages.PREFIX + Messages.get("command.forcegadget.list", Joiner.on("§7, §e").join(SharedGadgetHandler.SHARED_GADGETS.stream().map(Gadget::getName).toArray(String[]::new))));
                    } else {
                        // Matching ignores case; an unknown name returns here, before any token is
                        // spent.
                        if (SharedGadgetHandler.SHARED_GADGETS.stream().noneMatch(gadget -> gadget.getName().equalsIgnoreCase(args[0]))) {
                            player.sendMessage(Messages.PREFIX + Messages.get("command.forcegadget.not"));
                            return true;
                        }
                        if (!player.hasPermission("lobby.forcegadget")) {
                            // Takes away one token and saves the user before the gadget changes.
                            bukkitPlayer.getUser().setForceTokens(bukkitPlayer.getUser().getForceTokens() - 1);
                            bukkitPlayer.updateUser();
                        }
                        // The fallback to the first gadget cannot trigger, because the name was
                        // matched above.
                        SharedGadgetHandler.change(SharedGadgetHandler.SHARED_GADGETS.stream().filter(gadget -> gadget.getName().equalsIgnoreCase(args[0])).findFirst().orElse(SharedGadgetHandler.SHARED_GADGETS.get(0)));
                        // Echoes the name as the player typed it, not the gadget's stored
                        // spelling.
                        player.sendMessage(Messages.PREFIX + Messages.get("command.forcegadget", args[0]));
                    }
                } else {
                    BukkitCore.getCore().commandHelp(sender, new String[]{"forcegadget list", "forcegadget <Gadget>"});
                }
            } else {
                player.sendMessage(Messages.PREFIX + Messages.get("notEnoughTokens"));
            }
        } else {
            sender.sendMessage(Messages.PREFIX + "§cDu musst ein Spieler sein§8!");
        }
        return true;
    }
}
