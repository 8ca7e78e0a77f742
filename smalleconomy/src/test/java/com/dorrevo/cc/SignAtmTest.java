/*
 * Checks the sign, ATM and API paths through TestServer.run, using the same one server and its
 * shared static state. Besides joins and commands, the action lines are "NAME sign LINES" to use a
 * sign whose lines are split at |, "NAME click SLOT" for a slot of the open window, "NAME hold
 * SLOT" to choose the held slot and "NAME give OTHER" to hand over the held item. The card rules
 * are switched on by writing to SmallEconomy.settingsConfig, and cardRulesOff turns them off again
 * after every test.
 */
package com.dorrevo.cc;

import static com.dorrevo.cc.TestServer.register;
import static com.dorrevo.cc.TestServer.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Signs, the ATM window and the card rules of settings.yml in the stand-in server, and the API. */
class SignAtmTest {

	/**
	 * Slots 1 and 7 are empty and so are not listed. The click tests rely on this layout: 0 is
	 * balance, 2 and 4 withdraw 20 and 50, 3 and 5 deposit 20 and 50, and 8 is about.
	 */
	private static final String WINDOW = "opens window \"ATM\": [0] PAPER \"Balance\" [2] IRON_BLOCK \"Withdraw 20$\""
			+ " [3] DIAMOND_BLOCK \"Deposit 20$\" [4] STONE \"Withdraw 50$\" [5] COBBLESTONE \"Deposit 50$\""
			+ " [6] BOOK_AND_QUILL \"Get an other card\" [8] EMERALD_BLOCK \"About\"";

	/**
	 * settingsConfig is static on the one server, so a rule left on would change the tests that
	 * follow.
	 */
	@AfterEach
	void cardRulesOff() {
		SmallEconomy.settingsConfig.set("options.mustUseCard", false);
		SmallEconomy.settingsConfig.set("options.allowCardStole", false);
	}

	@Test
	void cardBalSignTellsTheBalanceWithPermissionOnly() throws Exception {
		register("Signy");
		// "[cardbal]|||" is a sign with three empty lines under it; the mixed-case second sign is
		// still recognised, because it fails on permission.
		assertEquals("[Signy] [DebitCard]You have 10.0 in your card.\n", run("Signy sign [cardbal]|||"));
		Bukkit.getPlayer("Signy").setPermission("debitcard.sign.use", false);
		assertEquals("[Signy] No permissions!\n", run("Signy sign [CardBal]"));
	}

	@Test
	void atmSignOpensTheWindowForCardHoldersOnly() throws Exception {
		register("Atmy");
		assertEquals("* Atmy " + WINDOW + "\n", run("Atmy sign [ATM]"));
		run("join Atmless");
		assertEquals("[Atmless] You need a DebitCard to use an ATM!\n", run("Atmless sign [ATM]"));
	}

	@Test
	void atmButtonsMoveMoneyBetweenCardAndVault() throws Exception {
		register("Banky");
		run("money Banky 100");
		// The window is opened again before every click. With Vault at 100, deposits of 20 and 50
		// give card 10+70=80 and Vault 30; the withdrawals below bring them back to 10 and 100.
		String deposits = run("Banky sign [ATM]", "Banky click 3", "Banky sign [ATM]", "Banky click 5");
		assertTrue(deposits.contains("[Banky] [DebitCard]You loaded 20.0 to your DebitCard!"), deposits);
		assertTrue(deposits.contains("[Banky] [DebitCard]You loaded 50.0 to your DebitCard!"), deposits);
		assertEquals(80.0, EconManager.getBalance("Banky"));
		assertEquals(30.0, SmallEconomy.econ.getBalance("Banky"));
		String withdrawals = run("Banky sign [ATM]", "Banky click 2", "Banky sign [ATM]", "Banky click 4");
		assertTrue(withdrawals.contains("[Banky] [DebitCard]You have withdrawn 20.0 from your DebitCard!"), withdrawals);
		assertTrue(withdrawals.contains("[Banky] [DebitCard]You have withdrawn 50.0 from your DebitCard!"), withdrawals);
		assertEquals(10.0, EconManager.getBalance("Banky"));
		assertEquals(100.0, SmallEconomy.econ.getBalance("Banky"));
		String info = run("Banky sign [ATM]", "Banky click 0", "Banky sign [ATM]", "Banky click 8");
		// A click on the balance button closes the window before the message appears.
		assertTrue(info.contains("* Banky closes window \"ATM\"\n[Banky] [DebitCard]You have 10.0 in you card."), info);
		assertTrue(info.contains("[Banky] [DebitCard]DebitCard plugin version 2.0"), info);
		// None of these clicks hands out an item.
		assertFalse((deposits + withdrawals + info).contains("receives"));
	}

	@Test
	void atmButtonsRefuseWhatCardOrVaultLacks() throws Exception {
		register("Brokey");
		String out = run("Brokey sign [ATM]", "Brokey click 2", "Brokey sign [ATM]", "Brokey click 4",
				"Brokey sign [ATM]", "Brokey click 3", "Brokey sign [ATM]", "Brokey click 5");
		// Splitting with limit -1 keeps trailing empty pieces, so pieces minus one counts the
		// refusals: both withdrawals exceed the card's 10, and both deposits exceed the empty
		// Vault.
		assertEquals(2, out.split("There are no sufficent money in the card!", -1).length - 1, out);
		assertEquals(2, out.split("You have no sufficent money!", -1).length - 1, out);
		assertEquals(10.0, EconManager.getBalance("Brokey"));
		assertEquals(0.0, SmallEconomy.econ.getBalance("Brokey"));
	}

	@Test
	void atmWindowNeedsPermissionAndKeepsItsItems() throws Exception {
		register("Nopermy");
		run("Nopermy sign [ATM]");
		Bukkit.getPlayer("Nopermy").setPermission("debitcard.atm.use", false);
		assertEquals("[Nopermy] No permissions!\n", run("Nopermy click 0"));
		// A refused click leaves the window open.
		assertEquals("ATM", Bukkit.getPlayer("Nopermy").getOpenInventory().getName());
	}

	@Test
	void atmNeedsTheOwnCardInHandWhenCardsAreRequired() throws Exception {
		register("Carda");
		SmallEconomy.settingsConfig.set("options.mustUseCard", true);
		// Slot 5 is empty; the card sits in slot 0.
		assertEquals("[Carda] You must use your DebitCard in order to use an ATM!\n", run("Carda hold 5", "Carda sign [ATM]"));
		assertEquals("* Carda " + WINDOW + "\n", run("Carda hold 0", "Carda sign [ATM]"));
		// Switching to an empty slot while the window is open makes the click close it and refuse.
		assertEquals("* Carda closes window \"ATM\"\n[Carda] This is not your card!\n", run("Carda hold 5", "Carda click 0"));
		assertTrue(run("Carda hold 0", "Carda sign [ATM]", "Carda click 0").contains("You have 10.0 in you card."));
	}

	@Test
	void someoneElsesCardUsesTheOwnersAccountOnlyWhenStealingIsAllowed() throws Exception {
		register("Owner");
		register("Thief");
		// Owner reaches 50. Owner's held card from slot 0 goes to Thief, where it lands in slot 1
		// after Thief's own card.
		run("/caddto Owner 40", "Owner give Thief", "Thief hold 1");
		SmallEconomy.settingsConfig.set("options.mustUseCard", true);
		assertEquals("[Thief] This is not your card!\n", run("Thief sign [ATM]"));
		SmallEconomy.settingsConfig.set("options.allowCardStole", true);
		String out = run("Thief sign [ATM]");
		assertTrue(out.contains("[Thief] [DebitCard]This is not your card, card owner has been notified"), out);
		assertTrue(out.contains("[Owner] Someone is using your DebitCard!"), out);
		assertTrue(out.contains("* Thief " + WINDOW), out);
		// The withdrawal of 20 draws on the card owner's account: Owner 50-20=30, Thief's card
		// stays at 10, and Thief's Vault goes 0+20=20.
		run("Thief click 2");
		assertEquals(30.0, EconManager.getBalance("Owner"));
		assertEquals(10.0, EconManager.getBalance("Thief"));
		assertEquals(20.0, SmallEconomy.econ.getBalance("Thief"));
	}

	@Test
	void payNeedsTheOwnCardInHandWhenCardsAreRequired() throws Exception {
		register("Cardpayer");
		register("Cardpayee");
		SmallEconomy.settingsConfig.set("options.mustUseCard", true);
		assertEquals("[Cardpayer] This is not your card!\n", run("Cardpayer hold 3", "Cardpayer /cpay Cardpayee 1"));
		assertTrue(run("Cardpayer hold 0", "Cardpayer /cpay Cardpayee 1").contains("You just paid 1.0 to Cardpayee"));
		assertEquals(11.0, EconManager.getBalance("Cardpayee"));
	}

	@Test
	void apiReachesTheAccountsAndTheAtm() throws Exception {
		register("Apiy");
		run("join Apiless");
		Player apiy = Bukkit.getPlayer("Apiy");
		Player apiless = Bukkit.getPlayer("Apiless");
		// 10 + 5 - 2 = 13.
		assertTrue(API.giveToPlayer(apiy, 5.0));
		assertTrue(API.takeFromPlayer(apiy, 2.0));
		assertEquals(13.0, API.PlayerBalance(apiy));
		// A player without an account is refused by both calls, and neither creates an account.
		assertFalse(API.giveToPlayer(apiless, 5.0));
		assertFalse(API.takeFromPlayer(apiless, 5.0));
		assertFalse(EconManager.hasAccount("Apiless"));
		API.OpenAtm(apiy);
		assertEquals("ATM", apiy.getOpenInventory().getName());
		// saveAll writes the in-memory balances to the config.
		API.saveAll();
		assertEquals(13.0, EconManager.getPlugin().getConfig().getDouble("balance.Apiy"));
	}
}
