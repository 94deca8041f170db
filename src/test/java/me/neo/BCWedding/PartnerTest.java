/*
 * Tests the partner commands and the placeholders through ConsoleTest's console lines, checking
 * the not-married case, and for tp and gift the missing permission, before the working case.
 */
package me.neo.BCWedding;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class PartnerTest extends ConsoleTest {
	@Test
	void teleportToPartner() throws Exception {
		// Carol gets marry.tp so that the not-married reply, not a permission refusal, is what is
		// checked.
		type("join Carol", "perm Carol marry.tp");
		has(type("Carol /marry tp"), "[Carol] You are not married.");
		marry("Alice", "Bob");
		has(type("Bob /marry tp"), "[Bob] You may not use /marry tp.");
		// At 10.5 64 10.5 Bob stands on the stone that fills the stub world below y 64, so his
		// spot counts as safe.
		has(type("perm Alice marry.tp", "move Bob 10.5 64 10.5", "Alice /marry tp", "where Alice"),
				"[Alice] You were teleported to your partner.", "[Bob] Your partner teleported to you.", "[where Alice] world 10.5 64.0 10.5");
		// At 20 70 20 the block under Bob is air, so Alice stays where she was.
		has(type("move Bob 20 70 20", "Alice /marry tp", "where Alice"),
				"[Alice] Your partner is not standing somewhere safe.", "[where Alice] world 10.5 64.0 10.5");
		// In creative mode Alice is moved even to that spot.
		has(type("gamemode Alice creative", "Alice /marry tp", "where Alice"), "[where Alice] world 20.0 70.0 20.0");
		has(type("quit Bob", "Alice /marry tp"), "[Alice] That player is not online.");
	}

	@Test
	void giftToPartner() throws Exception {
		type("join Carol", "perm Carol marry.gift");
		has(type("Carol /marry gift"), "[Carol] You are not married.");
		marry("Alice", "Bob");
		has(type("Bob /marry gift"), "[Bob] You may not use /marry gift.");
		has(type("perm Alice marry.gift", "give Alice diamond 5", "Alice /marry gift", "inv Alice", "inv Bob"),
				"[Alice] You gave your partner 5 diamond.", "[Bob] Your partner gave you 5 diamond.", "[inv Bob] 0: 5 diamond");
		// With the diamond in slot 0, these 35 stones fill all 36 of Bob's slots.
		for (int slot = 1; slot < 36; slot++) {
			type("give Bob stone 1");
		}
		String full = type("give Alice stone 2", "Alice /marry gift", "inv Alice", "inv Bob");
		has(full, "[Alice] The inventory of Bob is full.", "[Bob] Alice wanted to give you a gift, but your inventory is full.", "[inv Alice] 0: 2 stone");
		// Splitting gives two parts only if the text occurs once, so the stones stayed with Alice
		// and were not also given to Bob.
		assertEquals(2, full.split(": 2 stone").length);
		has(type("quit Bob", "Alice /marry gift"), "[Alice] That player is not online.");
	}

	@Test
	void homeIsSetForBothAndKeptOverRestart() throws Exception {
		type("join Carol");
		has(type("Carol /marry sethome", "Carol /marry home"), "[Carol] You are not married.");
		marry("Alice", "Bob");
		has(type("Alice /marry home"), "[Alice] You and your partner have no home yet.");
		has(type("move Alice 5 64 5", "Alice /marry sethome"), "[Alice] Your home was set.", "[Bob] Your home was set by Alice.");
		assertEquals(5.0, data().get(id("Bob") + ".location.x"));
		start();
		has(type("join Alice", "join Bob", "Bob /marry home", "where Bob"), "[where Bob] world 5.0 64.0 5.0");
	}

	@Test
	void homeSetWhilePartnerIsOffline() throws Exception {
		marry("Alice", "Bob");
		// Bob is offline when the home is set, yet after joining, his /marry home takes him there
		// too.
		has(type("quit Bob", "move Alice 7 64 7", "Alice /marry sethome", "move Alice 0 64 0"), "[Alice] Your home was set.");
		has(type("Alice /marry home", "join Bob", "Bob /marry home", "where Alice", "where Bob"),
				"[where Alice] world 7.0 64.0 7.0", "[where Bob] world 7.0 64.0 7.0");
	}

	@Test
	void placeholders() throws Exception {
		marry("Alice", "Bob");
		type("join Carol", "join Dave", "Carol /marry gender male");
		String text = " %Marriage_married%|%Marriage_gender%";
		assertEquals("[papi Alice] ♥|\n[papi Carol] |♂\n[papi Dave] |\n", type("papi Alice" + text, "papi Carol" + text, "papi Dave" + text));
	}
}
