// Stand-in for the host's API (Bukkit 1.8): a human, with a game mode and an inventory.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.PlayerInventory;

public interface HumanEntity extends Damageable, InventoryHolder {
    int getExpToLevel();

    GameMode getGameMode();

    @Override
    PlayerInventory getInventory();
}
