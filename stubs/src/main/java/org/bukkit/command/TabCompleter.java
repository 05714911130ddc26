// Stand-in for the server API's TabCompleter. A null answer leaves the server's default.
package org.bukkit.command;

import java.util.List;

public interface TabCompleter {
    List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args);
}
