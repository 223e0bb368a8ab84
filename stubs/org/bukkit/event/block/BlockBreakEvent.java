// Stand-in for Bukkit's BlockBreakEvent: a player breaks a block; a cancelled break leaves it.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class BlockBreakEvent extends BlockEvent {
	public BlockBreakEvent(Block blok, Player gracz) {
		super(blok, gracz);
	}
}
