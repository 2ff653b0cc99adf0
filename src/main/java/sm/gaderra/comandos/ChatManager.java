/*
 * Lets staff lock, unlock and clear public chat. The command sets the static flag chat, and the
 * two chat listeners read it, cancelling messages from players without staffmode.chat.bypass while
 * it is false. Frozen players listed in Freeze.ss are muted silently and others are told why. The
 * flag starts true whenever the class loads and this class does not store it anywhere.
 */
package sm.gaderra.comandos;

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
import org.bukkit.event.player.PlayerChatEvent;

import sm.gaderra.Main;

public class ChatManager implements CommandExecutor, Listener {
    public Main plugin;
    public ChatManager(Main plugin) {

        this.plugin = plugin;
    }
    /**
     * Static, so every instance and both listeners see one value; the command writes it on the
     * main thread and the async chat listener reads it.
     */
    public static boolean chat = true;
    @EventHandler
    public void onChat(PlayerChatEvent e) {
        Player p = e.getPlayer();
        if (chat == false && !p.hasPermission("staffmode.chat.bypass")) {
            e.setCancelled(true);
            return;
        }
    }

    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
        Player p = e.getPlayer();
        FileConfiguration message = plugin.getMessages();

        if (chat == false && !p.hasPermission("staffmode.chat.bypass")) {
            // A frozen player's message is dropped silently; everyone else also receives
            // ChatManager.chat-error.
            if (Freeze.ss.contains(p)) {
                e.setCancelled(true);
                return;
            }
            if (!Freeze.ss.contains(p)) {
                e.setCancelled(true);
                p.sendMessage(ChatColor.translateAlternateColorCodes('&',message.getString("ChatManager.chat-error")));
                return;
            }
        }
    }
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            Bukkit.getConsoleSender().sendMessage(plugin.nombre + ChatColor.RED + " You cannot run commands from the console!");
            return false;
        }

        Player p = (Player) sender;
        FileConfiguration message = plugin.getMessages();

        if (plugin.getConfig().getString("Config.Modules.chatmanager").equals("true")) {
            if(p.hasPermission("staffmode.chatmanager")) {
                // An unrecognised single argument falls past all three branches to the final
                // return false, as do two or more arguments, so Bukkit shows the command's usage.
                if (args.length == 1) {
                    // Turning chat on when it is already on, or off when it is already off, only
                    // tells the sender; a real change is announced to everyone.
                    if (args[0].equalsIgnoreCase("on")) {
                        if (chat == true) {
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&',message.getString("ChatManager.on-error")));
                            return true;
                        } else if (chat == false) {
                            chat = true;
                            Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&',message.getString("ChatManager.chat-on")));
                            return true;
                        }
                    }
                    if (args[0].equalsIgnoreCase("off")) {
                        if (chat == false) {
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&',message.getString("ChatManager.off-error")));
                            return true;
                        } else if (chat == true) {
                            chat = false;
                            Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&',message.getString("ChatManager.chat-off")));
                            return true;
                        }
                    }
                    if (args[0].equalsIgnoreCase("clear")) {
                        // Sending 150 blank lines scrolls earlier messages out of view in every
                        // client's chat before the clear notice appears.
                        for (int i = 0; i < 150; i++) Bukkit.broadcastMessage(" ");
                        Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&',message.getString("ChatManager.chat-clear")));
                        return true;
                    }

                }
                if (args.length == 0) {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&',message.getString("ChatManager.help")));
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
        return false;
    }
}
