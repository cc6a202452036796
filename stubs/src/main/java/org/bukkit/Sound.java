// Stand-in for the server's API (Bukkit 1.13.2): sounds.
package org.bukkit;

public enum Sound {
	ENTITY_ILLUSIONER_CAST_SPELL
}
