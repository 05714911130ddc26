/*
 * Each of the four handlers checks one format setting and returns early when it is null or empty,
 * which leaves the server's own message in place. Otherwise it asks
 * MessageFormatter.changeSelector for text by a kind key ("chat", "join", "death", "motd"). It
 * translates '&' codes only after formatting, so codes coming from the formatter are coloured too.
 */
package me.quaterex.customcore.event;

import me.quaterex.customcore.utils.Variables;
import me.quaterex.customcore.utils.message.MessageFormatter;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.server.ServerListPingEvent;

/**
 * Replaces chat, join, death and server-list messages with MessageFormatter output, translating
 * '&' codes to colours.
 * Format settings come from fields inherited from Variables.
 */
public class Events extends Variables implements Listener {
    @EventHandler
    public void onPlayerMessage(AsyncPlayerChatEvent event) {
        if(chatFormatDefault == null || chatFormatDefault.equals("")) return;
        // The result goes to setFormat, so Bukkit treats it as the format string for the whole
        // chat line; only this handler passes the typed message along.
        event.setFormat(ChatColor.translateAlternateColorCodes('&', MessageFormatter.changeSelector(event.getPlayer(), event.getMessage(), "chat")));
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        if(joinFormatDefault == null || joinFormatDefault.equals("")) return;
        event.setJoinMessage(ChatColor.translateAlternateColorCodes('&', MessageFormatter.changeSelector(event.getPlayer(), null, "join")));
    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event) {
        if(deathFormatList == null || deathFormatList.isEmpty()) return;
        // event.getEntity() is the player who died, passed as the formatter's player.
        event.setDeathMessage(ChatColor.translateAlternateColorCodes('&', MessageFormatter.changeSelector(event.getEntity(), null, "death")));
    }

    @EventHandler
    public void onServerPing(ServerListPingEvent event) {
        if(motdFormatList == null || motdFormatList.isEmpty()) return;
        // A server-list ping has no player, so both the player and the message are passed as null.
        event.setMotd(ChatColor.translateAlternateColorCodes('&', MessageFormatter.changeSelector(null, null, "motd")));
    }
}
