/*
 * Checks the plugin's enable step and its command: enabling writes config.yml with the seven
 * defaults while keeping values the file already holds, registers the powertool listener before
 * the breeding listener, and both command names send the same nine-line info card. PluginConfig is
 * read after start, and a whole number where a decimal is expected falls back to the default.
 */
package com.DrameRio.cytologicHorses;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.Reader;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.craftbukkit.v1_13_R2.entity.CraftPlayer;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

class PluginMainTest extends PluginTestBase {

	private Map<String, Object> writtenConfig() throws Exception {
		try (Reader reader = Files.newBufferedReader(configFile())) {
			// The saved file is read back as a plain YAML map, so value types count: 5.0 and 5 are
			// not equal.
			return new Yaml().load(reader);
		}
	}

	private static Map<String, Object> defaults() {
		Map<String, Object> defaults = new LinkedHashMap<String, Object>();
		defaults.put("RequirePermissions", true);
		defaults.put("PowertoolEnabled", true);
		defaults.put("Maximum-Jump-Height", 5.0);
		defaults.put("Maximum-Health", 30.0);
		defaults.put("Maximum-Speed", 14.5);
		defaults.put("Modifier-Minimum", -0.05);
		defaults.put("Modifier-Maximum", 0.1);
		return defaults;
	}

	@Test
	void enableWritesMissingConfigAndRegistersBothListeners() throws Exception {
		start(null);
		assertEquals(defaults(), writtenConfig());
		List<Listener> listeners = server.getPluginManager().getListeners(plugin);
		assertEquals(2, listeners.size());
		assertTrue(listeners.get(0) instanceof PluginPoweroolEventListener);
		assertTrue(listeners.get(1) instanceof PluginBreedEventListener);
	}

	@Test
	void enableKeepsExistingValuesAndAddsMissingKeys() throws Exception {
		// The two given values must survive the save, and the five missing keys are added with
		// their defaults.
		start("Maximum-Health: 40.0\nPowertoolEnabled: false\n");
		Map<String, Object> expected = defaults();
		expected.put("Maximum-Health", 40.0);
		expected.put("PowertoolEnabled", false);
		assertEquals(expected, writtenConfig());
	}

	@Test
	void bothCommandNamesSendTheInfoCard() throws Exception {
		start(null);
		CraftPlayer player = player("Alex", false);
		server.dispatchCommand(player, "cyh");
		List<String> card = lines(player);
		assertEquals(9, card.size());
		assertEquals(" ------------ [CytologicHorses] ------------", card.get(0));
		assertEquals(" #####-#####          CytologicHorses 1.3.8", card.get(2));
		// The messages are cleared so the second card is compared on its own.
		player.getMessages().clear();
		server.dispatchCommand(player, "cytologichorses");
		assertEquals(card, lines(player));
	}

	@Test
	void integerSettingFallsBackWhileDecimalIsRead() throws Exception {
		// Maximum-Health 40 is parsed as an Integer and ignored, so the default 30 is returned;
		// 40.0 below is a Double and is read.
		start("Maximum-Health: 40\n");
		assertEquals(30, PluginConfig.getMaxHealth());
		start("Maximum-Health: 40.0\n");
		assertEquals(40, PluginConfig.getMaxHealth());
		assertEquals(Arrays.asList(14.5, -0.05, 0.1, 5.0), Arrays.asList(PluginConfig.getMaxSpeed(),
				PluginConfig.getMinModifier(), PluginConfig.getMaxModifier(), PluginConfig.getMaxJumpHeight()));
	}
}
