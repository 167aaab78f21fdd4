// Stand-in for Forge's FMLCommonSetupEvent: a mod lifecycle event.
package net.minecraftforge.fml.event.lifecycle;

public class FMLCommonSetupEvent {
}
