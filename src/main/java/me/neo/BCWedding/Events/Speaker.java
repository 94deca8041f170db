/*
 * Prefixes the chat format with the married symbol and/or the gender symbol, the married symbol
 * first. Players with neither keep their format unchanged. Because the prefix goes before the
 * whole format string, it shows ahead of the sender's name.
 */
package me.neo.BCWedding.Events;

import me.neo.BCWedding.Marriage;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Speaker implements Listener {
	private Marriage pl;
	{
		pl = Marriage.getInstance();
	}


	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		if (pl.utility.isMarried(p) && pl.utility.hasSetGender(p)) {
			
			e.setFormat(pl.married+pl.utility.getGender(p) +e.getFormat());
		}else if(!pl.utility.isMarried(p) && pl.utility.hasSetGender(p)) {
			e.setFormat(pl.utility.getGender(p)+e.getFormat());

		}else if (pl.utility.isMarried(p) && !pl.utility.hasSetGender(p)) {
			e.setFormat(pl.married+e.getFormat());

		}

	}

}
