// Stand-in for Minecraft's Explosion: how an explosion treats blocks.
package net.minecraft.world.level;

public class Explosion {
	public enum BlockInteraction {
		BREAK
	}
}
