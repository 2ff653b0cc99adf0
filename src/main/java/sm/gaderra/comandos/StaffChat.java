/*
 * Runs a staff chat. A player toggled into the shared list sc has their ordinary chat cancelled
 * and sent instead to every online player with staffchat.see. The command toggles that membership
 * when given no arguments, or sends one line built from its arguments. Both paths build the same
 * line: the format from the main config with %player% replaced by the sender's name, then the
 * message, with & color codes translated over the whole result.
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
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

import sm.gaderra.Main;

public class StaffChat implements CommandExecutor,Listener{
	public Main plugin;
	public StaffChat(Main plugin) {
		this.plugin=plugin;
	}
	/**
	 * Players whose normal chat goes to staff chat. It is static and shared by the listener, which
	 * runs off the main thread, and the command, so it is synchronized.
	 */
	public static List<Player> sc = Collections.synchronizedList(new ArrayList<Player>());
	
	/**
	 * Only membership in sc is checked here, not the module flag or any permission, so a player on
	 * the list keeps routing their chat to staff.
	 */
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		FileConfiguration config = plugin.getConfig();
		String msg = e.getMessage();
		String format = config.getString("StaffChat.format");
		
		if(sc.contains(p)) {
			// Cancelling keeps the message out of the normal chat.
			e.setCancelled(true);
			for(Player staff : Bukkit.getOnlinePlayers()) {
				if(staff.hasPermission("staffchat.see")) {
					// The translation covers the typed message too, so & codes that the player
					// writes become colors.
					staff.sendMessage(ChatColor.translateAlternateColorCodes('&',format.replaceAll("%player%", p.getName())+msg));
				}
			}
		}else {
			return;
		}
	}
	
	public boolean onCommand(CommandSender sender, Command cmd,String label,String[] args) {
		if(!(sender instanceof Player)) {
			Bukkit.getConsoleSender().sendMessage(plugin.nombre+ChatColor.RED+" You cannot run commands from the console!");
			return false;
		}
		Player p = (Player) sender;
		FileConfiguration message = plugin.getMessages();
		FileConfiguration config = plugin.getConfig();
		String Enabled = ChatColor.translateAlternateColorCodes('&', message.getString("StaffChat.staffchat-enabled"));
		String Disabled = ChatColor.translateAlternateColorCodes('&', message.getString("StaffChat.staffchat-disabled"));
		String format = config.getString("StaffChat.format");
		String msg;
		
		// The module flag must be exactly the text true.
		if(config.getString("Config.Modules.staffchat").equals("true")) {
			if(p.hasPermission("staffchat.use")) {
				// A command with no arguments flips the sender's membership in sc.
				if(args.length==0) {
					if(sc.contains(p)) {
						sc.remove(p);
						p.sendMessage(Disabled);
						return true;
						
					}else {
						if(!sc.contains(p)) {
							sc.add(p);
							p.sendMessage(Enabled);
							return true;
						}
					}
				}
				// Sending a line needs staffchat.write on top of staffchat.use; the sender needs
				// no staffchat.see to send and sees their own line only if they hold it.
				if(!p.hasPermission("staffchat.write")) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Messages.nopermissions")));
					return true;
				}
				msg = "";
				// Each argument is followed by a space, so the line ends with one trailing space.
				for(int i =0; i<args.length; i++) {
					msg+=args[i]+" ";
				}
				for(Player staff : Bukkit.getOnlinePlayers()) {
					if(staff.hasPermission("staffchat.see")) {
						staff.sendMessage(ChatColor.translateAlternateColorCodes('&', format.replaceAll("%player%", p.getName())+msg));
					}
				}
				return true;
			}else {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',message.getString("Messages.nopermissions")));
				return true;
			}
		}else {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Messages.disabled-module")));
			return true;
		}
		
	}

}
