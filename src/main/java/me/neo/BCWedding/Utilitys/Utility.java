/*
 * Keeps marriage state in memory, keyed by UUID: gender, registration, partner links and pending
 * requests. Marriages, genders and divorces are also written to Marriage.yml through the plugin.
 * Partner and gender entries are loaded per player by setInfo on join, so a player's state is
 * known only after they have joined during this run. Partner links are stored in both directions,
 * and marriage and divorce each update both sides together.
 */
package me.neo.BCWedding.Utilitys;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.neo.BCWedding.Marriage;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public class Utility {
	private Map<UUID, String> gender = new HashMap<>();
	private Map<UUID, Boolean> registered = new HashMap<>();
	private Map<UUID, UUID> partner = new HashMap<>();
	/**
	 * One outgoing request per requester: the key is the requester and the value is the player who
	 * was asked.
	 */
	private Map<UUID, UUID> request = new HashMap<>();

	private Marriage pl;
	{
		pl = Marriage.getInstance();

	}

	public boolean hasSetGender(Player p) {
		return gender.containsKey(p.getUniqueId());
	}

	/**
	 * Turns the stored word into the configured symbol. Callers check hasSetGender first, because
	 * with no entry this lookup throws.
	 */
	public String getGender(Player p) {
		if (gender.get(p.getUniqueId()).equals("male")) {
			return pl.male;
		}
		if (gender.get(p.getUniqueId()).equals("female")) {
			return pl.female;
		}
		return "";

	}

	public boolean isMarried(Player p) {
		return partner.containsKey(p.getUniqueId());
	}

	public Player getPartner(Player p) {
		try {
			Player player = Bukkit.getPlayer(partner.get(p.getUniqueId()));
			if(player!=null) {
				return player;
			}
			// an offline partner fails this cast, so null is returned
			OfflinePlayer offline = Bukkit.getOfflinePlayer(partner.get(p.getUniqueId()));
			return (Player)offline; 

		}catch(Exception e) {
			return null;
		}
	}

	public void setMarried(Player brideToBe, Player p) {
		// Both directions are written so that isMarried and getPartner work from either side.
		partner.put(brideToBe.getUniqueId(), p.getUniqueId());
		partner.put(p.getUniqueId(), brideToBe.getUniqueId());
		// Clears the pending requests of both players once they are married.
		request.remove(p.getUniqueId());
		request.remove(brideToBe.getUniqueId());
		// Each player gets a section under their UUID holding a name and a partner UUID; setInfo
		// later reads the partner key back.
		pl.getMarryConfig().set(p.getUniqueId().toString() + ".name", p.getName());
		pl.getMarryConfig().set(p.getUniqueId().toString() + ".partner", brideToBe.getUniqueId().toString());
		pl.getMarryConfig().set(brideToBe.getUniqueId().toString() + ".name", brideToBe.getName());
		pl.getMarryConfig().set(brideToBe.getUniqueId().toString() + ".partner", p.getUniqueId().toString());

		pl.saveMarryConfig();
		

		// Sent to every online player, with the first argument's name as {0} and the second as
		// {1}.
		for (Player online : Bukkit.getOnlinePlayers()) {

			pl.sendConfigMessage(online, "marry", brideToBe.getName(), p.getName());
		}

	}

	public boolean requested(UUID from, UUID to) {
		try {
			// A missing entry makes get return null, and the resulting NullPointerException is
			// turned into false.
			return request.get(from).equals(to);

		} catch (NullPointerException e) {

			return false;

		}

	}

	public void setRequest(UUID from, UUID to) {
		request.put(from, to);
	}

	public String getOfflinePartner(Player p) {

		return pl.getMarryConfig().getString(p.getUniqueId().toString() + ".partner");

	}

	/**
	 * Deletes both UUID sections, including any saved home, then both map entries.
	 * offlinebrideToLose must parse as a UUID, or UUID.fromString throws after the file has
	 * already been saved.
	 */
	public void removeMarriageOffline(Player p, String offlinebrideToLose) {
		pl.getMarryConfig().set(p.getUniqueId().toString(), null);
		pl.getMarryConfig().set(offlinebrideToLose, null);
		pl.saveMarryConfig();
		partner.remove(UUID.fromString(offlinebrideToLose));
		partner.remove(p.getUniqueId());
		String name = Bukkit.getOfflinePlayer(UUID.fromString(offlinebrideToLose)).getName();
		sendDivorceMessage(p, name);

	}

	private void sendDivorceMessage(Player p, String name) {
		for (Player online : Bukkit.getOnlinePlayers()) {
			pl.sendConfigMessage(online, "divorced", name, p.getName());

		}

	}

	/**
	 * Does the same as removeMarriageOffline, but for a partner who is online, so their name comes
	 * straight from the Player.
	 */
	public void removeMarriage(Player p, Player partner) {
		pl.getMarryConfig().set(p.getUniqueId().toString(), null);
		pl.getMarryConfig().set(partner.getUniqueId().toString(), null);
		pl.saveMarryConfig();
		this.partner.remove(p.getUniqueId());
		this.partner.remove(partner.getUniqueId());
		sendDivorceMessage(p, partner.getName());

	}

	/**
	 * Any value other than "male" is stored as female; the command only ever passes the two words.
	 */
	public void setGender(Player p, String gender) {
		if (gender.equals("male")) {
			this.gender.put(p.getUniqueId(), "male");
			// The gender is kept under Gender.<uuid>, apart from the marriage sections, so a
			// divorce leaves it in place.
			pl.getMarryConfig().set("Gender." + p.getUniqueId().toString(), "male");
			pl.saveMarryConfig();
		} else {
			this.gender.put(p.getUniqueId(), "female");
			pl.getMarryConfig().set("Gender." + p.getUniqueId().toString(), "female");
			pl.saveMarryConfig();
		}

	}

	public boolean isRegistered(Player p) {

		return registered.containsKey(p.getUniqueId());
	}

	/**
	 * Copies the stored gender and partner into the maps and marks the player registered, so that
	 * later joins skip this.
	 */
	public void setInfo(Player p) {

		if (pl.getMarryConfig().getString("Gender." + p.getUniqueId().toString()) != null) {

			gender.put(p.getUniqueId(), pl.getMarryConfig().getString("Gender." + p.getUniqueId().toString()));

		}
		if (pl.getMarryConfig().getString(p.getUniqueId().toString() + ".partner") != null) {
			partner.put(p.getUniqueId(),
					UUID.fromString(pl.getMarryConfig().getString(p.getUniqueId().toString() + ".partner")));
		}
		registered.put(p.getUniqueId(), true);

	}

}
