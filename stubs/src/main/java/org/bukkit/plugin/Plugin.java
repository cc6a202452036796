// Stand-in for the server's API (Bukkit 1.13.2): a loaded plugin.
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {
	File getDataFolder();

	Logger getLogger();

	void saveDefaultConfig();

	FileConfiguration getConfig();

	void saveConfig();

	void onEnable();

	void onDisable();
}
