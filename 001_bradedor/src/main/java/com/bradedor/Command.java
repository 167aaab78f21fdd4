/*
 * Base class for operator commands registered with Brigadier: a constructor call builds and
 * registers one literal node that requires permission level 2. Brigadier calls run(context), which
 * calls execute. execute acts only for a Player that passes m_20310_(2), takes the raw text after
 * the command name, and hands it to the subclass's abstract run with the player's entity, level
 * and truncated coordinates.
 */
package com.bradedor;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.RegisterCommandsEvent;

public abstract class Command {
	
private LiteralArgumentBuilder<CommandSourceStack> customCommand(String codigo,ArgumentType<?>[] argumentos) {
		
		LiteralArgumentBuilder<CommandSourceStack> cc = net.minecraft.commands.Commands.m_82127_(codigo)
				.requires(commandSource -> commandSource.m_6761_(2));
		
		 for(int i=0;i<argumentos.length;i++) {
			// Each argument node reuses the literal's name. The literal itself has no executes, so
			// the command only runs when an argument is supplied.
			cc=cc.then(net.minecraft.commands.Commands.m_82129_(codigo, argumentos[i]).executes(this::run));
		}
		
		return cc;
	}
	
	public Command(RegisterCommandsEvent event,String codigo,ArgumentType<?>[] argumentos) {
		
		
		
		event.getDispatcher().register(customCommand(codigo,argumentos));
	}
	
	CommandSourceStack css=null;

     public void execute(CommandContext<CommandSourceStack> ctx) {
		

		

		Entity entity = ctx.getSource().m_81373_();
		if (entity != null) {
			if (entity instanceof Player) {
				if (((Player) entity).m_20310_(2)) {
					int x = (int) entity.m_20182_().f_82479_;
					int y = (int) entity.m_20182_().f_82480_;
					int z = (int) entity.m_20182_().f_82481_;
					Level world = entity.f_19853_;
					// For input "setYMax 64" the list holds "64". Input with no space makes
					// indexOf return −1, so the whole input is passed.
					ArrayList<String> cmdparams = new ArrayList<>();
					// everything after the command name
					cmdparams.add(ctx.getInput().substring(ctx.getInput().indexOf(" ") + 1));

					run(cmdparams, entity, world, x, y, z);
				} else {
					((Player) entity).m_5661_(Component.m_237113_("Your permission level is too low"), true);
				}
			}
		}

	}
     public int run(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
		execute(context);
		// Brigadier always sees success, whatever the subclass run returns.
		return 1;
	}
public abstract int run(ArrayList<String> args,Entity entity,Level world,int x,int y,int z);
}
