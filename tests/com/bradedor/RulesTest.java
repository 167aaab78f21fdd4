/*
 * Tests the limits on the mod's jobs through the same Game console. EffectFall covers water,
 * resistance, height bounds, HightCount, shots and events without an entity, where an empty
 * printout means nothing fell. FallingDamage covers creative players, the first whole block of a
 * fall and separate levels. The last test checks the permission level for commands.
 */
package com.bradedor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.level.BlockEvent;

import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The rules under the jobs: when a block may fall, whom a falling block hurts, who may run the commands. */
class RulesTest {
	@TempDir
	Path dir;

	@Nested
	class EffectFall {
		@Test
		void waterHoldsIceAndWoodButNotStone() throws Exception {
			Game game = new Game(dir);
			// Each block is placed on water at y 69; ice, packed ice and planks stay on it, and
			// only the stone sinks.
			game.run("tp 100 64 100", "set 5 69 5 water", "set 6 69 6 water", "set 7 69 7 water", "set 8 69 8 water");
			assertEquals("falls: minecraft:stone from 8 70 8\n",
					game.run("place 5 70 5 ice", "place 6 70 6 packed_ice", "place 7 70 7 oak_planks", "place 8 70 8 stone"));
		}

		@Test
		void noResistanceLetsABlockFallThatCanMove() throws Exception {
			Game game = new Game(dir);
			game.run("tp 100 64 100");
			for (String side : new String[] { "1 ? 0", "-1 ? 0", "0 ? 1", "0 ? -1" }) {
				game.run("set " + side.replace("?", "69") + " bedrock", "set " + side.replace("?", "70") + " stone");
			}
			// The stone is held by four stones, each standing on bedrock, so with the default
			// resistance nothing prints.
			assertEquals("", game.run("place 0 70 0 stone"));
			game.run("/setResistanceGravity 0");
			assertEquals("falls: minecraft:stone from 0 70 0\n", game.run("place 0 70 0 stone"));
		}

		@Test
		void onlyBlocksBetweenYMinAndYMaxFall() throws Exception {
			Game game = new Game(dir);
			game.run("/setYMin 100", "/setYMax 200");
			// Both bounds are excluded: blocks at y 100 and y 200 stay, and only the one at 150
			// falls.
			assertEquals("falls: minecraft:stone from 20 150 20\n",
					game.run("place 20 100 20 stone", "place 20 200 20 stone", "place 20 150 20 stone"));
		}

		@Test
		void hightCountLimitsTheFallingBlocksUnlessHight() throws Exception {
			Game game = new Game(dir);
			game.edit("HightCount", "0");
			game.edit("Hight", "false");
			game.start();
			// With HightCount 0 no block may fall, until Hight mode lifts that limit.
			assertEquals("", game.run("place 0 80 0 stone"));
			game.run("/setModeHightGravity true");
			assertEquals("falls: minecraft:stone from 0 80 0\n", game.run("place 0 80 0 stone"));
		}

		@Test
		void aBlockShotAlongZFallsFromItsOwnPlaceAndItsNeighbourStays() throws Exception {
			Game game = new Game(dir);
			game.run("/setModeHightGravity true", "tp 6 70 -5", "set 6 70 0 stone", "set 6 69 1 bedrock", "set 6 70 1 dirt");
			// The trident flies along Z from the player at z -5 and drops the stone it hits, while
			// the dirt behind it on bedrock stays.
			assertEquals("falls: minecraft:stone from 6 70 0\n", game.run("shoot 6 70 0 trident"));
			assertEquals("block 6 70 0: minecraft:air\nblock 6 70 1: minecraft:dirt\n", game.run("block 6 70 0", "block 6 70 1"));
		}

		@Test
		void aProjectileOnTheClientSideMovesNoBlock() throws Exception {
			Game game = new Game(dir);
			Level client = new ServerLevel();
			// This marks the level as the client side; it shares the console's output, so any fall
			// would show up in the next run.
			client.f_46443_ = true;
			client.out = game.console.level.out;
			for (int x = 3; x <= 7; x++) {
				client.m_46597_(new BlockPos(x, 70, 0), Blocks.byName("stone").m_49966_());
			}
			MinecraftForge.EVENT_BUS.post(new ProjectileImpactEvent(new Arrow(client, 4.5, 70.5, 0.5)));
			assertEquals("", game.run());
		}

		@Test
		void aBlockPlacedByNoEntityIsLeftToTheTicks() throws Exception {
			Game game = new Game(dir);
			game.run("set 0 80 0 stone");
			// The event is posted straight to the bus with a null entity, and the floating stone
			// is not dropped by it.
			MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityMultiPlaceEvent(null, new BlockPos(0, 80, 0)));
			assertEquals("", game.run());
		}
	}

	@Nested
	class FallingDamage {
		@Test
		void aCreativePlayerIsNotHurt() throws Exception {
			Game game = new Game(dir);
			game.console.player.creative = true;
			assertFalse(game.run("place 0 70 0 stone", "tick 10").contains("hurt"));
		}

		@Test
		void nothingIsHurtBeforeTheBlockHasFallenAWholeBlock() throws Exception {
			Game game = new Game(dir);
			game.run("spawn 10 64 10", "place 10 65 10 stone");
			// A single END tick, posted directly, is not enough for the stone one block above the
			// mob to hurt it; the next console tick is.
			MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, game.console.level));
			assertEquals("", game.run());
			assertTrue(game.run("tick 1").startsWith("hurt: LivingEntity"));
		}

		@Test
		void aBlockFallingInOneLevelHurtsNothingInAnother() throws Exception {
			Game game = new Game(dir);
			Level nether = new ServerLevel();
			nether.out = game.console.level.out;
			nether.m_7967_(new LivingEntity(nether, 10.5, 64, 10.5));
			game.run("place 10 70 10 stone", "tick 4");
			// The mob in the other level stands where the stone falls in the console's level, yet
			// the tick of that level hurts nothing.
			MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, nether));
			assertFalse(game.run().contains("hurt"));
		}
	}

	@Test
	void commandsNeedPermissionLevelTwo() throws Exception {
		Game game = new Game(dir);
		game.console.player.permissionLevel = 1;
		// Below level 2 the command is not known to the player, and the area keeps its default of
		// 10.
		assertEquals("Unknown or incomplete command: setAreaGravity 5\n", game.run("/setAreaGravity 5"));
		assertEquals(10, game.setting("area"));
		game.console.player.permissionLevel = 2;
		assertEquals("action bar: Setted area to 5\n", game.run("/setAreaGravity 5"));
	}
}
