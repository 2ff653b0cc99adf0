// Stand-in for the host's API (Bukkit 1.8): an online player. A plain class here, where the host has an
// interface; the stand-in server makes one at each join.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player implements HumanEntity, CommandSender {
    /** Stand-in only: every message the player was sent, and each sound as "~ SOUND", in order. */
    public final List<String> received = new ArrayList<>();
    private final String name;
    private final boolean op;
    private final Set<String> permissions;
    private final Set<Player> hidden = new HashSet<>();
    private final PlayerInventory inventory = new PlayerInventory();
    private boolean online = true;
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean allowFlight;
    private Location location = new Location(0, 64, 0);
    private double health = 20;
    private int foodLevel = 20;
    private Inventory openInventory;

    /** An operator holds every permission; anyone else only those given. */
    public Player(String name, boolean op, Collection<String> permissions) {
        this.name = name;
        this.op = op;
        this.permissions = new HashSet<>(permissions);
    }

    @Override
    public void sendMessage(String message) {
        received.add(message);
        Bukkit.getServer().print("[" + name + "] " + message);
    }

    public boolean hasPermission(String permission) {
        // Bukkit goes by each permission's default instead, so ops can lack some.
        return op || permissions.contains(permission);
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    public boolean isOnline() {
        return online;
    }

    /** Stand-in only: the server marks a player that left. */
    public void setOnline(boolean online) {
        this.online = online;
    }

    public void hidePlayer(Player player) {
        if (player != this) {
            hidden.add(player);
        }
    }

    public void showPlayer(Player player) {
        hidden.remove(player);
    }

    public boolean canSee(Player player) {
        return !hidden.contains(player);
    }

    @Override
    public GameMode getGameMode() {
        return gameMode;
    }

    /** Creative and spectator allow flight, the other modes take it away. */
    public void setGameMode(GameMode mode) {
        gameMode = mode;
        allowFlight = mode == GameMode.CREATIVE || mode == GameMode.SPECTATOR;
    }

    public boolean getAllowFlight() {
        return allowFlight;
    }

    @Override
    public Location getLocation() {
        return location;
    }

    public boolean teleport(Location location) {
        // Always true; Bukkit fires PlayerTeleportEvent and can refuse.
        this.location = location;
        return true;
    }

    public boolean teleport(Entity destination) {
        return teleport(destination.getLocation());
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        sendMessage("~ " + sound);
    }

    @Override
    public double getHealth() {
        return health;
    }

    public void setHealth(double health) {
        // No range check; Bukkit throws outside 0 to max health.
        this.health = health;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    /** The stand-in holds no experience: at level 0, 7 points make the next level. */
    @Override
    public int getExpToLevel() {
        return 7;
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand() {
        return inventory.getItemInHand();
    }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
    }

    /** The inventory this player has open, or null. */
    public Inventory getOpenInventory() {
        return openInventory;
    }
}
