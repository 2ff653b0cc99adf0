/*
 * Marks a named online player as frozen by adding them to the shared static list ss, which
 * ChatManager checks to mute frozen players silently while chat is locked. The command checks in
 * order for a player sender, Config.Modules.freeze equal to "true" and the staffmode.freeze
 * permission, and it acts only when given exactly one argument. This class only ever adds players
 * to ss and nothing here removes them.
 */
package sm.gaderra.comandos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

import sm.gaderra.Main;

public class Freeze implements CommandExecutor {
    public Main plugin;
    public Freeze(Main plugin) {
        this.plugin = plugin;
    }
    /**
     * Shared static list of frozen players that ChatManager reads off the main thread, so it is
     * synchronized; it holds Player objects, so an entry belongs to that session's player.
     */
    public static List<Player> ss = Collections.synchronizedList(new ArrayList<Player>());
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(!(sender instanceof Player)) {
            Bukkit.getConsoleSender().sendMessage(plugin.nombre + ChatColor.RED + " You cannot run commands from the console!");
            return false;
        }
        Player p = (Player) sender;
        FileConfiguration message = plugin.getMessages();
        if (plugin.getConfig().getString("Config.Modules.freeze").equals("true")) {
            if (p.hasPermission("staffmode.freeze")) {
                if(args.length == 1) {
                    String playerName = args[0];
                    // Bukkit.getPlayer can match a partial name and returns null when nobody
                    // matches; both null and offline results stop here with
                    // Messages.player-offline.
                    if(Bukkit.getPlayer(playerName) == null || !Bukkit.getPlayer(playerName).isOnline())
                    {
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&',message.getString("Messages.player-offline")));
                        return true;
                    }
                    // Commands run on the main thread, so no other command runs between this
                    // contains check and the add below.
                    if(!ss.contains(Bukkit.getPlayer(playerName)))
                    {
                        // Both the staff member and the target are told; the staff message fills
                        // %player% with the name as typed.
                        ss.add(Bukkit.getPlayer(playerName));
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&',message.getString("Freeze.freeze-send-message").replaceAll("%player%", playerName)));
                        Bukkit.getPlayer(playerName).sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Freeze.freeze-player")));
                        return true;
                    }
                    // A player already in the list is not added twice; the sender gets
                    // Freeze.freeze-error instead.
                    if(ss.contains(Bukkit.getPlayer(playerName)))
                    {
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&',message.getString("Freeze.freeze-error").replaceAll("%player%", playerName)));
                        return true;
                    }

                }
                // Zero arguments and two or more arguments both show Freeze.help.
                if (args.length == 0) {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Freeze.help")));
                    return true;
                }
                if (args.length >= 2) {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Freeze.help")));
                    return true;
                }
            } else {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&',message.getString("Messages.nopermissions")));
                return true;
            }
        }else {
            p.sendMessage(ChatColor.translateAlternateColorCodes('&',message.getString("Messages.disabled-module")));
            return true;
        }
        return false;
    }
}
