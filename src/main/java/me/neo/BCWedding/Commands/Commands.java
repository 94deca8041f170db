/*
 * Handles the marry command. With no arguments any sender gets the help lines; otherwise only
 * players go on, and the first argument picks the action. Marrying, accepting, teleporting,
 * gifting, divorcing, setting a gender and shared homes all read and change the partner, request
 * and gender maps held by the plugin's Utility. Location and item work is handed to PartnerClass.
 * Replies are built from message keys by Marriage.sendConfigMessage. An unrecognised first
 * argument is taken as a player name and runs the same request-or-accept flow as "marry <name>".
 */
package me.neo.BCWedding.Commands;

import me.neo.BCWedding.Marriage;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {
	/**
	 * This is read when the executor is constructed, so it must be created after Marriage has
	 * stored its instance; onEnable does this after setInstance.
	 */
	private Marriage pl = Marriage.getInstance();

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		if(args.length==0) {
			sendHelp(sender);
			return true;
		}
		// Non-player senders that pass arguments get no reply; only the no-argument help reaches
		// them.
		if (!(sender instanceof Player)) {
			return true;
		}
		Player p = (Player) sender;
		// A per-action permission node is this prefix plus the lowercased subcommand, so "tp"
		// checks marry.tp.
		String permission = "marry.";
		Player target;
		switch (args[0].toLowerCase()) {

		case "help": {

			sendHelp(p);
			break;
		}
		case "reload": {

			pl.loadSettings();
			break;
		}

		// Both words share one path. A request is sent unless the named player has already asked
		// the sender, in which case the marriage is made at once.
		case "marry":
		case "accept": {
			if (args.length <= 1) {
				sendHelp(sender);
				break;
			}
			Player brideToBe = Bukkit.getPlayer(args[1]);

			if (brideToBe == null) {
				pl.sendConfigMessage(p, "notonline", args[1]);
				return true;
			}

			if (brideToBe.getName().equals(p.getName())) {
				pl.sendConfigMessage(p, "marryself");
				return true;
			}
			if (pl.utility.isMarried(p)) {
				pl.sendConfigMessage(p, "alreadymarried", "You are");
				return true;

			}
			if (pl.utility.isMarried(brideToBe)) {

				pl.sendConfigMessage(p, "alreadymarried", brideToBe.getName() + " is");

				return true;
			}

			// requested(from, to) checks whether brideToBe asked p; if so, this completes the
			// match instead of storing a new request.
			if (pl.utility.requested(brideToBe.getUniqueId(), p.getUniqueId())) {
				pl.utility.setMarried(p, brideToBe);

				break;

			}

			// A player has at most one outgoing request, so a new one replaces the earlier target
			// in the map.
			pl.utility.setRequest(p.getUniqueId(), brideToBe.getUniqueId());
			pl.sendConfigMessage(p, "requestsent", brideToBe.getName());
			pl.sendConfigMessage(brideToBe, "requested", p.getName());

			break;

		}
		case "tp": {

			if (!p.hasPermission(permission + args[0].toLowerCase())) {
				pl.sendConfigMessage(p, "nopermission", args[0].toLowerCase());
				return true;
			}
			if (!pl.utility.isMarried(p)) {
				pl.sendConfigMessage(p, "notmarried");
				return true;
			}
			Player partner = pl.utility.getPartner(p);
			if(partner==null) {
				pl.sendConfigMessage(p, "notonline");
				return true;
			}
			pl.partnerClass.tpToPartner(p, partner);
			break;

		}
		case "gift": {
			if (!p.hasPermission(permission + args[0].toLowerCase())) {
				pl.sendConfigMessage(p, "nopermission", args[0].toLowerCase());
				return true;
			}
			if (!pl.utility.isMarried(p)) {
				pl.sendConfigMessage(p, "notmarried");
				return true;
			}
			// getPartner returns null for a partner who is offline, so the null test alone sends
			// offline partners to the notonline message.
			if(pl.utility.getPartner(p) == null || !pl.utility.getPartner(p).isOnline()) {
				pl.sendConfigMessage(p, "notonline");
				return true;
			}
			pl.partnerClass.giftItemPartner(p, pl.utility.getPartner(p));
			break;

		}

		
		case "divorce": {

			if (!pl.utility.isMarried(p)) {
				pl.sendConfigMessage(p, "notmarried");
				return true;
			}
			Player brideToLose = pl.utility.getPartner(p);
			

			// With the partner offline, the partner's UUID string is read from Marriage.yml
			// instead of the in-memory map.
			if (brideToLose == null) {
				String offlinebrideToLose = pl.utility.getOfflinePartner(p);
				pl.utility.removeMarriageOffline(p, offlinebrideToLose);

				return true;
			}
			pl.utility.removeMarriage(p, pl.utility.getPartner(p));
			break;
		}
		case "gender": {

			if (args.length <= 1) {
				pl.sendConfigMessage(p, "pickGender");
				return true;
			}
			if (args[1].equalsIgnoreCase("male")) {
				pl.utility.setGender(p, "male");
				// The shown value puts the configured male symbol first, e.g. the coloured "♂"
				// followed by "male".
				pl.sendConfigMessage(p, "genderset", pl.male + "male");
			} else if (args[1].equalsIgnoreCase("female")) {
				pl.utility.setGender(p, "female");
				pl.sendConfigMessage(p, "genderset", pl.female + "female");
			} else {
				pl.sendConfigMessage(p, "pickGender");
			}

			break;

		}
		case "sethome": {
			if (!pl.utility.isMarried(p)) {
				pl.sendConfigMessage(p, "notmarried");
				return true;

			}
			
				// getPartner may be null here; setHome then uses the partner UUID stored in the
				// file.
				pl.partnerClass.setHome(p, pl.utility.getPartner(p));

			break;

		}
		case "home": {

			if (!pl.utility.isMarried(p)) {
				pl.sendConfigMessage(p, "notmarried");
				return true;
			}
			if (pl.partnerClass.noHome(p)) {
				pl.sendConfigMessage(p, "nohome");
				return true;
			}
			pl.partnerClass.tpHome(p);

			return true;

		}

		default: {
			// This fallback lets "/marry Steve" act like "/marry marry Steve"; a name that matches
			// no online player gets notonline.
			target = Bukkit.getPlayer(args[0]);
			
			if (target == null) {
				pl.sendConfigMessage(p, "notonline", args[0]);
				return true;
			}
			if (pl.utility.isMarried(target)) {
				pl.sendConfigMessage(p, "alreadymarried", target.getName() + " is");

				return true;
			}
			if (pl.utility.isMarried(p)) {
				pl.sendConfigMessage(p, "alreadymarried", "You are");

				return true;
			}

			if (target.getName().equals(p.getName())) {
				pl.sendConfigMessage(p, "marryself");
				return true;
			}

			if (pl.utility.requested(target.getUniqueId(), p.getUniqueId())) {
				// Here the target is passed first, so the broadcast names the target as {0}, while
				// the marry case names the sender first.
				pl.utility.setMarried(target, p);
				return true;
			}
			pl.utility.setRequest(p.getUniqueId(), target.getUniqueId());
			pl.sendConfigMessage(target, "requested", p.getName());
			pl.sendConfigMessage(p, "requestsent", target.getName());
			break;

		}

		}
		return true;
	}

	/**
	 * Sends each line of the Help list in Messages.yml with & colour codes translated; if the list
	 * is absent, nothing is sent.
	 */
	private void sendHelp(CommandSender p) {
		for (String h : pl.getMsgConfig().getStringList("Help")) {
			p.sendMessage(Color(h));

		}

	}

	private String Color(String h) {
		return ChatColor.translateAlternateColorCodes('&', h);
	}

}
