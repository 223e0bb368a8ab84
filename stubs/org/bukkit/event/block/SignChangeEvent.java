// Stand-in for Bukkit's SignChangeEvent: a player writes a sign; the event's lines are what the sign keeps.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class SignChangeEvent extends BlockEvent {
	private final String[] Linie;

	public SignChangeEvent(Block blok, Player gracz, String[] linie) {
		super(blok, gracz);
		Linie = linie;
	}

	public String getLine(int i) {
		return Linie[i];
	}

	public void setLine(int i, String tekst) {
		Linie[i] = tekst;
	}
}
