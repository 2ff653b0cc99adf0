/*
 * Sends a help request from a player to every online player holding staffmode.request.notify,
 * together with a sound. The sender gets a confirmation only when at least one of them received
 * it, and the whole command is gated by the request module flag.
 */
package sm.gaderra.comandos;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

import sm.gaderra.Main;

public class Request implements CommandExecutor {
	public Main plugin;
	public Request(Main plugin) {
		this.plugin=plugin;
		
	}
	public boolean onCommand(CommandSender sender, Command cmd,String label,String[] args) {
		if(!(sender instanceof Player)) {
			Bukkit.getConsoleSender().sendMessage(plugin.nombre+ChatColor.RED+" You cannot run commands from the console!");
			return false;
		}
		Player p = (Player) sender;
		FileConfiguration message = plugin.getMessages();
		String msg;
		// The flag is compared as text, so only the exact string true turns the module on.
		if(plugin.getConfig().getString("Config.Modules.request").equals("true")) {
			if(args.length>=1) {
				String Prefix= ChatColor.translateAlternateColorCodes('&', message.getString("Request.prefix"));
				msg="";
				// Each argument is followed by a space, so the arguments need and help become
				// "need help " with a trailing space.
				for(int i =0; i<args.length; i++) {
					msg+=args[i]+" ";
				}
				boolean notified=false;
				for(Player staff : Bukkit.getOnlinePlayers()) {
					if(staff.hasPermission("staffmode.request.notify")) {
						staff.sendMessage(Prefix+" "+ChatColor.translateAlternateColorCodes('&', message.getString("Request.request-staff").replace("%player%", p.getDisplayName()))+msg);
						// The sound name from the messages file goes through Sound.valueOf and
						// plays at volume 1 and pitch 1 at the staff member's own location.
						staff.playSound(staff.getLocation(), Sound.valueOf(message.getString("Request.request-staff-sound")), 1, 1);
						notified=true;
					}
				}
				// When nobody holds the notify permission, the sender gets no message and the
				// method falls through to return false, which makes Bukkit show the usage text.
				if(notified) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Request.request-send")));
					return true;
				}
			}
			if(args.length==0) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Request.help")));
				return true;
			}
		}else {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Messages.disabled-module")));
			return true;
		}
		return false;
	}
}
