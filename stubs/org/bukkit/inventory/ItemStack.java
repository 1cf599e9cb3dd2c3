// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {

	private final int amount;

	/**
	 * The type is ignored.
	 */
	public ItemStack(Material type, int amount){
		this.amount = amount;
	}

	public int getAmount(){
		return amount;
	}
}
