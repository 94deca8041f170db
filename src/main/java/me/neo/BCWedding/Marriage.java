/*
 * Plugin entry point that owns the shared state: the config-derived symbols, the Messages.yml and
 * Marriage.yml configurations, and the single Utility and PartnerClass objects that other classes
 * reach through getInstance. onEnable loads the settings, stores the instance and then builds the
 * helpers and listeners. Those read the instance in their initializers, so this order matters.
 * sendConfigMessage turns message keys into formatted, coloured chat lines.
 */
package me.neo.BCWedding;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.text.MessageFormat;

import me.neo.BCWedding.Commands.Commands;
import me.neo.BCWedding.Events.MarryJoin;
import me.neo.BCWedding.Events.Speaker;
import me.neo.BCWedding.Utilitys.MarriagePlaceHolder;
import me.neo.BCWedding.Utilitys.PartnerClass;
import me.neo.BCWedding.Utilitys.Utility;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Marriage extends JavaPlugin {
	private File marryFile = null;
	private FileConfiguration marriage = null;
	private File msgfile = null;
	private FileConfiguration msgs = null;
	private static Marriage instance;
	public String male;
	public String female;
	public String married;
	private String prefix;
	public Utility utility;
	public PartnerClass partnerClass;

	public void onEnable() {
		getConfig().options().copyDefaults();
		// saveDefaultConfig writes the bundled config.yml only when the file does not exist yet.
		saveDefaultConfig();
		loadSettings();
		// This must come before the constructions below: Utility, PartnerClass, Speaker, MarryJoin
		// and Commands all read getInstance() when created and would otherwise hold null.
		setInstance(this);
		utility = new Utility();
		partnerClass = new PartnerClass();
		getServer().getPluginManager().registerEvents(new Speaker(), this);
		getServer().getPluginManager().registerEvents(new MarryJoin(), this);
		getCommand("marry").setExecutor(new Commands());
		if (Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")) {
			new MarriagePlaceHolder(this).hook();
		}

	}

	/**
	 * Rereads all three YAML files and writes them back, then rebuilds the symbol strings; e.g.
	 * Settings.male "&b" becomes "&b♂" before colour translation. The reload subcommand also calls
	 * this.
	 */
	public void loadSettings() {
		reloadConfig();
		saveConfig();
		reloadMsgConfig();
		saveMsgConfig();
		reloadMarryConfig();
		saveMarryConfig();
			male = Color(getConfig().getString("Settings.male") + "♂");
			female = Color(getConfig().getString("Settings.female") + "♀");
			married = Color(getConfig().getString("Settings.married") + "♥");
			// The prefix is kept raw; sendConfigMessage colours it together with the message.
			prefix = getMsgConfig().getString("Message.prefix");
	}

	public void saveMarryConfig() {
		// There is nothing to write until reloadMarryConfig has created both the file handle and
		// the configuration.
		if (marriage == null || marryFile == null) {
			return;
		}
		try {
			getMarryConfig().save(marryFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public FileConfiguration getMarryConfig() {
		if (marriage == null) {
			reloadMarryConfig();
		}
		return marriage;
	}

	/**
	 * Loads Marriage.yml from the data folder and puts the bundled Marriage.yml resource
	 * underneath it as defaults, so any key missing from disk is read from the jar copy.
	 */
	private void reloadMarryConfig() {
		if (marryFile == null) {

			marryFile = new File(getDataFolder(), "Marriage.yml");
		}
		marriage = YamlConfiguration.loadConfiguration(marryFile);
		Reader defStream = new InputStreamReader(getResource("Marriage.yml"));
		YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defStream);
		marriage.setDefaults(defConfig);
	}

	private void saveMsgConfig() {
		if (msgs == null || msgfile == null) {
			return;
		}
		try {
			getMsgConfig().save(msgfile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public FileConfiguration getMsgConfig() {
		if (msgs == null) {
			reloadMsgConfig();
		}
		return msgs;
	}

	/**
	 * Works the same way as reloadMarryConfig, but for Messages.yml, whose bundled copy supplies
	 * defaults for missing message keys.
	 */
	private void reloadMsgConfig() {
		if (msgfile == null) {

			msgfile = new File(getDataFolder(), "Messages.yml");
		}
		msgs = YamlConfiguration.loadConfiguration(msgfile);
		Reader defStream = new InputStreamReader(getResource("Messages.yml"));
		YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defStream);
		msgs.setDefaults(defConfig);
	}

	private String Color(String s) {
		return ChatColor.translateAlternateColorCodes('&', s);
	}

	public static Marriage getInstance() {
		return instance;
	}

	private void setInstance(Marriage instance) {
		Marriage.instance = instance;
	}



	/**
	 * Looks up Message.<text> in Messages.yml and fills {0}, {1} and so on from args through
	 * MessageFormat; for example, "requested" with a player name fills {0}. It then adds the
	 * prefix and a space in front, turns a literal \n into line breaks, replaces %male% and
	 * %female% with the symbols and translates & codes. Single quotes in messages follow
	 * MessageFormat quoting rules.
	 */
	public void sendConfigMessage(CommandSender p, String text, String... args) {

		MessageFormat format = new MessageFormat(msgs.getString("Message." + text));
		String msg = format.format(args);
		p.sendMessage(Color(prefix+" "+msg.replace("\\n", "\n").replace("%male%", male).replace("%female%", female)));
	}

}
