// Stand-in for Minecraft's RandomSource: a level's seeded random.
package net.minecraft.util;

import java.util.Random;

/**
 * A class over java.util.Random here; Minecraft's is an interface.
 */
public class RandomSource extends Random {
	public RandomSource(long seed) {
		super(seed);
	}

	/** nextFloat */
	public float m_188501_() {
		return nextFloat();
	}

	/** nextInt */
	public int m_188503_(int bound) {
		return nextInt(bound);
	}
}
