// Stand-in for Bukkit's BlockRedstoneEvent: the world changes a wire's current; a handler may set another.
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class BlockRedstoneEvent extends BlockEvent {
	private final int Stary;
	private int Nowy;

	public BlockRedstoneEvent(Block blok, int stary, int nowy) {
		super(blok, null);
		Stary = stary;
		Nowy = nowy;
	}

	public int getOldCurrent() {
		return Stary;
	}

	public int getNewCurrent() {
		return Nowy;
	}

	public void setNewCurrent(int nowy) {
		Nowy = nowy;
	}
}
