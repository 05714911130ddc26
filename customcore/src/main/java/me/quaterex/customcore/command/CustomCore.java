/*
 * Handles the /customcore command and its tab completion. For players, the number of arguments
 * picks the action: one argument shows the colour list, reloads or prints help, and three
 * arguments starting with "set" write one config key, then save and reload. Two arguments are
 * always rejected. Each player action checks its own permission node first. Console senders can
 * only reload. Completion takes its candidates from the Variables lists by index, so reordering
 * those lists changes which subcommands it recognises.
 */
package me.quaterex.customcore.command;

import java.util.ArrayList;
import java.util.List;

import me.quaterex.customcore.main.Main;
import me.quaterex.customcore.utils.Utilities;
import me.quaterex.customcore.utils.Variables;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class CustomCore implements CommandExecutor, TabCompleter {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Only players reach the subcommand switch; any other sender goes to the console branch
        // below.
        if (sender instanceof Player) {
            Player player = (Player) sender;
            // Argument counts other than 1, 2 or 3, including none, match no case here, leave the
            // switch and reach the final return true without any message.
            switch (args.length) {
                case 1:
                    // The subcommand is lower-cased, so "Reload" and "RELOAD" both match; every
                    // branch returns, so control never falls through into case 2.
                    switch (args[0].toLowerCase()) {
                        case "colors":
                            if (player.hasPermission("customcore.colors")) {
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&', "Colors: \n"));
                                // Each line shows the raw '&' code untranslated, followed by a
                                // sample in that style; RESET before the newline stops the first
                                // sample's style carrying into the second entry.
                                player.sendMessage("&0 = " + ChatColor.BLACK + "Black" + ChatColor.RESET + "\n&1 = " + ChatColor.DARK_BLUE + "Dark Blue");
                                player.sendMessage("&2 = " + ChatColor.DARK_GREEN + "Dark Green" + ChatColor.RESET + "\n&3 = " + ChatColor.DARK_AQUA + "Dark Aqua");
                                player.sendMessage("&4 = " + ChatColor.DARK_RED + "Dark Red" + ChatColor.RESET + "\n&5 = " + ChatColor.DARK_PURPLE + "Dark Purple");
                                player.sendMessage("&6 = " + ChatColor.GOLD + "Gold" + ChatColor.RESET + "\n&7 = " + ChatColor.GRAY + "Gray");
                                player.sendMessage("&8 = " + ChatColor.DARK_GRAY + "Dark Gray" + ChatColor.RESET + "\n&9 = " + ChatColor.BLUE + "Blue");
                                player.sendMessage("&a = " + ChatColor.GREEN + "Green" + ChatColor.RESET + "\n&b = " + ChatColor.AQUA + "Aqua");
                                player.sendMessage("&c = " + ChatColor.RED + "Red" + ChatColor.RESET + "\n&d = " + ChatColor.LIGHT_PURPLE + "Light Purple");
                                player.sendMessage("&e = " + ChatColor.YELLOW + "Yellow" + ChatColor.RESET + "\n&f = " + ChatColor.WHITE + "White");
                                player.sendMessage("&k = " + ChatColor.MAGIC + "Magic" + ChatColor.RESET + "\n&l = " + ChatColor.BOLD + "Bold");
                                player.sendMessage("&m = " + ChatColor.STRIKETHROUGH + "Strikethrough" + ChatColor.RESET + "\n&n = " + ChatColor.UNDERLINE + "Underline");
                                player.sendMessage("&o = " + ChatColor.ITALIC + "Italic" + ChatColor.RESET + "\n&r = " + ChatColor.RESET + "Reset");
                                return true;
                            } else {
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cYou don't have enough permissions"));
                                return true;
                            }
                        case "reload":
                            if (player.hasPermission("customcore.reload")) {
                                // The success message goes out before Utilities.configReload runs,
                                // so the player sees it even if the reload throws.
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&2Config successfully reloaded"));
                                Utilities.configReload();
                                return true;
                            } else {
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cYou don't have enough permissions"));
                                return true;
                            }
                        case "help":
                            if (player.hasPermission("customcore.help")) {
                                // The whole help text is one string joined with '\n', so its '&'
                                // codes are translated in a single pass and it arrives as one
                                // message.
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&',
                                        "&6List of all the available &4commands&6:"
                                                + "\n&b  /customcore &3help&b: Show all the available commands"
                                                + "\n&b  /customcore &3reload&b: Reloads the configuration files"
                                                + "\n&b  /customcore &3colors&b: Show all the available colors"
                                                + "\n&b  /customcore &3set [opColor/chatFormat/joinFormat]&b: Sets the current &3[subcommand] &b(no need to reload)."
                                                + "\n    &aopColor&b: use --- to remove all colors and settings"
                                                + "\n    &achatFormat&b: use % to show advanced options"
                                                + "\n    &ajoinFormat&b: use % to show advanced options"
                                                + "\n"
                                                + "\n&6Console can only reload config"
                                ));
                                return true;
                            } else {
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cIncorrect argument for command"));
                                return true;
                            }
                        default:
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cIncorrect argument for command"));
                            return true;
                    }
                // Two arguments are always rejected, for example "/customcore set opColor" with no
                // value.
                case 2:
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cIncorrect argument for command"));
                    return true;
                case 3:
                    // Only "set" is accepted with three arguments: args[1] picks the key and
                    // args[2] is the value, so a value must be one word with no spaces.
                    switch (args[0].toLowerCase()) {
                        case "set":
                            // Becomes true only when a recognised key is written under a granted
                            // permission, so denied or unknown keys never trigger a save or
                            // reload.
                            boolean changed = false;

                            // The key name is lower-cased, so "chatFormat" as written in the help
                            // text matches "chatformat".
                            switch (args[1].toLowerCase()) {
                                case "opcolor":
                                    if (player.hasPermission("customcore.set.opcolor")) {
                                        // The literal "---" clears opColor by storing an empty
                                        // string rather than the text itself; for example
                                        // "/customcore set opColor ---" sets opColor to "".
                                        if(args[2].equals("---")){
                                            Utilities.getConfig().set("opColor", "");
                                            player.sendMessage(ChatColor.AQUA + "opColor was removed!");
                                        } else {
                                            // The value is stored exactly as typed; '&' codes are
                                            // not translated at this point.
                                            Utilities.getConfig().set("opColor", args[2]);
                                            player.sendMessage(ChatColor.AQUA + args[2] + ChatColor.DARK_GREEN + " was set! (opColor)");
                                        }
                                        changed = true;
                                    } else {
                                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cYou don't have enough permissions"));
                                    }
                                    break;

                                case "chatformat":
                                    if (player.hasPermission("customcore.set.chatformat")) {
                                        // The config key differs from the subcommand name:
                                        // chatformat writes playerchateventformat.
                                        Utilities.getConfig().set("playerchateventformat", args[2]);
                                        player.sendMessage(ChatColor.AQUA + args[2] + ChatColor.DARK_GREEN + " was set! (playerchateventformat)");
                                        changed = true;
                                    } else {
                                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cYou don't have enough permissions"));
                                    }
                                    break;
                                case "joinformat":
                                    if (player.hasPermission("customcore.set.joinformat")) {
                                        // As with chatformat, the subcommand joinformat writes the
                                        // differently named key playerjoineventformat.
                                        Utilities.getConfig().set("playerjoineventformat", args[2]);
                                        player.sendMessage(ChatColor.AQUA + args[2] + ChatColor.DARK_GREEN + " was set! (playerjoineventformat)");
                                        changed = true;
                                    } else {
                                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cYou don't have enough permissions"));
                                    }
                                    break;
                                default:
                                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cIncorrect argument for command"));
                                    break;
                            }


                            // The config is saved before Utilities.configReload is called, so the
                            // new value is written to disk before the reload runs.
                            if (changed) {
                                Main.plugin.saveConfig();
                                Utilities.configReload();
                            }

                            return true;
                        default:
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cIncorrect argument for command"));
                            return true;
                    }
            }
        } else if (args.length > 0 && args[0].equalsIgnoreCase(Variables.customcoreArgs.get(1))) {
            Utilities.configReload();
            Utilities.sendColoredConsoleMessage("&2Config successfully reloaded");
        } else {
            Utilities.sendColoredConsoleMessage("&cIncorrect argument for command");
        }
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player) {
            List<String> list = new ArrayList<>();
            switch (args.length) {
                case 1:
                    // startsWith is case-sensitive, so "Re" does not match a lower-case entry,
                    // while an empty word matches every entry.
                    for (String string : Variables.customcoreArgs) {
                        if (string.startsWith(args[0]))
                            list.add(string);
                    }

                    return list;
                case 2:
                    // Second-word suggestions appear only when the first word equals the fourth
                    // customcoreArgs entry exactly, case included, unlike onCommand, which
                    // lower-cases it.
                    if(args[0].equals(Variables.customcoreArgs.get(3))){
                        for(String set : Variables.setArgs){
                            if(set.startsWith(args[1]))
                                list.add(set);
                        }
                    }

                    return list;
                case 3:
                    if(args[0].equals(Variables.customcoreArgs.get(3))){
                        for(String specialArg : Variables.specialArgs){
                            // When args[1] names the first setArgs entry, the tested candidate is
                            // "---" instead of specialArg, and break keeps it to one copy; for
                            // example, args[2] "-" yields just ["---"], and an empty specialArgs
                            // list means the loop never runs and nothing is offered.
                            if((args[1].equalsIgnoreCase(Variables.setArgs.get(0)) ? "---" : specialArg).startsWith(args[2])){
                                if(args[1].equalsIgnoreCase(Variables.setArgs.get(0))){
                                    list.add("---");
                                    break;
                                } else if(args[1].equalsIgnoreCase(Variables.setArgs.get(1)))
                                    list.add(specialArg);
                                else if(args[1].equalsIgnoreCase(Variables.setArgs.get(2)) && !specialArg.equals("%messagecontent%")){
                                    list.add(specialArg);
                                }
                            }
                        }
                    }

                    return list;
            }
            // Any other argument count gets an empty list, which offers no suggestions.
            return list;
        }
        // Non-player senders get null instead of a list.
        return null;
    }
}
