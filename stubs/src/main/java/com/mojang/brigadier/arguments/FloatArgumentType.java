// Stand-in for Brigadier's FloatArgumentType: a decimal number.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * Unlike Brigadier, which reads "1." as 1.0, this stub rejects it.
 */
public class FloatArgumentType implements ArgumentType<Float> {
	public static FloatArgumentType floatArg() {
		return new FloatArgumentType();
	}

	@Override
	public Float parse(String word) throws CommandSyntaxException {
		if (word.matches("-?[0-9]*\\.?[0-9]+")) {
			return Float.parseFloat(word);
		}
		throw new CommandSyntaxException("Invalid float '" + word + "'");
	}
}
