// Stand-in for Forge's BlockEvent: something happens to the block at a position.
package net.minecraftforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class BlockEvent {
	private final BlockPos pos;

	public BlockEvent(BlockPos pos) {
		this.pos = pos;
	}

	public BlockPos getPos() {
		return pos;
	}

	/** An entity placed a block; posted after it is placed. */
	public static class EntityPlaceEvent extends BlockEvent {
		private final Entity entity;

		public EntityPlaceEvent(Entity entity, BlockPos pos) {
			super(pos);
			this.entity = entity;
		}

		public Entity getEntity() {
			return entity;
		}
	}

	/** An entity placed a block of several parts, such as a bed or a door. */
	public static class EntityMultiPlaceEvent extends EntityPlaceEvent {
		public EntityMultiPlaceEvent(Entity entity, BlockPos pos) {
			super(entity, pos);
		}
	}

	/** A player breaks a block; posted before the block goes. */
	public static class BreakEvent extends BlockEvent {
		private final Player player;

		public BreakEvent(Player player, BlockPos pos) {
			super(pos);
			this.player = player;
		}

		public Player getPlayer() {
			return player;
		}
	}
}
