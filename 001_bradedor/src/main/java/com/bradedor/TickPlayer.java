package com.bradedor;

import com.mojang.math.Vector3d;

import java.util.LinkedList;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AirBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Holds scan state shared between the event handlers. The projectile handler sets the static
 * fields arrow, proj and dirvel before scanning and resets them afterwards, so everything runs in
 * one call chain.
 */
public class TickPlayer {

	public TickPlayer() {
		// Registers this instance's @SubscribeEvent methods. Every constructed instance gets every
		// event, so a second instance would handle each event twice.
		MinecraftForge.EVENT_BUS.register(this);
	}

	/**
	 * Scan height carried from one player tick to the next, so the automatic sweep resumes where
	 * it stopped.
	 */
	public float yy = 0;
	public int f = 0;

	public static final Vector3d ZERO = new Vector3d(0, 0, 0);

	public static Vector3d dirvel = ZERO;
	public static boolean arrow = false;

	public static LinkedList<Entity> arrows = new LinkedList<Entity>();

	/** Projectile currently being processed by {@link #projectilImpact}. */
	public static Projectile proj = null;

	public static boolean funcionoarrow = false;
	
	/**
	 * Generates the movement of a block.
	 * @param w a {@link Level}
	 * @param pos {@link BlockPos} of the event
	 * @param x Offset on the X axis
	 * @param y Y coordinate of the block
	 * @param z Offset on the Z axis
	 * @param resistencia friction to drop blocks
	 * @param s {@link Entity}
	 * @param byblock ignore the limit of falling blocks
	 */
	public static void effectFall(Level w, BlockPos pos, int x, float y, int z, float resistencia, Entity s,
			boolean byblock) {
		if (w.f_46443_) {
			funcionoarrow = false;
			return;
		}
		// In relative mode the bounds are offsets from s's Y, and projectile scans skip them
		// entirely. s is only read in that branch.
		if (!GravityWorld.relativeToPlayerY) {
			if ((y <= GravityWorld.yMin || y >= GravityWorld.yMax)) {
				funcionoarrow = false;
				return;
			}
		} else if (!arrow) {
			if ((y <= s.m_20186_() + GravityWorld.yMin || y >= s.m_20186_() + GravityWorld.yMax)) {
				funcionoarrow = false;
				return;
			}
		}
		if (!w.m_46739_(pos)) {
			return;
		}
		// Caps the number of tracked entries in BlockEntity.map. GravityWorld.Hight or byblock
		// bypasses the cap.
		if (BlockEntity.map.values().size() >= GravityWorld.HightCount && !GravityWorld.Hight && !byblock) {
			funcionoarrow = false;
			return;
		}
		// p is the candidate block at (pos.x + x, y, pos.z + z). Every isPosible probe below
		// compares the block at pos with a neighbour of p.
		PrePos p = new PrePos(pos.m_123341_() + x, y, pos.m_123343_() + z);
		float fallForce = 0;
		if (!isValidBlock(w, pos)) {
			funcionoarrow = false;
			return;
		}

		if (isPosible(w, pos, p.below().create())) {
		    fallForce += 1.0f;
		    if (isPosible(w, pos, p.below().east().create())) fallForce += 0.5f;
		    if (isPosible(w, pos, p.below().north().create())) fallForce += 0.5f;
		    if (isPosible(w, pos, p.below().south().create())) fallForce += 0.5f;
		    if (isPosible(w, pos, p.below().west().create())) fallForce += 0.5f;
		    if (isPosible(w, pos, p.east(2).create())) fallForce += 0.25f;
		    if (isPosible(w, pos, p.north(2).create())) fallForce += 0.25f;
		    if (isPosible(w, pos, p.south(2).create())) fallForce += 0.25f;
		    if (isPosible(w, pos, p.west(2).create())) fallForce += 0.25f;
		    
		    // Subtracts 0.5 per side where neither one nor two blocks out, one down, is open.
		    if (!(isPosible(w, pos, p.east(2).below().create())) && !(isPosible(w, pos, p.east().below().create())))
		        fallForce -= 0.5f;
		    if (!(isPosible(w, pos, p.north(2).below().create())) && !(isPosible(w, pos, p.north().below().create())))
		        fallForce -= 0.5f;
		    if (!(isPosible(w, pos, p.south(2).below().create())) && !(isPosible(w, pos, p.south().below().create())))
		        fallForce -= 0.5f;
		    if (!(isPosible(w, pos, p.west(2).below().create())) && !(isPosible(w, pos, p.west().below().create())))
		        fallForce -= 0.5f;

		    // A side closed at one and two blocks out costs up to 3 on that side.
		    if (!isPosible(w, pos, p.east().create())) {
		        if (!isPosible(w, pos, p.east(2).create())) {
		            if (!isPosible(w, pos, p.east(2).below().create())) fallForce -= 1.0f;
		            if (!(isPosible(w, pos, p.east(3).create())) && !(isPosible(w, pos, p.east(3).below().create())))
		                fallForce -= 1.0f;
		        }
		        if (!isPosible(w, pos, p.east().below().create())) fallForce -= 1.0f;
		    }
		    if (!isPosible(w, pos, p.north().create())) {
		        if (!isPosible(w, pos, p.north(2).create())) {
		            if (!isPosible(w, pos, p.north(2).below().create())) fallForce -= 1.0f;
		            if (!(isPosible(w, pos, p.north(3).create())) && !(isPosible(w, pos, p.north(3).below().create())))
		                fallForce -= 1.0f;
		        }
		        if (!isPosible(w, pos, p.north().below().create())) fallForce -= 1.0f;
		    }
		    if (!isPosible(w, pos, p.south().create())) {
		        if (!isPosible(w, pos, p.south(2).create())) {
		            if (!isPosible(w, pos, p.south(2).below().create())) fallForce -= 1.0f;
		            if (!(isPosible(w, pos, p.south(3).create())) && !(isPosible(w, pos, p.south(3).below().create())))
		                fallForce -= 1.0f;
		        }
		        if (!isPosible(w, pos, p.south().below().create())) fallForce -= 1.0f;
		    }
		    if (!isPosible(w, pos, p.west().create())) {
		        if (!isPosible(w, pos, p.west(2).create())) {
		            if (!isPosible(w, pos, p.west(2).below().create())) fallForce -= 1.0f;
		            if (!(isPosible(w, pos, p.west(3).create())) && !(isPosible(w, pos, p.west(3).below().create())))
		                fallForce -= 1.0f;
		        }
		        if (!isPosible(w, pos, p.west().below().create())) fallForce -= 1.0f;
		    }

		    // When the space above is closed, each side whose upper neighbours are all closed
		    // costs 0.5 more.
		    if (!isPosible(w, pos, p.above().create())) {
		        if (!isPosible(w, pos, p.above().south().create()) && !isPosible(w, pos, p.above().south(2).create()) &&
		            !isPosible(w, pos, p.above().south(2).below().create()) && !isPosible(w, pos, p.above().south(2).below(2).create()))
		            fallForce -= 0.5f;
		        if (!isPosible(w, pos, p.above().east().create()) && !isPosible(w, pos, p.above().east(2).create()) &&
		            !isPosible(w, pos, p.above().east(2).below().create()) && !isPosible(w, pos, p.above().east(2).below(2).create()))
		            fallForce -= 0.5f;
		        if (!isPosible(w, pos, p.above().north().create()) && !isPosible(w, pos, p.above().north(2).create()) &&
		            !isPosible(w, pos, p.above().north(2).below().create()) && !isPosible(w, pos, p.above().north(2).below(2).create()))
		            fallForce -= 0.5f;
		        if (!isPosible(w, pos, p.above().west().create()) && !isPosible(w, pos, p.above().west(2).create()) &&
		            !isPosible(w, pos, p.above().west(2).below().create()) && !isPosible(w, pos, p.above().west(2).below(2).create()))
		            fallForce -= 0.5f;
		    }

		    float suma = 0;
		    if (isPosible(w, pos, p.east().create())) fallForce += 1; else suma += 1;
		    if (isPosible(w, pos, p.north().create())) fallForce += 1; else suma += 1;
		    if (isPosible(w, pos, p.south().create())) fallForce += 1; else suma += 1;
		    if (isPosible(w, pos, p.west().create())) fallForce += 1; else suma += 1;
		    // Three or more closed sides cost 1.
		    if (suma >= 3) fallForce -= 1;

		    suma = 0;
		    if (!isPosible(w, pos, p.north().west().create())) suma += 0.1f;
		    if (!isPosible(w, pos, p.north().east().create())) suma += 0.1f;
		    if (!isPosible(w, pos, p.south().west().create())) suma += 0.1f;
		    if (!isPosible(w, pos, p.south().east().create())) suma += 0.1f;
		    if (suma > 1) fallForce += suma;

		    // A resistance of zero or less makes the block fall whatever its score. Tridents rely
		    // on this.
		    if (fallForce >= resistencia || resistencia <= 0) {
		        FallingBlockEntity fallingblockentity = FallingBlockEntity.m_201971_(w,
		                new BlockPos(x + pos.m_123341_(), y, z + pos.m_123343_()),
		                w.m_8055_(new BlockPos(pos.m_123341_() + x, y, pos.m_123343_() + z)));
		        w.m_46597_(new BlockPos(pos.m_123341_() + x, y, pos.m_123343_() + z), Blocks.f_50016_.m_49966_());
		        // The projectile is moved onto the fallen block's column only in projectile mode,
		        // with a projectile held, and when the call taking fallingblockentity returns
		        // true.
		        if (arrow && proj != null && w.m_7967_(fallingblockentity)) {
		            proj.m_6853_(false);
		            proj.revive();
		            proj.m_6027_(x + pos.m_123341_(), y, z + pos.m_123343_() + Math.round(dirvel.f_86216_));
		        } else { funcionoarrow = false; }
		        // Clearing proj means at most one fall per impact moves the projectile.
		        if (arrow) {
		            proj = null;
		        }
		    }
		} else { funcionoarrow = false; }
	}

	/**Checks the block at the position against the exclusion list
	 *@param w a {@link Level}
	 *@param p {@link BlockPos} of the event
	 *@return true if the block may fall*/
	public static boolean isValidBlock(Level w, BlockPos p) {
		// With GravityWorld.Dexcluir set, the list inverts: unlisted blocks are excluded and
		// listed blocks may fall.
		boolean excluded = false;
		if (GravityWorld.Dexcluir) {
			excluded = true;
		}
		// When isValid is false, the list is never consulted and the default from Dexcluir is
		// returned.
		if (isValid(p, w)) {
			if (arrow) {
				// 2: every block falls, 1: every block except bedrock
				if ((!Registry.f_122824_.m_7981_(w.m_8055_(p).m_60734_()).toString().equals("minecraft:bedrock")
						&& GravityWorld.arrowsFallAllNotBedrock == 1) || GravityWorld.arrowsFallAllNotBedrock == 2) {
					return true;
				}
			}
			// An entry without ':' never matches. An entry with '*' matches when the namespace is
			// equal and the id contains the text after ':' with '*' removed. For example,
			// "minecraft:*_log" matches "minecraft:oak_log". Other entries must equal the full id.
			for (String ex : GravityWorld.excluir) {
				int index = ex.indexOf(":") + 1;
				if (index <= 0) {
					index = 0;
				}
				boolean sameNamespace = true;
				boolean matches = false;
				String nameOfBlock = Registry.f_122824_.m_7981_(w.m_8055_(p).m_60734_()).toString();
				String namespace = "";
				if (index > 0) {
					namespace = ex.substring(0, index - 1);
					if (!namespace.equals(nameOfBlock.substring(0, nameOfBlock.indexOf(":")))) {
						sameNamespace = false;
					}
					if (ex.contains("*")) {
						if (nameOfBlock.contains(ex.substring(index).replace("*", ""))) {
							matches = true;
						}
					} else {
						sameNamespace = true;
						if (nameOfBlock.equals(ex)) {
							matches = true;
						}
					}
				}

				if (matches && sameNamespace) {
					excluded = true;
					if (GravityWorld.Dexcluir) {
						excluded = false;
					}
					return !excluded;
				}
			}
		}
		
		return !excluded;
	}

	/**verify if a {@link BlockState} can go to other position
	 * @param w a {@link Level}
	 * @param p {@link BlockPos} of the event
	 * @param other new possible BlockPos*/
	private static boolean isPosible(Level w, BlockPos p, BlockPos other) {
		// When the target fails isValid but the source does not, any non-AirBlock source counts as
		// able to move.
		boolean validP = isValid(p, w);
		boolean validO = isValid(other, w);
		BlockState blsP = null, blsO = null;
		if (validP && !validO) {
			blsP = w.m_8055_(p);
			if (!(blsP.m_60734_() instanceof AirBlock)) {
				return true;
			}
		}

		// In projectile mode, the comparison runs even if isValid failed for either position.
		if (validP && validO || arrow) {
			if (blsP == null) {
				blsP = w.m_8055_(p);
			}
			// The position in broken is read as air, because the break event fires before that
			// block is removed.
			blsO = other.equals(broken) ? Blocks.f_50016_.m_49966_() : w.m_8055_(other);
			if (!(blsP.m_60734_() instanceof AirBlock) && blsO.m_60734_() instanceof AirBlock) {
				return true;
			} else {
				if (!blsP.m_60767_().m_76336_()) {
					// Sources of these three materials never move into blocks of material
					// f_76305_.
					if (blsP.m_60767_().equals(Material.f_76276_) || blsP.m_60767_().equals(Material.f_76316_) ||
						blsP.m_60767_().equals(Material.f_76320_)) {
						if (blsO.m_60767_().equals(Material.f_76305_)) {
							return false;
						}
					}
					if (blsO.m_60767_().m_76336_() || !blsO.m_60767_().m_76333_()) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/** Checks whether the position is loaded
	 * @param p BlockPos new posible position 
	 * @param w a {@link Level}
	 * @return true if the position is loaded
	 * */
	public static boolean isValid(BlockPos p, Level w) {
			return w.m_46739_(p);
	}

	//@formatter:off
	/**
	*Event for the movement of blocks hit by a projectile
	**/
	//@formatter:on
	@SubscribeEvent
	public void projectilImpact(ProjectileImpactEvent p) {
		float f;
		// Client-side and non-ServerLevel impacts are ignored.
		if (p.getEntity().m_9236_().f_46443_) {
			return;
		}
		if (!(p.getEntity().m_9236_() instanceof ServerLevel)) {
			return;
		}
		if (GravityWorld.projectilEffect) {
			Projectile projectile = p.getProjectile();
			// Resistance factor: arrows 0.5, other projectiles 0.9, tridents 0. It is halved when
			// m_20094_() is positive. Example: resistencia 4 for an arrow gives 2, halved gives 1.
			if (projectile instanceof Arrow) {
				f = 0.5f;
			} else {
				f = 0.9f;				
			}
			if (projectile instanceof ThrownTrident) {
				f = 0;
			}
			if (projectile.m_20094_() > 0) {
				f *= 0.5;
			}
			funcionoarrow = true;
			arrow = true;
			// The X component is negated, and only the Z component is used when repositioning the
			// projectile.
			dirvel = new Vector3d(-projectile.m_6374_().m_122429_(), projectile.m_6374_().m_122430_(), projectile.m_6374_().m_122431_());
			proj = projectile;
			// The static fields set above must be restored afterwards. Otherwise later player
			// ticks and block events would run in projectile mode.
			aroundEntity(projectile, GravityWorld.areaArrow,
					GravityWorld.areaArrow, Math.round(projectile.m_20182_().f_82480_ - GravityWorld.areaArrow),
					GravityWorld.resistencia * f, false);
			dirvel = ZERO;
			arrow = false;
		}
	}

	//@formatter:off
	/**
	 * Event for the automatic movement of blocks around the Player
	 **/
	//@formatter:on
	@SubscribeEvent
	public void playerTick(LivingEvent.LivingTickEvent s) {
		if (!s.getEntity().f_19853_.f_46443_) {
			if (GravityWorld.automatic && s.getEntity() instanceof Player) {
				// The returned height is stored so the next tick continues from it.
				yy = aroundEntity(s.getEntity(), GravityWorld.area, (int) GravityWorld.yAvance, yy,
						GravityWorld.resistencia, true, (Player) s.getEntity());
			}
		}
	}

	/**Generates movement around the Entity
	* @param entity {@link Entity}
	* @param area Horizontal distance
	* @param areaY Vertical distance
	* @param yy y position
	* @param resistencia friction to drop blocks
	* @param bucleY the Y returns to the start when you reach yMax (Y.min <= y.pos <= Y.max)
	* */
	public float aroundEntity(Entity entity, int area, int areaY, float yy, float resistencia, boolean bucleY) {
		return aroundEntity(entity, area, areaY, yy, resistencia, bucleY, null);
	}

	public float aroundEntity(Entity entity, int area, int areaY, float yy, float resistencia, boolean bucleY,
			Player player) {
		BlockPos pos = new BlockPos((int) Math.round(entity.m_20182_().f_82479_), (int) Math.round(entity.m_20182_().f_82480_),
				(int) Math.round(entity.m_20182_().f_82481_));
		Level w = entity.f_19853_;
		// x and z run from -area to area - 1 and y from -area to areaY inclusive. Example: area 2
		// and areaY 1 visit 4 * 4 * 4 = 64 positions, ending with yy four higher.
		int x = -area, y = -area, z = -area;

		// A start height below yMin is raised to the lower bound.
		if ((Mth.m_14143_(yy) < GravityWorld.yMin && !GravityWorld.relativeToPlayerY)
				|| (Mth.m_14143_(yy) < entity.m_20186_() + GravityWorld.yMin && GravityWorld.relativeToPlayerY)) {
			yy = GravityWorld.relativeToPlayerY ? (float) Math.max(yy, entity.m_20186_() + GravityWorld.yMin)
					: GravityWorld.yMin;
		}
		// A start height above yMax wraps back to the lower bound rather than being capped.
		// Projectile scans skip this.
		if (!arrow && (((Mth.m_14143_(yy) > GravityWorld.yMax && !GravityWorld.relativeToPlayerY)
				|| (Mth.m_14143_(yy) > entity.m_20186_() + GravityWorld.yMax && GravityWorld.relativeToPlayerY)))) {
			yy = GravityWorld.relativeToPlayerY ? (float) (entity.m_20186_() + GravityWorld.yMin)
					: GravityWorld.yMin;
		}

		do {
			BlockPos p = new BlockPos(pos.m_123341_() + x, yy, pos.m_123343_() + z);
			if (!w.m_46859_(p) && w.m_46739_(p)) {
				// GravityWorld.Hight bypasses this random gate, so every position is tried.
				if (w.f_46441_.m_188503_(100) > 50 || GravityWorld.Hight) {
					effectFall(w, p, 0, Mth.m_14143_(yy), 0, resistencia, entity, false);
				}
			}
			x++;
			if (x >= area) {
				x = -area;
				z++;
			}
			if (z >= area) {
				z = -area;
				y++;
				yy++;
			}
			// Past the upper bound, a one-shot scan returns immediately, while a looping scan
			// wraps to the lower bound.
			if ((yy > GravityWorld.yMax && !GravityWorld.relativeToPlayerY && !arrow)
					|| (Mth.m_14143_(yy) > entity.m_20186_() + GravityWorld.yMax && GravityWorld.relativeToPlayerY)) {
				if (!bucleY) {
					return yy;
				}
				yy = GravityWorld.relativeToPlayerY ? (float) (entity.m_20186_() + GravityWorld.yMin)
						: GravityWorld.yMin;
			}
		} while (y <= areaY);
		return yy;
	}

	/**check if the position is in contact with an air block
	 * @param p {@link BlockPos} of the event
	 * @param l a {@link Level}*/
	public static boolean emptyAround(BlockPos p, Level l) {
		// True as soon as any of the six face neighbours passes the check.
		if (l.m_8055_(p.m_7494_()).m_60795_()) {
			return true;
		}
		if (l.m_8055_(p.m_7495_()).m_60795_()) {
			return true;
		}
		if (l.m_8055_(p.m_122012_()).m_60795_()) {
			return true;
		}
		if (l.m_8055_(p.m_122019_()).m_60795_()) {
			return true;
		}
		if (l.m_8055_(p.m_122029_()).m_60795_()) {
			return true;
		}
		if (l.m_8055_(p.m_122024_()).m_60795_()) {
			return true;
		}
		return false;
	}

	public static int y2 = 0;

	/** The block a player is breaking: the break event comes before it goes, so its neighbours read it as air. */
	public static BlockPos broken = null;

	//@formatter:off
	/**
	 * <b>Event</b> applying gravity to a placed block and its neighbours
	 **/
	//@formatter:on
	@SubscribeEvent
	public void blockPlaced(BlockEvent.EntityPlaceEvent s) {
		if (s.getEntity() != null && !s.getEntity().f_19853_.f_46443_) {
			around(s.getEntity(), new BlockPos(s.getPos().m_123341_(), s.getPos().m_123342_(), s.getPos().m_123343_()), true, false);
		}
	}

	//@formatter:off
    /**
     * <b>Event</b> applying gravity to the neighbours of a broken block
     **/
    //@formatter:on
	@SubscribeEvent
	public void blockBreak(BlockEvent.BreakEvent s) {
		if (!s.getPlayer().f_19853_.f_46443_) {
			// broken must be set before around() and cleared afterwards, or later checks would
			// keep treating that position as air.
			broken = s.getPos();
			// me is false here, so the broken block itself is never made to fall.
			around(s.getPlayer(), new BlockPos(s.getPos().m_123341_(), s.getPos().m_123342_(), s.getPos().m_123343_()), false, false);
			broken = null;
		}
	}

	//@formatter:off	
	/**
	 * <b>Event</b> applying gravity to placed blocks and their neighbours
	 **/
	//@formatter:on
	@SubscribeEvent
	public void blockMultiPlace(BlockEvent.EntityMultiPlaceEvent s) {
		if (s.getEntity() != null && !s.getEntity().f_19853_.f_46443_) {
			around(s.getEntity(), new BlockPos(s.getPos().m_123341_(), s.getPos().m_123342_(), s.getPos().m_123343_()), true, false);
		}
	}

	/** Applies {@link #effectFall} to the neighbours of a position
	 * @param s {@link Entity}
	 * @param p {@link BlockPos} of the event
	 * @param me also apply it to the position itself
	 * @param byblock ignore the limit of falling blocks*/
	public static void around(Entity s, BlockPos p, boolean me, boolean byblock) {
		if (GravityWorld.automatic) {
			if (me) {
				// Each neighbour is tested at its own height with zero offset, so p in effectFall
				// equals that neighbour.
				effectFall(s.f_19853_, p, 0, p.m_123342_(), 0, GravityWorld.resistencia, s, byblock);
			}
			effectFall(s.f_19853_, p.m_7494_(), 0, p.m_7494_().m_123342_(), 0, GravityWorld.resistencia, s, byblock);
			effectFall(s.f_19853_, p.m_7495_(), 0, p.m_7495_().m_123342_(), 0, GravityWorld.resistencia, s, byblock);
			effectFall(s.f_19853_, p.m_122019_(), 0, p.m_122019_().m_123342_(), 0, GravityWorld.resistencia, s, byblock);
			effectFall(s.f_19853_, p.m_122012_(), 0, p.m_122012_().m_123342_(), 0, GravityWorld.resistencia, s, byblock);
			effectFall(s.f_19853_, p.m_122029_(), 0, p.m_122029_().m_123342_(), 0, GravityWorld.resistencia, s, byblock);
			effectFall(s.f_19853_, p.m_122024_(), 0, p.m_122024_().m_123342_(), 0, GravityWorld.resistencia, s, byblock);
		}
	}

}
