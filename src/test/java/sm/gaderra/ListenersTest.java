/*
 * Checks the plugin's listeners by building events directly and passing them through the plugin
 * manager with call, then reading whether they were cancelled or what players received. It covers
 * start-up, staff mode protection, the staff hotbar items, a frozen player's chat and quit, the
 * invsee window, staff join and quit notices, and the staffmode placeholders. As in CommandsTest,
 * each test starts from a freshly loaded plugin prepared by ServerTest.
 */
package sm.gaderra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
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
import org.junit.jupiter.api.Test;

import me.clip.placeholderapi.PlaceholderAPI;
import sm.gaderra.comandos.Freeze;
import sm.gaderra.comandos.Mod;
import sm.gaderra.comandos.Vanish;
import sm.gaderra.eventos.Inspect;

class ListenersTest extends ServerTest {
    @Test
    void startWritesTheFilesAndSetsEveryCommandGoing() {
        for (String file : Arrays.asList("config.yml", "messages.yml", "items.yml", "scoreboard.yml")) {
            assertTrue(new File(PLUGINS, "StaffMode/" + file).isFile(), file);
        }
        for (String command : COMMANDS) {
            run(server.getConsoleSender(), command);
        }
        String refused = plugin.nombre + ChatColor.RED + " You cannot run commands from the console!";
        // The count equals the number of commands only if each one refuses the console exactly
        // once.
        assertEquals(COMMANDS.size(), Collections.frequency(server.getConsoleSender().received, refused));
    }

    /**
     * Nine events in which the player acts or is hurt: taking damage, breaking, placing, dropping,
     * picking up, hunger going to 19, clicking their own slot 0, and hitting or being hit by the
     * other player.
     */
    private Event[] actionsOf(Player player, Player other) {
        return new Event[] {new EntityDamageEvent(player, 2), new BlockBreakEvent(player), new BlockPlaceEvent(player),
            new PlayerDropItemEvent(player), new PlayerPickupItemEvent(player), new FoodLevelChangeEvent(player, 19),
            new InventoryClickEvent(player, player.getInventory(), 0), new EntityDamageByEntityEvent(player, other, 2),
            new EntityDamageByEntityEvent(other, player, 2)};
    }

    @Test
    void staffModeCancelsWhatStaffDoAndLeavesOthersAlone() {
        Player ana = op("Ana");
        Player ben = join("Ben");
        Player cleo = join("Cleo");
        run(ana, "mod");
        for (Event event : actionsOf(ana, ben)) {
            assertTrue(call(event).isCancelled(), event.getEventName());
        }
        // Ben and Cleo are not in staff mode, so the same events pass even though they mirror
        // those cancelled for Ana.
        for (Event event : actionsOf(ben, cleo)) {
            assertFalse(call(event).isCancelled(), event.getEventName());
        }
        // Quitting in staff mode takes away the staff items and the vanish, and removes her from
        // both sets.
        server.quit(ana);
        assertNull(ana.getInventory().getItem(0));
        assertTrue(ben.canSee(ana));
        assertFalse(Mod.sm.contains(ana) || Vanish.vanish.contains(ana));
    }

    @Test
    void staffItemsInspectFreezeTeleportAndVanish() {
        Player ana = op("Ana");
        Player ben = join("Ben");
        run(ana, "mod");
        // Slot 3 holds the inspect book; using it on Ben opens the shared Inspect.inspect window.
        ana.getInventory().setHeldItemSlot(3);
        call(new PlayerInteractEntityEvent(ana, ben));
        assertSame(Inspect.inspect, ana.getOpenInventory());
        // Slot 5 holds the freeze ice, which toggles: a second use unfreezes Ben.
        ana.getInventory().setHeldItemSlot(5);
        call(new PlayerInteractEntityEvent(ana, ben));
        assertTrue(Freeze.ss.contains(ben));
        assertEquals(msg("Freeze.freeze-player"), last(ben));
        call(new PlayerInteractEntityEvent(ana, ben));
        assertFalse(Freeze.ss.contains(ben));
        assertEquals(msg("Unfreeze.unfreeze-player"), last(ben));

        // Slot 7 holds the random-teleport watch; Ben is the only other player online, so he must
        // be the one chosen.
        ana.getInventory().setHeldItemSlot(7);
        ben.teleport(new Location(1, 2, 3));
        call(new PlayerInteractEvent(ana, Action.LEFT_CLICK_AIR));
        assertEquals("1.0 2.0 3.0", ana.getLocation().toString());
        assertEquals(msg("Messages.random-teleported", "Ben"), last(ana));

        ana.getInventory().setHeldItemSlot(8);
        // A left click leaves vanish as it was (still on from entering staff mode); only right
        // clicks, in the air or on a block, toggle it, switching the dye between data values 10
        // and 8.
        call(new PlayerInteractEvent(ana, Action.LEFT_CLICK_AIR));
        assertTrue(Vanish.vanish.contains(ana));
        call(new PlayerInteractEvent(ana, Action.RIGHT_CLICK_AIR));
        assertEquals(msg("Vanish.vanish-disable-me"), last(ana));
        assertEquals("INK_SACK:8 \"§7Vanish: §fOff\"", item(ana, 8));
        assertTrue(ben.canSee(ana));
        call(new PlayerInteractEvent(ana, Action.RIGHT_CLICK_BLOCK));
        assertEquals(msg("Vanish.vanish-enable-me"), last(ana));
        assertEquals("INK_SACK:10 \"§aVanish: §fOn\"", item(ana, 8));
        assertFalse(ben.canSee(ana));
    }

    @Test
    void staffItemsDoNothingOutsideStaffMode() {
        Player ana = op("Ana");
        Player ben = join("Ben");
        ana.getInventory().setItem(0, new ItemStack(Material.PACKED_ICE, 1));
        ana.getInventory().setItem(1, new ItemStack(Material.WATCH, 1));
        call(new PlayerInteractEntityEvent(ana, ben));
        ana.getInventory().setHeldItemSlot(1);
        ben.teleport(new Location(1, 2, 3));
        call(new PlayerInteractEvent(ana, Action.RIGHT_CLICK_AIR));
        assertFalse(Freeze.ss.contains(ben));
        assertEquals("0.0 64.0 0.0", ana.getLocation().toString());
    }

    @Test
    void randomTeleportWithNobodyElseOnline() {
        Player ana = op("Ana");
        run(ana, "mod");
        ana.getInventory().setHeldItemSlot(7);
        // With no other player online the watch gives no-enough-players and Ana stays at spawn.
        call(new PlayerInteractEvent(ana, Action.RIGHT_CLICK_AIR));
        assertEquals(msg("Messages.no-enough-players"), last(ana));
        assertEquals("0.0 64.0 0.0", ana.getLocation().toString());
    }

    @Test
    void aFrozenPlayersChatGoesOnlyToStaffWhoAreToldWhenTheyQuit() {
        // Ana holds the freeze, freeze-chat, quit-frozen and chatmanager permissions, but not
        // staffmode.quit.
        Player ana = join("Ana", "staffmode.freeze", "staffmode.freeze.chat", "staffmode.quitfrozen", "staffmode.chatmanager");
        Player ben = join("Ben");
        Player cleo = join("Cleo");
        run(ana, "freeze Ben");
        run(ana, "chatmanager off");
        ana.received.clear();
        server.chat(ben, "let me go");
        // The expected line is Freeze.format with the translated prefix and the name put in, then
        // translated again.
        String prefix = ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString("Freeze.freeze-chat-prefix"));
        String line = ChatColor.translateAlternateColorCodes('&',
                plugin.getMessages().getString("Freeze.format").replace("%prefix%", prefix).replace("%player%", "Ben"));
        // The frozen player's line reaches Ana with a NOTE_BASS sound even though chat is off, and
        // Ben gets no chat-error, as his last message is still chat-off.
        assertEquals(Arrays.asList(line + "let me go", "~ NOTE_BASS"), ana.received);
        assertEquals(msg("ChatManager.chat-off"), last(ben));
        assertEquals(msg("ChatManager.chat-off"), last(cleo));
        server.quit(ben);
        // Ben quitting while frozen adds the freeze-quit notice and a NOTE_PLING sound at entries
        // 2 and 3; Cleo quitting unfrozen adds nothing.
        assertEquals(Arrays.asList(msg("Freeze.freeze-quit", "Ben"), "~ NOTE_PLING"), ana.received.subList(2, 4));
        server.quit(cleo);
        assertEquals(4, ana.received.size());
    }

    @Test
    void invseeOpensALockedInspectWindow() {
        Player ana = join("Ana", "staffmode.invsee");
        Player ben = join("Ben");
        ben.getInventory().setItem(0, new ItemStack(Material.BREAD, 1));
        ben.getInventory().setHelmet(new ItemStack(Material.GLASS, 1));
        ben.setHealth(15);
        run(ana, "invsee Ben");
        assertEquals(msg("Invsee.view-inventory", "Ben"), last(ana));
        Inventory window = ana.getOpenInventory();
        // Ben's main inventory starts at slot 0 and the helmet appears at slot 36, while slots 53
        // and 45 show his health and game mode in item names.
        assertEquals("Inspect", window.getName());
        assertEquals("BREAD:0", String.valueOf(window.getItem(0)));
        assertEquals("GLASS:0", String.valueOf(window.getItem(36)));
        assertEquals("BREAD:0 \"§7Health: §a15.0\"", String.valueOf(window.getItem(53)));
        assertEquals("GLASS:0 \"§7Gamemode: §aSURVIVAL\"", String.valueOf(window.getItem(45)));
        // Clicks anywhere tested in the window are cancelled, but a click in Ana's own inventory
        // is not.
        for (int slot : new int[] {0, 20, 41, 53}) {
            assertTrue(call(new InventoryClickEvent(ana, window, slot)).isCancelled(), "slot " + slot);
        }
        assertFalse(call(new InventoryClickEvent(ana, ana.getInventory(), 0)).isCancelled());
    }

    @Test
    void staffAreToldOfStaffJoiningAndQuitting() {
        Player ana = join("Ana", "staffmode.join", "staffmode.quit");
        // A player with staffmode.join receives the notice of her own join.
        assertEquals(msg("StaffJoin.join", "Ana"), last(ana));
        Player ben = join("Ben", "staffmode.join", "staffmode.quit");
        assertEquals(msg("StaffJoin.join", "Ben"), last(ana));
        Player cleo = join("Cleo");
        server.quit(ben);
        assertEquals(msg("StaffJoin.quit", "Ben"), last(ana));
        server.quit(cleo);
        // Cleo has no permissions, so her join and quit add nothing to Ana's three messages.
        assertEquals(3, ana.received.size());
    }

    @Test
    void placeholdersShowEachState() throws Exception {
        // The Visible text is read from scoreboard.yml, so changing it to Seen changes the vanish
        // placeholder.
        reload("scoreboard.yml", "Visible: 'Visible'", "Visible: 'Seen'");
        Player ana = op("Ana");
        String text = "%staffmode_vanish% %staffmode_chat% %staffmode_gm% %staffmode_other%";
        // An unknown parameter such as other is left as written.
        assertEquals("Seen Global Survival %staffmode_other%", PlaceholderAPI.setPlaceholders(ana, text));
        run(ana, "vanish");
        run(ana, "staffchat");
        ana.setGameMode(GameMode.CREATIVE);
        assertEquals("Vanished Staff Creative %staffmode_other%", PlaceholderAPI.setPlaceholders(ana, text));
        ana.setGameMode(GameMode.ADVENTURE);
        assertEquals("Adventure", PlaceholderAPI.setPlaceholders(ana, "%staffmode_gm%"));
        ana.setGameMode(GameMode.SPECTATOR);
        assertEquals("Spectator", PlaceholderAPI.setPlaceholders(ana, "%staffmode_gm%"));
    }
}
