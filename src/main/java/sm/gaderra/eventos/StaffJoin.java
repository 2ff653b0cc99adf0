/*
 * Announces staff joins and quits to other staff when the configuration string
 * Config.Modules.staffjoin equals "true". A join is announced only when the joiner holds
 * staffmode.join, and only to online players holding that same permission. Quits work the same way
 * with staffmode.quit and the StaffJoin.quit message.
 */
package sm.gaderra.eventos;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

import sm.gaderra.Main;

public class StaffJoin implements Listener
{
	public Main plugin;

	public StaffJoin(Main plugin)
	{
		this.plugin = plugin;
	}
	
	@EventHandler
	public void join(PlayerJoinEvent e)
	{
		Player p = e.getPlayer();
		FileConfiguration message = plugin.getMessages();
		
		// The module flag is compared as a string, so only the exact text "true" enables the
		// announcement.
		if(!(plugin.getConfig().getString("Config.Modules.staffjoin").equals("true"))) return;
		
		if(!(p.hasPermission("staffmode.join"))) return;
		
		// The joining player is already online and holds the permission, so they also receive
		// their own join message.
		for(Player staff : Bukkit.getOnlinePlayers())
		{
			if(staff.hasPermission("staffmode.join"))
			{			
				staff.sendMessage(ChatColor.translateAlternateColorCodes('&', 
						message.getString("StaffJoin.join").replace("%player%", p.getDisplayName())));
			}
		}
	}
	
	@EventHandler
	public void joinVanish(PlayerQuitEvent e)
	{
		Player p = e.getPlayer();
		FileConfiguration message = plugin.getMessages();
		
		if(!(plugin.getConfig().getString("Config.Modules.staffjoin").equals("true"))) return;
		
		if(!(p.hasPermission("staffmode.quit"))) return;
		
		for(Player staff : Bukkit.getOnlinePlayers())
		{
			if(staff.hasPermission("staffmode.quit"))
			{
				staff.sendMessage(ChatColor.translateAlternateColorCodes('&',
						message.getString("StaffJoin.quit").replace("%player%", p.getDisplayName())));
			}
		}
	}
}
