// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

public interface PlayerInventory {

	boolean contains(Material material);

	HashMap<Integer, ItemStack> removeItem(ItemStack... items);
}
