/*
 * Runs an in-game coin market on a Minecraft server. Each player's coin balance is held in memory,
 * keyed by player name, and a shared price drifts at random. Chat commands trade coins for Vault
 * economy money, for diamonds or between players. onEnable binds the Vault Economy service first
 * and disables the plugin if no provider is registered; otherwise it starts four repeating tasks
 * that walk the price. onCommand dispatches on the typed label and puts a zero entry for a player
 * before reading that player's balance.
 */
package me.zalromex.bitcoin;

import java.util.HashMap;
import java.util.Random;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin{

	/**
	 * Coin balances keyed by player name. The handlers put 0 for a missing key before calling
	 * map.get, so the Integer they read is never null when it is unboxed.
	 */
	public HashMap<String, Integer> map = new HashMap<String, Integer>();
	/**
	 * Price of one coin in economy money. Only the scheduled tasks change it, and they keep it at
	 * 1 or more. Because it is a long, amount*bitcoinrate is computed in long arithmetic.
	 */
	public long bitcoinrate = 731;
	public static Economy economy = null;
	
	public void onEnable(){
		// Returning here means none of the price tasks get scheduled when Vault has no economy
		// provider.
		if (!setupEconomy()) {
			getLogger().severe("PLUGIN REQUIRES VAULT!");
				getServer().getPluginManager().disablePlugin(this);
				return;
			
		}
		
		// Every 40 ticks, after a first delay of 40, nextInt(2)+1 yields 1 or 2 to act as a coin
		// flip. Case 1 lowers the rate by 1 and case 2 raises it; the default branch cannot be
		// reached. At rate 1, case 1 gives max(1, 0) = 1.
		getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			@Override
			public void run() {
				Random random = new Random();
				int i = random.nextInt(2) + 1;
				 
				  switch (i) {
				  case 1:
					bitcoinrate = Math.max(1, bitcoinrate - 1);
					break;
				  case 2:
					bitcoinrate++;
					break;
				  default:
					break;
				  }
				
			}
		}, 40L, 40L);
		
		// Same coin flip with a step of 2 every 80 ticks. All these tasks are synchronous and
		// share bitcoinrate, so on a tick where several fire they run one after another on the
		// main thread.
		getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			@Override
			public void run() {
				Random random = new Random();
				int i = random.nextInt(2) + 1;
				 
				  switch (i) {
				  case 1:
					  bitcoinrate = Math.max(1, bitcoinrate - 2);
					break;
				  case 2:
					  bitcoinrate = bitcoinrate + 2;
					break;
				  default:
					break;
				  }
				
			}
		}, 80L, 80L);
		// Step of 4 every 160 ticks.
		getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			@Override
			public void run() {
				Random random = new Random();
				int i = random.nextInt(2) + 1;
				 
				  switch (i) {
				  case 1:
					bitcoinrate = Math.max(1, bitcoinrate - 4);
					break;
				  case 2:
					bitcoinrate = bitcoinrate + 4;
					break;
				  default:
					break;
				  }
				  
				 
				
			}
		}, 160L, 160L);
		
		// Step of 8 every 320 ticks, so larger swings happen less often.
		getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			@Override
			public void run() {
				Random random = new Random();
				int i = random.nextInt(2) + 1;
				 
				  switch (i) {
				  case 1:
					bitcoinrate = Math.max(1, bitcoinrate - 8);
					break;
				  case 2:
					  bitcoinrate = bitcoinrate + 8;
					break;
				  default:
					break;
				  }
				
			}
		}, 320L, 320L);
	}
	/**
	 * Returns false when there is no Economy registration or when the registration yields a null
	 * provider.
	 */
	private boolean setupEconomy() {
        RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager().getRegistration(
                net.milkbowl.vault.economy.Economy.class);
        if (economyProvider != null) {
                economy = economyProvider.getProvider();
        }
        return (economy != null);
	}
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Senders that are not players, such as the console, get true back with no message.
		if(!(sender instanceof Player)){
			return true;
		}
		Player player = (Player) sender;
		if(label.equalsIgnoreCase("wallet")){
			if (args.length == 0){
				if(!map.containsKey(player.getName().toString())){
					map.put(player.getName().toString(), 0);
					
				}
				player.sendMessage(ChatColor.GREEN + "[Bitcoins] " + "Wallet: " + map.get(player.getName().toString()) + " Bitcoins!");
				return true;
			}
		}
		if(label.equalsIgnoreCase("bitcoinsgive")){
			
			// Overwrites the target's balance with exactly 1 instead of adding to it. The key is
			// the resolved player's name.
			if (args.length == 1 && Bukkit.getPlayer(args[0]) != null){	
				
				map.put(Bukkit.getPlayer(args[0]).getName().toString(), 1);
			
				
			}
		}
		if(label.equalsIgnoreCase("bitcoins")){
			player.sendMessage(ChatColor.GREEN + "[Bitcoins] " + "Bitcoin value in $: " + bitcoinrate + "$");
		}
		if(label.equalsIgnoreCase("buybitcoins")){
			if(!map.containsKey(player.getName().toString())){
				map.put(player.getName().toString(), 0);
			}
				// The pattern accepts a leading minus. Zero and negative amounts get past this
				// check, are then dropped by amount > 0, and reach the return true below with no
				// message.
				if(args.length == 0 || !args[0].matches("-?\\d+")){
					player.sendMessage(ChatColor.GREEN+"[Bitcoins] /buybitcoins <amount>");	
						return true;
			}
				if(args.length == 1){
					if(!map.containsKey(player.getName().toString())){
						map.put(player.getName().toString(), 0);
					}
					int amount = Integer.parseInt(args[0]);
					 if(amount > 0)
						{
						// Cost is amount times the current rate. For example, 3 coins at 731 cost
						// 2193, which must be covered by the balance and is then withdrawn.
						if (economy.getBalance(player.getName().toString()) >= amount*bitcoinrate){
					
				economy.withdrawPlayer(player.getName().toString(), amount*bitcoinrate);
				map.put(player.getName().toString(),map.get(player.getName().toString()) + amount);
				player.sendMessage(ChatColor.GREEN+ "[Bitcoins] You purchased " + amount + " Bitcoins!");
						}
						else{
							player.sendMessage(ChatColor.GREEN+"[Bitcoins]You do not have enough money!");
							
						}
						return true;	
			}
					 return true;
		}
		}
		if(label.equalsIgnoreCase("sellbitcoins")){
			if(!map.containsKey(player.getName().toString())){
				map.put(player.getName().toString(), 0);
			}
			if(args.length == 0 || !args[0].matches("-?\\d+")){
		if(!map.containsKey(player.getName().toString())){
					map.put(player.getName().toString(), 0);
				}
		player.sendMessage(ChatColor.GREEN + "[Bitcoins] " + "/sellbitcoins <amount>");
		return true;
		}
		if(args.length == 1){
			if(!map.containsKey(player.getName().toString())){
				map.put(player.getName().toString(), 0);
			}
			int amount = Integer.parseInt(args[0]);
			 if(amount > 0){
		// The sale pays at the current rate. For example, selling 2 coins at 740 deposits 1480 and
		// removes 2 from the wallet.
		if(map.get(player.getName().toString()) >= amount){
			economy.depositPlayer(player.getName().toString(), amount*bitcoinrate);
			map.put(player.getName().toString(), map.get(player.getName().toString()) - amount);
			player.sendMessage(ChatColor.GREEN + "[Bitcoins] " + "You SOLD "+ amount + " Bitcoins! and earned "+  amount*bitcoinrate  + "$");
		}else{
			player.sendMessage(ChatColor.GREEN + "[Bitcoins] " + "You do not have Bitcoins!!");
		}
		}
		return true;
		}
	}
		if(label.equalsIgnoreCase("bitcoinssend")){
			// args[0] is the recipient's name and args[1] is the coin count.
			if(args.length < 2 || !args[1].matches("-?\\d+")){
				if(!map.containsKey(player.getName().toString())){
					map.put(player.getName().toString(), 0);
					
				}
				player.sendMessage(ChatColor.GREEN + "[Bitcoins] /bitcoinssend <player> <amount>");	
				return true;
			}
			int money = Integer.parseInt(args[1]);
			if(money>0){
			if(!map.containsKey(player.getName().toString())){
					map.put(player.getName().toString(), 0);
					
				}
			String playerN= args[0];
			if(map.get(player.getName().toString())>= money){
		    	// The typed name is replaced by the online player's actual name so the map key
		    	// matches that player's wallet. The sender is debited before the recipient's entry
		    	// is read, so sending to yourself leaves the balance unchanged.
		    	if (Bukkit.getPlayer(playerN) != null && Bukkit.getPlayer(playerN).isOnline()){
		        	playerN = Bukkit.getPlayer(playerN).getName();
		        	  if(!map.containsKey(playerN)){
		  					map.put(playerN, 0);
		  					
		  				}
		        	  player.sendMessage(ChatColor.GREEN + "[Bitcoins] You have send " + money + " Bitcoins to " + playerN  + "!");
		        	map.put(player.getName().toString(), map.get(player.getName().toString())-money);
		        	map.put(playerN, map.get(playerN)+money);}
		    	else{
		    		player.sendMessage(ChatColor.GREEN + "[Bitcoins] Player is not online or no player found!");
		    	}
		   			return true;
				}
		else{player.sendMessage(ChatColor.GREEN + "[Bitcoins] You do not have enough bitcoins!");
				return true;
				}
			}
		}
		 if(label.equalsIgnoreCase("bitcoinstransfare"))
		    {
		        
		        // Each command converts one diamond from anywhere in the inventory into one coin,
		        // regardless of the price.
		        if(player.getInventory().contains(Material.DIAMOND))
		        {
		       
		        	player.sendMessage(ChatColor.GREEN + "[Bitcoins] You haven transfared 1 Diamond to 1 bitcoin");
		        	player.getInventory().removeItem(new ItemStack(Material.DIAMOND, 1));
		        	if(!map.containsKey(player.getName().toString())){
		        		map.put(player.getName().toString(), 0);
		        	}
		        	map.put(player.getName().toString(), map.get(player.getName().toString()) + 1);
		            return true;
		        }
		        else
		        {
		        	player.sendMessage(ChatColor.GREEN + "[Bitcoins] You need Diamonds to transfare");
		        }
		        
		    }
		// Reached by unmatched labels and by branches above that do not return, such as /wallet
		// with arguments or a failed diamond conversion.
		return super.onCommand(sender, cmd, label, args);
}
}
