/*
 * Starts the plugin named in plugin.yml on a fresh StandInServer before each test, types lines as
 * players or the console and compares the captured replies with expected text. run empties the
 * shared buffer first, so each check sees only its own lines.
 */
package me.zalromex.bitcoin;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Before;
import org.junit.Test;

import standin.StandInServer;

public class mainTest {

	ByteArrayOutputStream out = new ByteArrayOutputStream();
	StandInServer server;

	@Before
	public void start() throws Exception {
		server = new StandInServer(true, new PrintStream(out, true));
	}

	// What typing the lines sends back, "[Bitcoins] " left out.
	String run(String... lines){
		out.reset();
		for (String line : lines){
			server.command(line);
		}
		return out.toString().replace("[Bitcoins] ", "");
	}

	@Test
	public void enableMovesTheRate(){
		main plugin = (main) server.plugin;
		long most = 0;
		for (int tick = 1; tick <= 64000; tick++){
			long before = plugin.bitcoinrate;
			server.tick(1);
			long moved = Math.abs(plugin.bitcoinrate - before);
			// Multiples of 320 are caught first; the biggest move over these 200 ticks must be
			// exactly 15.
			if (tick % 320 == 0){
				most = Math.max(most, moved);
			}else if (tick % 80 != 0){
				assertEquals(tick % 40 == 0 ? 1 : 0, moved);
			}
		}
		assertEquals(15, most);
		// least starts at 1, so this fails only if the rate ever drops below 1.
		long least = plugin.bitcoinrate = 1;
		for (int tick = 0; tick < 640000; tick++){
			server.tick(1);
			least = Math.min(least, plugin.bitcoinrate);
		}
		assertEquals(1, least);
	}

	@Test
	public void withoutVaultThePluginIsDisabled() throws Exception {
		// economy is static on main, so it is cleared before a server that registers no Economy.
		main.economy = null;
		server = new StandInServer(false, new PrintStream(out, true));
		assertEquals("alice: Unknown command\n", run("alice wallet"));
	}

	@Test
	public void rate(){
		assertEquals("alice: Bitcoin value in $: 731$\nalice: /bitcoins\n", run("alice bitcoins"));
	}

	@Test
	public void wallet(){
		assertEquals("alice: Wallet: 0 Bitcoins!\n", run("alice wallet"));
	}

	@Test
	public void buy(){
		server.economy.depositPlayer("alice", 1000);
		assertEquals("alice: You purchased 1 Bitcoins!\n", run("alice buybitcoins 1"));
		// 1000 minus one Bitcoin at 731 leaves 269.
		assertEquals(269, server.economy.getBalance("alice"), 0);
		// This prefix lacks the trailing space, so run leaves it in the text.
		assertEquals("alice: [Bitcoins]You do not have enough money!\n", run("alice buybitcoins 3000000"));
	}

	@Test
	public void sell(){
		run("console give alice 2", "alice bitcoinstransfare", "alice bitcoinstransfare");
		// Each transfer turns one diamond into one Bitcoin; selling 2 at 731 earns 1462.
		assertEquals("alice: You SOLD 2 Bitcoins! and earned 1462$\n", run("alice sellbitcoins 2"));
		assertEquals(1462, server.economy.getBalance("alice"), 0);
		assertEquals("alice: You do not have Bitcoins!!\n", run("alice sellbitcoins 1"));
	}

	@Test
	public void send(){
		run("bob wallet", "console give alice 1", "alice bitcoinstransfare");
		assertEquals("alice: Player is not online or no player found!\n", run("alice bitcoinssend carol 1"));
		assertEquals("alice: You have send 1 Bitcoins to bob!\n", run("alice bitcoinssend bob 1"));
		assertEquals("alice: You do not have enough bitcoins!\nbob: Wallet: 1 Bitcoins!\n", run("alice bitcoinssend bob 1", "bob wallet"));
	}

	@Test
	public void diamonds(){
		run("console give alice 1");
		assertEquals("alice: You haven transfared 1 Diamond to 1 bitcoin\nalice: Wallet: 1 Bitcoins!\n", run("alice bitcoinstransfare", "alice wallet"));
		assertEquals("alice: You need Diamonds to transfare\nalice: /bitcoinstransfare\n", run("alice bitcoinstransfare"));
	}

	@Test
	public void give(){
		run("bob wallet", "alice bitcoinsgive carol");
		// Giving to bob prints only the usage, yet his wallet still reaches 1.
		assertEquals("alice: /bitcoinsgive\nbob: Wallet: 1 Bitcoins!\n", run("alice bitcoinsgive bob", "bob wallet"));
	}

	@Test
	public void noAmountGivesTheUsage(){
		assertEquals("alice: /buybitcoins <amount>\nalice: /sellbitcoins <amount>\nalice: /bitcoinssend <player> <amount>\n",
				run("alice buybitcoins", "alice sellbitcoins x", "alice bitcoinssend bob"));
	}

	@Test
	public void theConsoleIsIgnored(){
		assertEquals("", run("console wallet"));
	}
}
