// Stand-in for Bukkit's BlockState: a copy of a block's state.
package org.bukkit.block;

public class BlockState {
	protected final Block Blok;

	BlockState(Block blok) {
		Blok = blok;
	}
}
