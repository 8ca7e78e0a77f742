// Stand-in for the Bukkit server that hosts the plug-in (no Minecraft server is served here). It
// loads the plug-in jar named on its command line, enables it, then reads actions from standard
// input, one a line, and prints what the players would see and the log; at "stop" or at the end
// of input it disables the plug-in. The actions:
//   join NAME [op]          NAME comes online (op: a server operator)
//   quit NAME               NAME goes offline
//   money NAME [AMOUNT]     sets (or prints) NAME's money in the stand-in economy
//   /COMMAND ARGS           the console runs a command
//   NAME /COMMAND ARGS      NAME runs a command
//   NAME sign L0|L1|L2|L3   NAME right-clicks a wall sign with those lines
//   NAME click SLOT         NAME clicks that slot of the window open on their screen
//   NAME hold SLOT          NAME holds the item in that slot of their own inventory
//   NAME give OTHER         NAME hands the item they hold to OTHER
//   stop
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server {

	private final PrintStream out;
	private final Logger log;
	private final PluginManager pluginManager;
	private final ServicesManager servicesManager = new ServicesManager();
	private final MemoryEconomy economy = new MemoryEconomy();
	private final BukkitScheduler scheduler = new BukkitScheduler(this);
	private final Map<String, Player> players = new HashMap<String, Player>();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final List<String> defaultPermissions = new ArrayList<String>();
	private JavaPlugin plugin;

	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			out.println("[CONSOLE] " + ChatColor.stripColor(message));
		}

		public String getName() {
			return "CONSOLE";
		}

		public boolean isOp() {
			return true;
		}

		// Every permission here; Bukkit's console, an operator, lacks those whose default is
		// false.
		public boolean hasPermission(String name) {
			return true;
		}
	};

	/** A server that prints to out, with Vault and its economy in place. */
	public StandInServer(PrintStream out) {
		this.out = out;
		log = logger("Server");
		pluginManager = new PluginManager(log);
		pluginManager.addPlugin(() -> "Vault");
		servicesManager.register(Economy.class, economy);
		Bukkit.setServer(this);
	}

	/** Loads the plug-in from a jar or a classes folder by its plugin.yml, and enables it. */
	@SuppressWarnings("unchecked")
	public JavaPlugin load(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		// Aliases in plugin.yml are not registered; Bukkit also runs a command by them.
		for (String command : ((Map<String, Object>) description.get("commands")).keySet()) {
			commands.put(command, new PluginCommand(command));
		}
		Map<String, Map<String, Object>> permissions = (Map<String, Map<String, Object>>) description.get("permissions");
		for (Map.Entry<String, Map<String, Object>> permission : permissions.entrySet()) {
			// Only default true is granted; Bukkit also gives a notop default to players who are
			// not operators.
			if (Boolean.TRUE.equals(permission.getValue().get("default"))) {
				defaultPermissions.add(permission.getKey());
			}
		}
		String name = (String) description.get("name");
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, name, new File("plugins", name), commands, logger(name));
		log.info("Enabling " + name + " v" + description.get("version"));
		// A throw here ends the server; Bukkit logs it and carries on.
		plugin.onEnable();
		return plugin;
	}

	public synchronized void stop() {
		log.info("Disabling " + plugin.getName());
		plugin.onDisable();
	}

	/** Carries out one action line. */
	public synchronized void handle(String line) {
		String[] words = line.trim().split(" +");
		if (words[0].isEmpty()) {
			return;
		}
		if (words[0].startsWith("/")) {
			command(console, words, 0);
			return;
		}
		if (words[0].equals("join")) {
			Player player = players.get(words[1].toLowerCase());
			if (player == null) {
				player = new Player(words[1], out);
				players.put(words[1].toLowerCase(), player);
			}
			player.setOp(words.length > 2 && words[2].equals("op"));
			for (String permission : defaultPermissions) {
				player.setPermission(permission, true);
			}
			player.setOnline(true);
			player.notice("joins" + (player.isOp() ? " as an operator" : ""));
			return;
		}
		if (words[0].equals("money")) {
			if (words.length > 2) {
				economy.money.put(words[1], Double.parseDouble(words[2]));
			}
			out.println("* " + words[1] + " has " + economy.getBalance(words[1]) + " money");
			return;
		}
		Player player = getPlayer(words[words[0].equals("quit") ? 1 : 0]);
		if (player == null) {
			out.println("* nobody of that name is online: " + line);
			return;
		}
		if (words[0].equals("quit")) {
			player.closeInventory();
			player.notice("leaves");
			player.setOnline(false);
		} else if (words[1].startsWith("/")) {
			command(player, words, 1);
		} else if (words[1].equals("sign")) {
			String[] lines = Arrays.copyOf((line.trim().split(" +", 3)[2] + "|||").split("\\|", -1), 4);
			pluginManager.callEvent(new PlayerInteractEvent(player, new Block(Material.WALL_SIGN, new Sign(lines))));
		} else if (words[1].equals("click")) {
			click(player, Integer.parseInt(words[2]));
		} else if (words[1].equals("hold")) {
			player.getInventory().setHeldItemSlot(Integer.parseInt(words[2]));
		} else if (words[1].equals("give")) {
			give(player, getPlayer(words[2]));
		} else {
			out.println("* unknown action: " + line);
		}
	}

	private void command(CommandSender sender, String[] words, int first) {
		String label = words[first].substring(1);
		PluginCommand command = commands.get(label.toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return;
		}
		try {
			command.execute(sender, label, Arrays.copyOfRange(words, first + 1, words.length));
		} catch (Throwable e) {
			sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
			log.log(Level.SEVERE, "Unhandled exception executing command '" + label + "' in plugin " + plugin.getName(), e);
		}
	}

	// A click that no handler cancels picks the item up into the player's inventory.
	private void click(Player player, int slot) {
		Inventory window = player.getOpenInventory();
		if (window == null) {
			player.notice("has no window open");
			return;
		}
		InventoryClickEvent event = new InventoryClickEvent(player, window, slot);
		pluginManager.callEvent(event);
		if (!event.isCancelled() && event.getSlotType() == InventoryType.SlotType.CONTAINER
				&& event.getCurrentItem().getType() != Material.AIR) {
			ItemStack item = event.getCurrentItem();
			window.setItem(slot, null);
			player.getInventory().addItem(item);
		}
	}

	// The held item goes to the other player's first free slot; it stays in hand if there is none.
	private void give(Player player, Player other) {
		ItemStack held = player.getItemInHand();
		if (other == null || held.getType() == Material.AIR) {
			player.notice("has nothing to give, or nobody to give it to");
			return;
		}
		if (other.getInventory().addItem(held).isEmpty()) {
			player.getInventory().setItem(player.getInventory().getHeldItemSlot(), null);
			player.notice("gives " + held + " to " + other.getName());
		}
	}

	@Override
	public Player getPlayer(String name) {
		// Exact name only, in any case; Bukkit's getPlayer also takes the start of a name.
		Player player = players.get(name.toLowerCase());
		return player != null && player.isOnline() ? player : null;
	}

	@Override
	public PluginManager getPluginManager() {
		return pluginManager;
	}

	@Override
	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	@Override
	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	// Log lines as "[NAME] message", with the trace of what was thrown.
	private Logger logger(String name) {
		Logger logger = Logger.getLogger(name);
		logger.setUseParentHandlers(false);
		for (Handler handler : logger.getHandlers()) {
			logger.removeHandler(handler);
		}
		logger.addHandler(new Handler() {
			public void publish(LogRecord record) {
				out.println("[" + name + "] " + record.getMessage());
				if (record.getThrown() != null) {
					record.getThrown().printStackTrace(out);
				}
			}

			public void flush() {
				out.flush();
			}

			public void close() {
			}
		});
		return logger;
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(System.out);
		server.load(new File(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			server.handle(line);
		}
		server.stop();
	}

	// The stand-in economy that Vault serves: players' money by name, kept in memory.
	private static class MemoryEconomy implements Economy {
		final Map<String, Double> money = new HashMap<String, Double>();

		public double getBalance(String playerName) {
			return money.getOrDefault(playerName, 0.0);
		}

		public boolean depositPlayer(String playerName, double amount) {
			money.put(playerName, getBalance(playerName) + amount);
			return true;
		}

		public boolean withdrawPlayer(String playerName, double amount) {
			if (getBalance(playerName) < amount) {
				return false;
			}
			money.put(playerName, getBalance(playerName) - amount);
			return true;
		}
	}
}
