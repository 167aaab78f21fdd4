package com.bradedor;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ConfigTest {
	@Test
	void commentLinesAreSkippedAndAMissingKeyReadsZero() {
		Config config = new Config();
		config.str = "//Area= 5;\n//\nArea= 7;\n";
		assertEquals("7", config.getValue("Area"));
		assertTrue(config.existsKey("Area"));
		assertFalse(config.existsKey("YMin"));
		assertEquals("0", config.getValue("YMin"));
	}

	@Test
	void aListWrittenByPrintslnReadsBack() {
		Config config = new Config();
		config.printlnComment("Exclude gravity");
		config.printsln("Exclude", "minecraft:bedrock", "minecraft:deepslate*");
		config.println("Area", "3");
		assertArrayEquals(new String[] { "minecraft:bedrock", "minecraft:deepslate*" }, config.getValues("Exclude"));
		assertEquals("3", config.getValue("Area"));
	}
}
