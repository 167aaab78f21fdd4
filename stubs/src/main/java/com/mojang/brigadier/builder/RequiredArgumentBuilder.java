// Stand-in for Brigadier's RequiredArgumentBuilder: a node that takes one word parsed by its argument type.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
	private final ArgumentType<T> type;

	public RequiredArgumentBuilder(ArgumentType<T> type) {
		this.type = type;
	}

	@Override
	public boolean matches(String word) throws CommandSyntaxException {
		type.parse(word);
		return true;
	}

	@Override
	protected RequiredArgumentBuilder<S, T> getThis() {
		return this;
	}
}
