// Stand-in server console: starts the stand-in server with the LuckPerms and PlaceholderAPI stand-ins,
// loads the plug-ins on the class path and runs console lines read from standard input (see README).
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import net.luckperms.api.LuckPerms;

import org.bukkit.Server;
import org.bukkit.entity.Player;

public class Console {
    private final Server server;
    private final PrintStream out;
    private final LuckPermsStandIn luckPerms = new LuckPermsStandIn();

    /** withApis registers the LuckPerms service and a plug-in named PlaceholderAPI before the plug-ins load. */
    public Console(File folder, PrintStream out, boolean withApis) throws Exception {
        this.out = out;
        server = new Server(folder, out);
        if (withApis) {
            server.getServicesManager().register(LuckPerms.class, luckPerms.api());
            server.getPluginManager().addPlugin(() -> "PlaceholderAPI");
        }
        server.loadPlugins();
    }

    /** Runs one console line; false for "stop". */
    public boolean run(String line) {
        String[] words = line.split(" ", 3);
        Player player = words.length > 1 ? server.getPlayer(words[1]) : null;
        switch (words[0]) {
            case "stop" -> {
                return false;
            }
            case "join" -> server.join(words[1], words.length > 2 && words[2].equals("op"));
            case "perm" -> player.addPermission(words[2]);
            case "meta" -> {
                String[] meta = words[2].split(" ", 2);
                luckPerms.setMeta(player.getUniqueId(), meta[0], meta[1]);
            }
            case "cmd" -> server.dispatchCommand(player, words[2]);
            case "tab" -> out.println(server.tabComplete(player, words[2]));
            case "chat" -> server.chat(player, words[2]);
            case "die" -> server.die(player);
            case "ping" -> server.ping();
            default -> server.dispatchCommand(server.getConsoleSender(), line);
        }
        return true;
    }

    public static void main(String[] args) throws Exception {
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
        Console console = new Console(new File("."), out, true);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            try {
                if (!console.run(line)) {
                    break;
                }
            } catch (RuntimeException e) {
                // A line naming no player, or a plug-in's error, is shown and the server goes on.
                e.printStackTrace(out);
            }
        }
        console.server.stop();
    }
}
