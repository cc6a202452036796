/*
 * Fires PlayerInteractEntityEvent at horse-family entities with an item in the player's main hand
 * and checks the powertool reply: either an eight-line status card in chat and a cancelled event,
 * or no message and an event left as it was. The card shows tamed state and name, a maturity line,
 * hearts, speed and jump bars, and the owner. Bars are checked on the coloured messages, because
 * stripping colour leaves every cell looking the same.
 */
package com.DrameRio.cytologicHorses;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_13_R2.entity.CraftHorse;
import org.bukkit.craftbukkit.v1_13_R2.entity.CraftPlayer;
import org.bukkit.entity.EntityType;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class PluginPoweroolEventListenerTest extends PluginTestBase {

	/** Right-clicks the horse holding the item, and returns the lines the player got for it. */
	private List<String> click(CraftPlayer player, CraftHorse horse, Material item, EquipmentSlot hand, boolean read) {
		// Cleared first so the returned lines belong to this click only.
		player.getMessages().clear();
		// The item always goes in the main hand, even for an OFF_HAND event, so that case tests
		// the event's hand and not where the book is.
		player.getInventory().setItemInMainHand(new ItemStack(item));
		PlayerInteractEntityEvent event = new PlayerInteractEntityEvent(player, horse, hand);
		server.getPluginManager().callEvent(event);
		// The event is cancelled exactly when a card is sent.
		assertEquals(read, event.isCancelled());
		assertEquals(read ? 8 : 0, player.getMessages().size());
		return lines(player);
	}

	private static int count(String line, String part) {
		// The limit -1 keeps trailing empty parts, so a part at the end is counted too: "ab" split
		// on "b" gives two parts, one match.
		return line.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}

	@Test
	void bookOnTamedAdultHorseShowsItsStatusCard() throws Exception {
		start(null);
		CraftPlayer owner = player("Alex", true);
		CraftHorse horse = horse(EntityType.HORSE, 1, 20, 0.3, 0.7);
		horse.setTamed(true);
		horse.setOwner(owner);
		horse.setCustomName("Comet");
		// Health 20 of cap 30 is shown halved as 10.0 of 15.0 hearts; speed 0.3 / 0.02327586207 =
		// 12.888 shows as 12.89.
		assertEquals(Arrays.asList(
				" ------------ [CytologicHorses] ------------",
				" Status of [Tamed] Comet",
				" Horse is mature and can produce offspring ",
				" Hearts:  [\u2764\u2764\u2764\u2764\u2764\u2764\u2764\u2764\u2764\u2764] 10.0/15.0 Hearts",
				" Speed:   [\u27B8\u27B8\u27B8\u27B8\u27B8\u27B8\u27B8\u27B8\u27B8\u27B8] 12.89 Blocks/Second",
				" Jumping: [\u2726\u2726\u2726\u2726\u2726\u2726\u2726\u2726\u2726\u2726] 2.89 Blocks",
				" Owner:   Alex",
				" ----------------------------------------"), click(owner, horse, Material.BOOK, EquipmentSlot.HAND, true));
		// 20 of 30 health, 13 of 14.5 blocks/s and 2.89 of 5 blocks fill 7, 9 and 6 of ten cells.
		List<String> card = owner.getMessages();
		assertEquals(7, count(card.get(3), ChatColor.RED + "\u2764"));
		assertEquals(9, count(card.get(4), ChatColor.GREEN + "\u27B8"));
		assertEquals(6, count(card.get(5), ChatColor.GOLD + "\u2726"));
	}

	@Test
	void noCardWithoutBookFromOffHandForLlamaOrWithoutPermission() throws Exception {
		start(null);
		CraftPlayer op = player("Alex", true);
		CraftPlayer guest = player("Sam", false);
		CraftHorse horse = horse(EntityType.HORSE, 1, 20, 0.3, 0.7);
		// An empty hand gives no card.
		click(op, horse, Material.AIR, EquipmentSlot.HAND, false);
		click(op, horse, Material.BOOK, EquipmentSlot.OFF_HAND, false);
		// A llama is spawned and clicked with a book but gets no card.
		click(op, horse(EntityType.LLAMA, 2, 20, 0.2, 0.5), Material.BOOK, EquipmentSlot.HAND, false);
		// A player without operator status or permission gets nothing until the powertool
		// permission is added.
		click(guest, horse, Material.BOOK, EquipmentSlot.HAND, false);
		guest.addPermission("cytologicHorses.powertool");
		// A writable book works as well as a plain book.
		click(guest, horse, Material.WRITABLE_BOOK, EquipmentSlot.HAND, true);
	}

	@Test
	void powertoolSwitchedOffOrPermissionsNotRequired() throws Exception {
		// With the powertool off even an operator gets no card.
		start("PowertoolEnabled: false\n");
		click(player("Alex", true), horse(EntityType.HORSE, 1, 20, 0.3, 0.7), Material.BOOK, EquipmentSlot.HAND, false);
		// A new server is started here; with permissions off a plain player gets a card, and a
		// mule is accepted.
		start("RequirePermissions: false\n");
		click(player("Sam", false), horse(EntityType.MULE, 1, 20, 0.3, 0.7), Material.BOOK, EquipmentSlot.HAND, true);
	}

	@Test
	void foalCooldownWildAndUndeadLines() throws Exception {
		start(null);
		CraftPlayer op = player("Alex", true);
		CraftHorse foal = horse(EntityType.HORSE, 1, 15, 0.2, 0.5);
		// Age -2460 ticks is 123 seconds at 20 ticks a second, shown as 2m3s.
		foal.setAge(-2460);
		assertEquals(" Horse is a foal and will mature in: 2m3s", click(op, foal, Material.BOOK, EquipmentSlot.HAND, true).get(2));
		CraftHorse resting = horse(EntityType.DONKEY, 2, 15, 0.2, 0.5);
		resting.setTamed(true);
		// A positive age is the wait before breeding again: 1300 ticks is 65 seconds, shown as
		// 1m5s.
		resting.setAge(1300);
		assertEquals(" Horse is mature and can breed again in: 1m5s", click(op, resting, Material.BOOK, EquipmentSlot.HAND, true).get(2));
		// An untamed horse with no name is shown as Wild and Unnamed Horse, with Owner None.
		List<String> wild = click(op, horse(EntityType.HORSE, 3, 15, 0.2, 0.5), Material.BOOK, EquipmentSlot.HAND, true);
		assertEquals(Arrays.asList(" Status of [Wild] Unnamed Horse", " Horse is not tamed"), wild.subList(1, 3));
		assertEquals(" Owner:   None", wild.get(6));
		// A tamed skeleton horse is mature but gets the infertile line instead of a breeding line.
		CraftHorse skeleton = horse(EntityType.SKELETON_HORSE, 4, 15, 0.2, 0.5);
		skeleton.setTamed(true);
		assertEquals(" Horse is mature but infertile (Undead) ", click(op, skeleton, Material.BOOK, EquipmentSlot.HAND, true).get(2));
		// An untamed zombie horse gets the not-tameable line.
		assertEquals(" Horse is NOT TAMEABLE!", click(op, horse(EntityType.ZOMBIE_HORSE, 5, 15, 0.2, 0.5), Material.BOOK, EquipmentSlot.HAND, true).get(2));
	}
}
