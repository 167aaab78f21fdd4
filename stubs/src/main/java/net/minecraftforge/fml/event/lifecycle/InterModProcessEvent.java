// Stand-in for Forge's InterModProcessEvent: a mod lifecycle event.
package net.minecraftforge.fml.event.lifecycle;

public class InterModProcessEvent {
}
