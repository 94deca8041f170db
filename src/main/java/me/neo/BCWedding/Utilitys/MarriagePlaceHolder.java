package me.neo.BCWedding.Utilitys;

import me.clip.placeholderapi.external.EZPlaceholderHook;
import me.neo.BCWedding.Marriage;

import org.bukkit.entity.Player;

public class MarriagePlaceHolder extends EZPlaceholderHook{
	private Marriage plugin;
	private Utility pc = Marriage.getInstance().utility;
	public MarriagePlaceHolder(Marriage marriage) {
		super(marriage, "Marriage");

        plugin = marriage;
	}
	
	public String onPlaceholderRequest(Player player, String identifier) {
		if (player == null) {
			return "";
		}
	
		if(identifier.equals("married")) {
			if (!pc.isMarried(player)) {
				return "";
			}
			return plugin.married;
		}
		if(identifier.equals("gender")) {
			if(!pc.hasSetGender(player)) {
				return "";
			}
			return pc.getGender(player);	
		}
		return null;	
	}
}
