// Stand-in for Forge's MinecraftForge: the bus of game events.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;

public class MinecraftForge {
	/** Not final here: the host console starts each server with a fresh bus. */
	public static EventBus EVENT_BUS = new EventBus();
}
