// Stand-in for Minecraft's Material: whether a block can be replaced and whether it is solid.
package net.minecraft.world.level.material;

public class Material {
	public static final Material AIR = new Material(true, false);
	public static final Material STONE = new Material(false, true);
	/** WATER */
	public static final Material f_76305_ = new Material(true, false);
	/** ICE */
	public static final Material f_76276_ = new Material(false, true);
	/** ICE_SOLID: packed ice */
	public static final Material f_76316_ = new Material(false, true);
	/** WOOD */
	public static final Material f_76320_ = new Material(false, true);

	private final boolean replaceable;
	private final boolean solid;

	private Material(boolean replaceable, boolean solid) {
		this.replaceable = replaceable;
		this.solid = solid;
	}

	/** isReplaceable */
	public boolean m_76336_() {
		return replaceable;
	}

	/** isSolid */
	public boolean m_76333_() {
		return solid;
	}
}
