// Stand-in for Forge's ProjectileImpactEvent: a projectile hits something.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.projectile.Projectile;

public class ProjectileImpactEvent extends EntityEvent {
	private final Projectile projectile;

	/**
	 * Unlike Forge's event, which also carries the HitResult of the impact, this stub takes only
	 * the projectile.
	 */
	public ProjectileImpactEvent(Projectile projectile) {
		super(projectile);
		this.projectile = projectile;
	}

	public Projectile getProjectile() {
		return projectile;
	}
}
