// Stand-in for Minecraft's Entity: a thing with an id and a position in a level.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
	private static int lastId;

	/** level */
	public Level f_19853_;
	private final int id = ++lastId;
	private Vec3 position;
	protected double width = 0.98;
	protected double height = 0.98;
	/**
	 * Minecraft works this out from the entity's movement; here it is a plain field that starts at
	 * DOWN.
	 */
	public Direction motionDirection = Direction.DOWN;
	public int remainingFireTicks;
	public boolean onGround;
	public boolean removed;

	public Entity(Level level, double x, double y, double z) {
		f_19853_ = level;
		position = new Vec3(x, y, z);
	}

	/** level */
	public Level m_9236_() {
		return f_19853_;
	}

	/** getId */
	public int m_19879_() {
		return id;
	}

	/** position */
	public Vec3 m_20182_() {
		return position;
	}

	/** blockPosition */
	public BlockPos m_20183_() {
		return new BlockPos(position);
	}

	/** getY */
	public double m_20186_() {
		return position.f_82480_;
	}

	/** getBoundingBox */
	public AABB m_20191_() {
		double x = position.f_82479_, y = position.f_82480_, z = position.f_82481_;
		return new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
	}

	/** hurt: only living things take damage */
	public boolean m_6469_(DamageSource source, float amount) {
		return false;
	}

	/** hasPermissions */
	public boolean m_20310_(int level) {
		return false;
	}

	/** isOnFire */
	public boolean m_6060_() {
		// Minecraft also answers false for a fire-immune entity, while this stub checks only the
		// ticks left.
		return remainingFireTicks > 0;
	}

	/** getRemainingFireTicks */
	public int m_20094_() {
		return remainingFireTicks;
	}

	/** getMotionDirection */
	public Direction m_6374_() {
		return motionDirection;
	}

	/** setOnGround */
	public void m_6853_(boolean onGround) {
		this.onGround = onGround;
	}

	/** setPos */
	public void m_6027_(double x, double y, double z) {
		position = new Vec3(x, y, z);
	}

	/** Forge: alive again */
	public void revive() {
		removed = false;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "#" + id;
	}
}
