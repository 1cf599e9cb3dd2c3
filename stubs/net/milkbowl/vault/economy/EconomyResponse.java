// Stand-in for the Vault API (see README).
package net.milkbowl.vault.economy;

public class EconomyResponse {
}
