// Stand-in for Minecraft's AirBlock.
package net.minecraft.world.level.block;

import net.minecraft.world.level.material.Material;

public class AirBlock extends Block {
	public AirBlock() {
		// The id and material are fixed here, while Minecraft's AirBlock takes properties and also
		// backs cave and void air.
		super("minecraft:air", Material.AIR);
	}
}
