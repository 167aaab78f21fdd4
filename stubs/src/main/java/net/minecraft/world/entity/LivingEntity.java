// Stand-in for Minecraft's LivingEntity: an entity with health; the host console's mobs are these.
package net.minecraft.world.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
	public float health = 20;

	public LivingEntity(Level level, double x, double y, double z) {
		super(level, x, y, z);
		width = 0.6;
		height = 1.8;
	}

	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		health -= amount;
		f_19853_.out.printf("hurt: %s by %s for %.2f, health %.2f%n", this, source, amount, health);
		return true;
	}
}
