/*
 * Static helpers for console output and config that all go through Main.plugin, so that field must
 * be set before any of them is called.
 */
package me.quaterex.customcore.utils;

import me.quaterex.customcore.main.Main;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;

// Various tools for common tasks
public class Utilities {
	
	public static void sendColoredConsoleMessage(String message) {
	    Main.plugin.getServer().getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', message));
	}
	
	public static FileConfiguration getConfig() {
	    return Main.plugin.getConfig();
	}
	
	public static void configReload() {
		try {
			Main.plugin.reloadConfig();
		} finally {
			// Runs even when reloadConfig throws, so Variables is refreshed from whichever config
			// is loaded.
			Variables.registerVariables();
		}
	}
}
