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
 * Format settings come from fields inherited from Variables.
 */
public class Events extends Variables implements Listener {

    @EventHandler
    public void onPlayerMessage(AsyncPlayerChatEvent e){
        // An unset or empty chat format leaves the default format in place; the other handlers
        // skip the same way.
        if(chatFormatDefault == null || chatFormatDefault.equals("")) return;
        // '&' color codes are translated after selectors are filled in, so substituted text,
        // including the player's message, can carry codes too.
        e.setFormat(ChatColor.translateAlternateColorCodes('&', MessageFormatter.changeSelector(e.getPlayer(), e.getMessage(), "chat")));
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e){
        if(joinFormatDefault == null || joinFormatDefault.equals("")) return;
        e.setJoinMessage(ChatColor.translateAlternateColorCodes('&', MessageFormatter.changeSelector(e.getPlayer(), null, "join")));
    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent e){
        if(deathFormatList == null || deathFormatList.isEmpty() || deathFormatList.size() <= 0) return;
        e.setDeathMessage(ChatColor.translateAlternateColorCodes('&', MessageFormatter.changeSelector(e.getEntity(), null, "death")));
    }

    @EventHandler
    public void onServerPing(ServerListPingEvent e){
        if(motdFormatList == null || motdFormatList.isEmpty() || motdFormatList.size() <= 0) return;
        // A server list ping has no player, so null is passed for both player and message.
        e.setMotd(ChatColor.translateAlternateColorCodes('&', MessageFormatter.changeSelector(null, null, "motd")));
    }

}
