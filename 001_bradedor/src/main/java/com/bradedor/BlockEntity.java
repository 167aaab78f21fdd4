/*
 * Tracks falling block entities on the server side and, on each level tick, turns the distance
 * each has fallen from where it appeared into explosions and impact damage. join adds a block to
 * the static map only while GravityWorld.automatic is set. tick reads each entry, may call
 * TickPlayer.around, may explode, damages overlapping living entities, and writes back the entry's
 * decremented counter. remove drops a block's entries from both static maps when it leaves its
 * level, so the maps only hold live blocks. Nothing runs until an instance is constructed, because
 * the constructor registers it on the Forge event bus.
 */
package com.bradedor;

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
	/**
	 * One shared source is used for every impact hit dealt in tick.
	 */
	public static  DamageSource damageSource =new DamageSource("impact force");
	public BlockEntity(){
		MinecraftForge.EVENT_BUS.register(this);
	}
		// falling block id -> last entity it damaged
		public static HashMap<String,Entity> entitys=new HashMap<String,Entity>();
		// falling block id -> {falling block, remaining ticks, start position}
		public static HashMap<String,Object[]> map=new HashMap<String,Object[]>();
		@SubscribeEvent
		public void join(EntityJoinLevelEvent ent){
			// Blocks that appear while this check fails are never tracked, so they never explode
			// or deal damage.
			if(!ent.getLevel().f_46443_&&GravityWorld.automatic)
				{
					if(ent.getEntity() instanceof FallingBlockEntity){
						// Each block starts with a budget of 100 ticks and a copy of the position
						// it appeared at. The key is its numeric id as a string, the same key that
						// remove and entitys use.
						map.put(""+ent.getEntity().m_19879_(),new Object [] {ent.getEntity(),100,new BlockPos(ent.getEntity().m_20183_())});
					}
					if(ent.getEntity() instanceof Projectile&&GravityWorld.fall){
					}	
				}
		}
        @SubscribeEvent
		public void tick(TickEvent.LevelTickEvent ev) {
        	// Handles only the END phase, so each tracked block is processed once per level tick.
        	if (ev.level.f_46443_ || ev.phase != TickEvent.Phase.END) return;
        	// Iterates over a snapshot of the keys because entries are replaced with put inside
        	// the loop.
        	for(Object iio:map.keySet().toArray()) {
        		String ii=(String) iio;
        	Entity ent=(Entity) map.get(ii)[0];
        	int i=(int) map.get(ii)[1];
        	BlockPos binit=(BlockPos) map.get(ii)[2];
        	Level level=ev.level;
        	// Every tracked block is visited in every level's tick but is processed only in its
        	// own level; elsewhere its counter is written back unchanged.
        	if(!level.f_46443_&&ent.f_19853_==level){
				 boolean b=false;     
				// The counter drops only while positive, and only when Hight is set or fewer than
				// HightCount blocks are tracked.
				if(i>0&&(GravityWorld.Hight||map.values().size()<GravityWorld.HightCount)){TickPlayer.around(ent,binit,false,true);
					i--;
					if(i<0){i=0;}
				}
				// b decides whether to explode. When isPosible holds it comes from a roll:
				// strength 0.7 needs the product to reach 27.3, otherwise b is forced true.
				if(isPosible(level, ent)){
					if(level.f_46441_.m_188501_()*28F>=28F-getDiference(ent, binit)){b=true;}
				    }else {
					b=true;
				    }
				// Short falls never explode: 8 blocks give 0.28, below 0.3, while 9 blocks give
				// 0.315.
				if(getDiference(ent, binit)<0.3F) {b=false;}
				if((GravityWorld.meteoritos)) if(b)	{
					boolean fuego=false;
				if(getDiference(ent, binit)>0.7F) {fuego=true;}
				  // Explosion power equals the fall strength, so a 20-block fall gives power 0.7.
				  // Falls of more than 20 blocks also set fuego.
				  level.m_46518_(ent, ent.m_20182_().f_82479_, ent.m_20182_().f_82480_, ent.m_20182_().f_82481_, getDiference(ent, binit), fuego,Explosion.BlockInteraction.BREAK);}
				{
					// Searches a 20-block cube centred on the falling block.
					if(GravityWorld.fall)
					for(LivingEntity entity:level.m_45976_(LivingEntity.class, new AABB(ent.m_20182_().f_82479_-10,ent.m_20182_().f_82480_-10,ent.m_20182_().f_82481_-10,ent.m_20182_().f_82479_+10,ent.m_20182_().f_82480_+10,ent.m_20182_().f_82481_+10))){
						// skip the entity this block already damaged
						if(!(entitys.containsKey(""+ent.m_19879_())&&entitys.get(""+ent.m_19879_()).equals(entity)))
						if( entity instanceof Player){
							Player player=(Player)entity;
							if(!player.m_7500_()){
						AABB box=player.m_20191_();
						if(box==null)
							box=new AABB(player.m_20182_().f_82479_-0.5,player.m_20182_().f_82480_-0.5, player.m_20182_().f_82481_-0.5, player.m_20182_().f_82479_+0.5,player.m_20182_().f_82480_+2.5, player.m_20182_().f_82481_+0.5);
								// Damage is strength × 35, which is 1.225 per block of fall, so
								// this passes for any fall of one block or more; 20 blocks give
								// 24.5.
								if((getDiference(ent,binit)*35)>=1){
              				    if(box.m_82381_(new AABB(ent.m_20182_().f_82479_-0.5, ent.m_20182_().f_82480_-0.5,ent.m_20182_().f_82481_-0.5,
              				    		                  ent.m_20182_().f_82479_+0.5,ent.m_20182_().f_82480_+0.5,ent.m_20182_().f_82481_+0.5)))
									{
              				    	player.m_6469_(damageSource,getDiference(ent, binit)*35F);
              				    	// Only the latest victim per block is stored, so hitting a
              				    	// second entity makes the first one eligible again.
              				    	entitys.put(""+ent.m_19879_(), player);
									}
								}
							}
						}else
						if(entity instanceof LivingEntity){
							AABB box=entity.m_20191_();
							if(box==null)
								box=new AABB(entity.m_20182_().f_82479_-0.5,entity.m_20182_().f_82480_-0.5, entity.m_20182_().f_82481_-0.5, entity.m_20182_().f_82479_+0.5,entity.m_20182_().f_82480_+2.5, entity.m_20182_().f_82481_+0.5);
									if((getDiference(ent,binit)*35)>=1){
	              				    if(box.m_82381_(new AABB(ent.m_20182_().f_82479_-0.5, ent.m_20182_().f_82480_-0.5,ent.m_20182_().f_82481_-0.5,
	              				    		                  ent.m_20182_().f_82479_+0.5,ent.m_20182_().f_82480_+0.5,ent.m_20182_().f_82481_+0.5)))
										{
	              				    	entity.m_6469_(damageSource,getDiference(ent, binit)*35F);
	              				    	entitys.put(""+ent.m_19879_(), entity);
	              				    	} 
									}
						}
					}
				}
			}	
        	    // The counter is an Integer held in the Object[], so the i-- above is lost unless
        	    // a new array is stored.
        	    map.put(ii,new Object [] {map.get(ii)[0],i,map.get(ii)[2]});
			}
		}
        @SubscribeEvent
		public void remove(EntityLeaveLevelEvent event) {
        	if(event.getLevel().f_46443_)return;
			if(event.getEntity() instanceof FallingBlockEntity) {
				// Both maps must be cleared here, or entries for gone blocks would stay in them.
				map.remove(""+event.getEntity().m_19879_());
				entitys.remove(""+event.getEntity().m_19879_());
			   }
			if(event.getEntity() instanceof Projectile){
			}
		}
        /**
         * Returns true when the block looked up at m_7495_ of the position is an AirBlock, and
         * true whenever the m_46739_ check fails.
         */
        public  boolean isPosible(Level level,Entity ent){
        	if(level.m_46739_(new BlockPos(ent.m_20182_()))){
			   Block b=level.m_8055_(new BlockPos(ent.m_20182_()).m_7495_()).m_60734_();
			   if(b instanceof AirBlock)
			       {return true;}
			   else return false;
        	}else{
        		return true;
        	}
			}
		// fall strength, proportional to the vertical distance from the start position
		public float getDiference(Entity ent,BlockPos binit){
			// The current height is truncated before subtracting: start 64, now at 44.7, gives |44
			// − 64| = 20, which yields 0.7.
			return 0.035F*Math.abs(((int)ent.m_20182_().f_82480_)-binit.m_123342_());
		}
}
