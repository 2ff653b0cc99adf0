/*
 * Diverts chat from frozen players to staff. While the freeze-chat module is on, a message from a
 * player in Freeze.ss is cancelled for everyone and resent, formatted, to each online holder of
 * staffmode.freeze.chat, with a configured sound.
 */
package sm.gaderra.eventos;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

import sm.gaderra.Main;
import sm.gaderra.comandos.Freeze;

public class FreezeChat implements Listener{

	public Main plugin;
	public FreezeChat(Main plugin) {
		this.plugin = plugin;
	}
	@EventHandler
	public void freezeChat(AsyncPlayerChatEvent e){
		Player p  = e.getPlayer();
		FileConfiguration message = this.plugin.getMessages();
		// The prefix is read and colour-translated on every chat event, even when the sender is
		// not frozen.
		String Prefix = ChatColor.translateAlternateColorCodes('&',message.getString("Freeze.freeze-chat-prefix"));
		String msg = e.getMessage();
		if(plugin.getConfig().getString("Config.Modules.freeze-chat").equals("true") && Freeze.ss.contains(p)){
		// Once cancelled, the frozen player does not see their own line unless they also hold the
		// staff permission.
		e.setCancelled(true);
		for(Player staff : Bukkit.getOnlinePlayers()){
			if(staff.hasPermission("staffmode.freeze.chat")){
				// Only the configured format is colour-translated; msg is appended afterwards, so
				// & codes the frozen player types stay literal.
				staff.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Freeze.format").replaceAll("%prefix%", Prefix).replace("%player%", p.getDisplayName()))+msg);
				// Sound.valueOf needs the configured name to match a Sound constant exactly, or it
				// throws IllegalArgumentException.
				staff.playSound(p.getLocation(), Sound.valueOf(message.getString("Freeze.freeze-chat-sound")), 1.0f, 1.0f);}
			}
		}
	
	
	}
}
