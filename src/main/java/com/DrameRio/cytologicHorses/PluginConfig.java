package com.DrameRio.cytologicHorses;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * Static access to config values. The getters read registeredPlugin, so the constructor must run
 * first; otherwise each getter logs a warning and returns its default.
 */
public class PluginConfig {
    static Plugin registeredPlugin = null;
    
	public PluginConfig (Plugin p){
    	FileConfiguration config;
    	registeredPlugin = p;
    	File file = new File(p.getDataFolder(), "config.yml");
    	if (!file.exists()) {
    		p.getLogger().info("config.yml not found, creating!");
    		p.saveDefaultConfig();
    	}else {
    		p.getLogger().info("config.yml found, loading!");
    	}
    	config = p.getConfig();
    	// copyDefaults with the defaults below fills keys missing from an existing config.yml, and
    	// saveConfig writes them back.
    	config.options().copyDefaults(true);
    	for (int i=0; i<4; i++) {
	    	config.addDefault("RequirePermissions", true);
	    	config.addDefault("PowertoolEnabled", true);
	    	config.addDefault("Maximum-Jump-Height", 5D);
	    	config.addDefault("Maximum-Health", 30D);
	    	config.addDefault("Maximum-Speed", 14.5D);
	    	config.addDefault("Modifier-Minimum", -0.05D);
	    	config.addDefault("Modifier-Maximum", 0.1D);
    	}
    	p.saveConfig();
    }
    
    /**
     * A missing or non-boolean value counts as true, so permissions stay required.
     */
    public static boolean getPermissionsUsed () {
    		boolean reti = true;
    		try {
     			reti = (boolean) registeredPlugin.getConfig().get("RequirePermissions");
        		return reti;
    		}catch (Exception e){
    			System.out.println("[CytologicHorses] Warning! Couldn't read config!");
    			return true;
    		}
    	}
    
    public static boolean getPowertoolUsed () {
		boolean reti = true;
		try {
 			reti = (boolean) registeredPlugin.getConfig().get("PowertoolEnabled");
    		return reti;
		}catch (Exception e){
			System.out.println("[CytologicHorses] Warning! Couldn't read config!");
			return true;
		}
	}
    /**
     * The value must be written as a decimal in config.yml (5.0, not 5). An integer is not a
     * Double, so the cast throws and 5 is returned.
     */
    public static double getMaxJumpHeight() {
		double reti = 5;
		try {
 			reti = (double) registeredPlugin.getConfig().get("Maximum-Jump-Height");
    		return reti;
		}catch (Exception e){
			System.out.println("[CytologicHorses] Warning! Couldn't read config!");
			return 5;
		}
	}
    /**
     * Falls back to 30 on any read failure, and the same decimal rule applies.
     */
    public static double getMaxHealth() {
    	double reti = 30D;
		try {
 			reti = (double) registeredPlugin.getConfig().get("Maximum-Health");
    		return reti;
		}catch (Exception e){
			System.out.println("[CytologicHorses] Warning! Couldn't read config!");
			return 30;
		}
	}
    public static double getMaxSpeed() { 
    	double reti = 14.5D;
		try {
 			reti = (double) registeredPlugin.getConfig().get("Maximum-Speed");
    		return reti;
		}catch (Exception e){
			System.out.println("[CytologicHorses] Warning! Couldn't read config!");
			return 14.5D;
		}
	}
    public static double getMinModifier() {
    	double reti = -0.05D;
		try {
 			reti = (double) registeredPlugin.getConfig().get("Modifier-Minimum");
    		return reti;
		}catch (Exception e){
			System.out.println("[CytologicHorses] Warning! Couldn't read config!");
			return -0.05D;
		}
	}
    public static double getMaxModifier() {
    	double reti = 0.1D;
		try {
 			reti = (double) registeredPlugin.getConfig().get("Modifier-Maximum");
    		return reti;
		}catch (Exception e){
			System.out.println("[CytologicHorses] Warning! Couldn't read config!");
			return 0.1D;
		}
	}

}
