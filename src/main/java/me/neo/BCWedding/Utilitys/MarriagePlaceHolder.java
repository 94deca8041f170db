/*
 * Provides two PlaceholderAPI values under the Marriage identifier: "married" gives the married
 * symbol and "gender" gives the player's gender symbol. Each is empty when it does not apply, and
 * any other identifier returns null.
 */
package me.neo.BCWedding.Utilitys;

import me.clip.placeholderapi.external.EZPlaceholderHook;
import me.neo.BCWedding.Marriage;

import org.bukkit.entity.Player;

public class MarriagePlaceHolder extends EZPlaceholderHook{
	private Marriage plugin;
	/**
	 * This is read at construction, so the hook must be built after onEnable has assigned utility.
	 */
	private Utility utility = Marriage.getInstance().utility;
	public MarriagePlaceHolder(Marriage marriage) {
		super(marriage, "Marriage");

        plugin = marriage;
	}
	
	public String onPlaceholderRequest(Player player, String identifier) {
		if (player == null) {
			return "";
		}
	
		if(identifier.equals("married")) {
			if (!utility.isMarried(player)) {
				return "";
			}
			return plugin.married;
		}
		if(identifier.equals("gender")) {
			if(!utility.hasSetGender(player)) {
				return "";
			}
			return utility.getGender(player);	
		}
		return null;	
	}
}
