// Stand-in for the server's API (Bukkit 1.13.2): the server as plugins see it.
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scoreboard.ScoreboardManager;

public interface Server {
	PluginManager getPluginManager();

	ScoreboardManager getScoreboardManager();

	Player getPlayer(UUID id);
}
