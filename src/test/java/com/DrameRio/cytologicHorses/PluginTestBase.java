package com.DrameRio.cytologicHorses;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_13_R2.CraftServer;
import org.bukkit.craftbukkit.v1_13_R2.entity.CraftHorse;
import org.bukkit.craftbukkit.v1_13_R2.entity.CraftPlayer;
import org.bukkit.entity.EntityType;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the stand-in server on a temporary folder and loads the plugin from the built classes'
 * plugin.yml, as the server loads it from the jar.
 */
abstract class PluginTestBase {
	@TempDir
	Path root;
	CraftServer server;
	JavaPlugin plugin;

	/** Starts a new server; a config text, if given, is the config.yml found at start. */
	void start(String config) throws Exception {
		if (config != null) {
			Path file = configFile();
			Files.createDirectories(file.getParent());
			Files.write(file, config.getBytes(StandardCharsets.UTF_8));
		}
		server = new CraftServer(root.toFile());
		plugin = server.loadPlugin(new File("target/classes"));
	}

	Path configFile() {
		return root.resolve("plugins/CytologicHorses/config.yml");
	}

	CraftPlayer player(String name, boolean op) {
		CraftPlayer player = server.spawn(new CraftPlayer(name, new Location(0, 64, 0)));
		player.setOp(op);
		return player;
	}

	CraftHorse horse(EntityType type, double x, double maxHealth, double speed, double jumpStrength) {
		return server.spawn(new CraftHorse(type, new Location(x, 64, 3), maxHealth, speed, jumpStrength));
	}

	/** The chat the player received, colour codes removed. */
	static List<String> lines(CraftPlayer player) {
		List<String> lines = new ArrayList<String>();
		for (String message : player.getMessages()) {
			lines.add(ChatColor.stripColor(message));
		}
		return lines;
	}
}
