/*
 * Loads the gravity mod's settings from gravityWorld.cfg in the Forge config directory into the
 * static fields of GravityWorld, then writes the file back. A Config object is shared through the
 * whole call: keys read from disk overwrite the matching static defaults, and every key still
 * absent is appended with its comment and the current static value. Numeric settings with a
 * documented range are clamped by range before they are stored.
 */
package com.bradedor;

import java.nio.file.Files;
import java.nio.file.Paths;

import net.minecraftforge.fml.loading.FMLPaths;

public class Configs {

    /**
     * Create and read config
     * @param readAll
     * @return config
     */
    public static Config writeAll(boolean readAll) {
        // The path is built by appending to the config directory string, so the file always sits
        // directly inside Forge's config folder.
        String dir = FMLPaths.CONFIGDIR.get().toString() + "/gravityWorld.cfg";
        Config c = new Config();
        // With readAll false the file is not read, c stays without keys, and every setting below
        // is appended from the in-memory values before writing.
        if (readAll) {
            if (Files.exists(Paths.get(dir))) {
                // Each key is applied only if it was present, so a file missing some keys keeps
                // GravityWorld's defaults for those settings.
                c.readAll(dir, false);
                // Integer.parseInt throws on text that is not a whole number, and nothing here
                // catches it, so a bad value stops the whole load. For example, Area 300 is
                // clamped to 256 and Area -5 becomes 0.
                if (c.existsKey("Area")) GravityWorld.area = (int) range(Integer.parseInt(c.getValue("Area")), 0, 256);
                if (c.existsKey("YTick")) GravityWorld.yAvance = range(Float.parseFloat(c.getValue("YTick")), 0, 255);
                if (c.existsKey("Resistance")) GravityWorld.resistencia = range(Float.parseFloat(c.getValue("Resistance")), 0, 9);
                if (c.existsKey("ProjectilRange")) GravityWorld.areaArrow = (int) range(Integer.parseInt(c.getValue("ProjectilRange")), 0, 12);
                if (c.existsKey("AutomaticGravity")) GravityWorld.automatic = Boolean.parseBoolean(c.getValue("AutomaticGravity"));
                if (c.existsKey("Meteoro")) GravityWorld.meteoritos = Boolean.parseBoolean(c.getValue("Meteoro"));
                if (c.existsKey("Fall")) GravityWorld.fall = Boolean.parseBoolean(c.getValue("Fall"));
                if (c.existsKey("Projectil")) GravityWorld.projectilEffect = Boolean.parseBoolean(c.getValue("Projectil"));
                if (c.existsKey("Exclude")) GravityWorld.excluir = c.getValues("Exclude");
                // YMin, YMax and HightCount are stored as parsed, with no clamping.
                if (c.existsKey("YMin")) GravityWorld.yMin = Integer.parseInt(c.getValue("YMin"));
                if (c.existsKey("YMax")) GravityWorld.yMax = Integer.parseInt(c.getValue("YMax"));
                if (c.existsKey("Hight")) GravityWorld.Hight = Boolean.parseBoolean(c.getValue("Hight"));
                if (c.existsKey("HightCount")) GravityWorld.HightCount = Integer.parseInt(c.getValue("HightCount"));
                if (c.existsKey("Dexclude")) GravityWorld.Dexcluir = Boolean.parseBoolean(c.getValue("Dexclude"));
            }
        }
        // This block and those after it run after the fields were updated from the file, so each
        // appended default reflects any earlier change in memory, not only the startup value.
        if (!c.existsKey("Area")) {
            c.printlnComment("Area X and Z 0 - 256");
            c.printlnComment("");
            c.println("Area", GravityWorld.area + "");
        }
        if (!c.existsKey("YTick")) {
            c.printlnComment("The advance of Y by tick 0 - 255");
            c.printlnComment("");
            c.println("YTick", GravityWorld.yAvance + "");
        }
        if (!c.existsKey("Resistance")) {
            c.printlnComment("Drop resistance");
            c.printlnComment("");
            c.println("Resistance", GravityWorld.resistencia + "");
        }
        if (!c.existsKey("AutomaticGravity")) {
            c.printlnComment("Gravity for each player tick");
            c.printlnComment("");
            c.println("AutomaticGravity", GravityWorld.automatic + "");
        }
        if (!c.existsKey("Meteoro")) {
            c.printlnComment("is posible create meteors");
            c.printlnComment("");
            c.println("Meteoro", GravityWorld.meteoritos + "");
        }
        if (!c.existsKey("Fall")) {
            c.printlnComment("is fall block touch an entity, this is damaged?");
            c.printlnComment("");
            c.println("Fall", GravityWorld.fall + "");
        }
        if (!c.existsKey("Projectil")) {
            c.printlnComment("is projectil touch a block, this is posible fall effect?");
            c.printlnComment("");
            c.println("Projectil", GravityWorld.projectilEffect + "");
        }
        if (!c.existsKey("ProjectilRange")) {
            c.printlnComment("Area of projectil effect 0 - 12");
            c.printlnComment("");
            c.println("ProjectilRange", GravityWorld.areaArrow + "");
        }
        if (!c.existsKey("Exclude")) {
            c.printlnComment(
                    "Exclude gravity, example: minecraft:dirt and * is optional, use * for contains in generic the value example: minecraft:wood*");
            c.printlnComment("");
            // Exclude is written through printsln, which takes the whole array rather than the
            // single string that println receives.
            c.printsln("Exclude", GravityWorld.excluir);
        }
        if (!c.existsKey("YMin")) {
            c.printlnComment("Y min of gravity default -64");
            c.printlnComment("");
            c.println("YMin", GravityWorld.yMin + "");
        }
        if (!c.existsKey("YMax")) {
            c.printlnComment("Y max of gravity default 319");
            c.printlnComment("");
            c.println("YMax", GravityWorld.yMax + "");
        }
        if (!c.existsKey("Hight")) {
            c.printlnComment("Mode hight");
            c.printlnComment("");
            c.println("Hight", GravityWorld.Hight + "");
        }
        if (!c.existsKey("HightCount")) {
            c.printlnComment("Hight count");
            c.printlnComment("");
            c.println("HightCount", GravityWorld.HightCount + "");
        }
        if (!c.existsKey("Dexclude")) {
            c.printlnComment("Transform exclude to dexclude");
            c.printlnComment("");
            c.println("Dexclude", GravityWorld.Dexcluir + "");
        }
        // The file is written on every call, so the first server start creates it with all keys.
        c.writeAll(dir, false);
        return c;
    }

    /**
     * Validation of range numer
     * @param x
     * @param min
     * @param max
     * @return x if in range if not return min or max
     */
    public static float range(float x, float min, float max) {
        // The max check runs first and the min check second, so if min were above max the result
        // would be min. For example, range(12.5, 0, 9) gives 9.
        if (x > max) {
            x = max;
        }
        if (x < min) {
            x = min;
        }
        return x;
    }
}
