/*
 * Turns a breeding event into a foal whose speed, jump strength and maximum health are random
 * blends of its parents' values, capped by the configured limits, and reports the result in chat.
 * The constructor must run first: it finds or creates three teams on the main scoreboard, empties
 * them and colours them. breedHorse then adds father, mother and foal to those teams by UUID and
 * makes them glow, so each outline takes its team colour. printStats formats the foal's values as
 * ten-symbol bars followed by their numbers.
 */
package com.DrameRio.cytologicHorses;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.scoreboard.Team;

public class HorseBreeding {
	
    private ScoreboardManager manager;
	private Scoreboard board;
	/**
	 * The three teams are shared by every breedHorse call on this instance, and their entries
	 * build up until a new instance clears them.
	 */
	private Team motherteam;
	private Team fatherteam;
	private Team childteam;
	
	public HorseBreeding (){
		manager = Bukkit.getScoreboardManager();
	    board = manager.getMainScoreboard();
	    motherteam = null;
	    fatherteam = null;
	    childteam = null;
		boolean ft = false;
		boolean mt = false;
		boolean ct = false;
        
		// Existing teams are looked up first because registerNewTeam rejects a name already on the
		// scoreboard, so a reload reuses the teams.
		for (Team loop : board.getTeams()) {
		    if (loop.getName().equals("horsemother")) mt = true;
		    if (loop.getName().equals("horsefather")) ft = true;
		    if (loop.getName().equals("horsechild"))  ct = true;
		}
		
		if (ft) {
			fatherteam = board.getTeam("horsefather");
		} else {
			fatherteam = board.registerNewTeam("horsefather");
		}
		if (mt) {
			motherteam = board.getTeam("horsemother");
		} else {
			motherteam = board.registerNewTeam("horsemother");
		}
		if (ct) {
			childteam = board.getTeam("horsechild");
		} else {
			childteam = board.registerNewTeam("horsechild");
		}
		
		// Entries from earlier runs are dropped, and any exception while clearing is ignored so
		// the colours below are still applied.
		try {
			for (String entry : childteam.getEntries()) {
				childteam.removeEntry(entry);
			}
		}catch (Exception e) {}
		try {
			for (String entry : motherteam.getEntries()) {
				motherteam.removeEntry(entry);
			}
		}catch (Exception e) {}
		try {
			for (String entry : fatherteam.getEntries()) {
				fatherteam.removeEntry(entry);
			}
		}catch (Exception e) {}
		// A team's colour tints the glowing outline of its members, and the prefix carries the
		// same colour.
		childteam.setColor(ChatColor.GOLD);
		childteam.setPrefix(ChatColor.GOLD+"");
		motherteam.setColor(ChatColor.GREEN);
		motherteam.setPrefix(ChatColor.GREEN+"");
		fatherteam.setColor(ChatColor.AQUA);
		fatherteam.setPrefix(ChatColor.AQUA+"");
		
	}
	
	/**
	 * Returns true when permissions are not required, even for an empty list. Otherwise each
	 * player needs the breeding node or the wildcard node, or must be an operator; the first
	 * player lacking all three, an empty list or any exception gives false.
	 */
	private boolean getAuthorizedPlayer (List<Player> p) {
		if (!PluginConfig.getPermissionsUsed()) return true;
		
		if (p.isEmpty()) return false;
		try {
			for (Player c: p) {
				if (c.hasPermission("cytologicHorses.breeding") || c.hasPermission("cytologicHorses.*") || c.isOp()) {
					
				} else {
					System.out.println("[CytologicHorses] Refusing to breed, player doesnt have required perms!");
					return false;
				}
			}
		}catch (Exception e) {
			return false;
		}
		return true;
	}
	
	// Jump strength matching the configured maximum jump height
	private double getMaxJumpStrength() {
		// Tiers are whole blocks, so any maximum from 4 up to just under 5 gives the same
		// strength, and anything below 2 gets the lowest tier.
		if (PluginConfig.getMaxJumpHeight() >= 5) {
			return 0.966967527085333;
		} else if ((PluginConfig.getMaxJumpHeight() < 5 && PluginConfig.getMaxJumpHeight() >= 4)) {
			return 0.847552919762898;
		} else if (PluginConfig.getMaxJumpHeight() < 4 && PluginConfig.getMaxJumpHeight() >= 3) {
			return 0.71530101672623;
		} else if (PluginConfig.getMaxJumpHeight() < 3 && PluginConfig.getMaxJumpHeight() >= 2) {
			return 0.564380127487889;
		} else {
			return 0.432084373616155;
		}
		
	}
	
	/**
	 * Does nothing if the players fail the permission check. Each attribute gets its own weight
	 * from x, the father's share, and its own modifier from y, drawn between the configured bounds
	 * and scaled by that attribute's cap before it is added.
	 */
	public void breedHorse (Horse father, Horse mother, Horse foal,
			List<Player> p) {
		if (!getAuthorizedPlayer(p)) return;
		motherteam.addEntry(mother.getUniqueId().toString());
		fatherteam.addEntry(father.getUniqueId().toString());
		childteam.addEntry(foal.getUniqueId().toString());
		// Durations are in ticks: the parents glow for 200 and the foal for 300.
		father.addPotionEffect(new PotionEffect(PotionEffectType.GLOWING, 200, 1));
		mother.addPotionEffect(new PotionEffect(PotionEffectType.GLOWING, 200, 1));
		foal.addPotionEffect(new PotionEffect(PotionEffectType.GLOWING, 300, 1));
		
		double[] x = {Math.random(), Math.random(), Math.random()};
		double[] y = { 
			this.getRandomArbitrary(PluginConfig.getMinModifier(), PluginConfig.getMaxModifier()),
			this.getRandomArbitrary(PluginConfig.getMinModifier(), PluginConfig.getMaxModifier()),
			this.getRandomArbitrary(PluginConfig.getMinModifier(), PluginConfig.getMaxModifier())
		};
		
		//-------- Speed / Agility
		// 0.02327586207 converts blocks per second into the movement speed attribute
		double speed = x[0] * father.getAttribute(Attribute.GENERIC_MOVEMENT_SPEED).getValue() +
		           (1.0 - x[0]) * mother.getAttribute(Attribute.GENERIC_MOVEMENT_SPEED).getValue() +
		           y[0] * (PluginConfig.getMaxSpeed() * 0.02327586207);
		// Example with a 14.5 maximum: the cap is about 0.3375. Father 0.25, mother 0.2 and weight
		// 0.5 give 0.225, and a modifier of 0.05 adds about 0.0169, for 0.2419. A negative
		// modifier lowers the result, and no lower bound is applied.
		if (speed > (PluginConfig.getMaxSpeed() * 0.02327586207)) {
			speed = PluginConfig.getMaxSpeed() * 0.02327586207;
		}
		// The parents are read with getValue, which includes their modifiers, but only the foal's
		// base value is set.
		foal.getAttribute(Attribute.GENERIC_MOVEMENT_SPEED).setBaseValue(speed);
		//-------- Jump Height
		double jumpheight = x[1] * father.getAttribute(Attribute.HORSE_JUMP_STRENGTH).getValue() +
		           (1.0 - x[1]) * mother.getAttribute(Attribute.HORSE_JUMP_STRENGTH).getValue() +
		           y[1] * this.getMaxJumpStrength();
		// Approximate jump height in blocks for the given jump strength
		double jumpblocks = -0.1817584952 * (jumpheight*jumpheight*jumpheight) + 3.689713992 * (jumpheight*jumpheight) +
		           2.128599134 * jumpheight - 0.343930367;
		// Over the limit, strength snaps to the same tier value getMaxJumpStrength returns, not to the
		// exact configured height.
		if (jumpblocks > PluginConfig.getMaxJumpHeight()) {
			// Example: a blended strength of 0.7 gives about 2.89 blocks. With a maximum of 2.5
			// that is over the limit, and strength becomes the 2 tier value. With a maximum of 5
			// the strength is kept.
			if (PluginConfig.getMaxJumpHeight() >= 5) {
				jumpheight = 0.966967527085333;
			} else if ((PluginConfig.getMaxJumpHeight() < 5 && PluginConfig.getMaxJumpHeight() >= 4)) {
				jumpheight = 0.847552919762898;
			} else if (PluginConfig.getMaxJumpHeight() < 4 && PluginConfig.getMaxJumpHeight() >= 3) {
				jumpheight = 0.71530101672623;
			} else if (PluginConfig.getMaxJumpHeight() < 3 && PluginConfig.getMaxJumpHeight() >= 2) {
				jumpheight = 0.564380127487889;
			} else {
				jumpheight = 0.432084373616155;
			}
		}
		foal.getAttribute(Attribute.HORSE_JUMP_STRENGTH).setBaseValue(jumpheight);
		
		//-------- Health
		double health = x[2] * father.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue() +
		           (1.0 - x[2]) * mother.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue() +
		           y[2] * PluginConfig.getMaxHealth();
		// Example with a 30 maximum: father 24, mother 20 and weight 0.5 give 22, and a 0.1
		// modifier adds 3, for 25.
		if (health > PluginConfig.getMaxHealth()) {
			health = PluginConfig.getMaxHealth();
		}
		foal.getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(health);
		// Current health is set after the base and read back as the new maximum, so the foal
		// starts at full health.
		foal.setHealth(foal.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue());

		for (Player player : p) {
			player.sendMessage(ChatColor.YELLOW + " ------------ " + ChatColor.GRAY + "[" + ChatColor.GREEN + "Cytologic" +
					ChatColor.WHITE + "Horses" + ChatColor.GRAY + "]" + ChatColor.YELLOW + " ------------");
			player.sendMessage(ChatColor.DARK_AQUA + " Your horses just had a " + 
					ChatColor.GOLD + "foal" + ChatColor.DARK_AQUA + "!");
			if (mother.getCustomName() != null)  {
				player.sendMessage(ChatColor.DARK_AQUA + " Mother: " + ChatColor.GREEN + mother.getCustomName());
			}else {
				player.sendMessage(ChatColor.DARK_AQUA + " Mother: " + ChatColor.GREEN + "Unnamed Horse");
			}
			if (father.getCustomName() != null) {
				player.sendMessage(ChatColor.DARK_AQUA + " Father: " + ChatColor.AQUA + father.getCustomName());
			}else {
				player.sendMessage(ChatColor.DARK_AQUA + " Father: " + ChatColor.AQUA + "Unnamed Horse");
			}
			this.printStats(player, foal);
			player.sendMessage(ChatColor.DARK_AQUA + " Enjoy your new steed!");
			player.sendMessage(ChatColor.YELLOW + " ----------------------------------------");
		}
	}

	/**
	 * Each bar has ten symbols: round(value / configured maximum × 10) lit symbols, then dark grey
	 * ones. 0 shows one accent symbol and nine grey, and above 10 shows ten lit plus a yellow
	 * cross. Example: 21 health with a 30 maximum gives 7 red hearts and 3 grey.
	 */
	public void printStats (Player p, Horse h) {
		String health = ChatColor.DARK_AQUA + " Hearts:  " + ChatColor.WHITE + "[";
		int healthbar = (int)Math.round((h.getHealth() / PluginConfig.getMaxHealth()) * 10);
		if (healthbar == 0) {
			health = health + ChatColor.DARK_PURPLE + "\u2764" + ChatColor.DARK_GRAY + "\u2764\u2764\u2764\u2764\u2764\u2764\u2764\u2764\u2764";
		}else if (healthbar <= 10) {
			int c = 0;
			for (int i=0; i<healthbar; i++) {
				c += 1;
				health = health + ChatColor.RED + "\u2764";
			}
			for (; c < 10; c++) {
				health = health + ChatColor.DARK_GRAY + "\u2764";
			}
		}else {
			health = health + ChatColor.RED + "\u2764\u2764\u2764\u2764\u2764\u2764\u2764\u2764\u2764\u2764" +
		    ChatColor.YELLOW + "\u271A";
		}
		double healthval = 0;
		// Two health points make one heart, rounded down to a half heart: 21 health is 10.5
		// hearts.
		if (Math.floor(h.getHealth() / 2) + 0.5 > (h.getHealth()/2)) {
			healthval = Math.floor(h.getHealth() / 2);
		}else {
			healthval = Math.floor(h.getHealth() / 2) + 0.5;
		}
		// Example: a 30 maximum shows as 15.
		double maxhealthval = 0;
		if (Math.round(PluginConfig.getMaxHealth() / 2) + 0.5 > (PluginConfig.getMaxHealth()/2)) {
			maxhealthval = Math.round(PluginConfig.getMaxHealth() / 2);
		}else {
			maxhealthval = Math.round(PluginConfig.getMaxHealth() / 2) + 0.5;
		}
	    health = health + ChatColor.WHITE + "] "+ ChatColor.YELLOW + healthval + "/" + maxhealthval + " Hearts";
	    p.sendMessage(health);
	    
	    String agi = ChatColor.DARK_AQUA + " Speed:   " + ChatColor.WHITE + "[";
	    // The attribute is divided by the same factor breedHorse uses, giving blocks per second,
	    // then rounded to a whole number for the bar. The printed figure keeps two decimals of the
	    // unrounded value. Example: 0.225 is about 9.67, rounds to 10, and with a 14.5 maximum
	    // fills 7 arrows.
	    double attr_speed = h.getAttribute(Attribute.GENERIC_MOVEMENT_SPEED).getValue() / 0.02327586207;
		if (attr_speed > (Math.round(attr_speed) + 0.5)) {
			attr_speed = Math.round(attr_speed) + 1;
		} else {
			attr_speed = Math.round(attr_speed);
		}
	    
	    int speed = (int)Math.round((attr_speed / PluginConfig.getMaxSpeed()) * 10);
	    if (speed == 0) {
	    	agi = agi + ChatColor.DARK_GREEN + "\u27B8" + ChatColor.DARK_GRAY + "\u27B8\u27B8\u27B8\u27B8\u27B8\u27B8\u27B8\u27B8\u27B8";
	    }else if (speed <= 10) {
	    	int c = 0;
	    	for (int i=0; i<speed; i++) {
				c += 1;
				agi = agi + ChatColor.GREEN + "\u27B8";
	    	}
			for (; c < 10; c++) {
				agi = agi + ChatColor.DARK_GRAY + "\u27B8";
			}
	    }else {
	    	agi = agi + ChatColor.GREEN + "\u27B8\u27B8\u27B8\u27B8\u27B8\u27B8\u27B8\u27B8\u27B8\u27B8" +
	    	ChatColor.YELLOW + "\u271A";
	    }
	    agi = agi + ChatColor.WHITE + "] " +
	              ChatColor.YELLOW + Math.round(((h.getAttribute(Attribute.GENERIC_MOVEMENT_SPEED).getValue() / 0.02327586207) *100))/100.0 +
	              " Blocks/Second";
	    p.sendMessage(agi);
	    
	    
	    String jmp = ChatColor.DARK_AQUA + " Jumping: " + ChatColor.WHITE + "[";
	    // The same cubic as in breedHorse turns strength into blocks: 0.7 gives about 2.89, which
	    // is 6 stars against a 5-block maximum.
	    double jumpheight = h.getAttribute(Attribute.HORSE_JUMP_STRENGTH).getValue();
		double jumpblocks = -0.1817584952 * (jumpheight*jumpheight*jumpheight) + 3.689713992 * (jumpheight*jumpheight) +
		           2.128599134 * jumpheight - 0.343930367;
	    int height = (int)Math.round((jumpblocks / PluginConfig.getMaxJumpHeight()) * 10);
	    if (height == 0) {
	    	jmp = jmp + ChatColor.YELLOW + "\u2726" + ChatColor.DARK_GRAY + "\u2726\u2726\u2726\u2726\u2726\u2726\u2726\u2726\u2726";
	    }else if (height <= 10) {
	    	int c = 0;
	    	for (int i=0; i<height; i++) {
	    		c += 1;
	    		jmp = jmp + ChatColor.GOLD + "\u2726";
	    	}
	    	for (;c < 10; c++) {
	    		jmp = jmp + ChatColor.DARK_GRAY + "\u2726";
	    	}
	    }else {
	    	jmp = jmp + ChatColor.GOLD + "\u2726\u2726\u2726\u2726\u2726\u2726\u2726\u2726\u2726\u2726" +
	    	ChatColor.YELLOW + "\u271A";
	    }
	    jmp = jmp + ChatColor.WHITE + "] " + ChatColor.YELLOW +
	        Math.round(jumpblocks * 100) / 100.0 + " Blocks";
	    p.sendMessage(jmp);
	    p.playSound(p.getLocation(), Sound.ENTITY_ILLUSIONER_CAST_SPELL, 1, 1);
	    
	}

	/**
	 * The result is uniform in [min, max) because Math.random is in [0, 1). With -0.05 and 0.1 it
	 * spans 0.15, starting at -0.05.
	 */
	public double getRandomArbitrary(double min, double max) {
	    return Math.random() * (max - min) + min;
	}
	
}
