// Stand-in for the host's API (Bukkit 1.8): a stack of one material with a data value and its meta.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private final short durability;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this(type, amount, (short) 0);
    }

    /**
     * The amount is dropped; Bukkit keeps it and has getAmount.
     */
    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.durability = damage;
    }

    public Material getType() {
        return type;
    }

    /** The data value, such as a dye's colour. */
    public short getDurability() {
        return durability;
    }

    /** A copy of the meta, to change and set back. */
    public ItemMeta getItemMeta() {
        return meta == null ? new ItemMeta() : meta.clone();
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = itemMeta == null ? null : itemMeta.clone();
        return true;
    }

    public boolean hasItemMeta() {
        return meta != null && meta.hasDisplayName();
    }

    @Override
    public String toString() {
        return type + ":" + durability + (hasItemMeta() ? " \"" + meta.getDisplayName() + "\"" : "");
    }
}
