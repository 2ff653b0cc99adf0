// Stand-in server, not a Minecraft server: loads a plugin jar the way a server loads one from its plugins
// folder (data folder plugins/NAME/ in the working directory), then plays the lines typed on standard
// input as players and the console. The README lists the lines.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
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
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

import me.clip.placeholderapi.PlaceholderAPI;

public final class ServerConsole {
    private static final List<String> ARMOR = Arrays.asList("helmet", "chestplate", "leggings", "boots");
    /**
     * Every hit and hurt removes this fixed amount of health, whereas in Minecraft the damage
     * depends on the weapon and the cause.
     */
    private static final double DAMAGE = 2;
    private final Server server;

    private ServerConsole(Server server) {
        this.server = server;
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("usage: ServerConsole PLUGIN.jar");
            System.exit(2);
        }
        Server server = new Server(System.out);
        Bukkit.setServer(server);
        URLClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()},
                ServerConsole.class.getClassLoader());
        server.getPluginManager().loadPlugin(loader, new File("plugins"));
        ServerConsole console = new ServerConsole(server);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            try {
                console.play(line.split("\\s+"));
            } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                System.out.println("error: cannot read this line (" + e.getMessage() + ")");
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
    }

    private void play(String[] words) {
        if (words[0].equals("join")) {
            boolean op = words.length > 2 && words[2].equals("op");
            List<String> permissions = Arrays.asList(words).subList(op ? 3 : 2, Math.max(2, words.length));
            if (server.getPlayerExact(words[1]) != null) {
                throw new IllegalArgumentException(words[1] + " is online already");
            }
            server.join(words[1], op, permissions);
            return;
        }
        String rest = String.join(" ", Arrays.asList(words).subList(Math.min(2, words.length), words.length));
        if (words[1].startsWith("/")) {
            String commandLine = words[1].substring(1) + (rest.isEmpty() ? "" : " " + rest);
            server.dispatchCommand(words[0].equals("console") ? server.getConsoleSender() : online(words[0]), commandLine);
            return;
        }
        Player player = online(words[0]);
        PlayerInventory inventory = player.getInventory();
        switch (words[1]) {
            case "quit":
                server.quit(player);
                break;
            case "say":
                server.chat(player, rest);
                break;
            case "give":
                give(player, words[2], words[3]);
                break;
            case "hold":
                inventory.setHeldItemSlot(slot(words[2], 8));
                break;
            case "move":
                player.teleport(new Location(Double.parseDouble(words[2]), Double.parseDouble(words[3]),
                        Double.parseDouble(words[4])));
                break;
            case "right":
            case "left":
                // Clicks always use the air actions, so a handler never gets a clicked block,
                // which Bukkit's PlayerInteractEvent can carry.
                call(new PlayerInteractEvent(player, words[1].equals("right") ? Action.RIGHT_CLICK_AIR : Action.LEFT_CLICK_AIR));
                break;
            case "right-click":
                call(new PlayerInteractEntityEvent(player, online(words[2])));
                break;
            case "hit":
                damage(new EntityDamageByEntityEvent(player, online(words[2]), DAMAGE));
                break;
            case "hurt":
                damage(new EntityDamageEvent(player, DAMAGE));
                break;
            case "break":
                // Break and place events are built from the player alone, whereas Bukkit's events
                // also name the block.
                call(new BlockBreakEvent(player));
                break;
            case "place":
                call(new BlockPlaceEvent(player));
                break;
            case "drop":
                if (!call(new PlayerDropItemEvent(player))) {
                    inventory.setItem(inventory.getHeldItemSlot(), null);
                }
                break;
            case "pickup":
                call(new PlayerPickupItemEvent(player));
                break;
            case "hunger":
                // Hunger drops food by exactly one per line and stops at 0, unlike the game's
                // gradual exhaustion.
                FoodLevelChangeEvent hunger = new FoodLevelChangeEvent(player, Math.max(0, player.getFoodLevel() - 1));
                if (!call(hunger)) {
                    player.setFoodLevel(hunger.getFoodLevel());
                }
                break;
            case "click":
                Inventory clicked = player.getOpenInventory() != null ? player.getOpenInventory() : inventory;
                int slot = slot(words[2], clicked.getSize() - 1);
                if (!call(new InventoryClickEvent(player, clicked, slot))) {
                    clicked.setItem(slot, null);
                }
                break;
            case "look":
                look(player);
                break;
            case "papi":
                System.out.println("[papi] " + PlaceholderAPI.setPlaceholders(player, rest));
                break;
            default:
                throw new IllegalArgumentException("unknown action " + words[1]);
        }
    }

    private Player online(String name) {
        Player player = server.getPlayerExact(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    /** Calls the event and tells whether it was cancelled; one that went through has its effect after. */
    private boolean call(Event event) {
        server.getPluginManager().callEvent(event);
        return event.isCancelled();
    }

    private void damage(EntityDamageEvent event) {
        Player target = (Player) event.getEntity();
        if (!call(event)) {
            target.setHealth(Math.max(0, target.getHealth() - event.getDamage()));
        }
    }

    private static int slot(String word, int last) {
        int slot = Integer.parseInt(word);
        if (slot < 0 || slot > last) {
            throw new IllegalArgumentException("slot " + word + " is not 0 to " + last);
        }
        return slot;
    }

    private static void give(Player player, String slot, String item) {
        String[] parts = item.split(":");
        ItemStack stack = new ItemStack(Material.valueOf(parts[0]), 1, parts.length > 1 ? Short.parseShort(parts[1]) : 0);
        PlayerInventory inventory = player.getInventory();
        switch (ARMOR.indexOf(slot)) {
            case 0:
                inventory.setHelmet(stack);
                break;
            case 1:
                inventory.setChestplate(stack);
                break;
            case 2:
                inventory.setLeggings(stack);
                break;
            case 3:
                inventory.setBoots(stack);
                break;
            default:
                inventory.setItem(slot(slot, 35), stack);
        }
    }

    private void look(Player player) {
        PlayerInventory inventory = player.getInventory();
        System.out.println("[look] " + player.getName() + ": " + player.getGameMode() + ", health " + player.getHealth()
                + ", food " + player.getFoodLevel() + ", at " + player.getLocation() + ", holding slot "
                + inventory.getHeldItemSlot() + ", flight " + player.getAllowFlight());
        printSlots("slot ", inventory);
        ItemStack[] armor = {inventory.getHelmet(), inventory.getChestplate(), inventory.getLeggings(), inventory.getBoots()};
        for (int i = 0; i < armor.length; i++) {
            if (armor[i] != null) {
                System.out.println("[look]   " + ARMOR.get(i) + ": " + armor[i]);
            }
        }
        if (player.getOpenInventory() != null) {
            System.out.println("[look]   open \"" + player.getOpenInventory().getName() + "\":");
            printSlots("  slot ", player.getOpenInventory());
        }
        List<String> unseen = new ArrayList<>();
        for (Player other : server.getOnlinePlayers()) {
            if (!player.canSee(other)) {
                unseen.add(other.getName());
            }
        }
        if (!unseen.isEmpty()) {
            System.out.println("[look]   cannot see: " + String.join(", ", unseen));
        }
    }

    private static void printSlots(String label, Inventory inventory) {
        for (int i = 0; i < inventory.getSize(); i++) {
            if (inventory.getItem(i) != null) {
                System.out.println("[look]   " + label + i + ": " + inventory.getItem(i));
            }
        }
    }
}
