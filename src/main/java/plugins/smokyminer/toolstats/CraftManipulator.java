package plugins.smokyminer.toolstats;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.bukkit.ChatColor;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CraftManipulator implements Listener {
	
	//If tool being crafted is tool, setting is enabled in config and player has permission, returns true
	public Boolean isToolCraft(String tool, Player p) {
		
		if (tool.contains("PICK") && ToolConfigurator.settings[0] && p.hasPermission("toolstats.pickaxe")) return true;
		if (tool.contains("AXE") && !tool.contains("PICK") && ToolConfigurator.settings[1] && p.hasPermission("toolstats.axe")) return true;
		if (tool.contains("SPADE") && ToolConfigurator.settings[2] && p.hasPermission("toolstats.spade")) return true;
		if (tool.contains("HOE") && ToolConfigurator.settings[3] && p.hasPermission("toolstats.hoe")) return true;
		if (tool.contains("SWORD") && ToolConfigurator.settings[4] && p.hasPermission("toolstats.sword")) return true;
		if (tool.equals("BOW") && ToolConfigurator.settings[5] && p.hasPermission("toolstats.bow")) return true;

		return false;
		
	}
	
	@EventHandler
	public void onCraft(PrepareItemCraftEvent e) {
		
		// Only results whose type name matches an enabled tool kind, crafted by a player holding
		// that kind's permission, get stat lore; every other craft is left untouched.
		if (isToolCraft(e.getRecipe().getResult().getType().name(), (Player) e.getView().getPlayer())) {
			
			ItemStack tool1 = null;
			ItemStack tool2 = null;
			
			ItemStack tool = e.getRecipe().getResult();
			ItemMeta toolMeta = tool.getItemMeta();
			
			int craftingInventorySize = 10;
			
			// Slot 0 is the result, so the loop reads slots 1-9 of a workbench grid or slots 1-4
			// of the player's own 2x2 grid.
			if (e.getInventory().getType() == InventoryType.CRAFTING) craftingInventorySize = 5;
			
			//Get the first two tools in the crafting inventory
			for (int i = 1; i < craftingInventorySize; i++) {
				
				if (StatsManipulator.isTool(e.getView().getItem(i).getType().name()) || StatsManipulator.isWeapon(e.getView().getItem(i).getType().name())) {
					// Only the first two tools in slot order are kept; any further tool
					// ingredients add nothing to the result.
					if (tool1 == null) tool1 = e.getView().getItem(i);
					else if (tool2 == null) tool2 = e.getView().getItem(i);
				}
				
			}
			
			//If two tools found, combine the lore of all three tools together
			if (tool1 != null && tool2!= null) toolMeta.setLore(addTwoLores((ArrayList<String>) tool.getItemMeta().getLore(), tool.getType().name(), 
					(ArrayList<String>) tool1.getItemMeta().getLore(), (ArrayList<String>) tool2.getItemMeta().getLore(), (Player) e.getView().getPlayer()));
			//Otherwise add default lore
			else toolMeta.setLore(addDefaultLore((ArrayList<String>) tool.getItemMeta().getLore(), tool.getType().name(), 
					(Player) e.getView().getPlayer()));
			
			// getItemMeta hands back a copy, so the edited meta has to be written back onto the
			// stack.
			tool.setItemMeta(toolMeta);
			
			//Set new tool to result
			e.getView().setItem(0, tool);
			
		} else return;
		
	}
	
	//Add together data from 2 old tools
	public List<String> addTwoLores(ArrayList<String> tool, String name, ArrayList<String> tool2, ArrayList<String> tool3, Player p) {
		
		// Default lore is appended first, so the merged counts build on the configured starting
		// lines.
		tool = addDefaultLore(tool, name, p);
		
		int addFromTool2 = 0;
		int addFromTool3 = 0;
		
		String permission;
		Boolean isWep = false;
		Boolean trackTool = false;
		
		List<String> defaultIds;
		
		// Find default lore for new tool
		if (StatsManipulator.isWeapon(name)) isWep = true;
		
		if (name.contains("SPADE")) {
			defaultIds = ToolConfigurator.spadeBlockIds;
			permission = "toolstats.spade";
			trackTool = ToolConfigurator.settings[2];
		} else if (name.contains("HOE")) {
			defaultIds = ToolConfigurator.hoeBlockIds;
			permission = "toolstats.hoe";
			trackTool = ToolConfigurator.settings[3];
		} else if (name.contains("AXE")) {
			// A PICKAXE name also contains "AXE", so the pickaxe case has to be tested inside the
			// axe branch.
			if (name.contains("PICKAXE")) {
				defaultIds = ToolConfigurator.pickBlockIds;
				permission = "toolstats.pickaxe";
				trackTool = ToolConfigurator.settings[0];
			} else {
				defaultIds = ToolConfigurator.axeBlockIds;
				permission = "toolstats.axe";
				trackTool = ToolConfigurator.settings[1];
			}
		} else if (name.contains("SWORD")) {
			defaultIds = ToolConfigurator.swordIds;
			permission = "toolstats.sword";
			trackTool = ToolConfigurator.settings[4];
		} else if (name.contains("BOW")) {
			defaultIds = ToolConfigurator.bowIds;
			permission = "toolstats.bow";
			trackTool = ToolConfigurator.settings[5];
		} else return tool;
		
		if (p.hasPermission(permission) && trackTool) {
			
			// Stops one short of the end because the counter read and rewritten below for
			// defaultIds.get(i) sits at i+1, after the title.
			for (int i = 0; i < tool.size() - 1; i++) {
				
				if (StatsManipulator.isValidLine(tool.get(i+1))) {
						
					addFromTool2 = 0;
					addFromTool3 = 0;
					
					//Set name of line for current i iteration
					if (StringUtils.isNumeric(defaultIds.get(i)) && isWep) {
						// A numeric id on a weapon is an entity type id, while on a tool it is an
						// item id.
						// An id that no entity type has gives an empty name, as on its lore line.
						EntityType mob = EntityType.fromId(Integer.parseInt(defaultIds.get(i)));
						name = mob == null ? "" : mob.getName();
					} else if (StringUtils.isNumeric(defaultIds.get(i))) {
						name = StatsManipulator.getName(new ItemStack(Integer.parseInt(defaultIds.get(i))));
					} else if (defaultIds.get(i).contains(";")) {
						// The "id;data" form names a block variant, for example "35;14" gives type
						// 35 with data 14.
						String[] split = defaultIds.get(i).split(";");
						name = StatsManipulator.getName(new ItemStack(Integer.parseInt(split[0]), 1, (Short.parseShort(split[1]))));
					} else {
						// Any other id is shown capitalised, for example "miscellaneous" becomes
						// "Miscellaneous".
						name = defaultIds.get(i).substring(0, 1).toUpperCase() + defaultIds.get(i).substring(1).toLowerCase();
					}
					
					//Check if tool2 has count for that stat set
					if (tool2 != null) {
						
						for (int a = 0; a < tool2.size(); a++) {
							if (StatsManipulator.isValidLine(tool2.get(a))) {
								
								//Strip color codes from line just incase
								String line = tool2.get(a).split(":")[0];
								while (line.contains("§")) {
									line = ChatColor.stripColor(line);
								}
								
								String tempName = name;
								while (tempName.contains("§")) {
									tempName = ChatColor.stripColor(line);
								}
								
								// If several lines match, the last one wins, so a duplicate stat
								// line is not added twice.
								if (line.equals(tempName)) addFromTool2 = Integer.parseInt(tool2.get(a).split(":")[1].trim());
								
							}
						}
						
					}
					
					//Check if tool3 has count for that stat set
					if (tool3 != null) {
						
						for (int b = 0; b < tool3.size(); b++) {
							if (StatsManipulator.isValidLine(tool3.get(b))) {
								
								//Strip color codes from line just incase
								String line = tool3.get(b).split(":")[0];
								while (line.contains("§")) {
									line = ChatColor.stripColor(line);
								}
								
								String tempName = name;
								while (tempName.contains("§")) {
									tempName = ChatColor.stripColor(line);
								}
								
								if (line.equals(tempName)) addFromTool3 = Integer.parseInt(tool3.get(b).split(":")[1].trim());
								
							}
						}
						
					}
					
					// The count is summed into the line after i. For example, "Stone: 2" plus 3
					// and 4 from the ingredients becomes "Stone: 9".
					String[] line = tool.get(i+1).split(":");
					
					//Add them all together
					int finalCount = Integer.parseInt(line[1].trim()) + addFromTool2 + addFromTool3;
					tool.set(i+1, line[0] + ": " + finalCount);
					
				}
			}
			return tool;
			
		} else return tool;
		
	}
	
	//Adds default lore to new tool
	public ArrayList<String> addDefaultLore(ArrayList<String> tool, String name, Player p) {
		
		String permission;
		String[] defaultLore;
		
		if (name.contains("SPADE")) {
			defaultLore = ToolConfigurator.spadeLore;
			permission = "toolstats.spade";
		} else if (name.contains("HOE")) {
			defaultLore = ToolConfigurator.hoeLore;
			permission = "toolstats.hoe";
		} else if (name.contains("AXE")) {
			if (name.contains("PICKAXE")) {
				defaultLore = ToolConfigurator.pickLore;
				permission = "toolstats.pickaxe";
			} else {
				defaultLore = ToolConfigurator.axeLore;
				permission = "toolstats.axe";
			}
		} else if (name.contains("SWORD")) {
			defaultLore = ToolConfigurator.swordLore;
			permission = "toolstats.sword";
		} else if (name.contains("BOW")) {
			defaultLore = ToolConfigurator.bowLore;
			permission = "toolstats.bow";
		} else return tool;
		
		// A tool with no lore gets a new list, so the defaults can still be added.
		if (tool == null) tool = new ArrayList<String>();
		
		// Defaults are added for any player holding the permission, whatever the tracking setting
		// says.
		if (p.hasPermission(permission)) Collections.addAll(tool, defaultLore);
		
		return tool;
		
	}
	
}
