package plugins.smokyminer.toolstats;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.bukkit.ChatColor;
import org.bukkit.block.BlockFace;
import org.bukkit.craftbukkit.v1_9_R1.inventory.CraftItemStack;
import org.bukkit.entity.Animals;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class StatsManipulator implements Listener {
	
	//Returns display name of item, or empty string if it has none
	public static String getName (ItemStack stack) {
		
		try {
			// Any NullPointerException while resolving the name yields an empty string rather than
			// an error.
			return CraftItemStack.asNMSCopy(stack).getName();
		} catch (NullPointerException e) {
			return "";
		}
	}
	
	//If tool, return true
	public static Boolean isTool(String name) {
		// "AXE" also matches pickaxes, so every pickaxe counts as a tool.
		if (!name.contains("AXE") && !name.contains("SPADE") && !name.contains("HOE")) return false;
		else return true;
	}

	//If weapon, return true
	public static Boolean isWeapon(String name) {
		if (!name.contains("SWORD") && !name.equals("BOW")) return false;
		else return true;
	}

	
	//Find the index just past the last stat line following the stats title
	public static int confirmEndOfLore(ArrayList<String> lore) {
		
		int index = getStartingIndex(lore);
		if (index != -1) {
			
			// The do-while always steps past the title line. For example, in ["x","Blocks
			// Mined","Stone: 3","Dirt: 1"] the start is 1 and the result is 4. A result of -1
			// means no title was found.
			do {
				index++;
			} while (index < lore.size() && isValidLine(lore.get(index)));
			
			return index;
			
		} else return index;
		
	}
	
	//Return starting index of stats in lore
	public static int getStartingIndex(ArrayList<String> lore) {
		
		int index = -1;
	
		if (lore == null) return index;
		
		ArrayList<String> titles = new ArrayList<String>();
		
		titles.add("Blocks Dug");
		titles.add("Blocks Hoed");
		titles.add("Blocks Mined");
		titles.add("Blocks Chopped");
		titles.add("Kills");
		
		for (int i = 0; i < lore.size(); i++) {
			// The break leaves only the inner loop, so the last line containing any title is the
			// one returned.
			for (String s : titles) {
				if (lore.get(i).contains(s)) {
					index = i;
					break;
				}
			}
		}
		
		return index;
		
	}
	
	//If line of lore is valid stat line ("name: number"), return true
	public static Boolean isValidLine(String line) {
		
		if (line.contains(":")) {
			
			String[] l = line.split(":");
			
			// Exactly one colon is allowed, and the trimmed value must be all digits, so negative
			// counts are not stat lines.
			if (l.length == 2) {
				
				l[1] = l[1].trim();
				if (StringUtils.isNumeric(l[1])) return true;
				
			}
			
		} 
		return false;
		
	}
	
	//Edits lore to add to block break or kill counter
	public ArrayList<String> editLore(String id, Short data, ArrayList<String> lore, String name, Player p) {
		
		String title = "";
		String[] defaultLore;
		int lineIndex = 0;
		Boolean found = false;
		List<String> defaultIds;
		String defaultColor;
		Boolean trackTool = false;
		String permission;
		
		//Determine what kind of tool is used and find relevant config info
		if (name.contains("SPADE")) {
			title = "Blocks Dug";
			defaultLore = ToolConfigurator.spadeLore;
			defaultIds = ToolConfigurator.spadeBlockIds;
			defaultColor = ToolConfigurator.colorCodes[2];
			trackTool = ToolConfigurator.settings[2];
			permission = "toolstats.spade";
		} else if (name.contains("HOE")) {
			title = "Blocks Hoed";
			defaultLore = ToolConfigurator.hoeLore;
			defaultIds = ToolConfigurator.hoeBlockIds;
			defaultColor = ToolConfigurator.colorCodes[3];
			trackTool = ToolConfigurator.settings[3];
			permission = "toolstats.hoe";
		} else if (name.contains("AXE")) {
			if (name.contains("PICKAXE")) {
				title = "Blocks Mined";
				defaultLore = ToolConfigurator.pickLore;
				defaultIds = ToolConfigurator.pickBlockIds;
				defaultColor = ToolConfigurator.colorCodes[0];
				trackTool = ToolConfigurator.settings[0];
				permission = "toolstats.pickaxe";
			} else {
				title = "Blocks Chopped";
				defaultLore = ToolConfigurator.axeLore;
				defaultIds = ToolConfigurator.axeBlockIds;
				defaultColor = ToolConfigurator.colorCodes[1];
				trackTool = ToolConfigurator.settings[1];
				permission = "toolstats.axe";
			}
		} else if (name.contains("SWORD")) {
			title = "Kills";
			defaultLore = ToolConfigurator.swordLore;
			defaultIds = ToolConfigurator.swordIds;
			defaultColor = ToolConfigurator.colorCodes[4];
			trackTool = ToolConfigurator.settings[4];
			permission = "toolstats.sword";
		} else if (name.contains("BOW")) {
			title = "Kills";
			defaultLore = ToolConfigurator.bowLore;
			defaultIds = ToolConfigurator.bowIds;
			defaultColor = ToolConfigurator.colorCodes[5];
			trackTool = ToolConfigurator.settings[5];
			permission = "toolstats.bow";
		} else return lore;
		
		if (p.hasPermission(permission) && trackTool) {
			
			//First, check if there is already spot for stats section in lore
			
			if (lore != null) {
				
				// If the title is present, counting starts from its line. Otherwise the defaults
				// are appended once the last line is reached. An empty but non-null list skips
				// this loop and gets no defaults.
				for (int i = 0; i < lore.size(); i++) {
					
					if (lore.get(i).contains(title)) {
						lineIndex = i;
						break;
					} else if (i == lore.size()-1) {
						lineIndex = lore.size();
						Collections.addAll(lore, defaultLore);
					}
					
				}
				
				
			} else {
				
				//If there is no lore, create new lore
				lore = new ArrayList<String>();
				lineIndex = 0;
				Collections.addAll(lore, defaultLore);
				
			}
			
			//Find name of block or entity
			if (isTool(name)) {
				
				name = getName(new ItemStack(Integer.parseInt(id), 1, data));
				
			} else if (isWeapon(name)) {
				
				if (StringUtils.isNumeric(id)) //Entity
					name = EntityType.fromId(Integer.parseInt(id)).getName();
				else if(id.equalsIgnoreCase("hostile")) //Hostile mobs
					name = "Hostile";
				else if (id.equalsIgnoreCase("passive")) //Passive mobs
					name = "Passive";
				else if (id.equalsIgnoreCase("players")) //Players
					name = "Players";
				
			}
			
			//Next, check to see if there is already a spot for this block or entity
			
			for (int i = lineIndex; i < lore.size(); i++) {
				
				//Strip color codes from line just incase
				String line = lore.get(i).split(":")[0];
				while (line.contains("§")) {
					line = ChatColor.stripColor(line);
				}
				
				String tempName = name;
				while (tempName.contains("§")) {
					tempName = ChatColor.stripColor(line);
				}
				
				if (line.equals(tempName)) {
					lineIndex = i; 
					found = true;
					break;
				}
				
			}
			
			//If not tracked by config, fall back to the miscellaneous counter
			
			if (!found) {
				
				String idCheck = id;
				
				// Ids with a data value are looked up as "id;data", for example "35;14". Plain ids
				// are looked up as the number alone.
				if (data != 0) idCheck += ";" + data;
				
				// A block or entity missing from the config is counted on the Miscellaneous line,
				// when one exists.
				if (!defaultIds.contains(idCheck)) {
					
					if (defaultIds.contains("miscellaneous")) {
						name = "Miscellaneous";
						id = "miscellaneous";
					}
					
					for (int i = lineIndex; i < lore.size(); i++) {
						
						if (lore.get(i).contains("Miscellaneous")) {
							lineIndex = i; 
							name = "Miscellaneous";
							id = "miscellaneous";
							found = true;
							break;							
						}
						
					}
					
				}
				
			}
			
			if (found) {
				
				// A found line whose id, bare or "id;data", is no longer listed is removed instead
				// of counted.
				if (defaultIds.contains(id) || defaultIds.contains(id + ";" + data)) {
					
					//If it was found, get the slot info and add to it
					String line = lore.get(lineIndex);
					String[] num = line.split(":");
					num[num.length-1] = num[num.length-1].trim();
					
					if (StringUtils.isNumeric(num[num.length-1])) {
						
						//If the proper slot is there, increment it
						int count = Integer.parseInt(num[1]);
						count += 1;
						
						// The line is rewritten as "label: count", for example "Stone: 3" becomes
						// "Stone: 4".
						line = num[0] + ": " + count;
						
						lore.set(lineIndex, line);
						
						return lore;
						
					}
				
				} else { //Line no longer tracked by config
					
					lore.remove(lineIndex);
					
				}
				
			} else {
				
				if (defaultIds.contains(id) || defaultIds.contains(id + ";" + data)) { //If the id is tracked by config, then add to lore
					
					String idCheck = id;
					
					if (data != 0) idCheck += ";" + data;
					
					if (defaultIds.contains(idCheck)) {
						
						int endOfLore = confirmEndOfLore(lore);
						
						// New entries go right after the last stat line, start at 1 and use the
						// tool kind's colour code.
						if (endOfLore > -1) lore.add(endOfLore, defaultColor + name + ": 1");
						
					}
					
				}
				
			}
			
		} else if (ToolConfigurator.settings[6] && !trackTool) {
			
			//Remove old stats when tracking is disabled
			int indexStart = getStartingIndex(lore);
			
			// Removes everything from the title line through the last stat line, inclusive.
			if (indexStart > -1) lore.subList(indexStart, confirmEndOfLore(lore)).clear();
			
		}

		// Callers pass the result straight to setLore, so null is never returned.
		if (lore == null) lore = new ArrayList<String>();
	
		return lore;
		
	}
	
	@EventHandler(ignoreCancelled = true)
	public void updateBlockStats(BlockBreakEvent e) {
		
		ItemStack tool = e.getPlayer().getInventory().getItemInMainHand();
		ItemMeta toolMeta = tool.getItemMeta();
		
		if (isTool(tool.getType().name())) {
			
			// The block's data value is taken as the durability of its item form and becomes the
			// ";data" part of the id.
			toolMeta.setLore(editLore(e.getBlock().getTypeId() + "", e.getBlock().getState().getData().toItemStack().getDurability(), (ArrayList<String>) toolMeta.getLore(), tool.getType().name(), e.getPlayer()));
			
			tool.setItemMeta(toolMeta);
			
		}
		
	}
	
	@EventHandler
	public void updateHoeStats(PlayerInteractEvent e) {
		
		if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			
			ItemStack tool = e.getPlayer().getInventory().getItemInMainHand();
			
			if (tool.getType().name().contains("HOE")) {
			
				String blockAbove = e.getClickedBlock().getRelative(BlockFace.UP, 1).getType().name();
		
				// A till is counted only when air, a painting or an item frame sits directly above
				// the clicked block.
				if (blockAbove.contains("AIR") || blockAbove.contains("PAINTING") || blockAbove.contains("ITEM_FRAME")) {
		
					ItemMeta toolMeta = tool.getItemMeta();
					toolMeta.setLore(editLore(e.getClickedBlock().getTypeId() + "", e.getClickedBlock().getState().getData().toItemStack().getDurability(), 
							(ArrayList<String>) toolMeta.getLore(), tool.getType().name(), e.getPlayer()));
					tool.setItemMeta(toolMeta);
				
				}
			
			}
			
		}
		
	}
	
	@EventHandler
	public void updateKillStats(EntityDeathEvent e) {
		
		if (e.getEntity().getKiller() instanceof Player) {
		
			ItemStack tool = e.getEntity().getKiller().getInventory().getItemInMainHand();
			
			if (isWeapon(tool.getType().name())) {
					
				ItemMeta toolMeta = tool.getItemMeta();
				
				if (e.getEntity() instanceof Player) {
					// Player kills are recorded only under "players", never by entity type.
					toolMeta.setLore(editLore("players", Short.parseShort("0"), 
							(ArrayList<String>) toolMeta.getLore(), tool.getType().name(), 
							e.getEntity().getKiller()));
				} else {
					
					//Tracks mob by type
					toolMeta.setLore(editLore(e.getEntityType().getTypeId() + "", Short.parseShort("0"), 
							(ArrayList<String>) toolMeta.getLore(), tool.getType().name(), 
							e.getEntity().getKiller()));
					
					//Checks type to record as hostile/passive
					if (e.getEntity() instanceof Monster) {
						
						// A mob kill can count twice, by type id and then as hostile or passive.
						// Each call starts from the lore the previous call stored on the meta.
						toolMeta.setLore(editLore("hostile", Short.parseShort("0"), 
								(ArrayList<String>) toolMeta.getLore(), tool.getType().name(), 
								e.getEntity().getKiller()));
						
					} else if (e.getEntity() instanceof Animals) {
						
						toolMeta.setLore(editLore("passive", Short.parseShort("0"), 
								(ArrayList<String>) toolMeta.getLore(), tool.getType().name(), 
								e.getEntity().getKiller()));
						
					}
					
				}
					
				// getItemMeta returns a copy, so the stack keeps none of these changes until the
				// meta is set back.
				tool.setItemMeta(toolMeta);
					
			}
			
		}
		
	}
	
}
