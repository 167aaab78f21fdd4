/*
 * Registers fourteen operator commands, each an anonymous Command subclass whose run changes one
 * static setting in GravityWorld. In each one, the text after the command name is parsed and
 * stored, the new value is echoed to the player, and Configs.writeAll(false) is called, in that
 * order. Every body swallows all exceptions, so input that fails to parse leaves the setting
 * unchanged and shows nothing. Several of these settings drive the falling-block handling in
 * BlockEntity: automatic, meteoritos, fall, Hight and HightCount. showMessage only reaches
 * players.
 */
package com.bradedor;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import java.util.ArrayList;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.RegisterCommandsEvent;

public class Commands {

	public Commands(RegisterCommandsEvent event) {

		

		new Command(event, "setResistanceGravity",new ArgumentType[] {FloatArgumentType.floatArg()}) {
			
			@Override
			public int run(ArrayList<String> args,Entity entity,Level world,int x,int y,int z) {
				// If Float.parseFloat throws, the assignment, message and write are all skipped.
				// If writeAll throws, the new value stays in memory and the message has already
				// been shown.
				try{
				if(args.get(0)!=null){
					// The typed value is passed through Configs.range with bounds 0 and 9 before
					// it is stored.
					GravityWorld.resistencia=Configs.range(Float.parseFloat(args.get(0)),0f,9f);
					showMessage(entity,"Setted resistance to "+GravityWorld.resistencia);
					Configs.writeAll(false);
				}else{
					showMessage(entity,"Resistance = "+GravityWorld.resistencia);
				}
				}catch(Exception e){
				}
				return 0;
			}
			
		};
		
		new Command(event, "setAreaGravity",new ArgumentType[] {IntegerArgumentType.integer()}) {
			
			@Override
			public int run(ArrayList<String> args,Entity entity,Level world,int x,int y,int z) {
				try{
				if(args.get(0)!=null){
					// Parsed as a float, passed through Configs.range with bounds 0 and 256, then
					// truncated to an int.
					GravityWorld.area=(int) Configs.range(Float.parseFloat(args.get(0)),0f,256f);
					showMessage(entity,"Setted area to "+GravityWorld.area);
					Configs.writeAll(false);
				}else{
					showMessage(entity,"Area = "+GravityWorld.area);
				}
				}catch(Exception e){
				}
				return 0;
			}
			
		};
		
		new Command(event, "setHightCount",new ArgumentType[] {IntegerArgumentType.integer()}) {
			
			@Override
			public int run(ArrayList<String> args,Entity entity,Level world,int x,int y,int z) {
				try{
				if(args.get(0)!=null){
					// Stored without bounds. BlockEntity compares the tracked-block count against
					// it, so 0 stops counters from dropping unless Hight is set.
					GravityWorld.HightCount=Integer.parseInt(args.get(0));
					showMessage(entity,"Setted HightCount to "+GravityWorld.HightCount);
					Configs.writeAll(false);
				}else{
					showMessage(entity,"HightCount = "+GravityWorld.HightCount);
				}
				}catch(Exception e){
				}
				return 0;
			}
			
		};
		
		new Command(event, "setArrowsFallAllNotBedrock",new ArgumentType[] {IntegerArgumentType.integer()}) {
			
			@Override
			public int run(ArrayList<String> args,Entity entity,Level world,int x,int y,int z) {
				try{
				if(args.get(0)!=null){
					// Stored as typed, with no bounds applied.
					GravityWorld.arrowsFallAllNotBedrock=Integer.parseInt(args.get(0));
					showMessage(entity,"Setted arrowsFallAllNotBedrock to "+GravityWorld.arrowsFallAllNotBedrock);
					Configs.writeAll(false);
				}else{
					showMessage(entity,"arrowsFallAllNotBedrock = "+GravityWorld.arrowsFallAllNotBedrock);
				}
				}catch(Exception e){
				}
				return 0;
			}
			
		};
		
		
		new Command(event, "setYTickGravity",new ArgumentType[] {IntegerArgumentType.integer()}) {
			
			@Override
			public int run(ArrayList<String> args,Entity entity,Level world,int x,int y,int z) {
				try{
				if(args.get(0)!=null){
					// Kept as a float after Configs.range with bounds 0 and 255.
					GravityWorld.yAvance=Configs.range(Float.parseFloat(args.get(0)),0f,255f);
					showMessage(entity,"Setted YTick to "+GravityWorld.yAvance);
					Configs.writeAll(false);
				}else{
					showMessage(entity,"YTick = "+GravityWorld.yAvance);
				}
				}catch(Exception e){
				}
				return 0;
			}
			
		};
		
		new Command(event, "setAutomaticGravity",new ArgumentType[] {BoolArgumentType.bool()}) {
			
			@Override
			public int run(ArrayList<String> args,Entity entity,Level world,int x,int y,int z) {
				try{
				if(args.get(0)!=null){
					// Boolean.parseBoolean yields true only for "true", ignoring case, and false
					// for anything else.
					GravityWorld.automatic=Boolean.parseBoolean(args.get(0));
					showMessage(entity,"Setted AutomaticGravity to "+GravityWorld.automatic);
					Configs.writeAll(false);
				}else{
					showMessage(entity,"AutomaticGravity = "+GravityWorld.automatic);
				}
				}catch(Exception e){
				}
				return 0;
			}
			
		};
		
		new Command(event, "setGravityMeteorites",new ArgumentType[] {BoolArgumentType.bool()}) {
			
			@Override
			public int run(ArrayList<String> args,Entity entity,Level world,int x,int y,int z) {
				try{
				if(args.get(0)!=null){
					// BlockEntity only explodes falling blocks while this is true.
					GravityWorld.meteoritos=Boolean.parseBoolean(args.get(0));
					showMessage(entity,"Setted Gravity meteorites to "+GravityWorld.meteoritos);
					Configs.writeAll(false);
				}else{
					showMessage(entity,"Gravity meteorites = "+GravityWorld.meteoritos);
				}
				}catch(Exception e){
				}
				return 0;
			}
			
		};
		new Command(event, "setDamageWithFallGravity",new ArgumentType[] {BoolArgumentType.bool()}) {
			
			@Override
			public int run(ArrayList<String> args,Entity entity,Level world,int x,int y,int z) {
				try{
				if(args.get(0)!=null){
					// BlockEntity searches for and damages entities near falling blocks only while
					// this is true.
					GravityWorld.fall=Boolean.parseBoolean(args.get(0));
					showMessage(entity,"Setted Fall damaging to "+GravityWorld.fall);
					Configs.writeAll(false);
				}else{
					showMessage(entity,"Fall damaging = "+GravityWorld.fall);
				}
				}catch(Exception e){
				}
				return 0;
			}
			
		};
		new Command(event, "setProjectilFallBlocks",new ArgumentType[] {BoolArgumentType.bool()}) {
			
			@Override
			public int run(ArrayList<String> args,Entity entity,Level world,int x,int y,int z) {
				try{
				if(args.get(0)!=null){
					GravityWorld.projectilEffect=Boolean.parseBoolean(args.get(0));
					showMessage(entity,"Setted projectil effect to "+GravityWorld.projectilEffect);
					Configs.writeAll(false);
				}else{
					showMessage(entity,"Projectil effect = "+GravityWorld.projectilEffect);
				}
				}catch(Exception e){
				}
				return 0;
			}
			
		};
		
		new Command(event, "setProjectilRange",new ArgumentType[] {IntegerArgumentType.integer()}) {
			
			@Override
			public int run(ArrayList<String> args,Entity entity,Level world,int x,int y,int z) {
				try{
				if(args.get(0)!=null){
					// Truncated to an int after Configs.range with bounds 0 and 12.
					GravityWorld.areaArrow=(int) Configs.range(Float.parseFloat(args.get(0)),0f,12f);
					showMessage(entity,"Setted projectil range to "+GravityWorld.areaArrow);
					Configs.writeAll(false);
				}else{
					showMessage(entity,"Projectil range = "+GravityWorld.areaArrow);
				}
				}catch(Exception e){
				}
				return 0;
			}
			
		};
		
		new Command(event, "setYMin",new ArgumentType[] {IntegerArgumentType.integer()}) {
			
			@Override
			public int run(ArrayList<String> args,Entity entity,Level world,int x,int y,int z) {
				try{
				if(args.get(0)!=null){
					// Parsed as a float and truncated, so "12.9" would become 12. No check against
					// yMax is made.
					GravityWorld.yMin=(int) Float.parseFloat(args.get(0));
					showMessage(entity,"Setted YMin to "+GravityWorld.yMin);
					Configs.writeAll(false);
				}else{
					showMessage(entity,"YMin = "+GravityWorld.yMin);
				}
				}catch(Exception e){
				}
				return 0;
			}
			
		};
		
		new Command(event, "setYMax",new ArgumentType[] {IntegerArgumentType.integer()}) {
			
			@Override
			public int run(ArrayList<String> args,Entity entity,Level world,int x,int y,int z) {
				try{
				if(args.get(0)!=null){
					// Parsed with Integer.parseInt. No check against yMin is made.
					GravityWorld.yMax=Integer.parseInt(args.get(0));
					showMessage(entity,"Setted YMax to "+GravityWorld.yMax);
					Configs.writeAll(false);
				}else{
					showMessage(entity,"YMax = "+GravityWorld.yMax);
				}
				}catch(Exception e){
				}
				return 0;
			}
			
		};
		
		new Command(event, "setModeHightGravity",new ArgumentType[] {BoolArgumentType.bool()}) {
			
			@Override
			public int run(ArrayList<String> args,Entity entity,Level world,int x,int y,int z) {
				try{
				if(args.get(0)!=null){
					// When true, BlockEntity counts down every block's tick budget regardless of
					// HightCount.
					GravityWorld.Hight=Boolean.parseBoolean(args.get(0));
					showMessage(entity,"Setted Hight to "+GravityWorld.Hight);
					Configs.writeAll(false);
				}else{
					showMessage(entity,"Hight = "+GravityWorld.Hight);
				}
				}catch(Exception e){
				}
				return 0;
			}
			
		};
		new Command(event, "setRelativeToPlayerY",new ArgumentType[] {BoolArgumentType.bool()}) {
			
			@Override
			public int run(ArrayList<String> args,Entity entity,Level world,int x,int y,int z) {
				try{
				if(args.get(0)!=null){
					GravityWorld.relativeToPlayerY=Boolean.parseBoolean(args.get(0));
					showMessage(entity,"Setted relativeToPlayerY to "+GravityWorld.relativeToPlayerY);
					Configs.writeAll(false);
				}else{
					showMessage(entity,"relativeToPlayerY = "+GravityWorld.relativeToPlayerY);
				}
				}catch(Exception e){
				}
				return 0;
			}
			
		};
		
	}
	
	
	
	/**
	 * Anything that is not a Player gets no message.
	 */
	public static void showMessage(Entity ent,String str){
		if(ent instanceof Player){
			((Player)ent).m_5661_(Component.m_237113_(str),true);
		}	
	}

}
