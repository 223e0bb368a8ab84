// Stand-in for a Bukkit world: the blocks set in it; an unset block is air with light 0.
package org.bukkit;

import java.util.HashMap;

import org.bukkit.block.Block;

public class World {
	private final String Nazwa;
	private final HashMap<String, Block> Bloki = new HashMap<String, Block>();

	public World(String nazwa) {
		Nazwa = nazwa;
	}

	public String getName() {
		return Nazwa;
	}

	public Block getBlockAt(int x, int y, int z) {
		return Bloki.computeIfAbsent(x + ";" + y + ";" + z, k -> new Block(this, x, y, z));
	}
}
