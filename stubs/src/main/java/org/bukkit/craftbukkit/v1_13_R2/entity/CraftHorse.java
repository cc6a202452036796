// Stand-in for the server's v1_13_R2 classes: a horse-family entity of any of its types.
package org.bukkit.craftbukkit.v1_13_R2.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.entity.AnimalTamer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Horse;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class CraftHorse extends CraftEntity implements Horse {
	private final Map<Attribute, AttributeInstance> attributes = new EnumMap<Attribute, AttributeInstance>(Attribute.class);
	private final List<PotionEffect> effects = new ArrayList<PotionEffect>();
	private String customName;
	private boolean tamed;
	private AnimalTamer owner;
	/**
	 * Age and effects stay as set in this stub, which has no ticks, while the server moves age
	 * toward zero and counts effect durations down.
	 */
	private int age;
	private double health;

	/** An adult at full health. */
	public CraftHorse(EntityType type, Location location, double maxHealth, double speed, double jumpStrength) {
		super(type, location);
		attributes.put(Attribute.GENERIC_MAX_HEALTH, new AttributeInstance(maxHealth));
		attributes.put(Attribute.GENERIC_MOVEMENT_SPEED, new AttributeInstance(speed));
		attributes.put(Attribute.HORSE_JUMP_STRENGTH, new AttributeInstance(jumpStrength));
		health = maxHealth;
	}

	@Override
	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String customName) {
		this.customName = customName;
	}

	@Override
	public boolean isTamed() {
		return tamed;
	}

	public void setTamed(boolean tamed) {
		this.tamed = tamed;
	}

	@Override
	public AnimalTamer getOwner() {
		return owner;
	}

	public void setOwner(AnimalTamer owner) {
		this.owner = owner;
	}

	@Override
	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	@Override
	public boolean isAdult() {
		return age >= 0;
	}

	@Override
	public boolean canBreed() {
		return age == 0;
	}

	@Override
	public double getHealth() {
		return health;
	}

	/** Refuses a value outside 0 and the maximum health, as the server does. */
	@Override
	public void setHealth(double health) {
		double max = getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue();
		if (health < 0 || health > max) {
			throw new IllegalArgumentException("Health must be between 0 and " + max + ", but was " + health);
		}
		this.health = health;
	}

	@Override
	public AttributeInstance getAttribute(Attribute attribute) {
		return attributes.get(attribute);
	}

	@Override
	public void addPotionEffect(PotionEffect effect) {
		effects.add(effect);
	}

	public PotionEffect getPotionEffect(PotionEffectType type) {
		for (PotionEffect effect : effects) {
			if (effect.getType() == type) {
				return effect;
			}
		}
		return null;
	}
}
