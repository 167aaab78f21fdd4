// Stand-in for Minecraft's Component: a text shown to a player.
package net.minecraft.network.chat;

public class Component {
	private final String text;

	private Component(String text) {
		this.text = text;
	}

	/** literal */
	public static Component m_237113_(String text) {
		return new Component(text);
	}

	@Override
	public String toString() {
		// The bare text, unlike Minecraft's components.
		return text;
	}
}
