// Stand-in for Minecraft's Block: a kind of block, with its registry name and material.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;

public class Block {
	private final String id;
	private final Material material;
	/**
	 * Only one state per block here.
	 */
	private final BlockState state = new BlockState(this);

	public Block(String id, Material material) {
		this.id = id;
		this.material = material;
	}

	public String getId() {
		return id;
	}

	public Material getMaterial() {
		return material;
	}

	/** defaultBlockState */
	public BlockState m_49966_() {
		return state;
	}
}
