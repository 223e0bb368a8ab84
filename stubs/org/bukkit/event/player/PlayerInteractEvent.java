// Stand-in for Bukkit's PlayerInteractEvent: a player clicks a block.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;

/**
 * Unlike Bukkit's event, it has no cancelling or item.
 */
public class PlayerInteractEvent {
	private final Player Gracz;
	private final Action Akcja;
	private final Block Blok;

	public PlayerInteractEvent(Player gracz, Action akcja, Block blok) {
		Gracz = gracz;
		Akcja = akcja;
		Blok = blok;
	}

	public Player getPlayer() {
		return Gracz;
	}

	public Action getAction() {
		return Akcja;
	}

	public Block getClickedBlock() {
		return Blok;
	}
}
