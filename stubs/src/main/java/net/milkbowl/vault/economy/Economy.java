// Stand-in for Vault's Economy (no Vault jar is served here): players' money by name. Deposit and
// withdraw answer whether they were done, where Vault answers with a response that no caller reads.
package net.milkbowl.vault.economy;

public interface Economy {

	double getBalance(String playerName);

	boolean depositPlayer(String playerName, double amount);

	/** Takes the amount, unless the player has less. */
	boolean withdrawPlayer(String playerName, double amount);
}
