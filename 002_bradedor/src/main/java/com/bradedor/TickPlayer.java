/*
 * Turns blocks into falling blocks when a support score says they are poorly held up. Forge events
 * drive the work: living-tick events for players sweep a box of layers around each player through
 * aroundEntity, projectile impacts sweep around the projectile, and block place and break events
 * check the positions next to the changed block through around. Each path ends in effectFall,
 * which scores one position by calling isPosible on many nearby offsets and, once the score
 * reaches the resistance, spawns a falling block there and clears the original. The static arrow,
 * dirvel and broken fields are set before a check and reset after it, and isPosible and
 * isValidBlock read them, so these calls must not interleave.
 */
package com.bradedor;

import com.mojang.math.Vector3d;

import java.util.LinkedList;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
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

public class TickPlayer
{
    /**
     * Each instance registers itself on the Forge event bus, so every instance constructed
     * receives every subscribed event once.
     */
    public TickPlayer()
    {
        MinecraftForge.EVENT_BUS.register(this);
    }

    /**
     * Height at which the next player sweep resumes; one value is shared by all players because a
     * single handler serves every tick event.
     */
    public float yy = 0f;

    public int f = 0;

    public static final Vector3d ZERO = new Vector3d(0, 0, 0);

    public static Vector3d dirvel = ZERO;

    /**
     * Set only while a projectile impact is handled: isValidBlock then accepts any block but
     * minecraft:bedrock, and most isPosible checks from a non-air block succeed whatever the
     * neighbour holds.
     */
    public static boolean arrow = false;

    public static LinkedList<Entity> arrows = new LinkedList<Entity>();

    /**
     * Scores how unsupported the block at the given position is and turns it into a falling block
     * when the score reaches the resistance.
     */
    public static void effectFall(Level world, BlockPos pos, int x, float y, int z, float resistencia, Entity user, boolean byblock)
    {
        // Only heights strictly between GravityWorld.yMin and GravityWorld.yMax are scored; a y
        // equal to either bound is skipped.
        if ((!(y <= GravityWorld.yMin) && !(y >= GravityWorld.yMax)))
        {
            // Once BlockEntity.map holds GravityWorld.HightCount values or more and
            // GravityWorld.Hight is false, only calls with byblock set go on.
            if (BlockEntity.map.values().size() >= GravityWorld.HightCount && !GravityWorld.Hight&&!byblock)
            {
                return;
            }
            PrePos prePos = new PrePos(pos.m_123341_() + x, y, pos.m_123343_() + z);
            float fallForce = 0;
            if (!isValidBlock(world,pos))
            {
                return;
            }
            // A block is scored only when the position straight below is open; otherwise it
            // returns and never falls, whatever the resistance.
            if (isPosible(world, pos, prePos.below().create()))
            {
                fallForce++;
            }
            else
            {
                return;
            }
            // Open diagonal-below positions add 0.5 each and open positions two away add 0.25
            // each, so a block over a wide gap scores higher.
            if (isPosible(world, pos, prePos.below().east().create()))
            {
                fallForce = fallForce + 0.5f;
            }
            if (isPosible(world, pos, prePos.below().north().create()))
            {
                fallForce = fallForce + 0.5f;
            }
            if (isPosible(world, pos, prePos.below().south().create()))
            {
                fallForce = fallForce + 0.5f;
            }
            if (isPosible(world, pos, prePos.below().west().create()))
            {
                fallForce = fallForce + 0.5f;
            }
            if (isPosible(world, pos, prePos.east(2).create()))
            {
                fallForce = fallForce + 0.25f;
            }
            if (isPosible(world, pos, prePos.north(2).create()))
            {
                fallForce = fallForce + 0.25f;
            }
            if (isPosible(world, pos, prePos.south(2).create()))
            {
                fallForce = fallForce + 0.25f;
            }
            if (isPosible(world, pos, prePos.west(2).create()))
            {
                fallForce = fallForce + 0.25f;
            }
            // Each side whose one- and two-away positions below are both closed costs 0.5, as that
            // side has a ledge to rest on.
            if (!isPosible(world, pos, prePos.east(2).below().create()) && !isPosible(world, pos, prePos.east().below().create()))
            {
                fallForce = fallForce - 0.5f;
            }
            if (!isPosible(world, pos, prePos.north(2).below().create()) && !isPosible(world, pos, prePos.north().below().create()))
            {
                fallForce = fallForce - 0.5f;
            }
            if (!isPosible(world, pos, prePos.south(2).below().create()) && !isPosible(world, pos, prePos.south().below().create()))
            {
                fallForce = fallForce - 0.5f;
            }
            if (!isPosible(world, pos, prePos.west(2).below().create()) && !isPosible(world, pos, prePos.west().below().create()))
            {
                fallForce = fallForce - 0.5f;
            }
            // A closed side costs up to 3: 1 when the closed run reaches two away with a closed
            // position below it, 1 more when the third position and its below are also closed, and
            // 1 when the position below the neighbour is closed.
            if (!isPosible(world, pos, prePos.east().create()))
            {
                if (!isPosible(world, pos, prePos.east(2).create()))
                {
                    if (!isPosible(world, pos, prePos.east(2).below().create()))
                    {
                        fallForce = fallForce - 1f;
                    }
                    if (!isPosible(world, pos, prePos.east(3).create()) && !isPosible(world, pos, prePos.east(3).below().create()))
                    {
                        fallForce = fallForce - 1f;
                    }
                }
                if (!isPosible(world, pos, prePos.east().below().create()))
                {
                    fallForce = fallForce - 1f;
                }
            }
            if (!isPosible(world, pos, prePos.north().create()))
            {
                if (!isPosible(world, pos, prePos.north(2).create()))
                {
                    if (!isPosible(world, pos, prePos.north(2).below().create()))
                    {
                        fallForce = fallForce - 1f;
                    }
                    if (!isPosible(world, pos, prePos.north(3).create()) && !isPosible(world, pos, prePos.north(3).below().create()))
                    {
                        fallForce = fallForce - 1f;
                    }
                }
                if (!isPosible(world, pos, prePos.north().below().create()))
                {
                    fallForce = fallForce - 1f;
                }
            }
            if (!isPosible(world, pos, prePos.south().create()))
            {
                if (!isPosible(world, pos, prePos.south(2).create()))
                {
                    if (!isPosible(world, pos, prePos.south(2).below().create()))
                    {
                        fallForce = fallForce - 1f;
                    }
                    if (!isPosible(world, pos, prePos.south(3).create()) && !isPosible(world, pos, prePos.south(3).below().create()))
                    {
                        fallForce = fallForce - 1f;
                    }
                }
                if (!isPosible(world, pos, prePos.south().below().create()))
                {
                    fallForce = fallForce - 1f;
                }
            }
            if (!isPosible(world, pos, prePos.west().create()))
            {
                if (!isPosible(world, pos, prePos.west(2).create()))
                {
                    if (!isPosible(world, pos, prePos.west(2).below().create()))
                    {
                        fallForce = fallForce - 1f;
                    }
                    if (!isPosible(world, pos, prePos.west(3).create()) && !isPosible(world, pos, prePos.west(3).below().create()))
                    {
                        fallForce = fallForce - 1f;
                    }
                }
                if (!isPosible(world, pos, prePos.west().below().create()))
                {
                    fallForce = fallForce - 1f;
                }
            }
            // With a closed position above, each side where the upper neighbours one and two away
            // and the two positions under the second are all closed costs 0.5.
            if (!isPosible(world, pos, prePos.above().create()))
            {
                if (!isPosible(world, pos, prePos.above().south().create()) && !isPosible(world, pos, prePos.above().south(2).create()) && !isPosible(world, pos, prePos.above().south(2).below().create()) && !isPosible(world, pos, prePos.above().south(2).below(2).create()))
                {
                    fallForce = fallForce - 0.5f;
                }
                if (!isPosible(world, pos, prePos.above().east().create()) && !isPosible(world, pos, prePos.above().east(2).create()) && !isPosible(world, pos, prePos.above().east(2).below().create()) && !isPosible(world, pos, prePos.above().east(2).below(2).create()))
                {
                    fallForce = fallForce - 0.5f;
                }
                if (!isPosible(world, pos, prePos.above().north().create()) && !isPosible(world, pos, prePos.above().north(2).create()) && !isPosible(world, pos, prePos.above().north(2).below().create()) && !isPosible(world, pos, prePos.above().north(2).below(2).create()))
                {
                    fallForce = fallForce - 0.5f;
                }
                if (!isPosible(world, pos, prePos.above().west().create()) && !isPosible(world, pos, prePos.above().west(2).create()) && !isPosible(world, pos, prePos.above().west(2).below().create()) && !isPosible(world, pos, prePos.above().west(2).below(2).create()))
                {
                    fallForce = fallForce - 0.5f;
                }
            }
            // Each open side adds 1 to the score while each closed side adds 1 to suma; three or
            // more closed sides then cost 1.
            float suma = 0;
            if (isPosible(world, pos, prePos.east().create()))
            {
                fallForce = fallForce + 1f;
            }
            else
            {
                suma = suma + 1f;
            }
            if (isPosible(world, pos, prePos.north().create()))
            {
                fallForce = fallForce + 1f;
            }
            else
            {
                suma = suma + 1f;
            }
            if (isPosible(world, pos, prePos.south().create()))
            {
                fallForce = fallForce + 1f;
            }
            else
            {
                suma = suma + 1f;
            }
            if (isPosible(world, pos, prePos.west().create()))
            {
                fallForce = fallForce + 1f;
            }
            else
            {
                suma = suma + 1f;
            }
            if (suma >= 3f)
            {
                fallForce = fallForce - 1f;
            }
            suma = 0;
            // Each closed diagonal on this layer adds 0.1 to suma, which is added to the score
            // only above 1.
            if (!isPosible(world, pos, prePos.north().west().create()))
            {
                suma = suma + 0.1f;
            }
            if (!isPosible(world, pos, prePos.north().east().create()))
            {
                suma = suma + 0.1f;
            }
            if (!isPosible(world, pos, prePos.south().west().create()))
            {
                suma = suma + 0.1f;
            }
            if (!isPosible(world, pos, prePos.south().east().create()))
            {
                suma = suma + 0.1f;
            }
            if (suma > 1f)
            {
                fallForce = fallForce + suma;
            }
            // A resistance of zero or below drops any block that got past the early returns.
            // Example: a lone block with every checked position open scores 1 + 2 + 1 + 4 = 8 and
            // falls when the resistance is 8 or less.
            if (fallForce >= resistencia || resistencia <= 0f)
            {
                // The state is read as an argument before the position is overwritten with the
                // Blocks.f_50016_ default state, so these two steps must keep this order.
                FallingBlockEntity.m_201971_(world, new BlockPos((Math.round(x + pos.m_123341_())), y, (Math.round(z + pos.m_123343_()))), world.m_8055_(new BlockPos(pos.m_123341_() + x, y, pos.m_123343_() + z)));
                world.m_46597_(new BlockPos(pos.m_123341_() + x, y, pos.m_123343_() + z), Blocks.f_50016_.m_49966_());
            }
        }
    }

    /**
     * Checks the block against the exclusion list; entries are "namespace:name" or
     * "namespace:*part*" wildcards. With Dexcluir the list acts as an allow list instead.
     */
    public static boolean isValidBlock(Level world, BlockPos pos)
    {
        // With GravityWorld.Dexcluir the list acts as an allow list, so a block starts out
        // excluded and only a match lets it through.
        boolean excluded = false;
        if (GravityWorld.Dexcluir)
        {
            excluded = true;
        }
        // A position that fails isValid skips the list and returns true, or false under Dexcluir.
        if (isValid(pos,world))
        {
            // During a projectile impact any block but minecraft:bedrock is accepted without
            // consulting the list.
            if (arrow && Registry.f_122824_.m_7981_(world.m_8055_(pos).m_60734_()).toString().equals("minecraft:bedrock") == false)
            {
                return true;
            }
            for (String ex : GravityWorld.excluir)
            {
                // index points just past the first colon; an entry with no colon keeps index 0 and
                // can never match.
                int index = ex.indexOf(":") + 1;
                if (index <= 0)
                {
                    index = 0;
                }
                boolean sameNamespace = true;
                boolean matches = false;
                String nameOfBlock = Registry.f_122824_.m_7981_(world.m_8055_(pos).m_60734_()).toString();
                String namespace = "";
                if (index > 0)
                {
                    namespace = ex.substring(0, index - 1);
                    if (namespace.equals(nameOfBlock.substring(0, nameOfBlock.indexOf(":"))) == false)
                    {
                        sameNamespace = false;
                    }
                    // Wildcard entries need the same namespace and the id to contain the text with
                    // asterisks removed; for example "minecraft:*log*" matches
                    // "minecraft:oak_log".
                    if (ex.contains("*"))
                    {
                        String namePart = ex.substring(index).replace("*", "");
                        if (nameOfBlock.contains(namePart))
                        {
                            matches = true;
                        }
                    }
                    else
                    {
                        // A plain entry must equal the whole block id, so the namespace test is
                        // not needed and is reset.
                        sameNamespace = true;
                        if (nameOfBlock.equals(ex))
                        {
                            matches = true;
                        }
                    }
                }
                // The first match decides: the block is excluded, or allowed under Dexcluir, and
                // the rest of the list is skipped.
                if (matches&&sameNamespace)
                {
                    excluded = true;
                    if (GravityWorld.Dexcluir)
                    {
                        excluded = false;
                    }
                    break;
                }
            }
        }
        return !excluded;
    }

    /**
     * Tells whether pos2 counts as open relative to the block at posBlock; effectFall always
     * passes its centre position as posBlock, so only the state at pos2 changes between calls.
     */
    private static boolean isPosible(Level world, BlockPos posBlock, BlockPos pos2)
    {
        boolean validPosBlock = isValid(posBlock,world);
        boolean validPos2 = isValid(pos2,world);
        BlockState block = null;
        BlockState block2 = null;
        // A pos2 that fails isValid counts as open whenever the block at posBlock is not an
        // AirBlock.
        if (validPosBlock && !validPos2)
        {
            block = world.m_8055_(posBlock);
            if (!(block.m_60734_() instanceof AirBlock))
            {
                return true;
            }
        }
        if (validPosBlock && validPos2)
        {
            if (block == null)
            {
                block = world.m_8055_(posBlock);
            }
            // The position being broken is read as the Blocks.f_50016_ default state, since the
            // break event runs before the block is removed.
            block2 = pos2.equals(broken) ? Blocks.f_50016_.m_49966_() : world.m_8055_(pos2);
            if (!(block.m_60734_() instanceof AirBlock) && (block2.m_60734_() instanceof AirBlock || arrow))
            {
                return true;
            }
            // When block's material fails m_76336_, a few Material pairings with block2 return
            // false, and otherwise a block2 material passing m_76336_, or the arrow flag, makes
            // pos2 open.
            if (!block.m_60767_().m_76336_())
            {
                if ((block.m_60767_().equals(Material.f_76276_) || block.m_60767_().equals(Material.f_76316_) || block.m_60767_().equals(Material.f_76320_)) && block2.m_60767_().equals(Material.f_76305_))
                {
                    return false;
                }
                if (block2.m_60767_().m_76336_() || arrow)
                {
                    return true;
                }
            }
        }
        return false;
    }


    public static boolean isValid(BlockPos blockPos, Level world)
    {
        return world.m_46739_(blockPos);
    }

    @SubscribeEvent
    public void projectilImpact(ProjectileImpactEvent event)
    {
        // Runs only with GravityWorld.projectilEffect set and when the level's f_46443_ flag is
        // false.
        if (GravityWorld.projectilEffect && !event.getEntity().f_19853_.f_46443_)
        {
            Projectile entity = event.getProjectile();
            // Resistance scale: 0.5 for any projectile, 0.7 for a trident, so a resistance of 10
            // becomes 5 or 7.
            float r = 0.5f;
            if (entity instanceof Arrow)
            {
                r = 0.5f;
            }
            if (entity instanceof ThrownTrident)
            {
                r = (float) (r + 0.2d);
            }
            // When m_6060_ is true the scale becomes zero, and effectFall then drops every block
            // that gets past its early returns.
            if (entity.m_6060_())
            {
                r = r * 0f;
            }
            // arrow and dirvel are set only for the duration of the sweep and reset right after
            // it, since the static flags would otherwise change every later check.
            arrow = true;
            dirvel = new Vector3d(-entity.m_6374_().m_122429_(), entity.m_6374_().m_122430_(), entity.m_6374_().m_122431_());
            // bucle is false, so the sweep stops instead of wrapping once the height passes its
            // limit.
            aroundEntity(entity, GravityWorld.areaArrow, GravityWorld.areaArrow, (float) entity.m_20182_().f_82480_, GravityWorld.resistencia * r, false);
            dirvel = ZERO;
            arrow = false;
        }
    }

    @SubscribeEvent
    public void playerTick(LivingEvent.LivingTickEvent event)
    {
        if (!event.getEntity().f_19853_.f_46443_&&GravityWorld.automatic&&event.getEntity() instanceof Player)
        {
            // The returned height is stored so the next tick resumes the sweep where this one
            // stopped.
            yy=aroundEntity(event.getEntity(), GravityWorld.area, (int)GravityWorld.yAvance,yy, GravityWorld.resistencia, true,(Player)event.getEntity());
        }
    }

    public float aroundEntity(Entity entity, int area, int areaY, float yy, float resistencia, boolean bucle)
    {
       return aroundEntity(entity,area,areaY,yy,resistencia,bucle,null);
    }
    /**
     * Visits positions around the entity's rounded position in square layers, from -area to area -
     * 1 on each horizontal axis, and returns the height it reached so a caller can resume from
     * there.
     */
    public float aroundEntity(Entity entity, int area, int areaY, float yy, float resistencia, boolean bucle,Player player)
    {
        BlockPos pos = new BlockPos((int) Math.round(entity.m_20182_().f_82479_), (int) Math.round(entity.m_20182_().f_82480_), (int) Math.round(entity.m_20182_().f_82481_));
        Level world = entity.f_19853_;
        int x = -area;
        int y = -area;
        int z = -area;
        // A start below yMin is raised to yMin, and a start above yMax also restarts at yMin.
        if (yy < GravityWorld.yMin)
        {
            yy = GravityWorld.yMin;
        }
        if (yy > GravityWorld.yMax)
        {
            yy = GravityWorld.yMin;
        }
        boolean intima = false;
        // Sweeps the square around the entity layer by layer, starting at height yy
        while (true)
        {
            intima = true;
            BlockPos posit = new BlockPos(pos.m_123341_() + x, yy, pos.m_123343_() + z);
            // Only positions where m_46859_ is false for posit and true for the position from
            // m_7495_ are handed to effectFall.
            if (!world.m_46859_(posit) && world.m_46859_(posit.m_7495_()))
            {
                effectFall(world,posit,0,yy,0, resistencia,entity,false);
            }
            // x runs fastest, then z; after each full square z wraps and both the layer counter y
            // and the height yy step up by one.
            x++;
            if (x >= area)
            {
                x = -area;
                z++;
            }
            if (z >= area)
            {
                z = -area;
                y++;
                yy++;
            }
            // Past the level bound built from m_141928_ and m_141937_, or past yMax, a one-shot
            // sweep returns and a looping one restarts at yMin.
            if ((yy > world.m_141928_() + Math.abs(world.m_141937_())) || yy > GravityWorld.yMax)
            {
                if (!bucle)
                {
                    return yy;
                }
                yy = GravityWorld.yMin;
            }
            // Returns on the step after the layer counter passes areaY, when yy again equals y2.
            // Example: area 2 and areaY 1 visit four 16-position layers for y from -2 to 1, then
            // one position on the fifth.
            if (y > areaY&&((int)yy==y2||area==0))
            {
                return yy;
            }
            // y2 lags yy by one step, so it differs from yy only on the step right after a layer
            // change.
            y2=(int)yy;
            if(entity!=null&&entity instanceof Player&&!intima)
            {
                yy=yy+GravityWorld.yAvance;
            }
        }
    }

    /**
     * Returns true as soon as any of the six states read around pos answers m_60795_, and false
     * only when none do.
     */
    public static boolean emptyAround(BlockPos pos, Level world)
    {
        if (world.m_8055_(pos.m_7494_()).m_60795_())
        {
            return true;
        }
        if (world.m_8055_(pos.m_7495_()).m_60795_())
        {
            return true;
        }
        if (world.m_8055_(pos.m_122012_()).m_60795_())
        {
            return true;
        }
        if (world.m_8055_(pos.m_122024_()).m_60795_())
        {
            return true;
        }
        if (world.m_8055_(pos.m_122019_()).m_60795_())
        {
            return true;
        }
        if (world.m_8055_(pos.m_122029_()).m_60795_())
        {
            return true;
        }
        return false;
    }

    /**
     * Height recorded on the previous step of aroundEntity; it is static, so every sweep shares
     * it.
     */
    public static int y2 = 0;

    /** The block a player is breaking: the break event comes before it goes, so its neighbours read it as air. */
    public static BlockPos broken = null;

    @SubscribeEvent
    public void blockPlaced(BlockEvent.EntityPlaceEvent event)
    {
        if (event.getEntity() != null && !event.getEntity().f_19853_.f_46443_)
        {
            // The placed block itself is scored too, as well as the positions around it.
            around(event.getEntity(), new BlockPos(event.getPos().m_123341_(), event.getPos().m_123342_(), event.getPos().m_123343_()),true,false);
        }
    }

    @SubscribeEvent
    public void blockBreak(BlockEvent.BreakEvent event)
    {
        if (!event.getPlayer().f_19853_.f_46443_)
        {
            // broken is set only while the positions around are scored and cleared afterwards, so
            // later checks read the world as it stands.
            broken = event.getPos();
            around(event.getPlayer(), new BlockPos(event.getPos().m_123341_(), event.getPos().m_123342_(), event.getPos().m_123343_()),false,false);
            broken = null;
        }
    }

    @SubscribeEvent
    public void blockMultiPlace(BlockEvent.EntityMultiPlaceEvent event)
    {
        if (event.getEntity() != null && !event.getEntity().f_19853_.f_46443_)
        {
            around(event.getEntity(), new BlockPos(event.getPos().m_123341_(), event.getPos().m_123342_(), event.getPos().m_123343_()),true,false);
        }
    }

    /**
     * With is false, as for a break, the block at pos is skipped and only the six positions
     * derived from it are scored; each call passes that position's own height as y.
     */
    public static void around(Entity entity, BlockPos pos,boolean is,boolean by)
    {
        if (GravityWorld.automatic)
        {
            if(is)
            {
                effectFall(entity.f_19853_, pos, 0, pos.m_123342_(), 0, GravityWorld.resistencia, entity,by);
            }
            effectFall(entity.f_19853_, pos.m_7494_(), 0, pos.m_7494_().m_123342_(), 0, GravityWorld.resistencia, entity,by);
            effectFall(entity.f_19853_, pos.m_7495_(), 0, pos.m_7495_().m_123342_(), 0, GravityWorld.resistencia, entity,by);
            effectFall(entity.f_19853_, pos.m_122019_(), 0, pos.m_122019_().m_123342_(), 0, GravityWorld.resistencia, entity,by);
            effectFall(entity.f_19853_, pos.m_122012_(), 0, pos.m_122012_().m_123342_(), 0, GravityWorld.resistencia, entity,by);
            effectFall(entity.f_19853_, pos.m_122029_(), 0, pos.m_122029_().m_123342_(), 0, GravityWorld.resistencia, entity,by);
            effectFall(entity.f_19853_, pos.m_122024_(), 0, pos.m_122024_().m_123342_(), 0, GravityWorld.resistencia, entity,by);
        }
    }
}
