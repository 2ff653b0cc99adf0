// Stand-in for the host's API (Bukkit 1.8): a player's 36 main slots, the hotbar being 0 to 8, and the
// four armor slots apart from them.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {
    /** Boots, leggings, chestplate, helmet: the host's order. */
    private final ItemStack[] armor = new ItemStack[4];
    private int heldItemSlot;

    public PlayerInventory() {
        super(36, "container.inventory");
    }

    public ItemStack[] getArmorContents() {
        return armor.clone();
    }

    public void setArmorContents(ItemStack[] items) {
        for (int i = 0; i < armor.length; i++) {
            setArmor(i, i < items.length ? items[i] : null);
        }
    }

    private void setArmor(int index, ItemStack item) {
        armor[index] = item == null || item.getType() == Material.AIR ? null : item;
    }

    public ItemStack getHelmet() {
        return armor[3];
    }

    public void setHelmet(ItemStack helmet) {
        setArmor(3, helmet);
    }

    public ItemStack getChestplate() {
        return armor[2];
    }

    public void setChestplate(ItemStack chestplate) {
        setArmor(2, chestplate);
    }

    public ItemStack getLeggings() {
        return armor[1];
    }

    public void setLeggings(ItemStack leggings) {
        setArmor(1, leggings);
    }

    public ItemStack getBoots() {
        return armor[0];
    }

    public void setBoots(ItemStack boots) {
        setArmor(0, boots);
    }

    public int getHeldItemSlot() {
        return heldItemSlot;
    }

    public void setHeldItemSlot(int slot) {
        // No 0 to 8 check; Bukkit throws on a slot outside the hotbar.
        heldItemSlot = slot;
    }

    /** An empty hand holds an air stack, never null. */
    public ItemStack getItemInHand() {
        ItemStack item = getItem(heldItemSlot);
        return item == null ? new ItemStack(Material.AIR) : item;
    }

    /** Empties the armor slots too. */
    @Override
    public void clear() {
        super.clear();
        setArmorContents(new ItemStack[0]);
    }
}
