/*
 * Handles a staff broadcast command: a player sender who passes the broadcast module flag and the
 * staffmode.broadcast permission has all arguments joined and sent server-wide after the
 * configured Broadcast.prefix. Each failed check sends a configured message and stops, while
 * console senders get a fixed error and a false return.
 */
package sm.gaderra.comandos;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

import sm.gaderra.Main;

public class Broadcast implements CommandExecutor {
    public Main plugin;
    public Broadcast(Main plugin) {

        this.plugin = plugin;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            Bukkit.getConsoleSender().sendMessage(plugin.nombre + ChatColor.RED + " You cannot run commands from the console!");
            return false;
        }
        Player p = (Player) sender;
        FileConfiguration message = plugin.getMessages();
        String Prefix = ChatColor.translateAlternateColorCodes('&', message.getString("Broadcast.prefix"));

        // Only the exact text "true" under Config.Modules.broadcast enables the command.
        if (plugin.getConfig().getString("Config.Modules.broadcast").equals("true")) {
            if (p.hasPermission("staffmode.broadcast")) {

                if (args.length >= 1) {
                    String msg = "";
                    for (int i = 0; i < args.length; i++) {
                        // Each word is appended with a trailing space and ChatColor.RED is put in
                        // front of the whole string on every pass, so for the arguments hi and all
                        // the result is two red codes followed by "hi all ", one code per word.
                        msg = ChatColor.RED+msg + args[i] + " ";
                    }
                    Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', Prefix + " " + msg));
                }

                if(args.length == 0) {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&',message.getString("Broadcast.help")));
                    return true;
                }

            } else {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Messages.nopermissions")));
                return true;
            }

        } else {
            p.sendMessage(ChatColor.translateAlternateColorCodes('&',message.getString("Messages.disabled-module")));
            return true;
        }
        // Only the successful broadcast reaches this point.
        return true;
    }
}
