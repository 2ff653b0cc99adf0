/*
 * Handles the unfreeze command. A player sender who passes the module switch and the permission
 * check names one online player. That player is removed from the frozen set in Freeze.ss and both
 * sides get configured messages. Console senders get a console notice and a false return, and
 * wrong argument counts get the help text.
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

public class Unfreeze implements CommandExecutor{

	public Main plugin;
	public Unfreeze(Main plugin) {
		this.plugin = plugin;
	}
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Returning false also lets Bukkit show the usage line registered for the command.
		if(!(sender instanceof Player)){
			Bukkit.getConsoleSender().sendMessage(plugin.nombre+ChatColor.RED+" You cannot run commands from the console!");
			return false;
		}else {
			Player p = (Player)sender;
			FileConfiguration message = plugin.getMessages();
			// The switch is read as a string and must equal "true" exactly; any other value, such
			// as "True", falls through to the disabled-module message.
			if(plugin.getConfig().getString("Config.Modules.unfreeze").equals("true")){
			if(p.hasPermission("staffmode.unfreeze")){
				if(args.length == 1){
					String playerName = args[0];
					// Bukkit.getPlayer matches names by prefix, so "ste" can select an online
					// "Steve"; %player% in the replies is still replaced with the name as typed.
					if(Bukkit.getPlayer(playerName) == null || !Bukkit.getPlayer(playerName).isOnline()){
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Messages.player-offline")));
						return true;
					}else {
						if(Freeze.ss.contains(Bukkit.getPlayer(playerName))){
							Freeze.ss.remove(Bukkit.getPlayer(playerName));
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Unfreeze.unfreeze-send-message").replaceAll("%player%", playerName)));
							Bukkit.getPlayer(playerName).sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Unfreeze.unfreeze-player")));
							return true;
						}else if(!Freeze.ss.contains(Bukkit.getPlayer(playerName))){
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Unfreeze.unfreeze-error").replaceAll("%player%", playerName)));
							return true;
						}
					}
				}
				// Zero arguments and two or more arguments both get the same help message.
				if(args.length == 0){
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Unfreeze.help")));
					return true;
				}
				if(args.length >= 2){
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Unfreeze.help")));
					return true;
				}
			}else {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Messages.nopermissions")));
				return true;
			}
			}else {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Messages.disabled-module")));
				return true;
			}
		}
		return false;
	}

}
