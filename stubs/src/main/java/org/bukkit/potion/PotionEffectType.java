// Stand-in for the server's API (Bukkit 1.13.2): potion effect types.
package org.bukkit.potion;

public enum PotionEffectType {
	GLOWING
}
