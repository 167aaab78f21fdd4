/*
 * Runs console actions on a fresh Game and checks the output where this part differs: a mob is
 * hurt only once, a player who left the level and came back is hurt anew, and ticks still end with
 * area 0.
 */
package com.bradedor;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/** What 002 does otherwise than 001. */
class PartRulesTest {
	@TempDir
	Path dir;

	@Test
	void aMobHurtByOneFallingBlockIsNeverHurtAgain() throws Exception {
		Game game = new Game(dir);
		game.run("spawn 10 64 10", "place 10 70 10 stone", "tick 10");
		assertFalse(game.run("place 10 70 10 stone", "tick 10").contains("hurt"));
	}

	@Test
	void aPlayerBackFromAnotherLevelIsHurtAgain() throws Exception {
		Game game = new Game(dir);
		assertTrue(game.run("place 0 70 0 stone", "tick 10").contains("hurt: Player"));
		// Taking the player out of the level and adding it again plays its return from another
		// level.
		game.console.level.remove(game.console.player);
		game.console.level.m_7967_(game.console.player);
		assertTrue(game.run("place 0 70 0 stone", "tick 10").contains("hurt: Player"));
	}

	/**
	 * The timeout runs the test on a separate thread, so a tick that never returns fails the test
	 * after ten seconds.
	 */
	@Test
	@Timeout(value = 10, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
	void atAreaZeroEachTickSweepsThePlayersColumnAndReturns() throws Exception {
		Game game = new Game(dir);
		game.run("/setAreaGravity 0", "set 1 64 1 minecraft:stone");
		assertTrue(game.run("tick 100").contains("falls: minecraft:stone from 1 64 1"));
	}
}
