// Stand-in for Minecraft's ThrownTrident.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.level.Level;

public class ThrownTrident extends Projectile {
	/**
	 * Minecraft's trident has no such position constructor and is built from its thrower and item.
	 */
	public ThrownTrident(Level level, double x, double y, double z) {
		super(level, x, y, z);
	}
}
