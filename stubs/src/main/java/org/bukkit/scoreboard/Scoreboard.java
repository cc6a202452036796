// Stand-in for the server's API (Bukkit 1.13.2): a scoreboard and its teams.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class Scoreboard {
	private final Map<String, Team> teams = new LinkedHashMap<String, Team>();

	/** Throws when the name is taken. */
	public Team registerNewTeam(String name) {
		if (teams.containsKey(name)) {
			throw new IllegalArgumentException("Team name '" + name + "' is already in use");
		}
		Team team = new Team(name);
		teams.put(name, team);
		return team;
	}

	/** The team of that name, or null. */
	public Team getTeam(String name) {
		return teams.get(name);
	}

	public Set<Team> getTeams() {
		return new LinkedHashSet<Team>(teams.values());
	}
}
