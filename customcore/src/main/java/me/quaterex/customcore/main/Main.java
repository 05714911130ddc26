/*
 * Plugin entry point: onEnable stores the instance in a static field and runs the start-up
 * sequence. That sequence loads Variables, looks for the optional LuckPerms and PlaceholderAPI,
 * makes sure a config file exists and loads it, then registers the /customcore command and the
 * event listener.
 */
package me.quaterex.customcore.main;

import me.quaterex.customcore.command.CustomCore;
import me.quaterex.customcore.event.Events;
import me.quaterex.customcore.utils.Utilities;
import me.quaterex.customcore.utils.Variables;

import net.luckperms.api.LuckPerms;

import org.bukkit.Bukkit;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
    /**
     * Set in onEnable and read elsewhere, for example by CustomCore calling saveConfig; it is null
     * until the plugin is enabled.
     */
    public static Main plugin;

    @Override
    public void onEnable() {
        plugin = this;
        setup();
    }

    @Override
    public void onDisable() {

    }

    private void setup() {
        Variables.registerVariables();

        Utilities.sendColoredConsoleMessage("&b" +
                "\n" +
                "\n                     __                                     " +
                "\r\n    _______  _______/ /_____  ____ ___  _________  ________ " +
                "\r\n   / ___/ / / / ___/ __/ __ \\/ __ `__ \\/ ___/ __ \\/ ___/ _ \\" +
                "\r\n  / /__/ /_/ (__  ) /_/ /_/ / / / / / / /__/ /_/ / /  /  __/\t&ais now enabled!&b" +
                "\r\n  \\___/\\__,_/____/\\__/\\____/_/ /_/ /_/\\___/\\____/_/   \\___/ " +
                "\n" +
                "\n");

        registerApis();

        // saveDefaultConfig writes the bundled config only when no file exists yet, and it runs
        // before configReload so the reload has a file to read on first start.
        saveDefaultConfig();

        Utilities.configReload();

        // Only the executor is set; because CustomCore also implements TabCompleter and no
        // separate completer is registered, Bukkit uses the same object for tab completion.
        getCommand("customcore").setExecutor(new CustomCore());

        getServer().getPluginManager().registerEvents(new Events(), this);
    }

    private void registerApis() {
        // getRegistration returns null when LuckPerms is not installed, and then apiLuckPerms is
        // left unchanged.
        RegisteredServiceProvider<LuckPerms> provider = Bukkit.getServicesManager().getRegistration(LuckPerms.class);
        if (provider != null) {
            Utilities.sendColoredConsoleMessage("&aCustomCore found LuckPerms!");
            Variables.apiLuckPerms = provider.getProvider();
        }

        // PlaceholderAPI is detected only by looking up a loaded plugin with that name; its API is
        // not called here.
        if (getServer().getPluginManager().getPlugin("PlaceholderAPI") != null) {
            Utilities.sendColoredConsoleMessage("&aCustomCore found PlaceholderAPI");
            Variables.apiPlaceholdersAPI = true;
        }
    }
}
