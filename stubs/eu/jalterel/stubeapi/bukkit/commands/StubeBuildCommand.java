// Replacement for the network core library (eu.jalterel.stubeapi): toggles a player in or out of the edit mode list.
package eu.jalterel.stubeapi.bukkit.commands;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import eu.jalterel.stubeapi.utils.StubeMessages;

public class StubeBuildCommand implements CommandExecutor {

    private final List<Player> players;

    public StubeBuildCommand(List<Player> players) {
        this.players = players;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(StubeMessages.PREFIX + "§cDu musst ein Spieler sein§8!");
            return true;
        }
        Player player = (Player) sender;
        if (players.remove(player)) {
            player.sendMessage(StubeMessages.PREFIX + "§7Du hast den §eEdit-Modus §cverlassen§8!");
        } else {
            players.add(player);
            player.sendMessage(StubeMessages.PREFIX + "§7Du bist nun im §eEdit-Modus§8!");
        }
        return true;
    }
}
