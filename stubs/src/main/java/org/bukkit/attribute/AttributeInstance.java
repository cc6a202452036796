// Stand-in for the server's API (Bukkit 1.13.2): an entity's value of one attribute.
package org.bukkit.attribute;

public class AttributeInstance {
	private double baseValue;

	public AttributeInstance(double baseValue) {
		this.baseValue = baseValue;
	}

	public void setBaseValue(double baseValue) {
		this.baseValue = baseValue;
	}

	/** No modifiers here, so the value is the base value. */
	public double getValue() {
		return baseValue;
	}
}
