// Stand-in for Bukkit's Material: the block ids that config.yml and the plug-in name, and common building blocks.
package org.bukkit;

public enum Material {
	AIR(0), STONE(1), GRASS(2), DIRT(3), COBBLESTONE(4), WOOD(5), BEDROCK(7), WATER(8), STATIONARY_WATER(9),
	SAND(12), GRAVEL(13), LOG(17), LEAVES(18), GLASS(20), SANDSTONE(24), LONG_GRASS(31), WOOL(35),
	YELLOW_FLOWER(37), RED_ROSE(38), GOLD_BLOCK(41), IRON_BLOCK(42), BRICK(45), OBSIDIAN(49), TORCH(50),
	FIRE(51), REDSTONE_WIRE(55), SIGN_POST(63), LADDER(65), RAILS(66), WALL_SIGN(68), LEVER(69),
	STONE_PLATE(70), WOOD_PLATE(72), REDSTONE_TORCH_OFF(75), REDSTONE_TORCH_ON(76), STONE_BUTTON(77),
	SNOW(78), FENCE(85), SMOOTH_BRICK(98), IRON_FENCE(101), THIN_GLASS(102), FENCE_GATE(107), SIGN(323);

	private final int Id;

	Material(int id) {
		Id = id;
	}

	/**
	 * Ids outside this short list give null here, whereas Bukkit's Material knows every block and
	 * item id.
	 */
	public static Material getMaterial(int id) {
		for(Material m : values()) {
			if(m.Id == id) return m;
		}
		return null;
	}
}
