package me.quaterex.customcore.event;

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
 */
public class Events implements Listener {
    @EventHandler
    public void onPlayerMessage(AsyncPlayerChatEvent event) {
        // Bukkit later fills the chat format with String.format, passing the name as %1$s and the
        // message as %2$s. Passing "%2$s" keeps the message's slot in the format.
        event.setFormat(ChatColor.translateAlternateColorCodes('&', MessageFormatter.changeSelector(event.getPlayer(), "%2$s", "chat")));
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        event.setJoinMessage(ChatColor.translateAlternateColorCodes('&', MessageFormatter.changeSelector(event.getPlayer(), null, "join")));
    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event) {
        event.setDeathMessage(ChatColor.translateAlternateColorCodes('&', MessageFormatter.changeSelector(event.getEntity(), null, "death")));
    }

    @EventHandler
    public void onServerPing(ServerListPingEvent event) {
        // A ping has no player, so null is passed for the player.
        event.setMotd(ChatColor.translateAlternateColorCodes('&', MessageFormatter.changeSelector(null, null, "motd")));
    }
}
