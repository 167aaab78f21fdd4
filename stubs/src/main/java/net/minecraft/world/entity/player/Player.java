// Stand-in for Minecraft's Player: a living entity with a game mode, a permission level and a screen.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
	public boolean creative;
	public int permissionLevel;

	public Player(Level level, double x, double y, double z, int permissionLevel) {
		super(level, x, y, z);
		this.permissionLevel = permissionLevel;
	}

	/** isCreative */
	public boolean m_7500_() {
		return creative;
	}

	@Override
	public boolean m_20310_(int level) {
		return permissionLevel >= level;
	}

	/** displayClientMessage */
	public void m_5661_(Component message, boolean actionBar) {
		f_19853_.out.println((actionBar ? "action bar: " : "chat: ") + message);
	}
}
