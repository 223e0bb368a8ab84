// Stand-in for Bukkit's BlockPlaceEvent: a player places a block; a cancelled placing is undone.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class BlockPlaceEvent extends BlockEvent {
	public BlockPlaceEvent(Block blok, Player gracz) {
		super(blok, gracz);
	}
}
