/*
 * Wipes the sender's or a named online player's inventory while keeping the armor they wear. The
 * armor stacks are read first, the whole inventory is cleared, and the four stacks are written
 * back, so reordering these steps would lose the armor. Checks run in order: a player sender,
 * Config.Modules.clearinv equal to "true", then staffmode.clearinv, before the branch chosen by
 * argument count.
 */
package sm.gaderra.comandos;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import sm.gaderra.Main;

public class ClearInv implements CommandExecutor {
    public Main plugin;
    public ClearInv(Main plugin) {
        this.plugin = plugin;
    }

    @SuppressWarnings("deprecation")
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(!(sender instanceof Player)) {
            Bukkit.getConsoleSender().sendMessage(plugin.nombre + ChatColor.RED + " You cannot run commands from the console!");
            return false;
        }
        Player p = (Player) sender;
        FileConfiguration message = plugin.getMessages();
        if (plugin.getConfig().getString("Config.Modules.clearinv").equals("true")) {
            if(p.hasPermission("staffmode.clearinv")){
                if(args.length == 0){
                    // These references are read before clear(), because clearing the player
                    // inventory empties the armor slots along with the storage slots.
                    ItemStack helmet = p.getInventory().getHelmet();
                    ItemStack chestplate = p.getInventory().getChestplate();
                    ItemStack leggings = p.getInventory().getLeggings();
                    ItemStack boots = p.getInventory().getBoots();
                    p.getInventory().clear(); //limpiar todo el inventario
                    p.getInventory().setHelmet(helmet);//Colocar en el inventario la armadura nuevamente
                    p.getInventory().setChestplate(chestplate);
                    p.getInventory().setLeggings(leggings);
                    p.getInventory().setBoots(boots);
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&',message.getString("ClearInv.clear-me")));
                    return true;
                }
                if(args.length == 1){
                    String t = args[0];
                    // The target is looked up by name again on every line; a null or offline
                    // result sends Messages.player-offline and changes nothing.
                    if(Bukkit.getPlayer(t) != null && Bukkit.getPlayer(t).isOnline()) {
                        ItemStack helmet = Bukkit.getPlayer(t).getInventory().getHelmet();
                        ItemStack chestplate = Bukkit.getPlayer(t).getInventory().getChestplate();
                        ItemStack leggings = Bukkit.getPlayer(t).getInventory().getLeggings();
                        ItemStack boots = Bukkit.getPlayer(t).getInventory().getBoots();
                        Bukkit.getPlayer(t).getInventory().clear(); //limpiar todo el inventario
                        Bukkit.getPlayer(t).getInventory().setHelmet(helmet);//Colocar en el inventario la armadura nuevamente
                        Bukkit.getPlayer(t).getInventory().setChestplate(chestplate);
                        Bukkit.getPlayer(t).getInventory().setLeggings(leggings);
                        Bukkit.getPlayer(t).getInventory().setBoots(boots);
                        // %player% is replaced with the argument as typed, not the matched
                        // player's full name.
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&',message.getString("ClearInv.clear-other").replaceAll("%player%", t)));
                        return true;
                    } else{
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&',message.getString("Messages.player-offline")));
                        return true;
                    }
                }
                // Extra arguments show ClearInv.help without touching any inventory.
                if (args.length >= 2) {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("ClearInv.help")));
                    return true;
                }
            }else{
                p.sendMessage(ChatColor.translateAlternateColorCodes('&',message.getString("Messages.nopermissions")));
                return true;
            }
        } else {
            p.sendMessage(ChatColor.translateAlternateColorCodes('&',message.getString("Messages.disabled-module")));
            return true;
        }
        return false;
    }
}
