/*
 * Empties the four armor slots of the sender or of a named online player and leaves the rest of
 * the inventory untouched. Like the other staff commands, it checks in order that the sender is a
 * player, that Config.Modules.cleararmor is "true" and that the sender has staffmode.cleararmor,
 * then picks a branch by argument count.
 */
package sm.gaderra.comandos;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import sm.gaderra.Main;

public class ClearArmor implements CommandExecutor {
    public Main plugin;
    public ClearArmor(Main plugin) {
        this.plugin = plugin;
    }
    @SuppressWarnings("deprecation")
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            Bukkit.getConsoleSender().sendMessage(plugin.nombre + ChatColor.RED + " You cannot run commands from the console!");
            return false;
        }
        Player p = (Player) sender;
        FileConfiguration message = plugin.getMessages();
        if (plugin.getConfig().getString("Config.Modules.cleararmor").equals("true")) {
            if(p.hasPermission("staffmode.cleararmor")) {
                if(args.length == 0){
                    // Setting each slot to an AIR stack leaves it empty; storage and hotbar slots
                    // are not touched.
                    p.getInventory().setHelmet(new ItemStack(Material.AIR));
                    p.getInventory().setChestplate(new ItemStack(Material.AIR));
                    p.getInventory().setLeggings(new ItemStack(Material.AIR));
                    p.getInventory().setBoots(new ItemStack(Material.AIR));
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&',message.getString("ClearArmor.clear-me")));
                    return true;
                }
                if(args.length == 1){
                    String t = args[0];
                    // Bukkit.getPlayer(String) accepts a partial name and returns the closest
                    // online match, and every call repeats that lookup; a null or offline result
                    // goes to Messages.player-offline.
                    if(Bukkit.getPlayer(t) != null && Bukkit.getPlayer(t).isOnline()) {
                        Bukkit.getPlayer(t).getInventory().setHelmet(new ItemStack(Material.AIR));
                        Bukkit.getPlayer(t).getInventory().setChestplate(new ItemStack(Material.AIR));
                        Bukkit.getPlayer(t).getInventory().setLeggings(new ItemStack(Material.AIR));
                        Bukkit.getPlayer(t).getInventory().setBoots(new ItemStack(Material.AIR));
                        // The %player% placeholder is filled with the name as typed, so typing a
                        // prefix such as Ste reports Ste even when the matched player has a longer
                        // name.
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&',message.getString("ClearArmor.clear-other").replaceAll("%player%", t)));
                        return true;
                    } else{
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&',message.getString("Messages.player-offline")));
                        return true;
                    }
                }
                // Two or more arguments only show ClearArmor.help and leave every inventory as it
                // is.
                if (args.length >= 2) {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("ClearArmor.help")));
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
