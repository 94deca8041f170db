package me.neo.BCWedding;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Drives the stand-in server with console lines, as a player on its console would. */
abstract class ConsoleTest {
	@TempDir
	File dir;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	/** Starts the server, or starts it again on the same plugins folder. */
	@BeforeEach
	void start() throws Exception {
		server = new Server(new File(dir, "plugins"), new PrintStream(out, true, StandardCharsets.UTF_8));
	}

	/** Types the lines and gives what they printed, the messages' prefix left out. */
	String type(String... lines) throws Exception {
		out.reset();
		for (String line : lines) {
			server.console(line);
		}
		return out.toString(StandardCharsets.UTF_8).replace("] [Wedding] ", "] ");
	}

	static void has(String printed, String... lines) {
		for (String line : lines) {
			assertTrue(printed.contains(line + "\n"), line + " not in:\n" + printed);
		}
	}

	FileConfiguration data() {
		return YamlConfiguration.loadConfiguration(new File(dir, "plugins/BCWedding/Marriage.yml"));
	}

	static String id(String name) {
		return Bukkit.getPlayer(name).getUniqueId().toString();
	}

	void marry(String a, String b) throws Exception {
		type("join " + a, "join " + b, a + " /marry " + b, b + " /marry " + a);
	}
}
