/*
 * Declares a public class with no fields or methods.
 */
package com.DrameRio.cytologicHorses;

public class PluginCommand {
	
}
