package plugins.smokyminer.toolstats;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import org.apache.commons.lang3.StringUtils;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class ToolConfigurator extends JavaPlugin {
	
	static String logPrefix = "[ToolStats] ";
	static String warningPrefix = "[ToolStats]" + ChatColor.RED + "[WARNING] " + ChatColor.RESET;
	ConsoleCommandSender console;
	
	String version = "v2.0";
	
	static List<String> pickBlockIds, axeBlockIds, spadeBlockIds, hoeBlockIds, swordIds, bowIds;
	static String[] pickLore, axeLore, spadeLore, hoeLore, swordLore, bowLore;
	/**
	 * Index order is PickAxe, Axe, Spade, Hoe, Sword, Bow, then delete-stats-on-untracked-tools
	 * (6) and use-universal-color (7).
	 */
	static Boolean[] settings = new Boolean[8];
	/**
	 * Index order matches settings 0-5: PickAxe, Axe, Spade, Hoe, Sword, Bow.
	 */
	static String[] colorCodes = new String[6];
	
	public void onEnable() {
		
		console = Bukkit.getServer().getConsoleSender();
		
		// The config file is checked and, when absent, written from the defaults before
		// loadSettings reads it.
		loadConfig();
		loadSettings();

		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new CraftManipulator(), this);
		pm.registerEvents(new StatsManipulator(), this);
	    
	    // A metrics IOException is swallowed so that a metrics failure never stops the plugin from
	    // enabling.
	    try {
	        MetricsLite metrics = new MetricsLite(this);
	        metrics.start();
	    } catch (IOException e) { }
	}
	
	public void onDisable() {
		
	}
	
	public void loadConfig() {
		
		String line = ""; // Variable Of Each Line Of Config scanned through
		
		File configFile = new File(Bukkit.getServer().getPluginManager().getPlugin("ToolStats").getDataFolder(), "config.yml");
		if(!configFile.exists()) {
			this.saveDefaultConfig();
		}
		
		try { // Scanner Will Try All Within
			Scanner scanner = new Scanner(configFile); // Scans Config File
			// Only the second line is kept, and it is where the version string is looked for. A
			// file with fewer lines leaves it empty, which gives the warning.
			for(int i = 0; i < 2; i++) { // Iterates lines 1-2 Nothing Else Needed
				line = scanner.hasNextLine() ? scanner.nextLine() : "";	// Set To Next Scanned Line			
		    }
			scanner.close();
			if(!line.contains(version)) { // Version Differs, Warn The Console
				console.sendMessage(warningPrefix + "Your Config File Is Either Outdated");
				console.sendMessage(warningPrefix + "Or Corrupt. Please Delete It And");
				console.sendMessage(warningPrefix + "Restart/Reload The Server");
			}
			
		} catch(FileNotFoundException e) {
			e.printStackTrace(); // Print The Error
			console.sendMessage(warningPrefix + "Config File Not Found!");
		}
	}
	
	public void loadSettings() {

		FileConfiguration config = this.getConfig();
		
		settings[0] = config.getBoolean("Tools.PickAxe.Track Stats");
		settings[1] = config.getBoolean("Tools.Axe.Track Stats");
		settings[2] = config.getBoolean("Tools.Spade.Track Stats");
		settings[3] = config.getBoolean("Tools.Hoe.Track Stats");
		settings[4] = config.getBoolean("Tools.Sword.Track Stats");
		settings[5] = config.getBoolean("Tools.Bow.Track Stats");
		settings[6] = config.getBoolean("General.Delete Stats On Untracked Tools");
		settings[7] = config.getBoolean("General.Use Universal Color");
		
		// When the universal colour is on, the six per-tool Color entries are never read.
		if(settings[7]) { // Check For Universal Boolean (Returns Bool)
			
			// Set String Of Color Variables From Config And Convert Them To Codes
			String universalCode = config.getString("General.Universal Color");
			// A value like "c;l" becomes the section sign before c, then the section sign before
			// l. The same result is copied into all six slots.
			universalCode = convertColorCode(universalCode.split(";"));
			
			// Iterate Over The ColorCode Objects And Set Them Equal To Universal Code
			for(int i = 0; i < colorCodes.length; i++) {
				colorCodes[i] = universalCode;
			}
			
		} else { // Else If Not Universal, Iterate Through Colors Individually
			
			colorCodes[0] = convertColorCode(config.getString("Tools.PickAxe.Color").split(";"));
			colorCodes[1] = convertColorCode(config.getString("Tools.Axe.Color").split(";"));
			colorCodes[2] = convertColorCode(config.getString("Tools.Spade.Color").split(";"));
			colorCodes[3] = convertColorCode(config.getString("Tools.Hoe.Color").split(";"));
			colorCodes[4] = convertColorCode(config.getString("Tools.Sword.Color").split(";"));
			colorCodes[5] = convertColorCode(config.getString("Tools.Bow.Color").split(";"));
		}
		
		// Set Tracked Block/Id From Config
		pickBlockIds = getConfig().getStringList("Tools.PickAxe.Block Ids");
		axeBlockIds = getConfig().getStringList("Tools.Axe.Block Ids");
		spadeBlockIds = getConfig().getStringList("Tools.Spade.Block Ids");
		hoeBlockIds = getConfig().getStringList("Tools.Hoe.Block Ids");
		swordIds = getConfig().getStringList("Tools.Sword.Mob Ids");
		bowIds = getConfig().getStringList("Tools.Bow.Mob Ids");
		
		// Create Formatted Lore Arrays For ItemStack Metadata
		pickLore = createToolLore(pickBlockIds, "Blocks Mined", colorCodes[0]);
		axeLore = createToolLore(axeBlockIds, "Blocks Chopped", colorCodes[1]);
		spadeLore = createToolLore(spadeBlockIds, "Blocks Dug", colorCodes[2]);
		hoeLore = createToolLore(hoeBlockIds, "Blocks Hoed", colorCodes[3]);
		swordLore = createWeaponLore(swordIds, "Kills", colorCodes[4]);
		bowLore = createWeaponLore(bowIds, "Kills", colorCodes[5]);
	}
	
	// Convert Config Strings Input Like: "c;l" To Minecraft Color Codes Like: "\u00a7c\u00a7l"
	public String convertColorCode(String[] colorArray) {
		
		String code = "";
		
		for(String s : colorArray) {
			// Empty pieces are dropped, so "c;;l" gives the same code as "c;l".
			if(!s.isEmpty() && !s.equals(" ")) { // Convert String Colors To Minecraft ChatColor Codes
				code += ChatColor.COLOR_CHAR + s.toLowerCase();
			}
		}
		return code;
	}
	
	// Creates Lore For Tools (Lore Will Be Name Of Block: 0)
	public String[] createToolLore(List<String> blockIds, String title, String color) {
		
		int index = 0; // List Index Place Holder 
		String name = ""; // Name Of Block
		// Slot 0 holds the title, so there is one slot per configured id after it.
		String[] lore = new String[blockIds.size() + 1]; // Array of N Blocks + 1 For Title
		lore[index] = color + title; // First Index Of Lore (Title)
		
		for(String key : new ArrayList<String>(blockIds)) {
			
			// Ids are either a plain number, a "number;data" pair such as "17;2", or a block name.
			if(StringUtils.isNumeric(key) || key.contains(";")) { // If Value Is Numeric or Data id
				
				if(key.contains(";")) { // If has data Value
					
					String[] tempName = key.split(";");
					// The part before the semicolon is the material id, and the part after it is
					// the data value.
					ItemStack item = new ItemStack(Integer.parseInt(tempName[0]), 1, Short.parseShort(tempName[1]));
					name = StatsManipulator.getName(item);
				} else { // Else No data Value
					name = StatsManipulator.getName(new ItemStack(Integer.parseInt(key)));
				}
				
			} else { // Else If Not Numeric Value (Name Of Blocks/Items)
				
				// Upper Case And Correct Spelling Of Blocks/ Items
				name = key.substring(0, 1).toUpperCase() + key.substring(1).toLowerCase();
			}
			
			// The index advances only for named entries, so kept lines stay contiguous after the
			// title. An id with no name is dropped from the list too, so each kept id lines up with
			// its lore line, and the unused slots at the end are cut off.
			if(!name.isEmpty()) { // Create Valid Lore If Name Is A Valid Item
				index++; // Increment Index
				lore[index] = color + name + ": 0"; // Set Lore Index To Valid Block And Set To 0
				name = ""; // Reset Name For Reloop
				
			} else { // Display Error
				console.sendMessage(warningPrefix + key + " Is Not A Valid ID!");
				blockIds.remove(key);
			}
		}
		
		return Arrays.copyOf(lore, index + 1); // Return Lore Array Object
	}
	
	// Creates Lore For Weapons (Lore Will Be Mob Name: 0)
	public String[] createWeaponLore(List<String> mobIds, String title, String color) {
		
		int index = 0;
		String name = "";
		String[] lore = new String[mobIds.size() + 1];
		lore[index] = color + title;
		
		for(String id : mobIds) {
			
			// The index advances for every id, so entry n+1 always lines up with mobIds entry n.
			index++; // Increment Index
			
			if(StringUtils.isNumeric(id)) {
				
				// An id that no entity type has keeps an empty name.
				EntityType mob = EntityType.fromId(Integer.parseInt(id));
				if(mob != null) name = mob.getName();
				
			} else {
				// Only these three lower-case keywords are turned into names.
				if(id.equals("hostile")) name = "Hostile";
				else if(id.equals("passive")) name = "Passive";
				else if(id.equals("players")) name = "Players";
			}
			
			lore[index] = color + name + ": 0"; // Set Lore Index To Valid Entity And Set To 0
			name = ""; // Reset Name For Reloop
		}
		
		return lore;
	}
}
