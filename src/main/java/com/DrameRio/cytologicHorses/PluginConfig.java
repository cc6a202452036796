/*
 * Loads config.yml, creating it from the bundled default if it is missing, registers defaults for
 * every key, writes missing keys back and keeps the plugin in a static field. The static getters
 * read through that plugin on each call, so the constructor must run first. Until then, or when a
 * value is missing or of the wrong type, each getter prints a warning and returns its built-in
 * default.
 */
package com.DrameRio.cytologicHorses;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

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
    	// With copyDefaults on, saveConfig writes defaults for keys the file lacks and keeps
    	// existing values.
    	config.options().copyDefaults(true);
    	config.addDefault("RequirePermissions", true);
    	config.addDefault("PowertoolEnabled", true);
    	config.addDefault("Maximum-Jump-Height", 5D);
    	config.addDefault("Maximum-Health", 30D);
    	config.addDefault("Maximum-Speed", 14.5D);
    	config.addDefault("Modifier-Minimum", -0.05D);
    	config.addDefault("Modifier-Maximum", 0.1D);
    	p.saveConfig();
    }
    
    public static boolean getPermissionsUsed () {
    		try {
     			return (boolean) registeredPlugin.getConfig().get("RequirePermissions");
    		}catch (Exception e){
    			System.out.println("[CytologicHorses] Warning! Couldn't read config!");
    			return true;
    		}
    	}
    
    public static boolean getPowertoolUsed () {
		try {
 			return (boolean) registeredPlugin.getConfig().get("PowertoolEnabled");
		}catch (Exception e){
			System.out.println("[CytologicHorses] Warning! Couldn't read config!");
			return true;
		}
	}
    /**
     * The cast needs a Double. A whole number such as 5 in the file loads as an Integer, so the
     * cast throws and 5 is returned as the default.
     */
    public static double getMaxJumpHeight() {
		try {
 			return (double) registeredPlugin.getConfig().get("Maximum-Jump-Height");
		}catch (Exception e){
			System.out.println("[CytologicHorses] Warning! Couldn't read config!");
			return 5;
		}
	}
    public static double getMaxHealth() {
		try {
 			return (double) registeredPlugin.getConfig().get("Maximum-Health");
		}catch (Exception e){
			System.out.println("[CytologicHorses] Warning! Couldn't read config!");
			return 30;
		}
	}
    public static double getMaxSpeed() { 
		try {
 			return (double) registeredPlugin.getConfig().get("Maximum-Speed");
		}catch (Exception e){
			System.out.println("[CytologicHorses] Warning! Couldn't read config!");
			return 14.5D;
		}
	}
    public static double getMinModifier() {
		try {
 			return (double) registeredPlugin.getConfig().get("Modifier-Minimum");
		}catch (Exception e){
			System.out.println("[CytologicHorses] Warning! Couldn't read config!");
			return -0.05D;
		}
	}
    public static double getMaxModifier() {
		try {
 			return (double) registeredPlugin.getConfig().get("Modifier-Maximum");
		}catch (Exception e){
			System.out.println("[CytologicHorses] Warning! Couldn't read config!");
			return 0.1D;
		}
	}

}
