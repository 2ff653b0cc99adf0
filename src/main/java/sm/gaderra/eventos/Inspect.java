/*
 * Builds a 54-slot chest view that shows one player's status and items to another player.
 * InspectPlayer reads the target's experience, food, health, flight permission, game mode and
 * inventory. It copies the inventory contents into the view from slot 0, then overwrites slots 36
 * to 53 with armour, the held item, labelled stat items and blank filler panes. It then opens the
 * view for p and keeps it in the static inspect field.
 */
package sm.gaderra.eventos;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Damageable;
import org.bukkit.entity.Entity;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Fills a new 54-slot chest view with a player's stats and inventory and opens it.
 */
public class Inspect implements Listener{

	/**
	 * The view last opened; every call makes a new one, so two staff inspecting at once each keep
	 * their own.
	 */
	public static Inventory inspect;

	  /**
	   * t must be a Player, because each read casts it to HumanEntity, Player or Damageable and
	   * any other entity throws ClassCastException. The stats are read once, so their labels do
	   * not change while the view is open.
	   */
	  public static void InspectPlayer(Player p, Entity t) {
		  // getExpToLevel is the experience still needed to reach the next level, not the total or
		  // the level number.
		  int exp = ((HumanEntity) t).getExpToLevel();
		  int foodLevel = ((Player) t).getFoodLevel();
		  // Health is a double, so the label shows a decimal value such as 20.0.
		  double healthLevel = ((Damageable)t).getHealth();
		  // This is whether flight is allowed, not whether the target is flying now; the label
		  // reads true or false.
		  boolean fly = ((Player) t).getAllowFlight();
		  GameMode gamemode = ((HumanEntity) t).getGameMode();
		  PlayerInventory ti= ((HumanEntity)t).getInventory();
		  inspect = Bukkit.createInventory(null, 54,ChatColor.translateAlternateColorCodes('&', "Inspect"));
		  ItemStack health = new ItemStack(Material.BREAD, 1);
		  ItemMeta healthMeta = health.getItemMeta();
		  healthMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&7Health: &a" + healthLevel));
		  health.setItemMeta(healthMeta);
		  ItemStack food = new ItemStack(Material.APPLE, 1);
		  ItemMeta foodMeta = food.getItemMeta();
		  foodMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&7Food: &a" + foodLevel));
		  food.setItemMeta(foodMeta);
		  ItemStack Exp = new ItemStack(Material.EXP_BOTTLE, 1);
		  ItemMeta ExpMeta = Exp.getItemMeta();
		  ExpMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&7Exp: &a"+exp));
		  Exp.setItemMeta(ExpMeta);
		  ItemStack Fly = new ItemStack(Material.FEATHER, 1);
		  ItemMeta Flymeta = Fly.getItemMeta();
		  Flymeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&7Fly: &a"+fly));
		  Fly.setItemMeta(Flymeta);
		  ItemStack gm = new ItemStack(Material.GLASS, 1);
		  ItemMeta gmMeta = gm.getItemMeta();
		  gmMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&7Gamemode: &a"+gamemode));
		  gm.setItemMeta(gmMeta);
		  ItemStack helmet = ti.getHelmet();
		  ItemStack chestplate = ti.getChestplate();
		  ItemStack leggins = ti.getLeggings();
		  ItemStack boots = ti.getBoots();
		  ItemStack itemInHand = ti.getItemInHand();
		  ItemStack[] contents = ti.getContents();
		  // Contents fill the view from slot 0, and anything landing in slot 36 or above is
		  // replaced by the setItem calls below.
		  inspect.setContents(contents);
		  // Bottom rows: 36 to 39 hold helmet, chestplate, leggings and boots, 40 the held item,
		  // 45 game mode, 46 flight, 51 food, 52 experience and 53 health. Empty armour or hand
		  // slots come back null and leave the view slot empty.
		  inspect.setItem(53, health);
		  inspect.setItem(46, Fly);
		  inspect.setItem(45, gm);
		  inspect.setItem(52, Exp);
		  inspect.setItem(51, food);
		  inspect.setItem(36, helmet);
		  inspect.setItem(37, chestplate);
		  inspect.setItem(38, leggins);
		  inspect.setItem(39, boots);
		  inspect.setItem(40, itemInHand);
		  ItemStack panel = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)8);
		  ItemMeta pMeta = panel.getItemMeta();
		  // A single-space name gives the filler panes a blank tooltip title.
		  pMeta.setDisplayName(" ");
		  panel.setItemMeta(pMeta);
		  inspect.setItem(41, panel);
		  inspect.setItem(42, panel);
		  inspect.setItem(43, panel);
		  inspect.setItem(44, panel);
		  inspect.setItem(47, panel);
		  inspect.setItem(48, panel);
		  inspect.setItem(49, panel);
		  inspect.setItem(50, panel);
		  p.openInventory(inspect);

	  }
}
