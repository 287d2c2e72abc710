/*
 * Runs the ToolStats plug-in end to end on the scripted Server of the stubs folder and checks the
 * lore it writes onto tools. In a test, enable must come before act or setLore: it may rewrite
 * config.yml in a temporary plugins folder, loads the plug-in while capturing console output, and
 * sets server and player. act then plays actions on them and returns the lore of the last item
 * touched. The last two tests call static helpers of StatsManipulator and ToolConfigurator
 * directly instead.
 */
package plugins.smokyminer.toolstats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ToolStatsTest {
	
	/**
	 * A fresh empty folder for each test serves as the plugins folder, so no config.yml carries
	 * over between tests.
	 */
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	
	Server server;
	Player player;
	String console;
	
	// Enables the plug-in as the stand-in server does. Given pairs of strings, config.yml is first
	// written from the default with each first string replaced by the second.
	void enable(String... replacements) throws Exception {
		if (replacements.length > 0) {
			String config = new String(Files.readAllBytes(Paths.get("src/main/resources/config.yml")), StandardCharsets.UTF_8);
			// String.replace changes every match and does nothing when the text is absent, so each
			// search string must appear verbatim in config.yml, indentation included.
			for (int i = 0; i < replacements.length; i += 2) config = config.replace(replacements[i], replacements[i + 1]);
			// Files.write does not create missing folders; on a second enable in the same test the
			// folder already exists and mkdir just returns false.
			new File(plugins.getRoot(), "ToolStats").mkdir();
			Files.write(new File(plugins.getRoot(), "ToolStats/config.yml").toPath(), config.getBytes(StandardCharsets.UTF_8));
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream standardOut = System.out;
		// The stream autoflushes so the text is in out before it is read; the finally block puts
		// the real stream back even if loading throws.
		System.setOut(new PrintStream(out, true));
		try {
			// A new server and plug-in each call, so a second enable rereads the rewritten config;
			// the player is replaced too, losing the old inventory.
			server = new Server();
			server.load(getClass().getClassLoader(), plugins.getRoot());
		} finally {
			System.setOut(standardOut);
		}
		console = out.toString();
		player = server.join();
	}
	
	// The lore after each action in turn, of the item acted on last.
	List<String> act(String... actions) {
		ItemStack item = null;
		for (String action : actions) item = server.act(player, action);
		// Null lore is what the assertNull checks rely on; an AIR item, or a null item from a
		// final deny, throws here instead.
		return item.getItemMeta().getLore();
	}
	
	void setLore(int slot, String... lore) {
		ItemStack item = player.getInventory().getItem(slot);
		ItemMeta meta = item.getItemMeta();
		meta.setLore(Arrays.asList(lore));
		// getItemMeta hands out a copy, so the change only sticks once written back; the slot must
		// hold a non-AIR item or meta is null.
		item.setItemMeta(meta);
	}
	
	@Test
	public void enablingWritesTheDefaultConfigAndWarnsOfAnOutdatedOneAndInvalidIds() throws Exception {
		enable();
		assertTrue(new File(plugins.getRoot(), "ToolStats/config.yml").exists());
		assertFalse(console.contains("WARNING"));
		assertEquals("§7Blocks Mined", act("craft 0 DIAMOND_PICKAXE").get(0));
		
		enable("v2.0", "v1.0", "[1, 4", "[0, 999, 1, 4", "[hostile", "[999, hostile", "Use Universal Color: false", "Use Universal Color: true", "Universal Color: \"7\"", "Universal Color: \"c;L\"");
		assertTrue(console.contains("Your Config File Is Either Outdated"));
		assertTrue(console.contains("0 Is Not A Valid ID!") && console.contains("999 Is Not A Valid ID!"));
		List<String> kills = Arrays.asList("§c§lKills", "§c§l: 0", "§c§lHostile: 0", "§c§lPassive: 0", "§c§lPlayers: 0");
		assertEquals(kills, act("craft 0 BOW"));
		// Both ingredients are clones of the same bow in slot 0, so every count is 0 + 0.
		assertEquals(kills, act("craft 4 BOW 0 0"));
		assertEquals("§c§lStone: 0", act("craft 1 DIAMOND_PICKAXE").get(1));
		
		// The lines after an invalid id still take their own counts when two tools are combined.
		List<String> lore = act("give 2 IRON_PICKAXE", "select 2", "break STONE", "break DIRT", "craft 3 DIAMOND_PICKAXE 2 2");
		assertEquals("§c§lStone: 2", lore.get(1));
		assertEquals("§c§lMiscellaneous: 2", lore.get(lore.size() - 1));
	}
	
	@Test
	public void craftingATrackedToolGivesItsDefaultStatsOnlyWithItsPermission() throws Exception {
		enable();
		assertEquals(Arrays.asList("§eBlocks Dug", "§eGrass: 0", "§eDirt: 0", "§eSand: 0", "§eGravel: 0", "§eClay: 0", "§eMiscellaneous: 0"),
				act("craft 0 IRON_SPADE"));
		assertNull(act("deny toolstats.spade", "craft 1 IRON_SPADE"));
		assertNull(act("craft 2 BOWL"));
		
		// The newline and indentation match the YAML layout, so only the PickAxe section's flag
		// flips.
		enable("  PickAxe:\n    Track Stats: true", "  PickAxe:\n    Track Stats: false");
		assertNull(act("craft 0 IRON_PICKAXE"));
	}
	
	@Test
	public void craftingTwoToolsIntoOneCarriesTheirCountsOver() throws Exception {
		enable();
		act("give 0 IRON_PICKAXE", "break STONE", "break STONE", "break STONE", "break DIRT");
		act("give 1 IRON_PICKAXE", "select 1", "break STONE", "break STONE", "break STONE", "break STONE", "break COAL_ORE");
		// Stone is 3 + 4 = 7, Coal Ore 0 + 1 = 1, and slot 0's dirt gives Miscellaneous 1 + 0 = 1.
		List<String> lore = act("craft 2 DIAMOND_PICKAXE 0 1");
		assertEquals("§7Stone: 7", lore.get(1));
		assertEquals("§7Coal Ore: 1", lore.get(5));
		assertEquals("§7Miscellaneous: 1", lore.get(8));
	}
	
	@Test
	public void breakingBlocksCountsTrackedMiscellaneousAndDataEntries() throws Exception {
		enable("[1, 4", "[1, 35;14, 4");
		List<String> lore = act("give 0 IRON_PICKAXE", "break STONE", "break DIRT", "break WOOL:14", "break WOOL:14");
		assertEquals(Arrays.asList("§7Stone: 1", "§7Wool 14: 2"), lore.subList(1, 3));
		assertEquals("§7Miscellaneous: 1", lore.get(9));
		
		// A tool whose lore lacks the "id;data" line gets it added.
		setLore(0, "§7Blocks Mined");
		assertEquals(Arrays.asList("§7Blocks Mined", "§7Wool 14: 1"), act("break WOOL:14"));
	}
	
	@Test
	public void tillingCountsOnlyBelowAirPaintingOrItemFrame() throws Exception {
		enable();
		// Tilling DIRT under STONE adds nothing; the other three, under air, an item frame or a
		// painting, give Grass 1 and Dirt 2.
		assertEquals(Arrays.asList("§aBlocks Hoed", "§aGrass: 1", "§aDirt: 2"),
				act("give 0 STONE_HOE", "till DIRT", "till DIRT STONE", "till DIRT ITEM_FRAME", "till GRASS PAINTING"));
	}
	
	@Test
	public void killsCountByMobTypeAsHostileOrPassiveAndPlayers() throws Exception {
		// 54 is ZOMBIE's id in EntityType, giving zombies a line of their own.
		enable("[hostile", "[54, hostile");
		assertEquals(Arrays.asList("§cKills", "§cZombie: 1", "§cHostile: 1", "§cPassive: 1", "§cPlayers: 1"),
				act("give 0 IRON_SWORD", "kill ZOMBIE", "kill COW", "kill PLAYER"));
		assertNull(act("give 1 BOWL", "select 1", "kill ZOMBIE"));
	}
	
	@Test
	public void usingAnUntrackedToolDeletesItsStats() throws Exception {
		enable("Delete Stats On Untracked Tools: false", "Delete Stats On Untracked Tools: true", "  Axe:\n    Track Stats: true", "  Axe:\n    Track Stats: false");
		act("give 0 IRON_AXE");
		setLore(0, "Forged by Smoky", "§6Blocks Chopped", "§6Log: 2", "§6Miscellaneous: 0");
		assertEquals(Arrays.asList("Forged by Smoky"), act("break LOG"));
	}
	
	@Test
	public void statLinesAreFoundBetweenTheTitleAndTheFirstOtherLine() {
		assertTrue(StatsManipulator.isValidLine("Stone: 3"));
		assertFalse(StatsManipulator.isValidLine("Stone: -3"));
		assertFalse(StatsManipulator.isValidLine("Time: 12:30"));
		assertFalse(StatsManipulator.isValidLine("Blocks Mined"));
		
		ArrayList<String> lore = new ArrayList<String>(Arrays.asList("x", "Kills", "Blocks Mined", "Stone: 3", "Dirt: 1", "Notes"));
		// 2 is the index of Blocks Mined, not of Kills at 1; 5 is that of Notes, the first line
		// after the stats.
		assertEquals(2, StatsManipulator.getStartingIndex(lore));
		assertEquals(5, StatsManipulator.confirmEndOfLore(lore));
		assertEquals(-1, StatsManipulator.confirmEndOfLore(new ArrayList<String>(Arrays.asList("x"))));
		assertEquals(-1, StatsManipulator.getStartingIndex(null));
	}
	
	@Test
	public void colorCodesDropEmptyPiecesAndAreLowerCased() {
		// split gives c, an empty piece, a space and L; the two blank pieces are dropped and L is
		// lower-cased.
		assertEquals("§c§l", new ToolConfigurator().convertColorCode("c;; ;L".split(";")));
	}
}
