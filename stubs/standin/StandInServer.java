// Stand-in for a Minecraft server with Vault and an economy plugin, started from its main (see README).
package standin;

import java.io.*;
import java.util.*;

import net.milkbowl.vault.economy.*;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.scheduler.BukkitScheduler;

public class StandInServer implements Server, PluginManager, BukkitScheduler, ServicesManager {

	public final Bank economy = new Bank();
	public final Plugin plugin;
	private final PrintStream out;
	private final Sender console = new Sender("console");
	private final HashMap<String, Person> players = new HashMap<String, Person>();
	private final ArrayList<String> commands = new ArrayList<String>();
	private final LinkedHashMap<Runnable, long[]> tasks = new LinkedHashMap<Runnable, long[]>();
	private final boolean vault;
	private long ticks;

	public StandInServer(boolean vault, PrintStream out) throws Exception {
		this.out = out;
		this.vault = vault;
		Bukkit.setServer(this);
		BufferedReader yml = new BufferedReader(new InputStreamReader(getClass().getResourceAsStream("/plugin.yml")));
		String main = null;
		for (String line; (line = yml.readLine()) != null;){
			if (line.startsWith("main:")){
				main = line.substring(5).trim();
			}else if (line.startsWith(" ") && line.endsWith(":")){
				commands.add(line.trim().replace(":", ""));
			}
		}
		plugin = (Plugin) Class.forName(main).newInstance();
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(true, System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		long start = System.currentTimeMillis();
		for (String line; (line = in.readLine()) != null;){
			server.tick((System.currentTimeMillis() - start) / 50 - server.ticks);
			server.command(line);
		}
	}

	public void command(String line){
		String[] words = line.trim().split(" +");
		if (words.length < 2){
			return;
		}
		CommandSender sender = words[0].equals("console") ? console : join(words[0]);
		String[] args = Arrays.copyOfRange(words, 2, words.length);
		if (sender == console && words[1].equals("give")){
			join(args[0]).diamonds += Integer.parseInt(args[1]);
		}else if (!commands.contains(words[1])){
			sender.sendMessage("Unknown command");
		}else if (!plugin.onCommand(sender, new Command(), words[1], args)){
			sender.sendMessage("/" + words[1]);
		}
	}

	public void tick(long count){
		for (; count > 0; count--){
			ticks++;
			for (Map.Entry<Runnable, long[]> task : tasks.entrySet()){
				if (task.getValue()[0] == ticks){
					task.getValue()[0] += task.getValue()[1];
					task.getKey().run();
				}
			}
		}
	}

	private Person join(String name){
		return players.computeIfAbsent(name, Person::new);
	}

	public Player getPlayer(String name){
		return players.get(name);
	}

	public PluginManager getPluginManager(){
		return this;
	}

	public BukkitScheduler getScheduler(){
		return this;
	}

	public ServicesManager getServicesManager(){
		return this;
	}

	/**
	 * Only empties the command list, so later commands read as unknown; Bukkit's disablePlugin
	 * also runs onDisable and cancels the plugin's tasks, which keep running here.
	 */
	public void disablePlugin(Plugin plugin){
		commands.clear();
	}

	/**
	 * Returns the number of tasks where Bukkit returns a task id, and tasks run only when tick is
	 * called.
	 */
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period){
		tasks.put(task, new long[] {ticks + delay, period});
		return tasks.size();
	}

	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service){
		return vault && service == Economy.class ? new RegisteredServiceProvider<T>(service.cast(economy)) : null;
	}

	class Sender implements CommandSender {

		final String name;

		Sender(String name){
			this.name = name;
		}

		public String getName(){
			return name;
		}

		public void sendMessage(String message){
			out.println(name + ": " + message.replaceAll("\u00A7.", ""));
		}
	}

	class Person extends Sender implements Player, PlayerInventory {

		int diamonds;

		Person(String name){
			super(name);
		}

		public boolean isOnline(){
			return players.get(name) == this;
		}

		public PlayerInventory getInventory(){
			return this;
		}

		public boolean contains(Material material){
			return material == Material.DIAMOND && diamonds > 0;
		}

		/**
		 * Takes diamonds whatever the stack's material and always returns an empty map, while
		 * Bukkit returns the items it could not remove.
		 */
		public HashMap<Integer, ItemStack> removeItem(ItemStack... items){
			for (ItemStack item : items){
				diamonds -= Math.min(diamonds, item.getAmount());
			}
			return new HashMap<Integer, ItemStack>();
		}
	}

	public static class Bank implements Economy {

		private final HashMap<String, Double> balances = new HashMap<String, Double>();

		public double getBalance(String playerName){
			return balances.getOrDefault(playerName, 0.0);
		}

		public EconomyResponse withdrawPlayer(String playerName, double amount){
			return depositPlayer(playerName, -amount);
		}

		public EconomyResponse depositPlayer(String playerName, double amount){
			balances.put(playerName, getBalance(playerName) + amount);
			return new EconomyResponse();
		}
	}
}
