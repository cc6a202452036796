/*
 * Lets a player inspect a horse-type animal by right-clicking it with a book in the main hand,
 * printing a chat report in place of the normal interaction. The handler filters by config switch,
 * hand, held item, entity type and, when enabled, permission, then cancels the event and calls
 * showHorseDescription. The report turns raw values into readable units: ticks of age into minutes
 * and seconds, health points into hearts, movement speed into blocks per second and jump strength
 * into blocks. Health, speed and jump are each drawn as a ten-symbol bar scaled against
 * PluginConfig's maximums.
 */
package com.DrameRio.cytologicHorses;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.AbstractHorse;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.EquipmentSlot;

public class PluginPoweroolEventListener implements Listener {
	
    /**
     * Registers itself on construction, so creating the instance is all the wiring needed; a
     * second instance would receive every event again and send a second report.
     */
    public PluginPoweroolEventListener(PluginMain plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);

    }
	
	/**
	 * Runs at MONITOR priority and is skipped for events already cancelled, so a plugin that
	 * blocked the click also blocks the report.
	 */
	@SuppressWarnings("deprecation")
	@EventHandler(priority=EventPriority.MONITOR, ignoreCancelled=true )
	public void powertoolHorseEvent(PlayerInteractEntityEvent e){
		if(!PluginConfig.getPowertoolUsed()){
			return;
		}
		try{
			// The interaction event fires separately for each hand; only the main-hand pass
			// holding a book, enchanted book, written book or writable book continues.
			if(!e.getHand().equals(EquipmentSlot.HAND) || (!e.getPlayer().getInventory().getItemInMainHand().getType().equals(Material.BOOK) 
					&& !e.getPlayer().getInventory().getItemInMainHand().getType().equals(Material.ENCHANTED_BOOK) 
					&& !e.getPlayer().getInventory().getItemInMainHand().getType().equals(Material.WRITTEN_BOOK) 
					&& !e.getPlayer().getInventory().getItemInMainHand().getType().equals(Material.WRITABLE_BOOK))){
				return;
			}
			if(e.getPlayer() == null ||(e.getRightClicked() == null) || !(e.getRightClicked() instanceof Entity)){
				return;
			}
			// Only these five types pass, and each is an AbstractHorse, which keeps the casts
			// below valid; llamas and other AbstractHorse kinds are left to their normal behavior.
			if(!(e.getRightClicked().getType().equals(EntityType.HORSE) || e.getRightClicked().getType().equals(EntityType.SKELETON_HORSE) 
					|| e.getRightClicked().getType().equals(EntityType.ZOMBIE_HORSE) || e.getRightClicked().getType().equals(EntityType.MULE) 
					|| e.getRightClicked().getType().equals(EntityType.DONKEY))){
				return;
			}
			Player player = (e.getPlayer());
			// With permissions enabled the player needs the powertool node, the plugin wildcard,
			// the global wildcard or operator status; without them the click proceeds as usual.
			if(PluginConfig.getPermissionsUsed()){
				if(player.hasPermission("cytologicHorses.powertool") || player.hasPermission("cytologicHorses.*") || player.hasPermission("*") || player.isOp()){
					// Cancelling stops the usual horse interaction, such as mounting or opening
					// its inventory, so the book click only produces the report.
					e.setCancelled(true);
					showHorseDescription((AbstractHorse) e.getRightClicked(), e.getRightClicked().getType(), player);
				}else{
					return;
				}
			}else{
				e.setCancelled(true);
				showHorseDescription((AbstractHorse) e.getRightClicked(), e.getRightClicked().getType(), player);
			}
		}catch(Exception ex){
			// Any exception during the checks or the report ends the handler quietly, with nothing
			// sent to the player.
			return;
		}
	}
	
	/**
	 * Sends the report lines in a fixed order: header, tame state and name, age or breeding
	 * status, hearts, speed, jump and owner.
	 */
	public void showHorseDescription(AbstractHorse e, EntityType type, Player player){
		player.sendMessage(ChatColor.YELLOW + " ------------ "+ChatColor.GRAY+"["+ChatColor.GREEN+"Cytologic"+ChatColor.WHITE+"Horses"+ChatColor.GRAY+"]"+ChatColor.YELLOW+" ------------");
		String tag = "";
		if(e.isTamed()){
			tag += ChatColor.WHITE+" ["+ChatColor.AQUA+"Tamed"+ChatColor.WHITE+"] ";
		}else{
			tag += ChatColor.WHITE+" ["+ChatColor.RED+"Wild"+ChatColor.WHITE+"] ";
		}
		if(e.getCustomName() != null){
			tag += ChatColor.GRAY+e.getCustomName();
		}else{
			tag += ChatColor.GRAY+"Unnamed Horse";
		}
		player.sendMessage(ChatColor.DARK_AQUA+" Status of"+tag);
		// Undead horses get their own wording: adults are reported as infertile when tamed and as
		// untameable when wild.
		if(type.equals(EntityType.SKELETON_HORSE) || type.equals(EntityType.ZOMBIE_HORSE)){
			if(e.isAdult()){
				if(e.isTamed()){
					player.sendMessage(ChatColor.DARK_AQUA+" Horse is mature but infertile (Undead) ");
				}else{
					player.sendMessage(ChatColor.DARK_AQUA+" Horse is "+ChatColor.RED+"NOT TAMEABLE!");
				}
			}else{
				// A foal's age is negative and counts up to zero in ticks at 20 per second; for
				// age -2500 the total is 125 seconds, giving 2m5s.
				int minutes = Math.round((Math.round((double)e.getAge()*-1/20)/60));
				int seconds = Math.round(Math.round((double)e.getAge()*-1/20))-(Math.round(Math.round((double)e.getAge()*-1/20)/60)*60);
    			player.sendMessage(ChatColor.DARK_AQUA+" Horse is a foal and will mature in: "+ChatColor.YELLOW+minutes+"m"+seconds+"s");	
			}
		}else{
			if(e.isAdult()){
				if(e.isTamed()){
					if(e.canBreed()){
	                	player.sendMessage(ChatColor.DARK_AQUA+" Horse is mature and can produce offspring ");
	    			}else{
	    				// For an adult that cannot breed, the positive age is the cooldown in
	    				// ticks; an age of 600 gives 30 seconds, shown as 0m30s.
	    				int minutes = Math.round((Math.round(e.getAge()/20)/60));
	    				int seconds = (Math.round(Math.round(e.getAge())/20)-(Math.round(Math.round(e.getAge()/20)/60)*60));
	    				player.sendMessage(ChatColor.DARK_AQUA+" Horse is mature and can breed again in: "+ChatColor.YELLOW+minutes+"m"+seconds+"s");
	    			}
				}else{
					player.sendMessage(ChatColor.DARK_AQUA+" Horse is "+ChatColor.YELLOW+"not tamed");
				}
			}else{
				int minutes = Math.round((Math.round((double)e.getAge()*-1/20)/60));
				int seconds = Math.round(Math.round((double)e.getAge()*-1/20))-(Math.round(Math.round((double)e.getAge()*-1/20)/60)*60);
    			player.sendMessage(ChatColor.DARK_AQUA+" Horse is a foal and will mature in: "+ChatColor.YELLOW+minutes+"m"+seconds+"s");	

			}
		}
		String health = ChatColor.DARK_AQUA+" Hearts:  "+ChatColor.WHITE+"[";
		// Scales health to ten symbols against the configured maximum: 15 health against a maximum
		// of 30 rounds to 5 red and 5 grey hearts. Zero still shows one purple heart, and results
		// above ten show a full bar with a plus sign.
		int healthbar = (int)Math.round(e.getHealth()/PluginConfig.getMaxHealth()*10);
        if(healthbar == 0){
        	health += ChatColor.DARK_PURPLE+"❤"+ChatColor.DARK_GRAY+"❤❤❤❤❤❤❤❤❤";
        }else if(healthbar<=10){
        	int c = 0;
        	for(int i=0; i<healthbar;i++){
        		c++;
        		health += ChatColor.RED+"❤";
        	}
        	while(c<10){
        		c++;
        		health += ChatColor.DARK_GRAY+"❤";
        	}
        }else{
        	health += ChatColor.RED+"❤❤❤❤❤❤❤❤❤❤"+ChatColor.YELLOW+"✚";
        }
        double healthval = 0;
        // Two health points make one heart, rounded down to a half. For example, 15 HP shows as 7.5.
        if(Math.floor(e.getHealth()/2)+.5 > e.getHealth()/2){
        	healthval = Math.floor(e.getHealth()/2);
        }else{
        	healthval = Math.floor(e.getHealth()/2)+.5;
        }
        double maxhealthval = 0;
        // The maximum is shown in hearts as well, half the configured value, so it pairs with the
        // current hearts.
        if(Math.round(PluginConfig.getMaxHealth()/2)+.5 > PluginConfig.getMaxHealth()/2){
        	maxhealthval = Math.round(PluginConfig.getMaxHealth()/2);
        }else{
        	maxhealthval = Math.round(PluginConfig.getMaxHealth()/2)+.5;
        }
        health += ChatColor.WHITE+"] "+ChatColor.YELLOW+healthval+"/"+maxhealthval+" Hearts";
        player.sendMessage(health);
        String agi = ChatColor.DARK_AQUA+" Speed:   "+ChatColor.WHITE+"[";
        // converts the movement speed attribute to blocks per second
        double attr_speed = e.getAttribute(Attribute.GENERIC_MOVEMENT_SPEED).getValue()/0.02327586207;
        // The bar uses the whole-number speed: an attribute of 0.2 is about 8.59 blocks per second
        // and becomes 9 here.
        if(attr_speed >  Math.round(attr_speed)+.5){
        	attr_speed = Math.round(attr_speed)+1;
        }else{
        	attr_speed = Math.round(attr_speed);
        }
        // With a configured maximum of 14, 9/14*10 rounds to 6 green arrows; results above ten
        // show a full bar with a plus sign.
        int speed = (int)Math.round(attr_speed/PluginConfig.getMaxSpeed()*10);
        if(speed == 0){
        	agi += ChatColor.DARK_GREEN+"➸"+ChatColor.DARK_GRAY+"➸➸➸➸➸➸➸➸➸";
        }else if(speed<=10){
        	int c = 0;
        	for(int i=0; i<speed;i++){
        		c++;
        		agi += ChatColor.GREEN+"➸";
        	}
        	while(c<10){
        		c++;
        		agi += ChatColor.DARK_GRAY+"➸";
        	}
        }else{
        	agi += ChatColor.GREEN+"➸➸➸➸➸➸➸➸➸➸"+ChatColor.YELLOW+"✚";
        }
        // The printed figure is recomputed from the attribute, not from the rounded speed, so 0.2
        // shows as 8.59 rather than 9.
        agi += ChatColor.WHITE+"] "+ChatColor.YELLOW+Math.round(e.getAttribute(Attribute.GENERIC_MOVEMENT_SPEED).getValue()/0.02327586207*100)/100.0+" Blocks/Second";
        player.sendMessage(agi);
        String jmp = ChatColor.DARK_AQUA+" Jumping: "+ChatColor.WHITE+"[";
        double jumpheight = e.getAttribute(Attribute.HORSE_JUMP_STRENGTH).getValue();
        // polynomial approximation of the jump height in blocks from the jump strength
        double jumpblocks = -0.1817584952*(jumpheight*jumpheight*jumpheight)+3.689713992*(jumpheight*jumpheight)+2.128599134*jumpheight-0.343930367;
        // A jump strength of 0.7 gives about 2.89 blocks, which is scaled against the configured
        // maximum jump height the same way as health and speed.
        int height = (int)Math.round(jumpblocks/PluginConfig.getMaxJumpHeight()*10);
        if(height == 0){
        	jmp += ChatColor.YELLOW+"✦"+ChatColor.DARK_GRAY+"✦✦✦✦✦✦✦✦✦";
        }else if(height<=10){
        	int c = 0;
        	for(int i=0; i<height;i++){
        		c++;
        		jmp += ChatColor.GOLD+"✦";
        	}
        	while(c<10){
        		c++;
        		jmp += ChatColor.DARK_GRAY+"✦";
        	}
        }else{
        	jmp += ChatColor.GOLD+"✦✦✦✦✦✦✦✦✦✦"+ChatColor.YELLOW+"✚";
        }
        // The jump value is printed to two decimals, so 2.8917 shows as 2.89.
        jmp += ChatColor.WHITE+"] "+ChatColor.YELLOW+Math.round(jumpblocks*100)/100.0+" Blocks";
        player.sendMessage(jmp);
        String own = ChatColor.DARK_AQUA+" Owner:   ";
        // The owner line shows the tamer's name; a horse with no owner prints None.
        if(e.getOwner() != null){
        	own += ChatColor.GRAY+e.getOwner().getName();
        }else{
        	own += ChatColor.DARK_GRAY+"None";
        }
        player.sendMessage(own);
        player.sendMessage(ChatColor.YELLOW + " ----------------------------------------");
	}
}
