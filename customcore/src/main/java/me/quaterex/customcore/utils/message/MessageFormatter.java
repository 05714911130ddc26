package me.quaterex.customcore.utils.message;

import java.util.Random;

import me.clip.placeholderapi.PlaceholderAPI;
import me.quaterex.customcore.utils.Variables;

import net.luckperms.api.cacheddata.CachedMetaData;
import net.luckperms.api.context.ContextManager;
import net.luckperms.api.model.user.User;
import net.luckperms.api.query.QueryOptions;

import org.bukkit.entity.Player;

// Class used to format every message of the plugin
public class MessageFormatter {
	
	// Picks the format for the given model, or uses the model itself as format
	public static String changeSelector(Player player, String messagecontent, String model) {
		switch(model) {
			case "chat": {
				return formatComposer(player, messagecontent, Variables.chatFormatDefault);
			} case "join": {
				return formatComposer(player, messagecontent, Variables.joinFormatDefault);
			} case "death": {
				// Universal mode always uses the first entry; an empty list throws
				// IndexOutOfBoundsException here, and nextInt(0) below throws
				// IllegalArgumentException.
				if(Variables.isDeathUniversal) return formatComposer(player, messagecontent, Variables.deathFormatList.get(0));
				else {
					Random r = new Random();
					int size = Variables.deathFormatList.size();
					return formatComposer(player, messagecontent, 
							(size == 1) ? Variables.deathFormatList.get(0) :  Variables.deathFormatList.get(r.nextInt(size)));
				}
			} case "motd": {
				if(Variables.isMotdUniversal) return formatComposer(player, messagecontent, Variables.motdFormatList.get(0));
				else {
					Random r = new Random();
					int size = Variables.motdFormatList.size();
					return formatComposer(player, messagecontent, 
							(size == 1) ? Variables.motdFormatList.get(0) :  Variables.motdFormatList.get(r.nextInt(size)));
				}
			} default: {
				// Any other model string is treated as the format itself.
				return formatComposer(player, messagecontent, model);
			}
		}
	
	}

	// Selects the color based on player name, op status or permission
	public static String customColorSelector(Player player)  {
		String[] splitted = null;
		if(!Variables.playerColorsList.isEmpty()) {
			for(String el : Variables.playerColorsList) {
				el = el.replace(" ", "");
				// Entries are name:color with spaces stripped, so "Steve : &a" matches Steve and
				// yields &a; the first match wins.
				splitted = el.split(":");
				if(player.getDisplayName().equals(splitted[0])) {
					return splitted[1];
				}
			}
		}
		// Precedence is the display name list, then the op color, then the permission list.
		if(player.isOp()) return Variables.opColorDefault;
		if(!Variables.pexColorsList.isEmpty()) {
			for(String el : Variables.pexColorsList) {
				el = el.replace(" ", "");
				splitted = el.split(":");
				if(player.hasPermission(splitted[0])) {
					return splitted[1];
				}
			}
		}
		// No match leaves the name uncolored.
		return "";
	}
	
	// Compose the format from config by replacing single strings
	private static String formatComposer(Player player, String messagecontent, String newFormat) {
		String name = (player != null) ? player.getDisplayName() : null;
		String format = (name != null) 
				? newFormat.replace(Variables.specialArgs.get(1), customColorSelector(player) + name) 
						: newFormat.replace(Variables.specialArgs.get(1), "");
		if(Variables.apiLuckPerms != null && player != null) {
			ContextManager cm = Variables.apiLuckPerms.getContextManager();
			User user = Variables.apiLuckPerms.getUserManager().getUser(player.getUniqueId());
			// Falls back to static query options when no context is available for the user.
			QueryOptions queryOptions = cm.getQueryOptions(user).orElse(cm.getStaticQueryOptions());
			CachedMetaData metaData = user.getCachedData().getMetaData(queryOptions);
			String prefix = metaData.getPrefix();
			String suffix = metaData.getSuffix();
			format = (prefix != null) ? format.replace(Variables.specialArgs.get(2), prefix) : format.replace(Variables.specialArgs.get(2), "");
			format = (suffix != null) ? format.replace(Variables.specialArgs.get(3), suffix) : format.replace(Variables.specialArgs.get(3), "");
		}
		format = Variables.apiPlaceholdersAPI ? PlaceholderAPI.setPlaceholders(player, format) : format;
		// Message text goes in after prefix, suffix and PlaceholderAPI, so those tokens typed in
		// a message stay as typed.
		format = (messagecontent != null) 
				? format.replace(Variables.specialArgs.get(0), messagecontent) 
						: format.replace(Variables.specialArgs.get(0), "");
		// Only chat passes a message, and its format serves as a java.util.Formatter pattern, where
		// %% prints a single %; join, death and MOTD texts are shown as they are.
		format = (messagecontent != null) ? format.replace("%", "%%") : format;
		return format;
	}
	
}
