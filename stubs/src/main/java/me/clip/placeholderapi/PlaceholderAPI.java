// Stand-in for the PlaceholderAPI plug-in: fills %player_name% and leaves other placeholders as they are.
package me.clip.placeholderapi;

import org.bukkit.entity.Player;

public final class PlaceholderAPI {
    private PlaceholderAPI() {
    }

    /** With no player the text is unchanged. */
    public static String setPlaceholders(Player player, String text) {
        return player == null ? text : text.replace("%player_name%", player.getName());
    }
}
