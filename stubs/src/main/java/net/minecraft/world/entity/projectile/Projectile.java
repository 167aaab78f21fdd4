// Stand-in for Minecraft's Projectile: an entity shot by another.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class Projectile extends Entity {
	public Projectile(Level level, double x, double y, double z) {
		super(level, x, y, z);
	}
}
