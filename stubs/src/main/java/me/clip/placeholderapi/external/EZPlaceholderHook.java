// Stand-in for PlaceholderAPI's EZPlaceholderHook (not served here): hooks registered by identifier, and the
// resolving of %identifier_param% in a text through them.
package me.clip.placeholderapi.external;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class EZPlaceholderHook {
	private static final Map<String, EZPlaceholderHook> HOOKS = new HashMap<>();
	private static final Pattern PLACEHOLDER = Pattern.compile("%([^_%]+)_([^%]+)%");
	private final String identifier;

	/**
	 * The plugin argument is ignored in this stub, unlike PlaceholderAPI, which keeps the plugin's
	 * name with the hook.
	 */
	public EZPlaceholderHook(JavaPlugin plugin, String identifier) {
		this.identifier = identifier;
	}

	public boolean hook() {
		HOOKS.put(identifier, this);
		return true;
	}

	public abstract String onPlaceholderRequest(Player player, String identifier);

	public static String setPlaceholders(Player player, String text) {
		return PLACEHOLDER.matcher(text).replaceAll(match -> {
			EZPlaceholderHook hook = HOOKS.get(match.group(1));
			String value = hook == null ? null : hook.onPlaceholderRequest(player, match.group(2));
			return Matcher.quoteReplacement(value == null ? match.group() : value);
		});
	}
}
