// Stand-in for Brigadier's LiteralArgumentBuilder: a node matched by its literal word.
package com.mojang.brigadier.builder;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
	private final String literal;

	public LiteralArgumentBuilder(String literal) {
		this.literal = literal;
	}

	@Override
	public boolean matches(String word) {
		return literal.equals(word);
	}

	@Override
	protected LiteralArgumentBuilder<S> getThis() {
		return this;
	}
}
