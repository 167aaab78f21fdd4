// Stand-in for Brigadier's BoolArgumentType: true or false.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class BoolArgumentType implements ArgumentType<Boolean> {
	public static BoolArgumentType bool() {
		return new BoolArgumentType();
	}

	@Override
	public Boolean parse(String word) throws CommandSyntaxException {
		if (word.equals("true") || word.equals("false")) {
			return Boolean.parseBoolean(word);
		}
		throw new CommandSyntaxException("Invalid bool, expected true or false but found '" + word + "'");
	}
}
