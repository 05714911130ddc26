/*
 * Fixed response texts kept as plain strings with '&' color codes; the codes must be translated
 * before they show as colors, as Utilities.sendColoredConsoleMessage does.
 */
package me.quaterex.customcore.utils.message;

// Holds the message texts used by the plugin
public class MessageHandler {

	// Pre-written custom plugin responses
	public static final String PERMISSION_ERROR = "&cYou don't have enough permissions";
	public static final String ARGS_COMMAND_ERROR = "&cIncorrect argument for command";
	public static final String LUCKPERMS_FOUND_MESSAGE = "&aCustomCore found LuckPerms!";
	public static final String PLACEHOLDERAPI_FOUND_MESSAGE = "&aCustomCore found PlaceholderAPI";
	/**
	 * Banner lines end in \r\n inside a \n\n frame, and each doubled backslash in the source
	 * prints as one. &a colors the enabled note, then &b resumes for the rest of the art.
	 */
	public static final String PLUGIN_TITLE_MESSAGE = 
	"&b\n\n" + 
	"                     __                                     \r\n" + 
	"    _______  _______/ /_____  ____ ___  _________  ________ \r\n" + 
	"   / ___/ / / / ___/ __/ __ \\/ __ `__ \\/ ___/ __ \\/ ___/ _ \\\r\n" + 
	"  / /__/ /_/ (__  ) /_/ /_/ / / / / / / /__/ /_/ / /  /  __/\t&ais now enabled!&b\r\n" + 
	"  \\___/\\__,_/____/\\__/\\____/_/ /_/ /_/\\___/\\____/_/   \\___/ \r\n" + 
	"\n\n";
	/**
	 * Each \n starts a new line, and the indented lines describe the options of the set
	 * subcommand.
	 */
	public static final String HELP_COMMAND_MESSAGE = 
	"&6List of all the available &4commands&6:\n" + 
	"&b  /customcore &3help&b: Show all the available commands\n" + 
	"&b  /customcore &3reload&b: Reloads the configuration files\n" + 
	"&b  /customcore &3colors&b: Show all the available colors\n" + 
	"&b  /customcore &3set [opColor/chatFormat/joinFormat]&b: Sets the current &3[subcommand] &b(no need to reload).\n" + 
	"    &aopColor&b: use --- to remove all colors and settings\n" + 
	"    &achatFormat&b: use % to show advanced options\n" + 
	"    &ajoinFormat&b: use % to show advanced options\n\n" + 
	"&6Console can only reload config";
	public static final String CONFIG_RELOAD_MESSAGE = "&2Config successfully reloaded";
}
