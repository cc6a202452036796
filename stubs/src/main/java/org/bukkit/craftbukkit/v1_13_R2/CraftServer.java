// Stand-in for the server's v1_13_R2 classes: the host. It loads plugins from their plugin.yml,
// runs their commands, keeps the one world's entities and the scoreboard.
package org.bukkit.craftbukkit.v1_13_R2;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

public class CraftServer implements Server {
	private final File root;
	private final PluginManager pluginManager = new PluginManager();
	private final ScoreboardManager scoreboardManager = new ScoreboardManager();
	private final List<Entity> entities = new ArrayList<Entity>();
	private final Map<String, JavaPlugin> commands = new HashMap<String, JavaPlugin>();

	/** A server whose plugins folder lies in root. Bukkit hands it out from now on. */
	public CraftServer(File root) {
		this.root = root;
		Bukkit.setServer(this);
	}

	/**
	 * Loads the plugin in a jar or class folder from its plugin.yml, gives it the data folder
	 * plugins/name/, and enables it.
	 */
	@SuppressWarnings("unchecked")
	public JavaPlugin loadPlugin(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		String name = (String) description.get("name");
		JavaPlugin plugin = Class.forName((String) description.get("main"), true, loader).asSubclass(JavaPlugin.class).newInstance();
		plugin.init(this, new File(root, "plugins/" + name), Logger.getLogger(name), loader);
		Map<String, Object> declared = (Map<String, Object>) description.get("commands");
		if (declared != null) {
			for (String command : declared.keySet()) {
				commands.put(command.toLowerCase(), plugin);
			}
		}
		pluginManager.enablePlugin(plugin);
		return plugin;
	}

	/** Runs a command line, without its slash, as the sender. */
	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" ");
		String name = words[0].toLowerCase();
		JavaPlugin plugin = commands.get(name);
		if (plugin == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		return plugin.onCommand(sender, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/** Places the entity in the world; a player is online from then on. */
	public <T extends Entity> T spawn(T entity) {
		entities.add(entity);
		return entity;
	}

	public List<Entity> getEntities() {
		return entities;
	}

	@Override
	public PluginManager getPluginManager() {
		return pluginManager;
	}

	@Override
	public ScoreboardManager getScoreboardManager() {
		return scoreboardManager;
	}

	@Override
	public Player getPlayer(UUID id) {
		for (Entity entity : entities) {
			if (entity instanceof Player && entity.getUniqueId().equals(id)) {
				return (Player) entity;
			}
		}
		return null;
	}
}
