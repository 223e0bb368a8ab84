// Stand-in for Bukkit's BlockEvent: an event about one block, the player behind it (if any), and whether it was cancelled.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public abstract class BlockEvent {
	private final Block Blok;
	private final Player Gracz;
	private boolean Anulowane;

	protected BlockEvent(Block blok, Player gracz) {
		Blok = blok;
		Gracz = gracz;
	}

	public Block getBlock() {
		return Blok;
	}

	public Player getPlayer() {
		return Gracz;
	}

	public boolean isCancelled() {
		return Anulowane;
	}

	public void setCancelled(boolean anulowane) {
		Anulowane = anulowane;
	}
}
