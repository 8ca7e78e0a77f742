/*
 * Drives the plug-in's chat commands through TestServer.run, which feeds action lines to one
 * server kept for the whole JVM and returns what they printed. The action lines used here are
 * "join NAME" (with "op" for an operator), "NAME /command args" for a player typing, "/command
 * args" for the console, and "money NAME amount" to give Vault money. Replies are checked as
 * "[SENDER] text" lines, and balances are read back from EconManager, the Vault economy and the
 * plugin config. The server and EconManager's static map outlive each test, so every test uses
 * player names of its own, and balances start from the 10.0 that register gives.
 */
package com.dorrevo.cc;

import static com.dorrevo.cc.TestServer.register;
import static com.dorrevo.cc.TestServer.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** The ten commands, typed in the stand-in server by players and by the console. */
class EconCommandTest {

	@Test
	void helpShowsOperatorCommandsToOperatorsOnly() throws Exception {
		// Both actions run in one call and their output comes back together; a player who is not
		// an operator must not see the operator section.
		String player = run("join Helpy", "Helpy /chelp");
		assertTrue(player.contains("[Helpy] [DebitCard]Pay: /cpay [player] [money]"), player);
		assertFalse(player.contains("OPERATOR COMMANDS"), player);
		// The trailing op on the join line makes Oppy an operator, so the operator-only delete
		// command is listed.
		String op = run("join Oppy op", "Oppy /chelp");
		assertTrue(op.contains("[Oppy] [DebitCard]Delete a player account: /cdel [player]"), op);
	}

	@Test
	void registerOpensAnAccountAndHandsOutItsCard() throws Exception {
		// A console command has no name prefix, so its replies are headed [CONSOLE]; the
		// lower-case name still opens the account under "Reggie", as the checks below show.
		String out = run("join Reggie", "/cregister reggie");
		String id = SLAPI.getId("Reggie");
		assertTrue(out.contains("[CONSOLE] [DebitCard]New holder Reggie, id " + id), out);
		// The card goes to slot 0 because the new player's inventory is empty.
		assertTrue(out.contains("* Reggie receives WRITTEN_BOOK \"" + id
				+ "\" by DebitCard, pages [Account holder: Reggie., Expiration: 09/2019] in slot 0"), out);
		assertEquals("Reggie", SLAPI.getOwner(id));
		// A new account starts with 10.0 on the card.
		assertEquals(10.0, EconManager.getBalance("Reggie"));
		// Registering again is refused, and that line is the whole output.
		assertEquals("[CONSOLE] Player has already an account!\n", run("/cregister Reggie"));
	}

	@Test
	void upgradeGivesAnAccountWithoutIdItsCardOnce() throws Exception {
		run("join Uppy");
		// setBalance alone makes an account that has no card id, which is the case upgrade
		// handles.
		EconManager.setBalance("Uppy", 3.0);
		String out = run("/cupgrade Uppy");
		String id = SLAPI.getId("Uppy");
		assertTrue(out.contains("[Uppy] [DebitCard]Account upgraded."), out);
		assertTrue(out.contains("* Uppy receives WRITTEN_BOOK \"" + id
				+ "\" by DebitCard, pages [Account holder: Uppy., Expiration: 09/2019] in slot 0"), out);
		assertTrue(run("/cupgrade Uppy").contains("Player is already upgraded"));
		// The refused second upgrade leaves the first id in place.
		assertEquals(id, SLAPI.getId("Uppy"));
	}

	@Test
	void upgradeRefusesRegisteredOfflineUnknownAndFullPlayers() throws Exception {
		String id = register("Upfull");
		assertEquals("[CONSOLE] Player is already upgraded and ready to play DebitCard's 2.0 features!\n", run("/cupgrade Upfull"));
		assertEquals(id, SLAPI.getId("Upfull"));
		// A name that never joined gets no reply at all.
		assertEquals("", run("/cupgrade Nobody"));
		run("join Upless");
		assertEquals("[CONSOLE] Player does not have an account, use /cregister instead!\n", run("/cupgrade Upless"));
		run("join Upcramped");
		EconManager.setBalance("Upcramped", 1.0);
		// Filling slots 0 to 35 leaves no room for the card, so upgrade refuses and no id is
		// stored.
		for (int i = 0; i < 36; i++) {
			Bukkit.getPlayer("Upcramped").getInventory().setItem(i, new ItemStack(Material.STONE));
		}
		assertEquals("[CONSOLE] Player's inventory is full!\n", run("/cupgrade Upcramped"));
		assertEquals("", SLAPI.getId("Upcramped"));
	}

	@Test
	void payMovesCardMoneyToAnotherAccount() throws Exception {
		register("Payer");
		register("Payee");
		// Worked numbers: Payer goes from 10 to 6 and Payee from 10 to 14.
		String out = run("Payer /cpay Payee 4");
		assertTrue(out.contains("[Payer] [DebitCard]You just paid 4.0 to Payee"), out);
		assertTrue(out.contains("[Payee] [DebitCard]You received 4.0 from Payer"), out);
		assertEquals(6.0, EconManager.getBalance("Payer"));
		assertEquals(14.0, EconManager.getBalance("Payee"));
	}

	@Test
	void payRefusesBadPayments() throws Exception {
		register("Poorpayer");
		assertEquals("[Poorpayer] Player does not have an account\n", run("Poorpayer /cpay Stranger 1"));
		register("Poorpayee");
		assertEquals("[Poorpayer] You must enter a number!\n", run("Poorpayer /cpay Poorpayee ten"));
		assertEquals("[Poorpayer] You have no sufficent money in your card!\n", run("Poorpayer /cpay Poorpayee 11"));
		assertEquals("[Poorpayer] Please enter a number bigger than 0!\n", run("Poorpayer /cpay Poorpayee -1"));
		// NaN parses as a number but fails the greater-than-zero check, just as -1 does.
		assertEquals("[Poorpayer] Please enter a number bigger than 0!\n", run("Poorpayer /cpay Poorpayee NaN"));
		// The console has no card account, so its payment prints nothing.
		assertEquals("", run("/cpay Poorpayee 1"));
		assertEquals(10.0, EconManager.getBalance("Poorpayer"));
		assertEquals(10.0, EconManager.getBalance("Poorpayee"));
	}

	@Test
	void accountShowsTheCardBalance() throws Exception {
		register("Counter");
		String out = run("Counter /caccount");
		assertTrue(out.contains("[Counter] [DebitCard]Account holder: Counter"), out);
		assertTrue(out.contains("[Counter] [DebitCard]You have 10.0 in you card."), out);
	}

	@Test
	void addAndRemoveMoveMoneyBetweenVaultAndCard() throws Exception {
		register("Mover");
		// Vault starts at 50. /cadd 20 leaves the card at 10+20=30 and Vault at 50-20=30, and the
		// config already holds 30 without a reload. /cremove 5 then gives card 25 and Vault 35.
		run("money Mover 50");
		assertEquals("[Mover] [DebitCard]You added 20 to your DebitCard!\n", run("Mover /cadd 20"));
		assertEquals(30.0, EconManager.getBalance("Mover"));
		assertEquals(30.0, SmallEconomy.econ.getBalance("Mover"));
		assertEquals(30.0, EconManager.getPlugin().getConfig().getDouble("balance.Mover"));
		assertEquals("[Mover] [DebitCard]You removed 5 from your DebitCard!\n", run("Mover /cremove 5"));
		assertEquals(25.0, EconManager.getBalance("Mover"));
		assertEquals(35.0, SmallEconomy.econ.getBalance("Mover"));
	}

	@Test
	void addAndRemoveRefuseBadAmounts() throws Exception {
		register("Stuck");
		run("money Stuck 5");
		// Vault holds 5, which is less than 6, and the card holds 10, which is less than 11.
		assertEquals("[Stuck] You have no sufficent money!\n", run("Stuck /cadd 6"));
		assertEquals("[Stuck] You have no sufficent money in your card!\n", run("Stuck /cremove 11"));
		assertEquals("[Stuck] Please enter a number bigger than 0!\n", run("Stuck /cadd 0"));
		assertEquals("[Stuck] Please enter a number bigger than 0!\n", run("Stuck /cremove -2"));
		assertEquals("[Stuck] You must enter a number!\n", run("Stuck /cadd five"));
		run("join Cardless", "money Cardless 5");
		// Cardless has Vault money but no account, so neither command prints anything.
		assertEquals("", run("Cardless /cadd 1", "Cardless /cremove 1"));
		assertEquals(10.0, EconManager.getBalance("Stuck"));
		assertEquals(5.0, SmallEconomy.econ.getBalance("Stuck"));
	}

	@Test
	void addToDepositsInAnotherAccount() throws Exception {
		register("Gifted");
		// 10 + 2.5 leaves Gifted at 12.5; the NaN call below changes nothing.
		assertEquals("[CONSOLE] [DebitCard]You sended 2.5 to Gifted!\n", run("/caddto Gifted 2.5"));
		assertEquals("[CONSOLE] Please enter a number bigger than 0!\n", run("/caddto Gifted NaN"));
		assertEquals(12.5, EconManager.getBalance("Gifted"));
		assertEquals("[CONSOLE] The player does not have an account!\n", run("/caddto Ghost 2"));
		// A refused deposit does not create an account.
		assertFalse(EconManager.hasAccount("Ghost"));
	}

	@Test
	void deleteRemovesAnAccountForGoodWithPermissionOnly() throws Exception {
		register("Doomed");
		run("join Meddler", "/creload");
		// Meddler is no operator and has no permission set, so the delete is ignored without a
		// reply.
		assertEquals("", run("Meddler /cdel Doomed"));
		assertTrue(EconManager.hasAccount("Doomed"));
		assertEquals("[CONSOLE] Please define a player!\n", run("/cdel"));
		assertEquals("[CONSOLE] [DebitCard]Doomed's account deleted!\n", run("/cdel Doomed"));
		// The reload after deleting must not bring the account back from the config.
		run("/creload");
		assertFalse(EconManager.hasAccount("Doomed"));
		assertFalse(EconManager.getPlugin().getConfig().contains("balance.Doomed"));
		assertEquals("[CONSOLE] Doomed does not have an account!\n", run("/cdel Doomed"));
	}

	@Test
	void reloadSavesTheBalancesToTheConfig() throws Exception {
		register("Saver");
		run("/caddto Saver 1");
		assertEquals("[CONSOLE] [DebitCard]Plugin reloaded!\n", run("/creload"));
		// 10 + 1 = 11 is written to the config and kept in memory across the reload.
		assertEquals(11.0, EconManager.getPlugin().getConfig().getDouble("balance.Saver"));
		assertEquals(11.0, EconManager.getBalance("Saver"));
	}
}
