// Stand-in for Brigadier's CommandSyntaxException: typed input that no command takes.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
	/**
	 * A plain message here; Brigadier's takes an exception type.
	 */
	public CommandSyntaxException(String message) {
		super(message);
	}
}
