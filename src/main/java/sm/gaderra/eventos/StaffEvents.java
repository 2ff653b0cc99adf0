/*
 * Shields players in the static Mod.sm collection and runs the staff item actions. For Mod.sm
 * members it cancels damage, hunger, block, pickup, drop and inventory events, and on quit it
 * strips them of staff state. Clicks with staff items are matched by material against names read
 * from plugin.getItems() on each event. The examine item opens Inspect, the random teleport item
 * jumps to another online player, the vanish item toggles Vanish.vanish and swaps the item in its
 * slot, and the freeze item toggles the target in Freeze.ss. Texts come from plugin.getMessages(),
 * with '&' colour codes translated and %player% filled in.
 */
package sm.gaderra.eventos;

import java.util.ArrayList;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import sm.gaderra.Main;
import sm.gaderra.comandos.Freeze;
import sm.gaderra.comandos.Mod;
import sm.gaderra.comandos.Vanish;

/**
 * Listener that blocks world, inventory and combat actions for players in Mod.sm and runs the
 * staff item actions; every handler checks membership in Mod.sm first.
 */
public class StaffEvents implements Listener
{
	/**
	 * Gives each handler its configuration: getItems() for staff item materials, names and slot,
	 * getMessages() for player-facing text.
	 */
	public Main plugin;

	public StaffEvents(Main plugin)
	{
		this.plugin = plugin;
	}
	
	@EventHandler
	public void Damage(EntityDamageEvent e)
	{
		if(e.getEntity() == null && e.getEntity() instanceof Player) return;
		
		// Cancels all damage taken by a player in Mod.sm, whatever the cause.
		if(Mod.sm.contains(e.getEntity()))
		{
			e.setCancelled(true);
		}
	}
	
	/**
	 * Cancelling every inventory click by a Mod.sm member keeps the staff items where they are and
	 * stops the player moving anything else.
	 */
	@EventHandler
	public void alClickear(InventoryClickEvent e)
	{
		if(Mod.sm.contains(e.getWhoClicked()))
		{
			e.setCancelled(true);
			return;
		}
	}
	
	@EventHandler
	public void QuitMode(PlayerQuitEvent e)
	{
		if(Mod.sm.contains(e.getPlayer()))
		{
			// Clearing the inventory on quit means items held in staff mode are not kept once the
			// player leaves.
			e.getPlayer().getInventory().clear();
			// Showing the player to everyone online undoes any hidePlayer from the vanish item,
			// before they are dropped from Vanish.vanish and Mod.sm.
			for(Player online : Bukkit.getOnlinePlayers())
			{
				online.showPlayer(e.getPlayer());
			}
			Vanish.vanish.remove(e.getPlayer());
			Mod.sm.remove(e.getPlayer());
			return;
		}
	}
	
	/**
	 * Breaking blocks is cancelled outright for Mod.sm members, as are placing, picking up and
	 * dropping items below.
	 */
	@EventHandler
	public void alRomper(BlockBreakEvent e)
	{
		if(Mod.sm.contains(e.getPlayer()))
		{
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void alColocar(BlockPlaceEvent e)
	{
		if(Mod.sm.contains(e.getPlayer()))
		{
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void bajarComida(FoodLevelChangeEvent e)
	{
		// Only cancels hunger loss for players in Mod.sm; any other entity's food change is left
		// alone.
		if(!Mod.sm.contains(e.getEntity()) || !(e.getEntity() instanceof Player)) return;
		
		e.setCancelled(true);
	}
	
	@EventHandler
	public void alRecojerItems(PlayerPickupItemEvent e)
	{
		if(Mod.sm.contains(e.getPlayer()))
		{
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void alTirar(PlayerDropItemEvent e)
	{
		if(Mod.sm.contains(e.getPlayer()))
		{
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void alAtacar(EntityDamageByEntityEvent e)
	{
		if(e.getEntity() == null && e.getEntity() instanceof Player) return;
		
		// Blocks damage both to and from a player in Mod.sm, so staff can neither be hurt nor
		// hurt others.
		if(Mod.sm.contains(e.getEntity()))
		{
			e.setCancelled(true);
		}
		// Either check alone cancels the hit, so no return is needed between them.
		if(Mod.sm.contains(e.getDamager()))
		{
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void alInteractuar(PlayerInteractEntityEvent e)
	{
		Player p = e.getPlayer();
		
		if(!(e.getRightClicked() instanceof Player)) return;
		
		Player t = (Player) e.getRightClicked();
		
		if(!Mod.sm.contains(p)) return;
				
		// getMaterial returns null for an unknown name, and no held item type equals null, so a
		// bad configured name makes the examine click do nothing.
		if(p.getItemInHand().getType() != 
				Material.getMaterial(plugin.getItems().getString("StaffItems.examine.material"))) return;
		
		Inspect.InspectPlayer(p, t);
	}
	
	@EventHandler
	public void tpAccion(PlayerInteractEvent e)
	{
		Player p = e.getPlayer();
		Random r = new Random();
		ArrayList<Player> players = new ArrayList<Player>();
	
		// Left or right clicks, on air or on a block, both count; other actions such as physical
		// presses are ignored.
		if(!(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK ||
				e.getAction() == Action.LEFT_CLICK_AIR || e.getAction() == Action.LEFT_CLICK_BLOCK)) return;
		
		if(!(p.getItemInHand().getType() == 
				Material.getMaterial(plugin.getItems().getString("StaffItems.randomtp.material")))) return;
			
		if(!Mod.sm.contains(p)) return;
		
		// Builds the list of every online player except p; once p is gone the removal does
		// nothing. Example: with p, A and B online the list ends as [A, B].
		for(Player online : Bukkit.getOnlinePlayers())
		{
			players.add(online);
			if(players.contains(p))
			{
				players.remove(p);
			}
		}
		// This check must come before nextInt, which throws IllegalArgumentException on zero; an
		// empty list means p is alone online.
		if(players.size() == 0)
		{
			p.sendMessage(ChatColor.translateAlternateColorCodes('&',
					plugin.getMessages().getString("Messages.no-enough-players")));
			return;
		}
				
		// nextInt(size) returns an index from 0 to size minus 1, so with [A, B] it returns 0 or 1
		// and each player is equally likely.
		Player target = players.get(r.nextInt(players.size()));
		p.teleport(target);
		p.sendMessage(ChatColor.translateAlternateColorCodes('&', 
				plugin.getMessages().getString("Messages.random-teleported").replace("%player%", target.getDisplayName())));
	}
	
	@EventHandler
	public void vanishAccion(PlayerInteractEvent e)
	{
		Player p = e.getPlayer();
		
		// Only right clicks toggle vanish, unlike the random teleport item, which also accepts
		// left clicks.
		if(!(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK)) return;
		
		if(!(p.getItemInHand().getType() == 
				Material.getMaterial(plugin.getItems().getString("StaffItems.vanish.material")))) return;
		
		if(!Mod.sm.contains(p)) return;
		
		// Membership in Vanish.vanish decides the direction: members are made visible again,
		// anyone else is hidden.
		if(Vanish.vanish.contains(p))
		{
			// Removes every stack of the vanish material, then builds the toggled item with
			// Material.valueOf, which throws IllegalArgumentException on an unknown name, and
			// casts the configured data value to short.
			p.getInventory().remove(Material.getMaterial(plugin.getItems().getString("StaffItems.vanish.material")));
			ItemStack toggled = new ItemStack(Material.valueOf(
					plugin.getItems().getString("StaffItems.vanish.toggled.material")), 1, 
					(short) plugin.getItems().getInt("StaffItems.vanish.toggled.value"));
			ItemMeta toMeta = toggled.getItemMeta();
			toMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', 
					plugin.getItems().getString("StaffItems.vanish.toggled.name")));
			toggled.setItemMeta(toMeta);
			// Both branches write to the same configured slot, so the item there always matches
			// the state just set.
			p.getInventory().setItem(plugin.getItems().getInt("StaffItems.vanish.slot"), toggled);
			for(Player online : Bukkit.getOnlinePlayers())
			{
				online.showPlayer(p);
			}
			Vanish.vanish.remove(p);
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', 
					plugin.getMessages().getString("Vanish.vanish-disable-me")));
			return;
		}else if(!Vanish.vanish.contains(p))
		{
			// Builds the normal vanish item and writes it over the configured slot before hiding
			// the player.
			ItemStack vanish = new ItemStack(Material.valueOf
					(plugin.getItems().getString("StaffItems.vanish.material")), 1,
					(short) plugin.getItems().getInt("StaffItems.vanish.value"));
			ItemMeta vMeta = vanish.getItemMeta();
			vMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', 
					plugin.getItems().getString("StaffItems.vanish.name")));
			vanish.setItemMeta(vMeta);
			p.getInventory().setItem(plugin.getItems().getInt("StaffItems.vanish.slot"), vanish);
			for(Player online : Bukkit.getOnlinePlayers())
			{
				// Hides p from every online player; the showPlayer loop in the other branch
				// reverses this.
				online.hidePlayer(p);
			}
			Vanish.vanish.add(p);
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', 
					plugin.getMessages().getString("Vanish.vanish-enable-me")));
			return;
		}
	}
	
	@EventHandler
	public void freezeAccion(PlayerInteractEntityEvent e)
	{
		Player p = e.getPlayer();
		
		if(!(e.getRightClicked() instanceof Player)) return;
		
		Player t = (Player) e.getRightClicked();
		
		if(!Mod.sm.contains(p)) return;
				
		if(p.getItemInHand().getType() == 
				Material.getMaterial(plugin.getItems().getString("StaffItems.freeze.material")))
		{
			// Toggles the target in Freeze.ss; the staff member is told the target's display name
			// and the target gets a separate freeze or unfreeze message.
			if(Freeze.ss.contains(t))
			{
				Freeze.ss.remove(t);
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',
						plugin.getMessages().getString("Unfreeze.unfreeze-send-message").replace("%player%", t.getDisplayName())));
				t.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString("Unfreeze.unfreeze-player")));
			}else if(!Freeze.ss.contains(t))
			{
				Freeze.ss.add(t);
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', 
						plugin.getMessages().getString("Freeze.freeze-send-message").replace("%player%", t.getDisplayName())));
				t.sendMessage(ChatColor.translateAlternateColorCodes('&', 
						plugin.getMessages().getString("Freeze.freeze-player")));
			}
		}
	}
}
