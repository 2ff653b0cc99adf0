// Stand-in for the host's API (Bukkit 1.8): whatever owns an inventory.
package org.bukkit.inventory;

public interface InventoryHolder {
    Inventory getInventory();
}
