// Stand-in for Forge's InterModEnqueueEvent: a mod lifecycle event.
package net.minecraftforge.fml.event.lifecycle;

public class InterModEnqueueEvent {
}
