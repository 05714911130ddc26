/*
 * Holds static state shared across the plugin. registerVariables copies config values into static
 * fields and rebuilds the fixed argument lists, and MessageFormatter reads those fields when
 * composing messages. Utilities.configReload calls registerVariables after reloading, so these
 * values match the config only as of the last call.
 */
package me.quaterex.customcore.utils;

import java.util.ArrayList;
import java.util.List;

import net.luckperms.api.LuckPerms;

//Contains the variables used by various classes
public class Variables {
	
	/**
	 * registerVariables never assigns this; MessageFormatter skips prefix and suffix substitution
	 * while it is null.
	 */
	public static LuckPerms apiLuckPerms;
	
	public static String chatFormatDefault;
	public static String joinFormatDefault;
	public static String opColorDefault;
	public static List<String> customcoreArgs;
	public static List<String> setArgs;
	public static List<String> specialArgs;
	public static List<String> motdFormatList;
	public static List<String> deathFormatList;
	public static List<String> pexColorsList;
	public static List<String> playerColorsList;
	public static boolean apiPlaceholdersAPI;
	public static boolean isDeathUniversal;
	public static boolean isMotdUniversal;
	
	// Register the variables
	public static void registerVariables() {
		// Fresh lists on each call keep repeated reloads from duplicating the fixed arguments.
		customcoreArgs = new ArrayList<String>();
		setArgs = new ArrayList<String>();
		specialArgs = new ArrayList<String>();
		chatFormatDefault = Utilities.getConfig().getString("playerchateventformat");
		joinFormatDefault = Utilities.getConfig().getString("playerjoineventformat");
		opColorDefault = Utilities.getConfig().getString("opColor");
		isDeathUniversal = Utilities.getConfig().getBoolean("deathMessages.universal");
		isMotdUniversal = Utilities.getConfig().getBoolean("motd.universal");
		// Each entry is read as permission:color with spaces removed, and the first permission the
		// player holds supplies the color.
		pexColorsList = Utilities.getConfig().getStringList("permissionColors");
		playerColorsList = Utilities.getConfig().getStringList("playerColors");
		deathFormatList = Utilities.getConfig().getStringList("deathMessages.messages");
		// In universal mode only the first MOTD is used; otherwise one is picked at random.
		motdFormatList = Utilities.getConfig().getStringList("motd.motds");
		customcoreArgs.add("help");
		customcoreArgs.add("reload");
		customcoreArgs.add("colors");
		customcoreArgs.add("set");
		setArgs.add("opColor");
		setArgs.add("chatFormat");
		setArgs.add("joinFormat");
		// Order matters: MessageFormatter reads index 0 as message content, 1 as player name, 2 as
		// prefix and 3 as suffix.
		specialArgs.add("%messagecontent%");
		specialArgs.add("%playername%");
		specialArgs.add("%prefix%");
		specialArgs.add("%suffix%");
		specialArgs.add("%placeholderapi_placeholder%");
	}
}
