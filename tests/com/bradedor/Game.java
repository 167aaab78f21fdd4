package com.bradedor;

import host.HostConsole;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/** The part's mod started in the host console, in a game folder of its own, and what the console prints. */
class Game {
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private final Path dir;
	HostConsole console;

	Game(Path dir) throws Exception {
		this.dir = dir;
		start();
	}

	/** Starts the server again; the config file stays. */
	void start() throws Exception {
		// A new console on the same folder starts the server again; it reads back the config file
		// left there.
		console = new HostConsole(Paths.get("target/classes"), dir, new PrintStream(printed, true));
	}

	/** Runs the actions, one a line as typed at the console, and returns what was printed since the last run. */
	String run(String... actions) {
		for (String action : actions) {
			console.act(action);
		}
		String text = printed.toString();
		// Resetting here makes each run return only its own output.
		printed.reset();
		return text;
	}

	/** Sets a 5 by 5 floor of the block around X Y Z, with no event. */
	void floor(int x, int y, int z, String block) {
		for (int dx = -2; dx <= 2; dx++) {
			for (int dz = -2; dz <= 2; dz++) {
				run("set " + (x + dx) + " " + y + " " + (z + dz) + " " + block);
			}
		}
	}

	Path config() {
		return dir.resolve("config/gravityWorld.cfg");
	}

	/** Edits the value of a key in the config file. */
	void edit(String key, String value) throws Exception {
		// The key is used as a regular expression anchored at a line start, and only its first
		// match changes. A key that is not found leaves the file unchanged.
		Files.writeString(config(), Files.readString(config()).replaceFirst("(?m)^" + key + "= [^;]*;", key + "= " + value + ";"));
	}

	/** A setting as the mod holds it. */
	Object setting(String name) throws ReflectiveOperationException {
		// The settings are static fields, so no instance is passed.
		return console.mod.getClass().getField(name).get(null);
	}
}
