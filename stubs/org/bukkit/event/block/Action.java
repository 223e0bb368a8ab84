// Stand-in for Bukkit's Action: what a player did with the block it clicked.
package org.bukkit.event.block;

public enum Action {
	RIGHT_CLICK_BLOCK
}
