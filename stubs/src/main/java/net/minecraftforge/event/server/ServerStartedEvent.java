// Stand-in for Forge's ServerStartedEvent: posted once the server runs.
package net.minecraftforge.event.server;

public class ServerStartedEvent {
}
