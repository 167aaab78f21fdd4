// Stand-in for Minecraft's Arrow.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.level.Level;

/**
 * Has no flight, damage or pickup here, unlike Minecraft's Arrow.
 */
public class Arrow extends Projectile {
	public Arrow(Level level, double x, double y, double z) {
		super(level, x, y, z);
	}
}
