/*
 * Drives each staff command through the server as a player would type it, then checks the reply
 * against the text of messages.yml built by msg, along with inventories, game modes, who can see
 * whom, and the static sets Mod.sm, Vanish.vanish and Freeze.ss. Each test starts from the fresh
 * plugin and cleared sets that ServerTest prepares. The expected reply is usually the last message
 * a player received, so the order of run calls and assertions matters.
 */
package sm.gaderra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import sm.gaderra.comandos.Freeze;
import sm.gaderra.comandos.Mod;
import sm.gaderra.comandos.Vanish;

class CommandsTest extends ServerTest {
    /**
     * The text String.valueOf gives for one unnamed bread with data value 0; a named item adds its
     * name in quotes, as in the staff hotbar below.
     */
    private static final String BREAD = "BREAD:0";
    private static final String GLASS = "GLASS:0";

    /**
     * Puts one item in the main inventory and one in the armor, so a test can tell which of the
     * two a command clears, saves or gives back.
     */
    private static void equip(Player player) {
        player.getInventory().setItem(0, new ItemStack(Material.BREAD, 1));
        player.getInventory().setHelmet(new ItemStack(Material.GLASS, 1));
    }

    @Test
    void modTurnsStaffModeOnAndOff() {
        Player ana = op("Ana");
        Player ben = join("Ben");
        equip(ana);
        // With no argument the command acts on the sender.
        run(ana, "mod");
        assertEquals(msg("StaffMode.enabled"), last(ana));
        // The whole hotbar, slots 0 to 8, where "null" is an empty slot; the later tests pick the
        // book, ice, watch and dye by slots 3, 5, 7 and 8.
        assertEquals(Arrays.asList("COMPASS:0 \"§bCompass\"", "WOOD_AXE:0 \"§eWorldEdit Wand\"", "null", "BOOK:0 \"§6Inspect\"",
                "null", "PACKED_ICE:0 \"§bFreeze\"", "null", "WATCH:0 \"§dRandom Teleport\"", "INK_SACK:10 \"§aVanish: §fOn\""),
                Arrays.asList(item(ana, 0), item(ana, 1), item(ana, 2), item(ana, 3), item(ana, 4), item(ana, 5), item(ana, 6),
                        item(ana, 7), item(ana, 8)));
        // The armor is taken off too, not only the inventory.
        assertNull(ana.getInventory().getHelmet());
        assertEquals(GameMode.CREATIVE, ana.getGameMode());
        // Entering staff mode also hides the player from others, which is why Vanish.vanish holds
        // her too.
        assertFalse(ben.canSee(ana));
        assertTrue(Mod.sm.contains(ana) && Vanish.vanish.contains(ana));

        // A second run turns the mode off and gives back the saved bread and helmet, leaving slot
        // 8 empty.
        run(ana, "mod");
        assertEquals(msg("StaffMode.disabled"), last(ana));
        assertEquals(BREAD, item(ana, 0));
        assertEquals(GLASS, String.valueOf(ana.getInventory().getHelmet()));
        assertEquals("null", item(ana, 8));
        assertEquals(GameMode.SURVIVAL, ana.getGameMode());
        assertTrue(ben.canSee(ana));
        assertFalse(Mod.sm.contains(ana) || Vanish.vanish.contains(ana));
    }

    @Test
    void modOnAnotherPlayerSavesAndGivesBackTheirInventoryAndArmor() {
        Player ana = op("Ana");
        Player ben = join("Ben");
        equip(ben);
        // The lower-case name still finds Ben, and the reply repeats the name as typed, "ben",
        // rather than the player's own name.
        run(ana, "mod ben");
        assertEquals(msg("StaffMode.enabled-other", "ben"), last(ana));
        assertTrue(Mod.sm.contains(ben));
        assertEquals(GameMode.CREATIVE, ben.getGameMode());
        assertFalse(ana.canSee(ben));
        run(ana, "mod Ben");
        assertEquals(msg("StaffMode.disabled-other", "Ben"), last(ana));
        assertEquals(BREAD, item(ben, 0));
        assertEquals(GLASS, String.valueOf(ben.getInventory().getHelmet()));
        assertEquals(GameMode.SURVIVAL, ben.getGameMode());
        assertTrue(ana.canSee(ben));
    }

    @Test
    void modGivesTheWorldeditItemItsConfiguredDataValue() throws Exception {
        // Sets the data value of the WorldEdit item in items.yml from 0 to 3 and restarts the
        // plugin, so the item's data value comes from that file.
        reload("items.yml", "value: 0\n    name: '&eWorldEdit Wand'", "value: 3\n    name: '&eWorldEdit Wand'");
        Player ana = op("Ana");
        run(ana, "mod");
        assertEquals("WOOD_AXE:3 \"§eWorldEdit Wand\"", item(ana, 1));
    }

    @Test
    void vanishTogglesTheSenderAndAnotherPlayer() {
        Player ana = op("Ana");
        Player ben = join("Ben");
        run(ana, "vanish");
        assertEquals(msg("Vanish.vanish-enable-me"), last(ana));
        assertFalse(ben.canSee(ana));
        run(ana, "vanish");
        assertEquals(msg("Vanish.vanish-disable-me"), last(ana));
        assertTrue(ben.canSee(ana));
        run(ana, "vanish Ben");
        assertEquals(msg("Vanish.vanish-enable-other", "Ben"), last(ana));
        // Here the sender cannot see the target, as the target is the one vanished.
        assertFalse(ana.canSee(ben));
        run(ana, "vanish Ben");
        assertEquals(msg("Vanish.vanish-disable-other", "Ben"), last(ana));
        assertTrue(ana.canSee(ben));
    }

    @Test
    void freezeUnfreezeAndSs() {
        Player ana = op("Ana");
        Player ben = join("Ben");
        run(ana, "freeze Ben");
        assertTrue(Freeze.ss.contains(ben));
        assertEquals(msg("Freeze.freeze-send-message", "Ben"), last(ana));
        assertEquals(msg("Freeze.freeze-player"), last(ben));
        // Freezing a frozen player is refused instead of toggling; unfreeze behaves the same way
        // below.
        run(ana, "freeze Ben");
        assertEquals(msg("Freeze.freeze-error", "Ben"), last(ana));
        run(ana, "unfreeze Ben");
        assertFalse(Freeze.ss.contains(ben));
        assertEquals(msg("Unfreeze.unfreeze-send-message", "Ben"), last(ana));
        assertEquals(msg("Unfreeze.unfreeze-player"), last(ben));
        run(ana, "unfreeze Ben");
        assertEquals(msg("Unfreeze.unfreeze-error", "Ben"), last(ana));
        // ss toggles: it freezes an unfrozen player and unfreezes a frozen one, with the same
        // messages to the target as freeze and unfreeze.
        run(ana, "ss Ben");
        assertTrue(Freeze.ss.contains(ben));
        assertEquals(msg("Freeze.freeze-player"), last(ben));
        run(ana, "ss Ben");
        assertFalse(Freeze.ss.contains(ben));
        assertEquals(msg("Unfreeze.unfreeze-player"), last(ben));
    }

    @Test
    void clearinvEmptiesTheInventoryAndKeepsTheArmor() {
        Player ana = op("Ana");
        Player ben = join("Ben");
        equip(ana);
        equip(ben);
        run(ana, "clearinv");
        assertEquals(msg("ClearInv.clear-me"), last(ana));
        assertEquals("null", item(ana, 0));
        assertEquals(GLASS, String.valueOf(ana.getInventory().getHelmet()));
        run(ana, "clearinv Ben");
        assertEquals(msg("ClearInv.clear-other", "Ben"), last(ana));
        assertEquals("null", item(ben, 0));
        assertEquals(GLASS, String.valueOf(ben.getInventory().getHelmet()));
    }

    @Test
    void cleararmorTakesTheArmorAndKeepsTheInventory() {
        Player ana = op("Ana");
        Player ben = join("Ben");
        equip(ana);
        equip(ben);
        run(ana, "cleararmor");
        assertEquals(msg("ClearArmor.clear-me"), last(ana));
        assertNull(ana.getInventory().getHelmet());
        assertEquals(BREAD, item(ana, 0));
        run(ana, "cleararmor Ben");
        assertEquals(msg("ClearArmor.clear-other", "Ben"), last(ana));
        assertNull(ben.getInventory().getHelmet());
        assertEquals(BREAD, item(ben, 0));
    }

    @Test
    void broadcastReachesEveryoneWithoutTheUsage() {
        Player ana = op("Ana");
        Player ben = join("Ben");
        run(ana, "broadcast hello all");
        // Each argument is followed by a space, so "hello all" ends as "hello all "; the sender
        // gets the broadcast too.
        String broadcast = msg("Broadcast.prefix") + " " + ChatColor.RED + ChatColor.RED + "hello all ";
        assertEquals(broadcast, last(ben));
        assertEquals(broadcast, last(ana));
        run(ana, "broadcast");
        assertEquals(msg("Broadcast.help"), last(ana));
    }

    @Test
    void chatmanagerMutesTheChatForAllButTheBypass() {
        Player ana = op("Ana");
        Player ben = join("Ben");
        // The bypass permission lets Cleo talk while the chat is off.
        Player cleo = join("Cleo", "staffmode.chat.bypass");
        // Turning the chat off is announced to every player, so Ben sees it.
        run(ana, "chatmanager off");
        assertEquals(msg("ChatManager.chat-off"), last(ben));
        run(ana, "chatmanager off");
        assertEquals(msg("ChatManager.off-error"), last(ana));
        // Ben's line is refused with chat-error and reaches no one; "<Ben> hi" is the plain chat
        // format this server delivers.
        server.chat(ben, "hi");
        assertEquals(msg("ChatManager.chat-error"), last(ben));
        assertFalse(ana.received.contains("<Ben> hi"));
        server.chat(cleo, "hey");
        assertEquals("<Cleo> hey", last(ana));
        run(ana, "chatmanager on");
        assertEquals(msg("ChatManager.chat-on"), last(ben));
        run(ana, "chatmanager on");
        assertEquals(msg("ChatManager.on-error"), last(ana));
        server.chat(ben, "hi");
        assertEquals("<Ben> hi", last(ana));
        run(ana, "chatmanager clear");
        // Clearing sends each player 150 lines of a single space, then the chat-clear notice.
        assertEquals(150, Collections.frequency(ben.received, " "));
        assertEquals(msg("ChatManager.chat-clear"), last(ben));
    }

    @Test
    void requestReachesTheStaffWithASound() {
        Player ana = join("Ana", "staffmode.request.notify");
        Player ben = join("Ben");
        run(ben, "request need help");
        // Ana holds only the notify permission and receives exactly the request line and the
        // sound, which appears in received as "~ ORB_PICKUP"; Ben gets only the confirmation.
        assertEquals(Arrays.asList(msg("Request.prefix") + " " + msg("Request.request-staff", "Ben") + "need help ", "~ ORB_PICKUP"),
                ana.received);
        assertEquals(msg("Request.request-send"), last(ben));
    }

    @Test
    void staffchatTogglesTheChatAndSendsDirectly() {
        Player ana = op("Ana");
        Player ben = join("Ben", "staffchat.use");
        Player cleo = join("Cleo");
        // The format comes from config.yml, with & codes turned into colors and %player% filled in
        // per sender.
        String format = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("StaffChat.format"));
        run(ben, "staffchat");
        assertEquals(msg("StaffChat.staffchat-enabled"), last(ben));
        // While staff chat is toggled on, Ben's plain chat goes to the op and not to Cleo.
        server.chat(ben, "psst");
        assertEquals(format.replace("%player%", "Ben") + "psst", last(ana));
        assertTrue(cleo.received.isEmpty());
        run(ben, "staffchat");
        assertEquals(msg("StaffChat.staffchat-disabled"), last(ben));
        server.chat(ben, "hi");
        assertEquals("<Ben> hi", last(cleo));
        // staffchat.use is enough to toggle but not to send a message directly; the op Ana can.
        run(ben, "staffchat psst");
        assertEquals(msg("Messages.nopermissions"), last(ben));
        run(ana, "staffchat all here");
        assertEquals(format.replace("%player%", "Ana") + "all here ", last(ana));
        // Cleo's last line is unchanged, so the direct staff message did not reach her.
        assertEquals("<Ben> hi", last(cleo));
    }

    @Test
    void tphereBringsOnePlayerOrEveryone() {
        Player ana = op("Ana");
        Player ben = join("Ben");
        Player cleo = join("Cleo");
        ana.teleport(new Location(5, 70, 5));
        run(ana, "tphere Ben");
        assertEquals(msg("TPHere.tphere", "Ben"), last(ana));
        assertEquals("5.0 70.0 5.0", ben.getLocation().toString());
        // Cleo stays at the spawn point 0 64 0 until "tphere all" moves everyone.
        assertEquals("0.0 64.0 0.0", cleo.getLocation().toString());
        run(ana, "tphere all");
        assertEquals(msg("TPHere.all"), last(ana));
        assertEquals("5.0 70.0 5.0", cleo.getLocation().toString());
    }

    @Test
    void aModuleSwitchedOffAnswersWithTheDisabledModuleMessage() throws Exception {
        // Every ": true" in config.yml becomes ": false", switching off every option set to true,
        // and the plugin is restarted.
        reload("config.yml", ": true", ": false");
        Player ana = op("Ana");
        for (String command : COMMANDS) {
            run(ana, command + " Ana");
            // The replies of mod and invsee are not checked here.
            if (!command.equals("mod") && !command.equals("invsee")) {
                assertEquals(msg("Messages.disabled-module"), last(ana), command);
            }
        }
        op("Ben");
        // With the options off, an op joining sends no staff join notice.
        assertFalse(ana.received.contains(msg("StaffJoin.join", "Ben")));
    }

    @Test
    void aSenderWithoutThePermissionIsRefused() {
        Player ben = join("Ben");
        for (String command : COMMANDS) {
            // request is left out because a player without permissions can use it.
            if (!command.equals("request")) {
                run(ben, command + " Ben");
                assertEquals(msg("Messages.nopermissions"), last(ben), command);
            }
        }
        // A refused command changes none of the shared sets.
        assertFalse(Mod.sm.contains(ben) || Vanish.vanish.contains(ben) || Freeze.ss.contains(ben));
    }

    @Test
    void anOfflineTargetGetsThePlayerOfflineMessage() {
        Player ana = op("Ana");
        // The commands that take a player name; "Nobody" is never online.
        for (String command : Arrays.asList("mod", "vanish", "freeze", "unfreeze", "ss", "invsee", "clearinv", "cleararmor", "tphere")) {
            run(ana, command + " Nobody");
            assertEquals(msg("Messages.player-offline"), last(ana), command);
        }
    }

    @Test
    void wrongArgumentCountsGetHelp() {
        Player ana = op("Ana");
        Map<String, String> help = new LinkedHashMap<>();
        help.put("mod a b", "StaffMode.help");
        help.put("vanish a b", "Vanish.help");
        help.put("freeze", "Freeze.help");
        help.put("freeze a b", "Freeze.help");
        help.put("unfreeze", "Unfreeze.help");
        help.put("ss", "Freeze.ss-help");
        help.put("invsee", "Invsee.help");
        help.put("clearinv a b", "ClearInv.help");
        help.put("cleararmor a b", "ClearArmor.help");
        help.put("chatmanager", "ChatManager.help");
        help.put("request", "Request.help");
        help.put("tphere a b", "TPHere.help");
        for (Map.Entry<String, String> entry : help.entrySet()) {
            // Cleared each time, so get(0) is the first reply to that command line alone.
            ana.received.clear();
            run(ana, entry.getKey());
            assertEquals(msg(entry.getValue()), ana.received.get(0), entry.getKey());
        }
    }
}
