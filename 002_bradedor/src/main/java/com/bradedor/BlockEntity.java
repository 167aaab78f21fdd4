/*
 * Tracks falling blocks on levels whose f_46443_ flag is false and, at the end of each level tick,
 * turns the distance each has moved from its start into explosions and contact damage. It also
 * keeps TickPlayer.arrows in step with projectiles that join and leave. join stores each falling
 * block in map under its m_19879_() string, tick reads and rewrites those entries, and remove
 * drops them along with the entity's damage mark in entitys. GravityWorld's flags Hight,
 * meteoritos and fall decide which effects tick applies.
 */
package com.bradedor;

import java.util.ArrayList;
import java.util.HashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AirBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class BlockEntity {
	public static DamageSource damageSource = new DamageSource("impact force");
	public BlockEntity() {
		// Registering the instance is what lets the @SubscribeEvent methods below receive Forge
		// events.
		MinecraftForge.EVENT_BUS.register(this);
	}
	/**
	 * Living entities already hit by a falling block. tick skips them and remove clears an entity
	 * when it leaves a level, so each is hit at most once while it stays.
	 */
	public static ArrayList<Entity> entitys = new ArrayList<Entity>();
	/**
	 * Each value is {entity, remaining ticks, starting BlockPos}. The count is boxed, so tick must
	 * put a fresh array back to keep a changed count.
	 */
	public static HashMap<String,Object[]> map = new HashMap<String,Object[]>();
	
	@SubscribeEvent
	public void join(EntityJoinLevelEvent ent) {
		if(ent.getLevel().f_46443_)return;
		if(ent.getEntity() instanceof FallingBlockEntity)map.put(ent.getEntity().m_19879_()+"", new Object[] {ent.getEntity(),100,new BlockPos(ent.getEntity().m_20183_())});
		if(ent.getEntity() instanceof Projectile) {
			TickPlayer.arrows.add(ent.getEntity());
		}
	}
	
	@SubscribeEvent
	public void tick(TickEvent.LevelTickEvent ev) {
		
		if(ev.level.f_46443_||ev.phase!=TickEvent.Phase.END)return;
		// Iterates over a copy of the keys, so changes to map made while the loop runs cannot
		// break the iteration.
		for(Object iio:map.keySet().toArray()) {
			String ii = (String) iio;
			Entity ent = (Entity) map.get(ii)[0];
			int i = (int) map.get(ii)[1];
			BlockPos binit = (BlockPos) map.get(ii)[2];

			Level l = ev.level;
			// Every level ticks on its own, and an entry is handled only by the level its entity's
			// f_19853_ points to.
			if(l.f_46443_||ent.f_19853_!=l)continue;
				boolean b = false;
				// While Hight is on, TickPlayer.around runs and the count drops by one per tick,
				// so it runs on at most 100 ticks per falling block.
				if(i>0&&GravityWorld.Hight) {
					TickPlayer.around(ent, binit, false, true);
					i--;
					if(i<0)i=0;
				}
				// A larger difference lowers the bar of 28 minus the difference, so longer falls
				// are likelier to explode; isPosible returning false forces it.
				if(!isPosible(l, ent) || l.f_46441_.m_188501_()*28>=28-getDiference(ent, binit))b=true;//spawn
				// This overrides the line above. A difference under 0.3 means 8 blocks or fewer (8
				// × 0.035 = 0.28, 9 × 0.035 = 0.315), and then nothing explodes.
				if(getDiference(ent, binit)<0.3f)b=false;//no spawn
				if(GravityWorld.meteoritos && b) {
					boolean fuego = false;
					// The flag passed to m_46518_ is true only above 0.7, that is from 21 blocks
					// (0.735) on; exactly 20 blocks gives 0.7 and stays false.
					if( getDiference(ent, binit)>0.7)fuego=true;
					l.m_46518_(ent, ent.m_20182_().f_82479_, ent.m_20182_().f_82480_, ent.m_20182_().f_82481_, getDiference(ent, binit), fuego, Explosion.BlockInteraction.BREAK);
				}
				if(GravityWorld.fall) {
					for(LivingEntity entity:l.m_45976_(LivingEntity.class, new AABB(ent.m_20182_().f_82479_-10,ent.m_20182_().f_82480_-10,ent.m_20182_().f_82481_-10, ent.m_20182_().f_82479_+10, ent.m_20182_().f_82480_+10, ent.m_20182_().f_82481_+10))) {
						if(!entitys.contains(entity)) {
							if(entity instanceof Player) {
								Player e = (Player) entity;
								if (!e.m_7500_()) {
									AABB box = e.m_20191_();
									if (box == null)
										box = new AABB(e.m_20182_().f_82479_ - 0.5, e.m_20182_().f_82480_ - 0.5, e.m_20182_().f_82481_ - 0.5, e.m_20182_().f_82479_ + 0.5, e.m_20182_().f_82480_ + 2.5, e.m_20182_().f_82481_ + 0.5);

									// Damage is the difference × 35, about 1.225 per block, so any
									// nonzero difference passes; a block still at its starting
									// height deals none.
									if (getDiference(ent, binit) * 35 >= 1) {
										if (box.m_82381_(new AABB(ent.m_20182_().f_82479_ - 0.5, ent.m_20182_().f_82480_ - 0.5, ent.m_20182_().f_82481_ - 0.5, ent.m_20182_().f_82479_ + 0.5, ent.m_20182_().f_82480_ + 0.5, ent.m_20182_().f_82481_ + 0.5))) {
											e.m_6469_(damageSource, getDiference(ent, binit) * 35);
											entitys.add(e);
										}
									}
								}

								continue;
							}else if(entity instanceof LivingEntity) {
								LivingEntity e = entity;
								AABB box = e.m_20191_();
								if(box==null)box=new AABB(e.m_20182_().f_82479_-0.5,e.m_20182_().f_82480_-0.5,e.m_20182_().f_82481_-0.5, e.m_20182_().f_82479_+0.5, e.m_20182_().f_82480_+2.5, e.m_20182_().f_82481_+0.5);
							
								if (getDiference(ent, binit) * 35 >= 1) {
									if (box.m_82381_(new AABB(ent.m_20182_().f_82479_ - 0.5, ent.m_20182_().f_82480_ - 0.5, ent.m_20182_().f_82481_ - 0.5, ent.m_20182_().f_82479_ + 0.5, ent.m_20182_().f_82480_ + 0.5, ent.m_20182_().f_82481_ + 0.5))) {
										e.m_6469_(damageSource, getDiference(ent, binit) * 35);
										entitys.add(e);
									}
								}
							}
							
						}
					}
				}
				map.put(ii, new Object[] {map.get(ii)[0],i,map.get(ii)[2]});
			
		}
		
	}
	@SubscribeEvent
	public void remove(EntityLeaveLevelEvent event) {
		if(event.getLevel().f_46443_)return;
		if(event.getEntity() instanceof FallingBlockEntity)map.remove(event.getEntity().m_19879_()+"");
		entitys.remove(event.getEntity());
		if(event.getEntity() instanceof Projectile) {
			TickPlayer.arrows.remove(event.getEntity());
		}
	}
	/**
	 * Returns false only when m_46739_ holds for the entity's block position and the block at that
	 * position's m_7495_() is not an AirBlock; every other case returns true.
	 */
	public boolean isPosible(Level l,Entity ent) {
		if(l.m_46739_(new BlockPos(ent.m_20182_()))) { 
			Block b = l.m_8055_(new BlockPos(ent.m_20182_()).m_7495_()).m_60734_();
			if(!(b instanceof AirBlock)){
				return false;
			}
		  return true;
		}
		return true;
	}
	/**
	 * Gives 0.035 per whole block between the entity's f_82480_ coordinate, truncated to int, and
	 * the start's m_123342_(). For example, 20 blocks gives 0.7.
	 */
	public float getDiference(Entity ent,BlockPos b) {
		return (0.035f*Math.abs((int)ent.m_20182_().f_82480_-b.m_123342_()));
	}

}
