// Stand-in of the game server, see README.md: it loads the plug-ins of a folder, then turns one player's
// actions, read from standard input, into events.
package org.bukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashSet;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

import org.bukkit.block.Block;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Animals;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final PluginManager pluginManager = new PluginManager();
	private final Set<String> defaultPermissions = new HashSet<String>();

	public Server() {
		// Each new server replaces the last one in Bukkit, which lets a test enable twice;
		// Bukkit's own setServer throws once a server is set.
		Bukkit.server = this;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	// Reads plugin.yml through the loader, creates its main class, registers it under its name with the
	// data folder <plugins folder>/<name>, grants players its default permissions and enables it.
	@SuppressWarnings("unchecked")
	public JavaPlugin load(ClassLoader loader, File pluginsFolder) throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		String name = (String) description.get("name");
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
		plugin.dataFolder = new File(pluginsFolder, name);
		pluginManager.plugins.put(name, plugin);
		for (Map.Entry<String, Map<String, Object>> permission : ((Map<String, Map<String, Object>>) description.get("permissions")).entrySet()) {
			// Only a default of true grants the permission here; Bukkit also accepts false, op and
			// not op, and treats a missing default as op.
			if (Boolean.TRUE.equals(permission.getValue().get("default"))) defaultPermissions.add(permission.getKey());
		}
		console.sendMessage("[" + name + "] Enabling " + name + " v" + description.get("version"));
		plugin.onEnable();
		return plugin;
	}

	public Player join() {
		return new Player(defaultPermissions);
	}

	// Carries out one action of the player's and returns the item acted on (null for deny).
	public ItemStack act(Player player, String action) {
		String[] words = action.trim().split("\\s+");
		PlayerInventory inventory = player.getInventory();
		switch (words[0]) {
		case "give":
			ItemStack given = new ItemStack(Material.valueOf(words[2]), 1);
			inventory.setItem(Integer.parseInt(words[1]), given);
			return given;
		case "select":
			inventory.setHeldItemSlot(Integer.parseInt(words[1]));
			return inventory.getItemInMainHand();
		case "craft":
			// Copies of the listed slots' items go into grid slots 1 on; the result replaces SLOT's item.
			ItemStack result = new ItemStack(Material.valueOf(words[2]), 1);
			InventoryView view = new InventoryView(player, InventoryType.WORKBENCH);
			view.setItem(0, result);
			for (int i = 3; i < words.length; i++) {
				view.setItem(i - 2, inventory.getItem(Integer.parseInt(words[i])).clone());
			}
			pluginManager.callEvent(new PrepareItemCraftEvent(new Recipe(result), view));
			for (int i = 3; i < words.length; i++) {
				inventory.setItem(Integer.parseInt(words[i]), new ItemStack(Material.AIR, 0));
			}
			inventory.setItem(Integer.parseInt(words[1]), view.getItem(0));
			return view.getItem(0);
		case "break":
			String[] block = words[1].split(":");
			byte data = block.length > 1 ? Byte.parseByte(block[1]) : 0;
			pluginManager.callEvent(new BlockBreakEvent(new Block(Material.valueOf(block[0]), data, null), player));
			return inventory.getItemInMainHand();
		case "till":
			Block above = words.length > 2 ? new Block(Material.valueOf(words[2]), (byte) 0, null) : null;
			Block clicked = new Block(Material.valueOf(words[1]), (byte) 0, above);
			pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, clicked));
			return inventory.getItemInMainHand();
		case "kill":
			EntityType type = EntityType.valueOf(words[1]);
			LivingEntity victim = type == EntityType.PLAYER ? join() : type.hostile ? new Monster(type) : new Animals(type);
			victim.killer = player;
			pluginManager.callEvent(new EntityDeathEvent(victim));
			return inventory.getItemInMainHand();
		case "deny":
			player.permissions.remove(words[1]);
			return null;
		default:
			throw new IllegalArgumentException("no such action");
		}
	}

	// The argument is the plugins folder. Each jar there is loaded with a class loader of its own.
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		File pluginsFolder = new File(args[0]);
		for (File jar : pluginsFolder.listFiles((folder, name) -> name.endsWith(".jar"))) {
			server.load(new URLClassLoader(new URL[] { jar.toURI().toURL() }, Server.class.getClassLoader()), pluginsFolder);
		}
		Player player = server.join();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String line = in.nextLine();
			if (line.trim().isEmpty()) continue;
			System.out.println("> " + line);
			try {
				print(server.act(player, line));
			} catch (RuntimeException e) {
				System.out.println("Can't do that: " + e);
			}
		}
		for (JavaPlugin plugin : server.pluginManager.plugins.values()) plugin.onDisable();
	}

	// The item's type, then its lore lines without colour codes.
	private static void print(ItemStack item) {
		if (item == null) return;
		System.out.println(item.getType());
		ItemMeta meta = item.getItemMeta();
		if (meta == null || meta.getLore() == null) return;
		for (String line : meta.getLore()) System.out.println("  " + ChatColor.stripColor(line));
	}
}
