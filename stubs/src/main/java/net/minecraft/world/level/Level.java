// Stand-in for Minecraft's Level: blocks by position, the entities in it, and what the host prints of it.
package net.minecraft.world.level;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;

/**
 * Unlike Minecraft's Level, isLoaded checks only the fixed build range -64 to 319, block changes
 * update no neighbours, and explode just clears every block whose centre lies within power of the
 * point, hurting no entity, setting no fire and ignoring blast resistance, the source and the
 * interaction.
 */
public abstract class Level {
	/** isClientSide */
	public boolean f_46443_;
	/** random */
	public final RandomSource f_46441_ = new RandomSource(0);
	public PrintStream out = System.out;
	public final List<Entity> entities = new ArrayList<>();
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();

	/** getBlockState: air where nothing was set */
	public BlockState m_8055_(BlockPos pos) {
		return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
	}

	/** isEmptyBlock */
	public boolean m_46859_(BlockPos pos) {
		return m_8055_(pos).m_60795_();
	}

	/** isLoaded: within the build height */
	public boolean m_46739_(BlockPos pos) {
		return pos.m_123342_() >= m_141937_() && pos.m_123342_() < m_141937_() + m_141928_();
	}

	/** setBlockAndUpdate */
	public boolean m_46597_(BlockPos pos, BlockState state) {
		if (state.m_60795_()) {
			blocks.remove(pos);
		} else {
			blocks.put(pos, state);
		}
		return true;
	}

	/** addFreshEntity: false for an entity already there */
	public boolean m_7967_(Entity entity) {
		if (entities.contains(entity)) {
			return false;
		}
		entities.add(entity);
		MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this));
		return true;
	}

	public void remove(Entity entity) {
		entities.remove(entity);
		entity.removed = true;
		MinecraftForge.EVENT_BUS.post(new EntityLeaveLevelEvent(entity, this));
	}

	/** getEntitiesOfClass */
	public <T extends Entity> List<T> m_45976_(Class<T> type, AABB area) {
		List<T> found = new ArrayList<>();
		for (Entity entity : entities) {
			if (type.isInstance(entity) && entity.m_20191_().m_82381_(area)) {
				found.add(type.cast(entity));
			}
		}
		return found;
	}

	/** explode: clears the blocks whose centre lies within the power */
	public void m_46518_(Entity source, double x, double y, double z, float power, boolean fire,
			Explosion.BlockInteraction interaction) {
		out.printf("explosion: power %.2f, fire %b, at %.1f %.1f %.1f%n", power, fire, x, y, z);
		int r = (int) Math.ceil(power);
		BlockPos centre = new BlockPos(x, y, z);
		for (int dx = -r; dx <= r; dx++) {
			for (int dy = -r; dy <= r; dy++) {
				for (int dz = -r; dz <= r; dz++) {
					BlockPos pos = new BlockPos(centre.m_123341_() + dx, centre.m_123342_() + dy, centre.m_123343_() + dz);
					double ex = pos.m_123341_() + 0.5 - x, ey = pos.m_123342_() + 0.5 - y, ez = pos.m_123343_() + 0.5 - z;
					if (ex * ex + ey * ey + ez * ez <= power * power) {
						m_46597_(pos, Blocks.f_50016_.m_49966_());
					}
				}
			}
		}
	}

	/** getHeight */
	public int m_141928_() {
		return 384;
	}

	/** getMinBuildHeight */
	public int m_141937_() {
		return -64;
	}
}
