// Stand-in for the server's API (Bukkit 1.13.2): an online player.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends Entity, CommandSender, AnimalTamer {
	PlayerInventory getInventory();

	boolean hasPermission(String name);

	boolean isOp();

	void playSound(Location location, Sound sound, float volume, float pitch);
}
