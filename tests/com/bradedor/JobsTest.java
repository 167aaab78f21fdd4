/*
 * Drives the mod through the host console, one action line at a time, and checks what it prints
 * and what it writes to gravityWorld.cfg. Commands print an action bar message and rewrite the
 * file. A restart reads the file back, clamping values and filling in removed keys. Block placing,
 * breaking, multi-placing, shots and ticks print one "falls:" line per block that falls. Falling
 * blocks print "hurt:" lines, and a meteorite prints an explosion.
 */
package com.bradedor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each job of the mod, as the host console runs it. */
class JobsTest {
	@TempDir
	Path dir;

	@Test
	void settingsCommandsSayTheNewValueAndRewriteTheConfig() throws Exception {
		Game game = new Game(dir);
		// Out-of-range input is clamped before it is reported and saved, so resistance 12 becomes
		// 9.0, area 300 becomes 256 and range 20 becomes 12.
		String[][] commands = {
				{ "setResistanceGravity 12", "resistance to 9.0", "Resistance= 9.0;" },
				{ "setAreaGravity 300", "area to 256", "Area= 256;" },
				{ "setYTickGravity 3", "YTick to 3.0", "YTick= 3.0;" },
				{ "setAutomaticGravity false", "AutomaticGravity to false", "AutomaticGravity= false;" },
				{ "setGravityMeteorites true", "Gravity meteorites to true", "Meteoro= true;" },
				{ "setDamageWithFallGravity false", "Fall damaging to false", "Fall= false;" },
				{ "setProjectilFallBlocks false", "projectil effect to false", "Projectil= false;" },
				{ "setProjectilRange 20", "projectil range to 12", "ProjectilRange= 12;" },
				{ "setYMin 0", "YMin to 0", "YMin= 0;" },
				{ "setYMax 200", "YMax to 200", "YMax= 200;" },
				{ "setModeHightGravity true", "Hight to true", "Hight= true;" } };
		assertEachSaysAndSaves(game, commands);
	}

	/** Each command {typed, what the message says was set, the config line it writes}. */
	static void assertEachSaysAndSaves(Game game, String[][] commands) throws Exception {
		for (String[] command : commands) {
			// The leading slash makes the console treat the action as a chat command, and the
			// whole printed text must be exactly this one message.
			assertEquals("action bar: Setted " + command[1] + "\n", game.run("/" + command[0]));
			// The newlines on both sides ensure a whole line of the file matches, and the typed
			// command is the failure message.
			assertTrue(Files.readString(game.config()).contains("\n" + command[2] + "\n"), command[0]);
		}
	}

	@Test
	void firstStartWritesEveryKeyAndTheNextReadsThemBackWithinRange() throws Exception {
		Game game = new Game(dir);
		String config = Files.readString(game.config());
		for (String key : new String[] { "Area", "YTick", "Resistance", "AutomaticGravity", "Meteoro", "Fall", "Projectil",
				"ProjectilRange", "Exclude", "YMin", "YMax", "Hight", "HightCount", "Dexclude" }) {
			// Each key must start a line and be followed by "= ", the form that Game.edit and the
			// reader expect.
			assertTrue(config.contains("\n" + key + "= "), key);
		}
		game.edit("YMax", "200");
		// The mod reads 999 at restart and clamps it, so the setting read back is 256.
		game.edit("Area", "999");
		game.start();
		assertEquals(200, game.setting("yMax"));
		assertEquals(256, game.setting("area"));
		// In multiline mode this removes both key lines whole, so the next start must fall back to
		// defaults and write HightCount= 1000 back into the file.
		Files.writeString(game.config(), Files.readString(game.config()).replaceAll("(?m)^(HightCount|Exclude)= .*\n", ""));
		game.start();
		assertEquals(1000, game.setting("HightCount"));
		assertTrue(((String[]) game.setting("excluir")).length > 0);
		assertTrue(Files.readString(game.config()).contains("\nHightCount= 1000;\n"));
	}

	@Test
	void aFloatingBlockNearThePlayerFallsAndASupportedOneStays() throws Exception {
		// The stone at 3 70 3 has air below and falls within 300 ticks, while 5 63 5 stands on
		// bedrock and never moves.
		String printed = new Game(dir).run("set 3 70 3 stone", "set 5 62 5 bedrock", "set 5 63 5 stone", "tick 300");
		assertTrue(printed.contains("falls: minecraft:stone from 3 70 3\n"));
		assertFalse(printed.contains("from 5 63 5"));
	}

	@Test
	void aBlockPlacedInTheAirFallsAtOnce() throws Exception {
		// Placing posts an event that drops the block at once, with no tick needed, and exactly
		// one line is printed.
		assertEquals("falls: minecraft:stone from 0 80 0\n", new Game(dir).run("place 0 80 0 stone"));
	}

	@Test
	void breakingABlockNextToAFloatingOneMakesItFallAtOnce() throws Exception {
		Game game = new Game(dir);
		game.run("set 3 70 3 stone", "set 4 70 3 stone");
		// Both stones hang in the air; removing the neighbour at 4 70 3 frees 3 70 3.
		assertEquals("falls: minecraft:stone from 3 70 3\n", game.run("break 4 70 3"));
		game.run("set 2 69 2 bedrock", "set 2 70 2 stone", "set 2 71 2 stone");
		// The stone above the broken one is checked too, so 2 71 2 falls while the bedrock below
		// stays.
		assertEquals("falls: minecraft:stone from 2 71 2\n", game.run("break 2 70 2"));
	}

	@Test
	void multiPlacingNextToAFloatingBlockMakesItFallAtOnce() throws Exception {
		Game game = new Game(dir);
		game.run("set -3 70 -3 stone", "set -2 69 -3 bedrock");
		// The placed stone stands on bedrock at -2 69 -3 and stays; only its floating neighbour at
		// -3 70 -3 falls.
		assertEquals("falls: minecraft:stone from -3 70 -3\n", game.run("multiplace -2 70 -3 stone"));
	}

	@Test
	void aProjectileMakesSomeBlocksWithAirBelowFall() throws Exception {
		Game game = new Game(dir);
		game.run("tp 0 70 0");
		game.floor(5, 70, 0, "stone");
		assertTrue(game.run("shoot 5 70 0 arrow").contains("falls: minecraft:stone"));
	}

	@Test
	void aFallingBlockHurtsAMobAndASurvivalPlayerOnce() throws Exception {
		String printed = new Game(dir).run("spawn 10 64 10", "place 10 70 10 stone", "place 0 70 0 stone", "tick 10");
		// Splitting with limit -1 keeps empty ends, so pieces minus one counts the matches: one
		// mob hurt and one player hurt.
		assertEquals(1, printed.split("hurt: LivingEntity", -1).length - 1);
		assertEquals(1, printed.split("hurt: Player", -1).length - 1);
	}

	@Test
	void aMeteoriteExplodesAfterALongFallOnly() throws Exception {
		Game game = new Game(dir);
		game.run("/setGravityMeteorites true", "set 12 60 12 bedrock", "set 14 60 14 bedrock");
		assertFalse(game.run("place 14 64 14 stone", "tick 10").contains("explosion"));
		// A fall of 3 blocks to bedrock at y 60 makes no explosion. The stone from y 75 explodes
		// exactly once, at the centre of the block above the bedrock: 12.5 61.0 12.5.
		assertEquals(1, game.run("place 12 75 12 stone", "tick 20").split("at 12.5 61.0 12.5", -1).length - 1);
	}

	@Test
	void excludedBlocksStayAndDexcludeLetsOnlyTheListedOnesFall() throws Exception {
		Game game = new Game(dir);
		// Bedrock and deepslate bricks stay where they are put, so the spore blossom at -8 80 8 is
		// the only block that falls.
		assertEquals("falls: minecraft:spore_blossom from -8 80 8\n", game.run("place 8 80 8 minecraft:bedrock",
				"place 8 80 -8 minecraft:deepslate_bricks", "place -8 80 8 minecraft:spore_blossom"));
		game.edit("Dexclude", "true");
		game.start();
		// With Dexclude true after restart, the list turns around: listed bedrock falls and
		// unlisted stone stays.
		assertEquals("falls: minecraft:bedrock from 8 80 8\n", game.run("place 8 80 8 minecraft:bedrock", "place -8 80 8 stone"));
	}

	@Test
	void inHightModeTheBlocksAboveAFallenOneFollowIt() throws Exception {
		Game game = new Game(dir);
		game.run("tp 100 64 100", "/setModeHightGravity true", "set 0 60 0 bedrock", "set 0 70 0 stone", "set 0 71 0 stone",
				"set 0 72 0 stone", "set 1 70 0 stone", "break 1 70 0", "tick 30");
		// After the neighbour is broken, all three stones of the column settle on the bedrock at y
		// 61, 62 and 63, so the top one ends at 63.
		assertEquals("block 0 63 0: minecraft:stone\n", game.run("block 0 63 0"));
	}
}
