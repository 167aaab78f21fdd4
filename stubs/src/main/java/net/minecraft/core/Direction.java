// Stand-in for Minecraft's Direction: the six faces, with their steps.
package net.minecraft.core;

public enum Direction {
	DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

	private final int x;
	private final int y;
	private final int z;

	Direction(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/** getNearest: the face that points most along the vector */
	public static Direction nearest(double x, double y, double z) {
		Direction best = NORTH;
		double most = Double.NEGATIVE_INFINITY;
		for (Direction d : values()) {
			double along = d.x * x + d.y * y + d.z * z;
			if (along > most) {
				most = along;
				best = d;
			}
		}
		return best;
	}

	/** getStepX */
	public int m_122429_() {
		return x;
	}

	/** getStepY */
	public int m_122430_() {
		return y;
	}

	/** getStepZ */
	public int m_122431_() {
		return z;
	}
}
