// Stand-in for Minecraft's FallingBlockEntity: a block on its way down.
package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class FallingBlockEntity extends Entity {
	private final BlockState state;

	private FallingBlockEntity(Level level, BlockPos pos, BlockState state) {
		super(level, pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
		this.state = state;
	}

	/** fall: the block at that position leaves it and falls from there */
	public static FallingBlockEntity m_201971_(Level level, BlockPos pos, BlockState state) {
		FallingBlockEntity falling = new FallingBlockEntity(level, pos, state);
		level.m_46597_(pos, Blocks.f_50016_.m_49966_());
		level.out.println("falls: " + falling.name() + " from " + pos);
		level.m_7967_(falling);
		return falling;
	}

	/** One game tick: one block down while the block below lets it through, else it lands where it stopped. */
	public void tick() {
		BlockPos below = m_20183_().m_7495_();
		if (f_19853_.m_46739_(below) && f_19853_.m_8055_(below).m_60767_().m_76336_()) {
			m_6027_(m_20182_().f_82479_, m_20186_() - 1, m_20182_().f_82481_);
		} else {
			f_19853_.m_46597_(m_20183_(), state);
			f_19853_.out.println("lands: " + name() + " at " + m_20183_());
			f_19853_.remove(this);
		}
	}

	private String name() {
		return Registry.f_122824_.m_7981_(state.m_60734_());
	}
}
