/*
 * Freezes or unfreezes one named online player by adding them to or removing them from the shared
 * collection Freeze.ss, and tells both the sender and the target. The module flag is checked
 * before the staffmode.ss permission, so with the module off even players without the permission
 * see the disabled-module message.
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

public class SS implements CommandExecutor {
	public Main plugin;
	public SS(Main plugin) {
		this.plugin=plugin;
	}
	public boolean onCommand(CommandSender sender, Command cmd,String label,String[] args) {
		if(!(sender instanceof Player)) {
			Bukkit.getConsoleSender().sendMessage(plugin.nombre+ChatColor.RED+" You cannot run commands from the console!");
			return false;
		}
		Player p = (Player) sender;
		FileConfiguration message = plugin.getMessages();
		if(plugin.getConfig().getString("Config.Modules.freeze").equals("true")) {
			if(p.hasPermission("staffmode.ss")) {
				if(args.length==1) {
					String t = args[0];
					// Bukkit.getPlayer returns null when no online player matches, so the null
					// test must come before isOnline.
					if(Bukkit.getPlayer(t)==null || !Bukkit.getPlayer(t).isOnline()) {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Messages.player-offline")));
						return true;
					}else {
						//Unfreeze
						if(Freeze.ss.contains(Bukkit.getPlayer(t))) {
							// %player% is replaced by the argument as typed.
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Unfreeze.unfreeze-send-message").replaceAll("%player%", t)));
							Bukkit.getPlayer(t).sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Unfreeze.unfreeze-player")));
							Freeze.ss.remove(Bukkit.getPlayer(t));
							return true;
						}else {
							//Freeze
							if(!Freeze.ss.contains(Bukkit.getPlayer(t))) {
								p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Freeze.freeze-send-message").replaceAll("%player%", t)));
								Bukkit.getPlayer(t).sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Freeze.freeze-player")));
								Freeze.ss.add(Bukkit.getPlayer(t));
								return true;
							}
						}
					}
				}
				// With zero, two or more arguments the help text is sent and the method still
				// reaches return false, so Bukkit also sends the command's usage text.
				if(args.length==0) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Freeze.ss-help")));
				}
				if(args.length>=2) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Freeze.ss-help")));
				}
			}else {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Messages.nopermissions")));
				return true;
			}
		}else {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Messages.disabled-module")));
			return true;
		}
		return false;
	}
}
