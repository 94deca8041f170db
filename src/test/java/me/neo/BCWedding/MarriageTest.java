/*
 * Checks the wedding plug-in through the console of ConsoleTest: each test types player lines,
 * compares what was printed with the expected lines, and reads Marriage.yml back to see what was
 * stored. The cases cover the first enable and help, proposals in both command forms, refusals,
 * gender, the chat prefix, loading after the server starts again on the same folder, divorce, and
 * a reload of edited files.
 */
package me.neo.BCWedding;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class MarriageTest extends ConsoleTest {
	@Test
	void enablesAndSendsHelp() throws Exception {
		// The server built before each test has already run the plug-in's onEnable, so these files
		// must exist before any line is typed.
		for (String file : new String[] { "config.yml", "Messages.yml", "Marriage.yml" }) {
			assertTrue(new File(dir, "plugins/BCWedding/" + file).isFile(), file);
		}
		String help = "";
		// The expected help comes from the Help list itself, with &-codes removed, since printed
		// messages lose their colour codes.
		for (String line : Marriage.getInstance().getMsgConfig().getStringList("Help")) {
			help += "[Alice] " + line.replaceAll("&[0-9a-fk-or]", "") + "\n";
		}
		assertTrue(help.contains("/marry sethome"));
		// The bare /marry and /marry help each print the help once, and the join prints nothing,
		// so the output is the list twice.
		assertEquals(help + help, type("join Alice", "Alice /marry", "Alice /marry help"));
	}

	@Test
	void proposeAndAcceptInBothForms() throws Exception {
		has(type("join Alice", "join Bob", "join Carol", "Alice /marry Bob"),
				"[Alice] You asked Bob to marry you.", "[Bob] Alice asked you to marry them. Type /marry Alice to accept.");
		// Carol, outside the couple, also gets the announcement.
		has(type("Bob /marry Alice"), "[Alice] Alice and Bob are now married!", "[Carol] Alice and Bob are now married!");
		// Each partner is stored under their own UUID, with partner holding the other's UUID and
		// name holding their own name.
		assertEquals(id("Bob"), data().getString(id("Alice") + ".partner"));
		assertEquals("Alice", data().getString(id("Alice") + ".name"));
		assertEquals(id("Alice"), data().getString(id("Bob") + ".partner"));

		has(type("join Dave", "Carol /marry marry Dave"), "[Carol] You asked Dave to marry you.", "[Dave] Carol asked you to marry them. Type /marry Carol to accept.");
		has(type("Dave /marry accept Carol"), "[Alice] Dave and Carol are now married!");
		assertEquals(id("Carol"), data().getString(id("Dave") + ".partner"));
	}

	@Test
	void refusals() throws Exception {
		marry("Alice", "Bob");
		type("join Carol");
		// Every pair here sends the short form and the subcommand form, which must give the same
		// refusal.
		assertEquals("[Carol] You cannot marry yourself.\n".repeat(2), type("Carol /marry Carol", "Carol /marry marry Carol"));
		assertEquals("[Carol] That player is not online.\n".repeat(2), type("Carol /marry Zed", "Carol /marry accept Zed"));
		assertEquals("[Carol] Bob is already married.\n[Carol] Alice is already married.\n", type("Carol /marry Bob", "Carol /marry marry Alice"));
		assertEquals("[Alice] You are already married.\n".repeat(2), type("Alice /marry Carol", "Alice /marry accept Carol"));
		has(type("Carol /marry marry"), "[Carol] /marry help - show this help");
		// None of the refused tries wrote anything for Carol.
		assertEquals(null, data().get(id("Carol")));
	}

	@Test
	void gender() throws Exception {
		has(type("join Alice", "Alice /marry gender"), "[Alice] Pick your gender: /marry gender male (♂) or /marry gender female (♀).");
		has(type("Alice /marry gender male"), "[Alice] Your gender is now ♂male.");
		// Gender is kept under Gender by UUID, apart from the partner data, and a second choice
		// overwrites the first.
		assertEquals("male", data().getString("Gender." + id("Alice")));
		has(type("Alice /marry gender female"), "[Alice] Your gender is now ♀female.");
		assertEquals("female", data().getString("Gender." + id("Alice")));
	}

	@Test
	void chatPrefix() throws Exception {
		marry("Alice", "Bob");
		type("join Carol", "join Dave", "Alice /marry gender female", "Carol /marry gender male");
		// Married players get ♥ and then their gender sign, so Bob, married with no gender, shows
		// ♥ alone and Dave shows neither.
		assertEquals("[chat] ♥♀<Alice> hi\n[chat] ♥<Bob> hi\n[chat] ♂<Carol> hi\n[chat] <Dave> hi\n",
				type("Alice hi", "Bob hi", "Carol hi", "Dave hi"));
	}

	@Test
	void marriageIsLoadedOnJoinAfterRestart() throws Exception {
		marry("Alice", "Bob");
		type("Alice /marry gender female");
		// start builds a new Server over the same plugins folder, so the marriage must be read
		// back from Marriage.yml when the two join.
		start();
		assertEquals("[chat] ♥♀<Alice> hi\n", type("join Alice", "join Bob", "Alice hi"));
		has(type("Alice /marry divorce"), "[Bob] Bob and Alice are now divorced.");
	}

	@Test
	void divorceWithPartnerOnlineAndOffline() throws Exception {
		marry("Alice", "Bob");
		marry("Carol", "Dave");
		has(type("Alice /marry divorce"), "[Alice] Bob and Alice are now divorced.", "[Carol] Bob and Alice are now divorced.");
		has(type("quit Dave", "Carol /marry divorce"), "[Alice] Dave and Carol are now divorced.");
		assertTrue(data().getValues(false).isEmpty());
		has(type("Alice /marry divorce", "Alice hi"), "[Alice] You are not married.", "[chat] <Alice> hi");
	}

	@Test
	void reloadTakesTheEditedFiles() throws Exception {
		Path config = new File(dir, "plugins/BCWedding/config.yml").toPath();
		Files.writeString(config, Files.readString(config).replace("married: '&c'", "married: '&9'"));
		// Messages.yml is cut to one key, so the divorce refusal text can only come from the
		// reloaded file.
		Files.writeString(new File(dir, "plugins/BCWedding/Messages.yml").toPath(), "Message:\n  notmarried: Not wed.\n");
		type("join Alice", "Alice /marry reload");
		assertEquals("\u00A79♥", Marriage.getInstance().married);
		assertEquals("[Alice] Not wed.\n", type("Alice /marry divorce"));
	}
}
