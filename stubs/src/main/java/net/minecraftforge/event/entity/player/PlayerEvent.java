// Stand-in for Forge's PlayerEvent.
package net.minecraftforge.event.entity.player;

/**
 * No player here, unlike Forge's events.
 */
public class PlayerEvent {
	/** A player joined. */
	public static class PlayerLoggedInEvent extends PlayerEvent {
	}
}
