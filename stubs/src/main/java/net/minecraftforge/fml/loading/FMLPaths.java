// Stand-in for Forge's FMLPaths: the folders of the game.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;
import java.nio.file.Paths;

public enum FMLPaths {
	CONFIGDIR;

	/** The game folder; the host console sets it. */
	public static Path gameDir = Paths.get("run");

	public Path get() {
		return gameDir.resolve("config").toAbsolutePath();
	}
}
