/*
 * Entry class of the Forge mod: it holds the mod's settings as public static fields with their
 * defaults and handles server and player events. On server start the config file is loaded into
 * these fields and written back with any missing keys, and static collections of BlockEntity and
 * TickPlayer are cleared. Commands are registered through Commands, and each player login creates
 * new TickPlayer and BlockEntity objects.
 */
package com.bradedor;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.InterModEnqueueEvent;
import net.minecraftforge.fml.event.lifecycle.InterModProcessEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod("bradedor")
public class GravityWorld {
    // Directly reference a log4j logger.
    public static final Logger LOGGER = LogManager.getLogger();

    /**
     * Settings are public and static because Configs assigns them directly and Config.SyncSection
     * looks them up with getField, which sees only public fields. Renaming a field breaks that
     * lookup by name. Configs clamps area to 0–256.
     */
    public static int area = 10;
    public static int areaArrow = 2;
    /**
     * Configs clamps yAvance to 0–255 under key YTick, and resistencia to 0–9 under key
     * Resistance.
     */
    public static float yAvance = 1;
    public static float resistencia = 5.5F;
    public static boolean automatic = true;
    /**
     * Saved under Exclude as a brace list; the config file's comment describes a trailing * as a
     * generic contains match. A list read from the file replaces this array whole.
     */
    public static String[] excluir = {
            "minecraft:bedrock",
            "minecraft:water",
            "minecraft:netherrack",
            "minecraft:lava",
            "minecraft:end_stone",
            "minecraft:end_portal",
            "minecraft:end_portal_frame",
            "minecraft:nether_portal",
            "minecraft:chorus_flower",
            "minecraft:chorus_plant",
            "minecraft:end_rod",
            "minecraft:end_stone_brick_slab",
            "minecraft:end_stone_brick_stairs",
            "minecraft:end_stone_brick_wall",
            "minecraft:end_stone_bricks",

            "minecraft:nether_brick_fence",
            "minecraft:nether_brick_slab",
            "minecraft:nether_brick_stairs",
            "minecraft:nether_brick_wall",
            "minecraft:nether_bricks",

            "minecraft:purpur_block",
            "minecraft:purpur_slab",
            "minecraft:purpur_stairs",
            "minecraft:purpur_pillar",
            "minecraft:nether_quartz_ore",

            "minecraft:gravel",
            "minecraft:magma_block",
            "minecraft:glowstone",

            "minecraft:crimson_nylium",
            "minecraft:soul_sand",
            "minecraft:soul_soil",
            "minecraft:basalt",
            "minecraft:nether_gold_ore",
            "minecraft:shroomlight",
            "minecraft:nether_wart_block",
            "minecraft:weeping_vines_plant",

            "minecraft:blackstone_bricks",
            "minecraft:blackstone",
            "minecraft:blackstone_wall",
            "minecraft:chest",
            "minecraft:lantern",
            "minecraft:gilded_blackstone",
            "minecraft:polished_blackstone",
            "minecraft:polished_blackstone_slab",
            "minecraft:cracked_polished_blackstone_bricks",
            "minecraft:polished_blackstone_brick_stairs",
            "minecraft:polished_blackstone_brick_slab",
            "minecraft:polished_blackstone_bricks",
            "minecraft:chiseled_polised_blackstone",
            "minecraft:blackstone_stairs",
            "minecraft:blackstone_slab",
            "minecraft:polished_blackstone_button",
            "minecraft:polished_blackstone_brick_wall",
            "minecraft:polished_blackstone_wall",
            "minecraft:polished_blackstone_pressure_plate",

            "minecraft:deepslate*",
            "minecraft:dripleaf*",
            "minecraft:dripstone*",
            "minecraft:moss*",
            "minecraft:vines*",
            "minecraft:tuff",
            "minecraft:glow_lichen",
            "minectaft:spore*",
            "minecraft:_ore*",
            "minecraft:ancient_debris",
            "minecraft:soul*",
            "minecraft:sculk*",

    };

    public static boolean meteoritos = false;
    public static boolean fall = true;
    public static boolean projectilEffect = true;
    public static boolean relativeToPlayerY = false;

    /**
     * Default Y bounds, read from YMin and YMax without clamping.
     */
    public static int yMin = -64;
    public static int yMax = 319;
    public static boolean Hight = false;
    public static int HightCount = 1000;
    public static boolean Dexcluir = false;

    /**
     * The config comment for this key gives 0 none, 1 exclude bedrock, 2 all.
     */
    public static int arrowsFallAllNotBedrock = 1;

    public GravityWorld() {

        // Register the setup method for modloading
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::setup);
        // Register the enqueueIMC method for modloading
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::enqueueIMC);
        // Register the processIMC method for modloading
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::processIMC);

        // Register ourselves for server and other game events we are interested in
        MinecraftForge.EVENT_BUS.register(this);
    }

    private void setup(final FMLCommonSetupEvent event) {

    }

    private void enqueueIMC(final InterModEnqueueEvent event) {

    }

    private void processIMC(final InterModProcessEvent event) {

    }

    @SubscribeEvent
    public void onServerStarted(ServerStartedEvent event) {
        // Reads the saved values and writes back any missing keys each time a server starts.
        Configs.writeAll(true);

        // These collections are static and outlive one server, so they are emptied here to drop
        // entries from an earlier start in the same process.
        BlockEntity.map.clear();
        BlockEntity.entitys.clear();
        TickPlayer.arrows.clear();
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        // The Commands constructor is given the event; the instance is not kept.
        new Commands(event);
    }

    @SubscribeEvent
    public void onJoinPlayer(PlayerEvent.PlayerLoggedInEvent event) {
        // New instances are created on every login, and neither is stored here.
        new TickPlayer();
        new BlockEntity();
    }

}
