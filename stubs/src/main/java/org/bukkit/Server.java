// Stand-in for the Minecraft server, which is not rebuilt here. It loads the plug-in that plugin.yml on the
// class path names, is its plugin manager, and acts as players from console lines (listed in the README).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.clip.placeholderapi.external.EZPlaceholderHook;

import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	public final File folder;
	public final FileConfiguration description;
	public final Map<String, Command> commands = new HashMap<>();
	final World world = new World();
	final Map<UUID, Player> online = new LinkedHashMap<>();
	final Map<UUID, String> seen = new HashMap<>();
	private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();
	private final PrintStream out;

	public Server(File folder, PrintStream out) throws Exception {
		this.folder = folder;
		this.out = out;
		Bukkit.server = this;
		description = YamlConfiguration.loadConfiguration(new InputStreamReader(
				getClass().getClassLoader().getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8));
		for (String name : description.getConfigurationSection("commands").getValues(false).keySet()) {
			commands.put(name, new Command());
		}
		((JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance()).onEnable();
	}

	/**
	 * The server is its own plugin manager in this stub; in Bukkit, getPluginManager gives a
	 * separate PluginManager.
	 */
	public Server getPluginManager() {
		return this;
	}

	/**
	 * Any other name gives false, and PlaceholderAPI gives true without being loaded, unlike
	 * Bukkit, which checks the loaded plug-ins.
	 */
	public boolean isPluginEnabled(String name) {
		// PlaceholderAPI's part ships with this server
		return name.equals("PlaceholderAPI") || name.equals(description.getString("name"));
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		// Only public handler methods are found here, unlike Bukkit, which also registers
		// non-public ones declared on the listener class; priorities are ignored, so handlers run
		// in the order they were registered.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(Map.entry(listener, method));
			}
		}
	}

	private void fire(Object event) throws Exception {
		for (Map.Entry<Listener, Method> handler : handlers) {
			if (handler.getValue().getParameterTypes()[0].isInstance(event)) {
				handler.getValue().invoke(handler.getKey(), event);
			}
		}
	}

	public void console(String line) throws Exception {
		String[] words = line.trim().split(" +");
		Player p = words.length > 1 ? Bukkit.getPlayer(words[1]) : null;
		switch (words[0]) {
		case "join":
			p = new Player(words[1], new Location(world, 0.5, 64, 0.5), out);
			online.put(p.getUniqueId(), p);
			seen.put(p.getUniqueId(), p.getName());
			fire(new PlayerJoinEvent(p));
			return;
		case "quit":
			online.remove(p.getUniqueId());
			return;
		case "perm":
			p.permissions.add(words[2]);
			return;
		case "gamemode":
			p.gameMode = GameMode.valueOf(words[2].toUpperCase());
			return;
		case "fly":
			p.flying = Boolean.parseBoolean(words[2]);
			return;
		case "move":
			p.teleport(new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
			return;
		case "setblock":
			world.setType(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]), Material.valueOf(words[4].toUpperCase()));
			return;
		case "give":
			p.getInventory().addItem(new ItemStack(Material.valueOf(words[2].toUpperCase()), Integer.parseInt(words[3])));
			return;
		case "inv":
			for (int slot = 0; slot < 36; slot++) {
				ItemStack item = p.getInventory().contents[slot];
				if (item.getType() != Material.AIR) {
					out.println("[inv " + p.getName() + "] " + slot + ": " + item);
				}
			}
			return;
		case "where":
			out.println("[where " + p.getName() + "] " + p.getLocation());
			return;
		case "papi":
			out.println("[papi " + p.getName() + "] " + ChatColor.stripColor(EZPlaceholderHook.setPlaceholders(p, rest(line, 2))));
			return;
		}
		p = Bukkit.getPlayer(words[0]);
		String text = rest(line, 1);
		if (text.startsWith("/")) {
			String[] typed = text.substring(1).split(" +");
			commands.get(typed[0]).execute(p, typed[0], Arrays.copyOfRange(typed, 1, typed.length));
			return;
		}
		AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(p);
		fire(chat);
		out.println("[chat] " + ChatColor.stripColor(String.format(chat.getFormat(), p.getName(), text)));
	}

	private static String rest(String line, int skip) {
		return line.trim().split(" +", skip + 1)[skip];
	}

	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);
		Server server = new Server(new File("plugins"), out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			try {
				server.console(line);
			} catch (Exception e) {
				out.println("[console] cannot do: " + line + " (" + e + ")");
			}
		}
	}
}
