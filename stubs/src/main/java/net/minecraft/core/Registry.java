// Stand-in for Minecraft's Registry: the block registry, which names each block.
package net.minecraft.core;

import net.minecraft.world.level.block.Block;

public class Registry {
	/** BLOCK */
	public static final Registry f_122824_ = new Registry();

	/** getKey: namespace:name */
	public String m_7981_(Block block) {
		// A String here; Minecraft's getKey gives a ResourceLocation.
		return block.getId();
	}
}
