/*
 * Toggles whether a player is hidden from everyone online: the sender when no argument is given,
 * or one named online player. Hidden players are recorded in the static vanish list, and
 * membership in that list alone decides whether the next call hides or shows. Console senders, a
 * disabled module, a missing permission and two or more arguments each end in a message instead of
 * a toggle.
 */
package sm.gaderra.comandos;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

import sm.gaderra.Main;

public class Vanish implements CommandExecutor{

	public Main plugin;
	public Vanish(Main plugin) {
		this.plugin = plugin;
	}
	/**
	 * Static, so it is shared by every instance and readable from other classes; it holds the
	 * players currently hidden by this command.
	 */
	public static ArrayList<Player> vanish = new ArrayList<>();

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)){
			Bukkit.getConsoleSender().sendMessage(plugin.nombre+ChatColor.RED+" You cannot run commands from the console!");
			return false;
		}else {
			Player p = (Player)sender;
			FileConfiguration message = plugin.getMessages();
			// As with the other module switches, only the exact string "true" enables the command.
			if(plugin.getConfig().getString("Config.Modules.vanish").equals("true")){
			if(p.hasPermission("staffmode.vanish")){
				if(args.length == 0){
					// A listed player is shown again to every online player and removed; an
					// unlisted one is hidden from every online player and added.
					if(vanish.contains(p)){
						for(Player online : Bukkit.getOnlinePlayers()){
							online.showPlayer(p);
						}
						vanish.remove(p);
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Vanish.vanish-disable-me")));
						return true;
					}else if(!vanish.contains(p)){
						for(Player online : Bukkit.getOnlinePlayers()){
							online.hidePlayer(p);
						}
						vanish.add(p);
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Vanish.vanish-enable-me")));
						return true;
					}
				}
				if(args.length == 1){
					String t = args[0];
					// The target comes from Bukkit.getPlayer's prefix match, and %player% in the
					// reply is replaced with the name as typed, not the matched player's name.
					if(Bukkit.getPlayer(t) == null || !Bukkit.getPlayer(t).isOnline()){
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Messages.player-offline")));
						return true;
					}else {
						if(vanish.contains(Bukkit.getPlayer(t))){
							for(Player online : Bukkit.getOnlinePlayers()){
								online.showPlayer(Bukkit.getPlayer(t));
							}
							vanish.remove(Bukkit.getPlayer(t));
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Vanish.vanish-disable-other").replaceAll("%player%", t)));
							return true;
						}else if(!vanish.contains(Bukkit.getPlayer(t))){
							for(Player online : Bukkit.getOnlinePlayers()){
								online.hidePlayer(Bukkit.getPlayer(t));
							}
							vanish.add(Bukkit.getPlayer(t));
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Vanish.vanish-enable-other").replaceAll("%player%", t)));
							return true;
						}
					}
				}if(args.length >= 2){
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Vanish.help")));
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
