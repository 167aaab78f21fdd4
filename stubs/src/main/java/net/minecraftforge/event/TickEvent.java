// Stand-in for Forge's TickEvent.
package net.minecraftforge.event;

import net.minecraft.world.level.Level;

public class TickEvent {
	/** Posted once each game tick for a level. */
	public static class LevelTickEvent extends TickEvent {
		public final Level level;

		public LevelTickEvent(Level level) {
			this.level = level;
		}
	}
}
