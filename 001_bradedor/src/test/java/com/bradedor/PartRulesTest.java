/*
 * Runs console actions on a fresh Game in a temporary folder and checks its printed output: the
 * three settings commands, which blocks an arrow brings down, height bounds measured from the
 * player, and a mob hurt by every falling block.
 */
package com.bradedor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** What 001 holds and 002 does not. */
class PartRulesTest {
	/**
	 * JUnit gives each test a new temporary folder, so no Game reads files that another test left
	 * behind.
	 */
	@TempDir
	Path dir;

	@Test
	void itsOwnSettingsCommandsSayTheNewValueAndRewriteTheConfig() throws Exception {
		Game game = new Game(dir);
		// Each row is a settings command typed without its slash, followed by two texts that are
		// handed on to be checked.
		String[][] commands = {
				{ "setHightCount 5", "HightCount to 5", "HightCount= 5;" },
				{ "setArrowsFallAllNotBedrock 2", "arrowsFallAllNotBedrock to 2", "ArrowsFallAllNotBedrock= 2;" },
				{ "setRelativeToPlayerY true", "relativeToPlayerY to true", "RelativeToPlayerY= true;" } };
		JobsTest.assertEachSaysAndSaves(game, commands);
	}

	@Test
	void arrowsFallAllNotBedrockDecidesWhatAnArrowBringsDown() throws Exception {
		Game game = new Game(dir);
		game.floor(5, 70, 0, "bedrock");
		game.floor(5, 70, 20, "deepslate_bricks");
		game.run("tp 0 70 0");
		// With the value a fresh Game starts with, bedrock holds and deepslate bricks fall; 0
		// stops every fall, and 2 brings bedrock down too.
		assertFalse(game.run("shoot 5 70 0 arrow").contains("falls"));
		game.run("tp 0 70 20");
		assertTrue(game.run("shoot 5 70 20 arrow").contains("falls: minecraft:deepslate_bricks"));
		game.run("/setArrowsFallAllNotBedrock 0");
		assertFalse(game.run("shoot 5 70 20 arrow").contains("falls"));
		game.run("/setArrowsFallAllNotBedrock 2", "tp 0 70 0");
		assertTrue(game.run("shoot 5 70 0 arrow").contains("falls: minecraft:bedrock"));
	}

	@Test
	void relativeToPlayerYMeasuresYMinAndYMaxFromThePlayer() throws Exception {
		Game game = new Game(dir);
		game.run("/setYMin -5", "/setYMax 5", "/setRelativeToPlayerY true");
		// Only the block at y 66 may fall, because the bounds -5 and 5 are taken from the player's
		// height and y 80 lies outside them.
		assertEquals("falls: minecraft:stone from 8 66 8\n", game.run("place 8 80 -8 stone", "place 8 66 8 stone"));
	}

	@Test
	void aMobHurtByOneFallingBlockIsHurtByTheNext() throws Exception {
		Game game = new Game(dir);
		game.run("spawn 10 64 10", "place 10 70 10 stone", "tick 10");
		assertTrue(game.run("place 10 70 10 stone", "tick 10").contains("hurt: LivingEntity"));
	}
}
