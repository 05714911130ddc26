// Stand-in for the server API's Bukkit: the running server, reached statically.
package org.bukkit;

import org.bukkit.plugin.ServicesManager;

public final class Bukkit {
    private static Server server;

    private Bukkit() {
    }

    public static Server getServer() {
        return server;
    }

    static void setServer(Server running) {
        server = running;
    }

    public static ServicesManager getServicesManager() {
        return server.getServicesManager();
    }
}
