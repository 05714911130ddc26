package me.quaterex.customcore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Console;

/**
 * One test for each command and message, then the rules they rest on, run as console lines on the
 * stand-in server that loads the plug-in from its plugin.yml. The server's folder starts empty
 * unless a test writes config.yml first.
 */
class CustomCoreTest {
    @TempDir
    Path dir;
    final ByteArrayOutputStream shown = new ByteArrayOutputStream();
    boolean withApis = true;
    Console console;

    /** Starts the server on first use; answers all it has shown so far. */
    String run(String... lines) throws Exception {
        if (console == null) {
            console = new Console(dir.toFile(), new PrintStream(shown, true, StandardCharsets.UTF_8), withApis);
        }
        for (String line : lines) {
            console.run(line);
        }
        return shown.toString(StandardCharsets.UTF_8);
    }

    Path config() {
        return dir.resolve("plugins/CustomCore/config.yml");
    }

    /** Writes config.yml by hand. */
    void config(String yaml) throws Exception {
        Files.createDirectories(config().getParent());
        Files.writeString(config(), yaml);
    }

    String bundled() throws Exception {
        try (InputStream bundled = getClass().getResourceAsStream("/config.yml")) {
            return new String(bundled.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static String colored(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    @Test
    void enableShowsTheBannerFindsTheApisAndWritesTheConfigOnlyWhenAbsent() throws Exception {
        String shown = run();
        assertTrue(shown.contains("is now enabled!"), shown);
        assertTrue(shown.contains("CustomCore found LuckPerms!") && shown.contains("CustomCore found PlaceholderAPI"), shown);
        assertEquals(bundled(), Files.readString(config()));
        config("playerchateventformat: 'edited %messagecontent%'\n");
        console = null; // a second start, which keeps the edited file
        assertTrue(run("join Steve", "chat Steve hi").contains("edited hi"));
        assertEquals("playerchateventformat: 'edited %messagecontent%'\n", Files.readString(config()));
    }

    @Test
    void helpListsTheCommandsOnlyWithItsPermission() throws Exception {
        String shown = run("join Bob", "join Eve", "perm Bob customcore.help", "cmd Bob customcore help", "cmd Eve customcore help");
        assertTrue(shown.contains("[Bob] " + colored("&6List of all the available &4commands")), shown);
        assertTrue(shown.contains("[Eve] " + colored("&cIncorrect argument for command")), shown);
    }

    @Test
    void colorsShowsTheTableOnlyWithItsPermission() throws Exception {
        String shown = run("join Bob", "join Eve", "perm Bob customcore.colors", "cmd Bob customcore colors", "cmd Eve customcore colors");
        assertTrue(shown.contains("[Bob] &0 = " + ChatColor.BLACK + "Black"), shown);
        assertTrue(shown.contains("[Eve] " + colored("&cYou don't have enough permissions")), shown);
    }

    @Test
    void reloadByAPermittedPlayerOrTheConsoleReadsAHandEdit() throws Exception {
        run("join Bob", "perm Bob customcore.reload");
        config("playerchateventformat: 'second %messagecontent%'\n");
        assertTrue(run("cmd Bob customcore reload", "chat Bob hi").contains("second hi"));
        config("playerchateventformat: 'third %messagecontent%'\n");
        assertTrue(run("customcore reload", "chat Bob hi").contains("third hi"));
    }

    @Test
    void setWritesTheConfigAndAppliesAtOnce() throws Exception {
        String shown = run("join Bob", "perm Bob customcore.set.chatformat", "cmd Bob customcore set chatFormat [%playername%]%messagecontent%", "chat Bob hi",
                "join Steve op", "cmd Steve customcore set opColor ---", "cmd Steve customcore set joinFormat %playername%+", "join Steve op");
        assertTrue(shown.contains("\n[Bob]hi\n") && shown.contains("\nSteve+\n"), shown);
        String saved = Files.readString(config());
        assertTrue(saved.contains("playerchateventformat: '[%playername%]%messagecontent%'") && saved.contains("opColor: ''")
                && saved.contains("playerjoineventformat: '%playername%+'"), saved);
    }

    @Test
    void tabCompletesEachWordForPlayersOnly() throws Exception {
        String shown = run("join Bob", "tab Bob customcore ", "tab Bob customcore set ", "tab Bob customcore set opColor ",
                "tab Bob customcore set chatFormat ", "tab Bob customcore set joinFormat %");
        assertTrue(shown.contains("[help, reload, colors, set]\n[opColor, chatFormat, joinFormat]\n[---]\n"
                + "[%messagecontent%, %playername%, %prefix%, %suffix%, %placeholderapi_placeholder%]\n"
                + "[%playername%, %prefix%, %suffix%, %placeholderapi_placeholder%]\n"), shown);
        Server server = new Server(dir.toFile(), new PrintStream(new ByteArrayOutputStream()));
        server.loadPlugins();
        assertNull(server.tabComplete(server.getConsoleSender(), "customcore "));
    }

    @Test
    void chatFormatsNameAndMessage() throws Exception {
        assertTrue(run("join Steve op", "chat Steve &ahello 100% %player_name%").contains(colored("&7<&cSteve&7> &f&ahello 100% %player_name%\n")));
    }

    @Test
    void joinUsesTheJoinFormat() throws Exception {
        assertTrue(run("join Steve op").contains(colored("&e&cSteve &7joined the server\n")));
    }

    @Test
    void deathUsesADeathMessage() throws Exception {
        String shown = run("join Steve op", "die Steve");
        assertTrue(shown.endsWith(colored("&c&cSteve &7died\n")) || shown.endsWith(colored("&c&cSteve &7is gone\n")), shown);
    }

    @Test
    void pingShowsTheMotd() throws Exception {
        assertTrue(run("ping").endsWith(colored("&bA CustomCore server\n")));
    }

    @Test
    void luckPermsPrefixAndSuffixFillTheFormatBeforeAndAfterAReload() throws Exception {
        String chat = "[VIP]" + colored("&cSteve") + "*:hi\n";
        run("join Steve op", "meta Steve [VIP] *", "cmd Steve customcore set chatFormat %prefix%%playername%%suffix%:%messagecontent%");
        assertTrue(run("chat Steve hi").endsWith(chat));
        assertTrue(run("customcore reload", "chat Steve hi").endsWith(chat));
    }

    @Test
    void placeholderApiFillsItsPlaceholders() throws Exception {
        assertTrue(run("join Bob op", "cmd Bob customcore set joinFormat hello_%player_name%", "join Bob").endsWith("hello_Bob\n"));
    }

    @Nested
    class Rules {
        @Test
        void nameColourComesFromPlayerColorsThenOpColorThenPermissionColors() throws Exception {
            String shown = run("join Alex op", "join Steve op", "join Bob", "join Eve", "perm Steve customcore.color.vip", "perm Bob customcore.color.vip",
                    "chat Alex hi", "chat Steve hi", "chat Bob hi", "chat Eve hi");
            assertTrue(shown.endsWith(colored("&7<&dAlex&7> &fhi\n&7<&cSteve&7> &fhi\n&7<&bBob&7> &fhi\n&7<Eve&7> &fhi\n")), shown);
        }

        @Test
        void universalTakesTheFirstMessageElseOneAtRandom() throws Exception {
            config("deathMessages:\n  universal: true\n  messages: [first death, second death]\n"
                    + "motd:\n  universal: false\n  motds: [first motd, second motd]\n");
            run("join Bob");
            for (int i = 0; i < 40; i++) {
                run("die Bob", "ping");
            }
            String shown = run();
            assertTrue(shown.contains("first death") && !shown.contains("second death"), shown);
            assertTrue(shown.contains("first motd") && shown.contains("second motd"), shown);
        }

        @Test
        void anUnsetOrEmptyFormatOrListLeavesTheServersMessage() throws Exception {
            config("playerchateventformat: ''\ndeathMessages:\n  messages: []\n");
            String shown = run("join Bob", "chat Bob hi", "die Bob", "ping");
            assertTrue(shown.endsWith(ChatColor.YELLOW + "Bob joined the game\n<Bob> hi\nBob died\nA stand-in server\n"), shown);
        }

        @Test
        void setSavesNothingWhenDeniedOrMalformed() throws Exception {
            String denied = "[Bob] " + colored("&cYou don't have enough permissions\n");
            String incorrect = "[Steve] " + colored("&cIncorrect argument for command\n");
            String shown = run("join Bob", "join Steve op", "cmd Bob customcore set chatFormat x", "cmd Steve customcore set color x",
                    "cmd Steve customcore set chatFormat", "cmd Steve customcore sets chatFormat x");
            assertTrue(shown.endsWith(denied + incorrect + incorrect + incorrect), shown);
            assertEquals(bundled(), Files.readString(config()));
        }

        @Test
        void theConsoleOnlyReloads() throws Exception {
            String shown = run("customcore reload", "customcore help", "customcore");
            assertTrue(shown.endsWith(colored("&2Config successfully reloaded\n&cIncorrect argument for command\n&cIncorrect argument for command\n")), shown);
        }

        @Test
        void withoutLuckPermsAndPlaceholderApiThePlugInStillFormats() throws Exception {
            withApis = false;
            String shown = run("join Steve op", "chat Steve hi");
            assertFalse(shown.contains("found"), shown);
            assertTrue(shown.endsWith(colored("&7<&cSteve&7> &fhi\n")), shown);
        }
    }
}
