// Stand-in for the server's API (Bukkit 1.13.2): a scoreboard team; entities glow in its colour.
package org.bukkit.scoreboard;

import java.util.LinkedHashSet;
import java.util.Set;

import org.bukkit.ChatColor;

public class Team {
	private final String name;
	private final Set<String> entries = new LinkedHashSet<String>();
	private ChatColor color = ChatColor.RESET;
	private String prefix = "";

	public Team(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** A copy, so callers may remove entries while they walk it. */
	public Set<String> getEntries() {
		return new LinkedHashSet<String>(entries);
	}

	public void addEntry(String entry) {
		entries.add(entry);
	}

	public boolean removeEntry(String entry) {
		return entries.remove(entry);
	}

	public ChatColor getColor() {
		return color;
	}

	public void setColor(ChatColor color) {
		this.color = color;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}
}
