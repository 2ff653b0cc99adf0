/*
 * Toggles a staff mode for the command sender or for one named online player. Entering stores the
 * player's armor and inventory arrays in two per-player maps and empties the inventory. It then
 * hides the player from every online player, adds them to Vanish.vanish, places the configured
 * staff items through staffItems, switches to creative and adds them to sm. Leaving runs the same
 * steps in reverse and ends in survival. Membership in sm alone decides which way a call goes, so
 * changing sm elsewhere changes what the next call does.
 */
package sm.gaderra.comandos;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;

import sm.gaderra.Main;

public class Mod implements CommandExecutor {
	public Main plugin;
	public Mod(Main plugin) {
		this.plugin=plugin;
		
	}
	
	/**
	 * Players currently in staff mode. It is static, so there is one list for the whole plugin,
	 * while the two maps below belong to this executor instance.
	 */
	public static ArrayList<Player> sm = new ArrayList<Player>();
	/**
	 * Armor and inventory arrays taken when a player enters staff mode, keyed by the Player
	 * object. Entries are not removed on leaving; the next entry overwrites them.
	 */
	public HashMap<Player,ItemStack[]> pArmor = new HashMap<Player,ItemStack[]>();
	public HashMap<Player,ItemStack[]> pItems = new HashMap<Player,ItemStack[]>();
	
	/**
	 * With no argument the sender toggles their own mode, with one argument the named player's
	 * mode, and with two or more the help text is sent; each form needs staffmode.mod.
	 */
	public boolean onCommand(CommandSender sender, Command cmd,String label,String[] args) {
		if(!(sender instanceof Player)) {
			// Returning false makes Bukkit also send the command's usage text.
			Bukkit.getConsoleSender().sendMessage(plugin.nombre+ChatColor.RED+" You cannot run commands from the console!");
			return false;
		}
		Player p = (Player) sender;
		PlayerInventory pi = p.getInventory();
		FileConfiguration message = plugin.getMessages();
		if(p.hasPermission("staffmode.mod")) {
			if(args.length==0) {
				if(sm.contains(p)) {
					// The inventory and all four armor slots are emptied first so that no staff
					// items stay behind when no saved arrays exist for this player.
					p.getInventory().clear();
					p.getInventory().setHelmet(new ItemStack(Material.AIR));
					p.getInventory().setChestplate(new ItemStack(Material.AIR));
					p.getInventory().setLeggings(new ItemStack(Material.AIR));
					p.getInventory().setBoots(new ItemStack(Material.AIR));
					// Armor is set before the general contents; if nothing was saved for this
					// player, they keep the empty inventory from the steps above.
					if(pArmor.containsKey(p)) {
						pi.setArmorContents(pArmor.get(p));
					}
					if(pItems.containsKey(p)) {
						pi.setContents(pItems.get(p));
					}
					// Only players online right now are told to show this player again.
					for(Player online : Bukkit.getOnlinePlayers()) {
						online.showPlayer(p);
					}
					Vanish.vanish.remove(p);
					// Leaving always sets survival, whatever the mode was before entering.
					p.setGameMode(GameMode.SURVIVAL);
					sm.remove(p);
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("StaffMode.disabled")));
					return true;
				}else {
					if(!sm.contains(p)) {
						// The snapshot has to come before clear(); taken afterwards it would hold
						// the emptied inventory.
						pArmor.put(p, pi.getArmorContents());
						pItems.put(p, pi.getContents());
						p.getInventory().clear();
						p.getInventory().setHelmet(new ItemStack(Material.AIR));
						p.getInventory().setChestplate(new ItemStack(Material.AIR));
						p.getInventory().setLeggings(new ItemStack(Material.AIR));
						p.getInventory().setBoots(new ItemStack(Material.AIR));
						// Players who join after this loop are not hidden by this method.
						for(Player online : Bukkit.getOnlinePlayers()) {
							online.hidePlayer(p);
						}
						Vanish.vanish.add(p);
						staffItems(p);
						p.setGameMode(GameMode.CREATIVE);
						sm.add(p);
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("StaffMode.enabled")));
						return true;
					}
				}
			}
			if(args.length==1) {
				String t = args[0];
				// Bukkit.getPlayer returns null when no online player matches, so the null test
				// comes first and guards the isOnline call.
				if(Bukkit.getPlayer(t)==null || !Bukkit.getPlayer(t).isOnline()) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Messages.player-offline")));
					return true;
				}else {
					// This branch repeats the no-argument toggle for the named player, and only
					// the sender gets the confirmation.
					if(sm.contains(Bukkit.getPlayer(t))) {
						Bukkit.getPlayer(t).getInventory().clear();
						Bukkit.getPlayer(t).getInventory().setHelmet(new ItemStack(Material.AIR));
						Bukkit.getPlayer(t).getInventory().setChestplate(new ItemStack(Material.AIR));
						Bukkit.getPlayer(t).getInventory().setLeggings(new ItemStack(Material.AIR));
						Bukkit.getPlayer(t).getInventory().setBoots(new ItemStack(Material.AIR));
						if(pArmor.containsKey(Bukkit.getPlayer(t))) {
							Bukkit.getPlayer(t).getInventory().setArmorContents(pArmor.get(Bukkit.getPlayer(t)));
						}
						if(pItems.containsKey(Bukkit.getPlayer(t))) {
							Bukkit.getPlayer(t).getInventory().setContents(pItems.get(Bukkit.getPlayer(t)));
						}
						for(Player online : Bukkit.getOnlinePlayers()) {
							online.showPlayer(Bukkit.getPlayer(t));
						}
						Vanish.vanish.remove(Bukkit.getPlayer(t));
						Bukkit.getPlayer(t).setGameMode(GameMode.SURVIVAL);
						sm.remove(Bukkit.getPlayer(t));
						// %player% is filled with the name as typed in the argument, not the
						// matched player's name.
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("StaffMode.disabled-other").replaceAll("%player%", t)));
						return true;
					}else {
						if(!sm.contains(Bukkit.getPlayer(t))) {
							pArmor.put(Bukkit.getPlayer(t), Bukkit.getPlayer(t).getInventory().getArmorContents());
							pItems.put(Bukkit.getPlayer(t), Bukkit.getPlayer(t).getInventory().getContents());
							Bukkit.getPlayer(t).getInventory().clear();
							Bukkit.getPlayer(t).getInventory().setHelmet(new ItemStack(Material.AIR));
							Bukkit.getPlayer(t).getInventory().setChestplate(new ItemStack(Material.AIR));
							Bukkit.getPlayer(t).getInventory().setLeggings(new ItemStack(Material.AIR));
							Bukkit.getPlayer(t).getInventory().setBoots(new ItemStack(Material.AIR));
							for(Player online : Bukkit.getOnlinePlayers()) {
								online.hidePlayer(Bukkit.getPlayer(t));
							}
							Vanish.vanish.add(Bukkit.getPlayer(t));
							staffItems(Bukkit.getPlayer(t));
							Bukkit.getPlayer(t).setGameMode(GameMode.CREATIVE);
							sm.add(Bukkit.getPlayer(t));
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("StaffMode.enabled-other").replaceAll("%player%", t)));
							return true;
						}
					}
				}
			}
			// Two or more arguments only get the help message, and nothing is toggled.
			if(args.length>=2) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("StaffMode.help")));
				return true;
			}
		}else {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString("Messages.nopermissions")));
			return true;
		}
		return false;
	}
	/**
	 * Places six staff items read from the items file under StaffItems.compass, worldedit,
	 * examine, freeze, randomtp and vanish. Each entry gives a material name passed to
	 * Material.valueOf, which throws for a name that is not a constant, plus a data value cast to
	 * short, a display name with & color codes and a slot. The items are set one after another, so
	 * if compass and vanish both use slot 0, the vanish item is the one left there.
	 */
	public void staffItems(Player p) {
		//Compass
		ItemStack compass = new ItemStack(Material.valueOf(plugin.getItems().getString("StaffItems.compass.material")),1,(short)plugin.getItems().getInt("StaffItems.compass.value"));
		ItemMeta comMeta = compass.getItemMeta();
		comMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItems().getString("StaffItems.compass.name")));
		compass.setItemMeta(comMeta);
		p.getInventory().setItem(plugin.getItems().getInt("StaffItems.compass.slot"), compass);
		//Worldedit
		ItemStack wd = new ItemStack(Material.valueOf(plugin.getItems().getString("StaffItems.worldedit.material")),1,(short)plugin.getItems().getInt("StaffItems.worldedit.value"));
		ItemMeta wdMeta = wd.getItemMeta();
		wdMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItems().getString("StaffItems.worldedit.name")));
		wd.setItemMeta(wdMeta);
		p.getInventory().setItem(plugin.getItems().getInt("StaffItems.worldedit.slot"), wd);
		//Examine
		ItemStack exa = new ItemStack(Material.valueOf(plugin.getItems().getString("StaffItems.examine.material")),1,(short)plugin.getItems().getInt("StaffItems.examine.value"));
		ItemMeta exaMeta = exa.getItemMeta();
		exaMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItems().getString("StaffItems.examine.name")));
		exa.setItemMeta(exaMeta);
		p.getInventory().setItem(plugin.getItems().getInt("StaffItems.examine.slot"), exa);
		//Freeze
		ItemStack free = new ItemStack(Material.valueOf(plugin.getItems().getString("StaffItems.freeze.material")),1,(short)plugin.getItems().getInt("StaffItems.freeze.value"));
		ItemMeta freeMeta = free.getItemMeta();
		freeMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItems().getString("StaffItems.freeze.name")));
		free.setItemMeta(freeMeta);
		p.getInventory().setItem(plugin.getItems().getInt("StaffItems.freeze.slot"), free);
		//RTP
		ItemStack rtp = new ItemStack(Material.valueOf(plugin.getItems().getString("StaffItems.randomtp.material")),1,(short)plugin.getItems().getInt("StaffItems.randomtp.value"));
		ItemMeta rtpMeta = rtp.getItemMeta();
		rtpMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItems().getString("StaffItems.randomtp.name")));
		rtp.setItemMeta(rtpMeta);
		p.getInventory().setItem(plugin.getItems().getInt("StaffItems.randomtp.slot"), rtp);
		//Vanish
		ItemStack vanish = new ItemStack(Material.valueOf(plugin.getItems().getString("StaffItems.vanish.material")),1,(short)plugin.getItems().getInt("StaffItems.vanish.value"));
		ItemMeta vMeta = vanish.getItemMeta();
		vMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getItems().getString("StaffItems.vanish.name")));
		vanish.setItemMeta(vMeta);
		p.getInventory().setItem(plugin.getItems().getInt("StaffItems.vanish.slot"), vanish);
	}
}
