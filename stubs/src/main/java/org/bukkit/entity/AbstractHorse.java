// Stand-in for the server's API (Bukkit 1.13.2): the horse family.
package org.bukkit.entity;

import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.potion.PotionEffect;

public interface AbstractHorse extends Entity {
	String getCustomName();

	boolean isTamed();

	AnimalTamer getOwner();

	/** Negative ticks until a foal grows up; for an adult, ticks until it can breed again. */
	int getAge();

	boolean isAdult();

	boolean canBreed();

	double getHealth();

	void setHealth(double health);

	AttributeInstance getAttribute(Attribute attribute);

	void addPotionEffect(PotionEffect effect);
}
