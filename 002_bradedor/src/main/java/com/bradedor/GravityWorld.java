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

/**
 * Forge loads this class as the mod with id "bradedor". The static fields below hold the live
 * settings and are overwritten from the config file on each server start.
 */
@Mod("bradedor")
public class GravityWorld {
    /**
     * Log to management information that appears on the forge console
     */
    public static final Logger LOGGER = LogManager.getLogger();
    /**
     * The area of gravity Area X and Z 0 - 256
     */
    public static int area = 10;
    /**
     * Area of projectil effect 0 - 12
     */
    public static int areaArrow = 2;
    /**
     * The advance of Y by tick 0 - 255
     */
    public static float yAvance = 9;
    /**
     * Drop resistance 0 - 9
     */
    public static float resistencia = 5.5f;
    /**
     * Gravity for each player tick
     */
    public static boolean automatic = true;
    /**
     * Exclude gravity
     */
    public static String[] excluir = { "minecraft:bedrock", "minecraft:water", "minecraft:netherrack", "minecraft:lava",
            "minecraft:end_stone", "minecraft:end_portal", "minecraft:end_portal_frame",
            "minecraft:nether_portal", "minecraft:chorus_flower", "minecraft:chorus_plant", "minecraft:end_rod",
            "minecraft:end_stone_brick_slab", "minecraft:end_stone_brick_stairs", "minecraft:end_stone_brick_wall",
            "minecraft:end_stone_bricks", "minecraft:nether_brick_fence", "minecraft:nether_brick_slab",
            "minecraft:nether_brick_stairs", "minecraft:nether_brick_wall", "minecraft:nether_bricks",
            "minecraft:purpur_block", "minecraft:purpur_slab", "minecraft:purpur_stairs", "minecraft:purpur_pillar",
            "minecraft:nether_quartz_ore", "minecraft:gravel", "minecraft:magma_block", "minecraft:glowstone",
            "minecraft:crimson_nylium", "minecraft:soul_sand", "minecraft:soul_soil", "minecraft:basalt",
            "minecraft:nether_gold_ore", "minecraft:shroomlight", "minecraft:nether_wart_block",
            "minecraft:weeping_vines_plant", "minecraft:blackstone_bricks", "minecraft:blackstone",
            "minecraft:blackstone_wall", "minecraft:chest", "minecraft:lantern", "minecraft:gilded_blackstone",
            "minecraft:polished_blackstone", "minecraft:polished_blackstone_slab",
            "minecraft:cracked_polished_blackstone_bricks", "minecraft:polished_blackstone_brick_stairs",
            "minecraft:polished_blackstone_brick_slab", "minecraft:polished_blackstone_bricks",
            "minecraft:chiseled_polised_blackstone", "minecraft:blackstone_stairs", "minecraft:blackstone_slab",
            "minecraft:polished_blackstone_button", "minecraft:polished_blackstone_brick_wall",
            "minecraft:polished_blackstone_wall", "minecraft:polished_blackstone_pressure_plate", "minecraft:deepslate*",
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
            "minecraft:sculk*"
    };
    /**
     * is posible create meteors
     */
    public static boolean meteoritos = false;
    /**
     * is fall block touch an entity, this is damaged?
     */
    public static boolean fall = true;
    /**
     * is projectil touch a block, this is posible fall effect?
     */
    public static boolean projectilEffect = true;
    /**
     * Y min of gravity default -64
     */
    public static int yMin = -64;
    /**
     * Y max of gravity default 319
     */
    public static int yMax = 319;
    /**
     * Mode hight
     */
    public static boolean Hight = true;
    /**
     * Hight count
     */
    public static int HightCount = 1000;
    /**
     * Transform exclude to dexclude
     */
    public static boolean Dexcluir = false;

    /**
     * Setup gravity mod
     */
    public GravityWorld() {
        // Lifecycle events arrive on the mod event bus, so these listeners are added there rather
        // than on the game bus.
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::setup);
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::enqueueIMC);
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::processIMC);
        // Registers this instance on the game event bus, which is how the non-static
        // @SubscribeEvent methods below get called.
        MinecraftForge.EVENT_BUS.register(this);
    }

    private void setup(final FMLCommonSetupEvent event) {

    }

    private void enqueueIMC(final InterModEnqueueEvent event) {

    }

    private void processIMC(final InterModProcessEvent event) {

    }

    /**
     * When the server has started run this
     * @param event
     */
    @SubscribeEvent
    public void onServerStarted(ServerStartedEvent event) {
        // Settings are loaded first, and any keys missing from the file are written back with
        // their current values.
        Configs.writeAll(true);
        // These collections are static and outlive a server, so a later server start in the same
        // process would otherwise still hold entries from the previous one.
        BlockEntity.map.clear();
        BlockEntity.entitys.clear();
        TickPlayer.arrows.clear();
    }

    /**
     * When the forge command event started run this and active the commands
     * @param r
     */
    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent r) {
        // The event is passed to the Commands constructor, and the instance itself is not kept.
        new Commands(r);
    }

    /**
     * When the player join run this and active gravity with entity event
     * @param l
     */
    @SubscribeEvent
    public void onJoinPlayer(PlayerEvent.PlayerLoggedInEvent l) {
        // This runs on every player login, so a new TickPlayer and BlockEntity are constructed
        // each time someone joins; neither reference is kept here.
        new TickPlayer();
        new BlockEntity();
    }
}
