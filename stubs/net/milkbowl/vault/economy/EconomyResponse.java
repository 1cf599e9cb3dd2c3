// Stand-in for the Vault API.
package net.milkbowl.vault.economy;

/**
 * Empty, unlike Vault's response.
 */
public class EconomyResponse {
}
