// Stand-in for the server API's Player: a name, op or not, the permissions given to it and a UUID.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
    private final String name;
    private final boolean op;
    private final PrintStream out;
    private final Set<String> permissions = new HashSet<>();
    private final UUID uniqueId = UUID.randomUUID();

    public Player(String name, boolean op, PrintStream out) {
        this.name = name;
        this.op = op;
        this.out = out;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    public boolean isOp() {
        return op;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public void addPermission(String permission) {
        permissions.add(permission);
    }

    /** Ops hold every permission. */
    public boolean hasPermission(String permission) {
        return op || permissions.contains(permission);
    }

    /** Shows what the player is sent under its name. */
    @Override
    public void sendMessage(String message) {
        out.println("[" + name + "] " + message);
    }
}
