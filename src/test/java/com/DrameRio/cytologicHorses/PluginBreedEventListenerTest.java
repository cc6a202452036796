/*
 * Drives the breeding listener through spawn events: each test starts a server with an optional
 * config text, spawns tamed parents beside the foal's place, sets who put each parent in love
 * through its handle, and then fires a CreatureSpawnEvent for a foal. The listener's work is read
 * back from the foal's attributes and glowing effect, the main scoreboard's three teams and the
 * breeder's chat. A foal left alone keeps the stats it spawned with (15, 0.2, 0.5), which
 * assertUntouched checks along with no glow, no message and an empty child team. Each foal event
 * can only find horses spawned before it.
 */
package com.DrameRio.cytologicHorses;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.attribute.Attribute;
import org.bukkit.craftbukkit.v1_13_R2.entity.CraftHorse;
import org.bukkit.craftbukkit.v1_13_R2.entity.CraftPlayer;
import org.bukkit.entity.EntityType;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;
import org.junit.jupiter.api.Test;

class PluginBreedEventListenerTest extends PluginTestBase {
	/**
	 * Speed attribute for the default Maximum-Speed of 14.5 blocks per second, by the same factor
	 * the report divides by, so about 0.3375.
	 */
	private static final double SPEED_CAP = 14.5 * 0.02327586207;
	/**
	 * Jump strength used as the jump cap in the range checks and as both parents' jump in the cap
	 * test.
	 */
	private static final double JUMP_CAP = 0.966967527085333;

	/** A tamed adult next to the foal's place, put in love by the breeder when one is given. */
	private CraftHorse parent(double x, String name, double maxHealth, double speed, double jump, CraftPlayer breeder) {
		CraftHorse horse = horse(EntityType.HORSE, x, maxHealth, speed, jump);
		horse.setTamed(true);
		horse.setCustomName(name);
		if (breeder != null) {
			// A null breeder leaves the horse with no love cause, so it does not count as in love.
			horse.getHandle().setLoveCause(breeder.getUniqueId());
		}
		return horse;
	}

	private CraftHorse mother(CraftPlayer breeder) {
		// The mother stands at x 0 and the father at x 2, one block either side of the foal at x
		// 1.
		return parent(0, "Dusk", 20, 0.2, 0.6, breeder);
	}

	private CraftHorse father(CraftPlayer breeder) {
		return parent(2, "Comet", 26, 0.3, 0.7, breeder);
	}

	/** A foal spawns between the parents' places. */
	private CraftHorse foal(SpawnReason reason) {
		CraftHorse foal = horse(EntityType.HORSE, 1, 15, 0.2, 0.5);
		// A negative age makes the foal a baby, while parents made by horse() stay at age 0 and so
		// can breed.
		foal.setAge(-24000);
		// The event is fired by hand after the foal is spawned, so the foal is already among the
		// server's entities when it is handled.
		server.getPluginManager().callEvent(new CreatureSpawnEvent(foal, reason));
		return foal;
	}

	private double value(CraftHorse horse, Attribute attribute) {
		return horse.getAttribute(attribute).getValue();
	}

	private Scoreboard board() {
		return server.getScoreboardManager().getMainScoreboard();
	}

	private void assertUntouched(CraftHorse foal, CraftPlayer breeder) {
		// These are the exact values foal() gave the horse, so any change by the listener fails
		// here.
		assertEquals(Arrays.asList(15.0, 0.2, 0.5), Arrays.asList(value(foal, Attribute.GENERIC_MAX_HEALTH),
				value(foal, Attribute.GENERIC_MOVEMENT_SPEED), value(foal, Attribute.HORSE_JUMP_STRENGTH)));
		assertNull(foal.getPotionEffect(PotionEffectType.GLOWING));
		assertTrue(breeder.getMessages().isEmpty());
		// The child team is looked up even when nothing happened, so these checks expect it to
		// exist from enable on.
		assertTrue(board().getTeam("horsechild").getEntries().isEmpty());
	}

	@Test
	void bredFoalInheritsBlendedStatsGlowsAndBreederGetsReport() throws Exception {
		start(null);
		CraftPlayer breeder = player("Alex", true);
		CraftHorse mother = mother(breeder);
		CraftHorse father = father(breeder);
		CraftHorse foal = foal(SpawnReason.BREEDING);

		// Each stat lies between the parents' values, moved by -0.05 to 0.1 of its cap.
		double speed = value(foal, Attribute.GENERIC_MOVEMENT_SPEED);
		// With SPEED_CAP about 0.3375 the bounds are 0.2 - 0.0169 = 0.1831 and 0.3 + 0.0338 =
		// 0.3338.
		assertTrue(speed >= 0.2 - 0.05 * SPEED_CAP && speed <= 0.3 + 0.1 * SPEED_CAP, "speed " + speed);
		double jump = value(foal, Attribute.HORSE_JUMP_STRENGTH);
		// The bounds come to about 0.5517 and 0.7967.
		assertTrue(jump >= 0.6 - 0.05 * JUMP_CAP && jump <= 0.7 + 0.1 * JUMP_CAP, "jump " + jump);
		double health = value(foal, Attribute.GENERIC_MAX_HEALTH);
		// The default health cap is 30, so the modifier moves it by -1.5 to +3, giving 18.5 to 29.
		assertTrue(health >= 20 - 1.5 && health <= 26 + 3, "health " + health);
		// The foal's current health is raised to its new maximum, not left at the old 15.
		assertEquals(health, foal.getHealth());

		assertEquals(Collections.singleton(mother.getUniqueId().toString()), board().getTeam("horsemother").getEntries());
		assertEquals(Collections.singleton(father.getUniqueId().toString()), board().getTeam("horsefather").getEntries());
		assertEquals(Collections.singleton(foal.getUniqueId().toString()), board().getTeam("horsechild").getEntries());
		assertEquals(Arrays.asList(ChatColor.GREEN, ChatColor.AQUA, ChatColor.GOLD), Arrays.asList(board().getTeam("horsemother").getColor(),
				board().getTeam("horsefather").getColor(), board().getTeam("horsechild").getColor()));
		// Parents glow for 200 ticks and the foal for 300.
		assertEquals(200, mother.getPotionEffect(PotionEffectType.GLOWING).getDuration());
		assertEquals(200, father.getPotionEffect(PotionEffectType.GLOWING).getDuration());
		assertEquals(300, foal.getPotionEffect(PotionEffectType.GLOWING).getDuration());

		List<String> report = lines(breeder);
		// The report has nine lines: a header, the three asserted below, the stat lines and a
		// closing line.
		assertEquals(9, report.size());
		assertEquals(Arrays.asList(" Your horses just had a foal!", " Mother: Dusk", " Father: Comet"), report.subList(1, 4));
		// The speed is shown in blocks per second to two decimals, e.g. 0.25 / 0.02327586207 =
		// 10.7407, rounded to 10.74.
		assertTrue(report.get(5).endsWith("] " + Math.round(speed / 0.02327586207 * 100) / 100.0 + " Blocks/Second"), report.get(5));
		assertEquals(" Enjoy your new steed!", report.get(7));
	}

	@Test
	void statsAtTheCapsStayThereWithJumpSnappedToItsTier() throws Exception {
		start("Modifier-Minimum: 0.01\nMaximum-Jump-Height: 4.5\n");
		CraftPlayer breeder = player("Alex", true);
		// Modifier-Minimum 0.01 makes every modifier positive, so each stat would pass its cap and
		// is brought back to it; Maximum-Jump-Height 4.5 lowers the jump cap below JUMP_CAP, so
		// the foal's jump lands on the lower value asserted below.
		parent(0, "Dusk", 30, SPEED_CAP, JUMP_CAP, breeder);
		parent(2, "Comet", 30, SPEED_CAP, JUMP_CAP, breeder);
		CraftHorse foal = foal(SpawnReason.BREEDING);
		assertEquals(Arrays.asList(30.0, 30.0, SPEED_CAP, 0.847552919762898), Arrays.asList(foal.getHealth(),
				value(foal, Attribute.GENERIC_MAX_HEALTH), value(foal, Attribute.GENERIC_MOVEMENT_SPEED), value(foal, Attribute.HORSE_JUMP_STRENGTH)));
	}

	@Test
	void twoBreedersBothGetTheReport() throws Exception {
		start(null);
		CraftPlayer first = player("Alex", true);
		// The second player is no operator and breeds only through the breeding permission.
		CraftPlayer second = player("Sam", false);
		second.addPermission("cytologicHorses.breeding");
		mother(first);
		// Each parent is put in love by a different player, and both players get the same report.
		father(second);
		foal(SpawnReason.BREEDING);
		assertEquals(9, first.getMessages().size());
		assertEquals(lines(first), lines(second));
	}

	@Test
	void offlineBreederIsLeftOutWithPermissionsOff() throws Exception {
		start("RequirePermissions: false\n");
		CraftPlayer online = player("Alex", false);
		// This UUID belongs to no spawned player, so the server cannot find it online.
		UUID offline = UUID.randomUUID();
		CraftHorse mother = mother(null);
		CraftHorse father = father(null);
		mother.getHandle().setLoveCause(offline);
		father.getHandle().setLoveCause(offline);
		// With both love causes offline the foal is left alone.
		assertUntouched(foal(SpawnReason.BREEDING), online);
		// One parent whose breeder is online is enough for the foal to be handled.
		mother.getHandle().setLoveCause(online.getUniqueId());
		foal(SpawnReason.BREEDING);
		assertEquals(9, online.getMessages().size());
	}

	@Test
	void breederWithoutPermissionIsRefused() throws Exception {
		start(null);
		// Neither an operator nor given the breeding permission.
		CraftPlayer guest = player("Sam", false);
		mother(guest);
		father(guest);
		assertUntouched(foal(SpawnReason.BREEDING), guest);
	}

	@Test
	void nothingWithoutBreedingReasonLoveOrSecondAdult() throws Exception {
		start(null);
		CraftPlayer breeder = player("Alex", true);
		CraftHorse mother = mother(breeder);
		// Only one adult is near the foal.
		assertUntouched(foal(SpawnReason.BREEDING), breeder);
		CraftHorse father = father(null);
		// The father is there but not in love.
		assertUntouched(foal(SpawnReason.BREEDING), breeder);
		father.getHandle().setLoveCause(breeder.getUniqueId());
		// Both parents are in love, but the spawn reason is not BREEDING.
		assertUntouched(foal(SpawnReason.NATURAL), breeder);
		// A negative age makes the mother a baby, so she no longer counts as a parent.
		mother.setAge(-100);
		assertUntouched(foal(SpawnReason.BREEDING), breeder);
	}

	@Test
	void teamsAreReusedAndEmptiedWhenEnabledAgain() throws Exception {
		start(null);
		CraftPlayer breeder = player("Alex", true);
		mother(breeder);
		father(breeder);
		foal(SpawnReason.BREEDING);
		// The parents stay in love after the first foal, so a second foal is handled too and joins
		// the same child team.
		foal(SpawnReason.BREEDING);
		Team children = board().getTeam("horsechild");
		assertEquals(2, children.getEntries().size());
		// Disabling and enabling again must find the three existing teams, keep them as the same
		// objects and clear their entries.
		server.getPluginManager().disablePlugin(plugin);
		server.getPluginManager().enablePlugin(plugin);
		assertEquals(3, board().getTeams().size());
		assertSame(children, board().getTeam("horsechild"));
		for (Team team : board().getTeams()) {
			assertTrue(team.getEntries().isEmpty(), team.getName());
		}
	}
}
