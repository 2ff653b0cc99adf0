/*
 * Lets a player with staffmode.invsee open another online player's inventory through
 * Inspect.InspectPlayer, and blocks clicks in any inventory named Inspect. Unlike the other staff
 * commands, it reads no Config.Modules flag, so the config has no switch for it.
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
import org.bukkit.event.inventory.InventoryClickEvent;

import sm.gaderra.Main;
import sm.gaderra.eventos.Inspect;

public class Invsee implements CommandExecutor, Listener {
    public Main plugin;
    public Invsee(Main plugin) {
        this.plugin = plugin;
    }
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(!(sender instanceof Player)) {
            Bukkit.getConsoleSender().sendMessage(plugin.nombre + ChatColor.RED + " You cannot run commands from the console!");
            return false;
        }
        Player p = (Player) sender;
        FileConfiguration message = plugin.getMessages();
        if (p.hasPermission("staffmode.invsee")) {
            if(args.length == 1){
                String t = args[0];
                if(Bukkit.getPlayer(t) != null && Bukkit.getPlayer(t).isOnline()) {
                    // The sender is passed as the viewer and the looked-up player as the target;
                    // the confirmation uses the target's display name rather than the typed
                    // argument.
                    Inspect.InspectPlayer(p, Bukkit.getPlayer(t));
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&',message.getString("Invsee.view-inventory").replace("%player%", Bukkit.getPlayer(t).getDisplayName())));
                    return true;
                } else{
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&',message.getString("Messages.player-offline")));
                    return true;
                }
            }
            if (args.length == 0) {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Invsee.help")));
                return true;
            }
            // Extra arguments show Invsee.help.
            if (args.length >= 2) {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Invsee.help")));
                return true;
            }
        } else {
            p.sendMessage(ChatColor.translateAlternateColorCodes('&',message.getString("Messages.nopermissions")));
            return true;
        }
        return false;
    }
    @EventHandler
    public void alClickear(InventoryClickEvent e) {
        // Inventories are matched by title, so any inventory whose name is exactly Inspect is
        // locked, whatever opened it.
        if(!e.getInventory().getName().equals("Inspect"))return;
        // Every path through this handler ends with the click cancelled, whether the slot is
        // empty, holds an item without meta or holds one with meta, so clicks cannot move items in
        // that view.
        e.setCancelled(true);
        if(e.getCurrentItem()!=null){
            if(e.getCurrentItem().getType()==null) {
                e.setCancelled(true);
                return;
            }
            if(!e.getCurrentItem().hasItemMeta()) {
                e.setCancelled(true);
                return;
            }
            e.setCancelled(true);
        }else
        {
            e.setCancelled(true);
            return;
        }
    }
}
