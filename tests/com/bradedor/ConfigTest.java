/*
 * Checks how Config reads its text: comment lines, absent keys, a missing closing semicolon and
 * lists, and how SyncSection copies a value onto a static field of GravityWorld.
 */
package com.bradedor;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

class ConfigTest {
	@Test
	void commentLinesAreSkippedAndAMissingKeyReadsZero() {
		Config config = new Config();
		// Both lines starting with // are passed over, so Area reads 7, not 5; an absent key reads
		// "0" and gives an empty list.
		config.str = "//Area= 5;\n//\nArea= 7;\n";
		assertEquals("7", config.getValue("Area"));
		assertTrue(config.existsKey("Area"));
		assertFalse(config.existsKey("YMin"));
		assertEquals("0", config.getValue("YMin"));
		assertEquals(0, config.getValues("Exclude").length);
	}

	/**
	 * The time limit on a separate thread makes a read that never ends fail the test instead of
	 * stalling it.
	 */
	@Test
	@Timeout(value = 10, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
	void handEditedTextReadsWithoutCommentsAFinalNewlineOrAFinalSemicolon() {
		Config config = new Config();
		config.str = "Area= 7;\nYMax= 200;";
		assertEquals("7", config.getValue("Area"));
		config.str = "//Area\nArea= 7;\n//end";
		assertEquals("7", config.getValue("Area"));
		// A missing final newline or trailing comment is fine, but without its semicolon the value
		// reads "0".
		config.str = "//Area\nArea= 7";
		assertEquals("0", config.getValue("Area"));
	}

	@Test
	void syncSectionSetsANumberOrASwitchFromTheConfig() {
		// These GravityWorld statics are shared with other tests, so they are saved here and
		// restored in the finally block.
		int area = GravityWorld.area;
		float resistencia = GravityWorld.resistencia;
		boolean automatic = GravityWorld.automatic;
		Config config = new Config();
		config.str = "Area= 7;\nResistance= 2.5;\nAutomaticGravity= false;\n";
		// The field is named by string and the text is parsed to its type: int 7, float 2.5,
		// boolean false.
		config.SyncSection("Area X and Z", "Area", "area");
		config.SyncSection("Drop resistance", "Resistance", "resistencia");
		config.SyncSection("Gravity for each player tick", "AutomaticGravity", "automatic");
		try {
			assertEquals(7, GravityWorld.area);
			assertEquals(2.5F, GravityWorld.resistencia);
			assertFalse(GravityWorld.automatic);
		} finally {
			GravityWorld.area = area;
			GravityWorld.resistencia = resistencia;
			GravityWorld.automatic = automatic;
		}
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
