/*
 * Keeps a whole settings file as one string in str and parses it again on every lookup. readAll
 * loads the text, println and printsln append entries shaped like key= value; or key= {a,b};, the
 * getters scan the text for a key, and writeAll saves it. SyncSection links an entry to a public
 * static field of GravityWorld by reflection: it writes the field's value when the key is missing,
 * then loads the stored value back into the field.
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
	public void readAll(String file,boolean inMyFolder) {
		if(inMyFolder)file = System.getProperty("user.dir")+"/"+file;
		try {
			// A missing file leaves str as it was, so entries can then be appended as defaults.
			if(Files.exists(Paths.get(file)))
			str= new String(Files.readAllBytes(Paths.get(file)));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	private void printlnInternal(String line) {
		str+=(line+"\n");
	}
	public void printlnComment(String line) {
		printlnInternal("//"+line);
	}
	public void println(String key,String value) {
		if(!this.existsKey(key)) {
			printlnInternal(key+"= "+value+";");
		}else {
			System.err.println("!ya existe esa entrada *"+key);
		}
	}
	public void SyncSection(String section,String key,String variableReal) {
		try {
			Field f = GravityWorld.class.getField(variableReal);
			Object value = f.get(null);
			// The first sync for a key appends a section comment, a blank comment and the field's
			// current value. Later syncs find the key and only read it.
			if(!existsKey(key)){
				printlnComment(section);//sync
				printlnComment("");
			if(value.getClass().equals(String[].class)) {
				printsln(key, (String[])value);
			}else {
				println(key,""+value);
			}}
			if(value.getClass().equals(String[].class)) {
				f.set(null, this.getValues(key));
			}
			// Each typed branch parses the stored text. A key with no values reads as "0", and a
			// parse failure is caught, which leaves the field as it was.
			if(f.getType().equals(int.class)) {
				f.set(null, Integer.parseInt(this.getValue(key)));
			}
			if(f.getType().equals(float.class)) {
				f.set(null, Float.parseFloat(this.getValue(key)));
			}
			if(f.getType().equals(double.class)) {
				f.set(null, Double.parseDouble(this.getValue(key)));
			}
			if(f.getType().equals(boolean.class)) {
				f.set(null, Boolean.parseBoolean(this.getValue(key)));
			}
		}catch(Exception e) {
			
		}
	}		
	public void printsln(String name,String...values) {
		int i=0;
		if(!this.existsKey(name)) {
			String add = name+"= {";
			for(;i<values.length;i++) {
			add+=values[i];	
			if(i+1<values.length)add+=",";
			}
			add+="};";
		printlnInternal(add);
		}else {
			System.err.println("!ya existe esa entrada *"+name);
		}
		
	}
	public boolean existsKey(String named) {
		if(this.getValuesInternal(named).size()>= 1) {
			return true;
		}
		return false;
	}
	public String getValue(String named) {
		ArrayList<String> v = this.getValuesInternal(named);
		// A size of 1 means only the trailing name marker, as for a key written as k= ;, which
		// reads as "0".
		if(v.size()<=1) {
			return "0";
		}
		return v.get(0);
	}
	public String[] getValues(String named) {
		ArrayList<String> v = this.getValuesInternal(named);
		// Drops the trailing name marker, so "names= {a,b};" returns [a, b].
		if(v.size()>0)v.remove(v.size()-1);
		return v.toArray(new String[0]);
	}
	private ArrayList<String> getValuesInternal(String named){
		ArrayList<String> strs = new ArrayList<String>();
		String copy ="";			
		boolean fin = false;
		int i=0;
		boolean ya = false;
		while(i<str.length()){
			int o=0;
			// Skips a whole line when "//" starts at i or one character later, which covers the
			// newline left after the previous ';'.
			while(str.indexOf("//", i)>-1 && Math.abs(str.indexOf("//", i)-i)<2){
				i = str.indexOf("\n", i)>-1 ? str.indexOf("\n", i)+1 : str.length();
				fin = false;
			}//omitir comentario
			// The loop alternates between reading a key up to '=' and a value up to and including
			// ';'. Once a key matches, the next value segment is kept and the loop stops.
			if(fin == false)o= str.indexOf("=",i);
			if(fin == true)o= str.indexOf(";",i)+1;
			if(o>0) {
				
				copy = str.substring(i, o);
				if(fin && ya) {
					// The segment starts at '=', as in "= 64;", so this gives " 64;;", which
					// analisis reduces to [64].
					copy = copy.substring(1)+";";
					break;
				}
				if(!fin)if(copy.replace("\n", "").equals(named))ya = true;
			i+=Math.max(1, o-i);
			fin = !fin;
			}else {break;}
		}
		if(ya) {
			strs = analisis(copy,strs);
			strs.add(named);
		}
		return strs;
	}
	private ArrayList<String> analisis(String subAnalizado,ArrayList<String> result){
			char [] charsBreak = new char[] {'{','}',';',','};
			String copy ="";			
			for(int i=0;i<subAnalizado.length();i++){
				char c = subAnalizado.charAt(i);
				// A leading space is turned into '{', so it is dropped just like the brace itself.
				if(copy.equals("")&&c==' ')c=charsBreak[0];
				if(c == charsBreak[0] || c==charsBreak[1]|| c == charsBreak[2] || c == charsBreak[3]) {
						if(c == charsBreak[3]) {
						if(!copy.equals(""))result.add(copy.replace("\n", "").replace(" ", ""));
						copy = ""; 
						}
					if(c == charsBreak[2]) {
						if(!copy.equals(""))result.add(copy.replace("\n", "").replace(" ", ""));
						copy = "";
					}
				}else {
					copy+=subAnalizado.charAt(i);
				}
			}
			return result;
	}
	public void writeAll(String file,boolean inMyFolder) {
		if(inMyFolder)file = System.getProperty("user.dir")+"/"+file;
		try {
			Files.write(Paths.get(file),str.getBytes(),StandardOpenOption.CREATE);
		} catch (IOException e) {
			e.printStackTrace();
		}
	
	}
	public void reset() {
		str="";
	}
	
}
