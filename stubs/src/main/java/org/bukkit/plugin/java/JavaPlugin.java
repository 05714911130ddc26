// Stand-in for the server API's JavaPlugin: a plug-in's server, folder, config and commands.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    private Server server;
    private String name;
    private File configFile;
    private FileConfiguration config;

    /** Called by the server once it has constructed the plug-in's main class. */
    public final void init(Server server, String name, File dataFolder) {
        this.server = server;
        this.name = name;
        this.configFile = new File(dataFolder, "config.yml");
    }

    @Override
    public String getName() {
        return name;
    }

    public Server getServer() {
        return server;
    }

    /** Loads config.yml from the plug-in's folder on first use; empty while there is none. */
    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        config = FileConfiguration.load(configFile);
    }

    public void saveConfig() {
        getConfig().save(configFile);
    }

    /** Copies the bundled config.yml into the plug-in's folder, unless one is there already. */
    public void saveDefaultConfig() {
        if (configFile.exists()) {
            return;
        }
        try (InputStream bundled = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            configFile.getParentFile().mkdirs();
            Files.copy(bundled, configFile.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Null for a command that plugin.yml does not declare. */
    public Command getCommand(String name) {
        return server.getCommand(name);
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
