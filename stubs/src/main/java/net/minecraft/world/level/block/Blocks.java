// Stand-in for Minecraft's Blocks: air, and any other block by its name.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.material.Material;

public class Blocks {
	/** AIR */
	public static final Block f_50016_ = new AirBlock();
	private static final Map<String, Block> BY_ID = new HashMap<>(Map.of("minecraft:air", f_50016_));

	/** A name makes a solid block, but for water, ice, packed ice and wood, planks or logs. */
	public static Block byName(String name) {
		// Any name makes a block here, registered or not.
		String id = name.contains(":") ? name : "minecraft:" + name;
		return BY_ID.computeIfAbsent(id, key -> {
			String path = key.substring(key.indexOf(':') + 1);
			Material material = Material.STONE;
			if (path.equals("water")) {
				material = Material.f_76305_;
			} else if (path.equals("ice")) {
				material = Material.f_76276_;
			} else if (path.equals("packed_ice")) {
				material = Material.f_76316_;
			} else if (path.contains("wood") || path.contains("planks") || path.contains("log")) {
				material = Material.f_76320_;
			}
			return new Block(key, material);
		});
	}
}
