/*
 * Loads a joining player's stored gender and partner from Marriage.yml into memory once per server
 * run, because the registered flag is never cleared.
 */
package me.neo.BCWedding.Events;

import me.neo.BCWedding.Marriage;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class MarryJoin implements Listener {

	private Marriage pl;
	{
		pl = Marriage.getInstance();
	}
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		if (pl.utility.isRegistered(p)) {
			return;
		}
		pl.utility.setInfo(p);

	}

}
