/*
 * Teleports one named online player, or every online player when the argument is all, to the
 * sender's current location. The staffmode.tphere permission is checked before the tphere module
 * flag. Zero, two or more arguments only get the help text.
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

public class TPHere implements CommandExecutor {
	public Main plugin;
	public TPHere(Main plugin) {
		this.plugin=plugin;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd,String label,String[] args) {
		if(!(sender instanceof Player)) {
			Bukkit.getConsoleSender().sendMessage(plugin.nombre+ChatColor.RED+" You cannot run commands from the console!");
			return false;
		}
		Player p = (Player) sender;
		FileConfiguration message = plugin.getMessages();
		if(p.hasPermission("staffmode.tphere")) {
			if(plugin.getConfig().getString("Config.Modules.tphere").equals("true")) {
				if(args.length==1) {
					// all is matched exactly and case-sensitively before any player lookup, so a
					// player named all cannot be pulled in alone; the loop also includes the
					// sender, who is moved to where they already stand.
					if(args[0].equals("all")) {
						for(Player online : Bukkit.getOnlinePlayers()) {
							online.teleport(p.getLocation());
						}
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("TPHere.all")));
						return true;
					}
					String t = args[0];
					// Bukkit.getPlayer returns null for an unmatched name, so the null test must
					// run before isOnline.
					if(Bukkit.getPlayer(t)==null || !Bukkit.getPlayer(t).isOnline()) {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Messages.player-offline")));
						return true;
					}else {
						Bukkit.getPlayer(t).teleport(p.getLocation());
						// %player% is the argument as typed, not the matched player's name.
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("TPHere.tphere").replaceAll("%player%", t)));
						return true;
					}
				}
				if(args.length==0) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("TPHere.help")));
					return true;
				}
				if(args.length>=2) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("TPHere.help")));
					return true;
				}
			}else {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Messages.disabled-module")));
				return true;
			}
		}else {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Messages.nopermissions")));
			return true;
		}
		return false;
	}
}
