/*
 * Holds a configuration file's whole text in one string and uses it as a small key store: readAll
 * loads it, the print methods append lines, every lookup parses the text again, and writeAll saves
 * it. Entries read key= value; or key= {a,b};, and lines opening with // are comments. SyncSection
 * links a GravityWorld field by reflection. It appends the field's value when the key is missing,
 * then assigns the stored value back to the field.
 */
package com.bradedor;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;

public class Config {
    String str = "";

    /**
     * With recomend set, name is taken relative to the working directory. A missing file leaves
     * str as it was.
     */
    public void readAll(String name, boolean recomend) {
        if (recomend)
            name = System.getProperty("user.dir")
                    + '/' + name;
        try {
            if (Files.exists(Paths.get(name)))
                str = new String(Files.readAllBytes(Paths.get(name)));
        } catch (IOException exception) {
            exception.printStackTrace();
        }
    }

    private void printlnInternal(String textLn) {
        str += textLn + "\n";
    }

    public void printlnComment(String textLn) {
        printlnInternal("//" + textLn);
    }

    /**
     * Refuses duplicates: an existing key is left unchanged and only a message goes to standard
     * error.
     */
    public void println(String key, String value) {
        if (!existsKey(key))
            printlnInternal(key + "= " + value + ";");
        else
            System.err.println("!ya existe esa entrada " + "*" + key);
    }

    /**
     * variableReal must name a public static field of GravityWorld, as getField and get(null)
     * require. Writing first means a new key reads back its own default. Only int, float, double,
     * boolean and String[] fields are assigned. Any exception, such as an unknown name or a bad
     * number, is caught, and the field keeps its value.
     */
    public void SyncSection(String section, String textLn, String variableReal) {
        try {
            Field field = GravityWorld.class.getField(variableReal);
            Object value = field.get(null);
            if (!existsKey(textLn)) {
                printlnComment(section);
                printlnComment("");
                if (value.getClass().equals(String[].class)) {
                    printsln(textLn, (String[]) value);
                } else
                    println(textLn, value + "");
            }
            if (value.getClass().equals(String[].class)) {
                field.set(null, getValues(textLn));
            }
            if (field.getType().equals(int.class))
                field.set(null, Integer.parseInt(getValue(textLn)));
            if (field.getType().equals(float.class))
                field.set(null, Float.parseFloat(getValue(textLn)));
            if (field.getType().equals(double.class))
                field.set(null, Double.parseDouble(getValue(textLn)));
            if (field.getType().equals(boolean.class))
                field.set(null, Boolean.parseBoolean(getValue(textLn)));
        } catch (Exception e) {
        }
    }

    /**
     * Joins the values with commas and no spaces, as key= {a,b};. With no values the line is key=
     * {};.
     */
    public void printsln(String key, String... values) {
        if (!existsKey(key)) {
            {
                String line = key + "= {";
                for (int i = 0; i < values.length; i++) {
                    line += values[i];
                    if ((i + 1) < values.length)
                        line += ",";
                }
                line += "};";
                printlnInternal(line);
            }
        } else
            System.err.println("!ya existe esa entrada *" + key);
    }

    public boolean existsKey(String key) {
        if (getValuesInternal(key).size() >= 1)
            return true;
        else
            return false;
    }

    /**
     * The lookup list ends with the key itself, so a size of one means the key exists with no
     * value. Both that case and a missing key return "0".
     */
    public String getValue(String key) {
        ArrayList<String> result = getValuesInternal(key);
        if (result.size() <= 1)
            return "0";
        else
            return result.get(0);
    }

    /**
     * Drops the trailing key entry, leaving only the values. A missing or empty entry gives an
     * empty array.
     */
    public String[] getValues(String key) {
        ArrayList<String> result = getValuesInternal(key);
        if (result.size() > 0) result.remove(result.size() - 1);

        return result.toArray(new String[0]);
    }

    /**
     * Alternates between key text up to the next = and value text up to the next ;, and skips //
     * lines only where a key is expected. Newlines are stripped from keys but spaces are not.
     * Example: "//c\nArea= 10;" skips the comment, matches Area, turns the value into " 10;;" and
     * returns [10, Area]. A missing = or ; ends the scan.
     */
    private ArrayList<String> getValuesInternal(String key) {
        ArrayList<String> result = new ArrayList<String>();
        String analizado = "";
        boolean isValue = false, ok = false;
        for (int i = 0; i < str.length();) {
            int hasta = 0;
            while (str.indexOf("//", i) > -1 && Math.abs(str.indexOf("//", i) - i) < 2) {
                i = str.indexOf("\n", i) > -1 ? str.indexOf("\n", i) + 1 : str.length();
                isValue = false;
            }
            if (!isValue)
                hasta = str.indexOf("=", i);
            if (isValue)
                hasta = str.indexOf(";", i) + 1;

            if (hasta > -1) {
                if (hasta > 0) {
                    analizado = str.substring(i, hasta);
                    if (!isValue) {
                        if (analizado.replace("\n", "").equals(key))
                            ok = true;
                    }
                    if (isValue) {
                        if (ok) {
                            analizado = analizado.substring(1) + ";";
                            break;
                        }
                    }
                    i += Math.max(1, (hasta - i));
                    isValue = !isValue;
                } else
                    break;
            } else
                break;
        }
        if (ok)
            result = analisis(analizado, result);
        if (ok)
            result.add(key);
        return result;
    }

    /**
     * Splits the value text on , and ;, skips braces, and removes spaces and newlines from each
     * item. Example: " {a, b};;" yields a, then b.
     */
    private ArrayList<String> analisis(String analizado, ArrayList<String> result) {
        char[] charsBreak = { '{', '}', ';', ',' };
        String temp = "";
        for (int i = 0; i < analizado.length(); i++) {
            char currentChar = analizado.charAt(i);
            if ((temp.equals("")) && currentChar == (' '))
                currentChar = charsBreak[0];
            if (currentChar == charsBreak[0] || currentChar == charsBreak[1] || currentChar == charsBreak[2] || currentChar == charsBreak[3]) {
                if (currentChar == charsBreak[3] && !temp.equals("")) {
                    result.add(temp.replace("\n", "").replace(" ", ""));
                    temp = "";
                }
                if (currentChar == charsBreak[2] && !temp.equals("")) {
                    result.add(temp.replace("\n", "").replace(" ", ""));
                    temp = "";
                }
            } else {
                temp += analizado.charAt(i);
            }
        }
        return result;
    }

    /**
     * Writes str in the platform default charset and creates the file when it is absent.
     */
    public void writeAll(String name, boolean recomend) {
        if (recomend)
            name = System.getProperty("user.dir")
                    + '/' + name;
        try {
            Files.write(Paths.get(name), str.getBytes(), StandardOpenOption.CREATE);
        } catch (IOException exception) {
            exception.printStackTrace();
        }
    }

    public void reset() {
        str = "";
    }
}
