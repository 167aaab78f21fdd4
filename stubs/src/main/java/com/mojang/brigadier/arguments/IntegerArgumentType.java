// Stand-in for Brigadier's IntegerArgumentType: a whole number.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * Integer.parseInt takes "+5", which Brigadier rejects as no integer.
 */
public class IntegerArgumentType implements ArgumentType<Integer> {
	public static IntegerArgumentType integer() {
		return new IntegerArgumentType();
	}

	@Override
	public Integer parse(String word) throws CommandSyntaxException {
		try {
			return Integer.parseInt(word);
		} catch (NumberFormatException e) {
			throw new CommandSyntaxException("Invalid integer '" + word + "'");
		}
	}
}
