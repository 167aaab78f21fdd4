// Stand-in for Minecraft's BlockPos: the whole coordinates of a block.
package net.minecraft.core;

import net.minecraft.world.phys.Vec3;

/**
 * Prints as "x y z", where Minecraft's BlockPos prints BlockPos{x=…, y=…, z=…}, and hashCode mixes
 * the coordinates in another order, so hash-map order can differ.
 */
public class BlockPos {
	private final int x;
	private final int y;
	private final int z;

	public BlockPos(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public BlockPos(double x, double y, double z) {
		this((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	public BlockPos(BlockPos pos) {
		this(pos.x, pos.y, pos.z);
	}

	public BlockPos(Vec3 pos) {
		this(pos.f_82479_, pos.f_82480_, pos.f_82481_);
	}

	/** getX */
	public int m_123341_() {
		return x;
	}

	/** getY */
	public int m_123342_() {
		return y;
	}

	/** getZ */
	public int m_123343_() {
		return z;
	}

	/** above */
	public BlockPos m_7494_() {
		return new BlockPos(x, y + 1, z);
	}

	/** below */
	public BlockPos m_7495_() {
		return new BlockPos(x, y - 1, z);
	}

	/** north */
	public BlockPos m_122012_() {
		return new BlockPos(x, y, z - 1);
	}

	/** south */
	public BlockPos m_122019_() {
		return new BlockPos(x, y, z + 1);
	}

	/** west */
	public BlockPos m_122024_() {
		return new BlockPos(x - 1, y, z);
	}

	/** east */
	public BlockPos m_122029_() {
		return new BlockPos(x + 1, y, z);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof BlockPos p && p.x == x && p.y == y && p.z == z;
	}

	@Override
	public int hashCode() {
		return (x * 31 + y) * 31 + z;
	}

	@Override
	public String toString() {
		return x + " " + y + " " + z;
	}
}
