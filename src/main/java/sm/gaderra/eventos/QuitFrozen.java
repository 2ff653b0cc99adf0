/*
 * Warns staff when a frozen player leaves. On every quit with the quit-frozen module on, each
 * online holder of staffmode.quitfrozen gets the configured message with the leaver's display
 * name, plus a note sound. This only happens if the leaving player is in Freeze.ss.
 */
package sm.gaderra.eventos;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

import sm.gaderra.Main;
import sm.gaderra.comandos.Freeze;

public class QuitFrozen implements Listener{

	public Main plugin;
	public QuitFrozen(Main plugin) {
		this.plugin = plugin;
	}
	@EventHandler
	public void quitFrozen(PlayerQuitEvent e){
		if(plugin.getConfig().getString("Config.Modules.quit-frozen").equals("true")){
			for(Player staff : Bukkit.getOnlinePlayers()){
				if(staff.hasPermission("staffmode.quitfrozen")){
					// The frozen check sits inside the staff loop, so it is evaluated once per
					// online player, giving the same result each time.
					if(Freeze.ss.contains(e.getPlayer())){
						staff.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString("Freeze.freeze-quit").replace("%player%", e.getPlayer().getDisplayName())));
						// The sound plays at the staff member's location, so they hear it wherever
						// the leaving player was.
						staff.playSound(staff.getLocation(), Sound.NOTE_PLING, 1.0F, 1.0F);
				}
			}
		}
	}
	}
}
