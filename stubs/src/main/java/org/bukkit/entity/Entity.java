// Stand-in for the server's API (Bukkit 1.13.2): anything placed in the world.
package org.bukkit.entity;

import java.util.List;
import java.util.UUID;

import org.bukkit.Location;

public interface Entity {
	EntityType getType();

	UUID getUniqueId();

	Location getLocation();

	/** The other entities inside the box reaching x, y and z blocks from this one. */
	List<Entity> getNearbyEntities(double x, double y, double z);
}
