// Stand-in for Bukkit's Sign state: a copy of the sign's lines, written back to the block by update().
package org.bukkit.block;

public class Sign extends BlockState {
	private final String[] Linie;

	Sign(Block blok) {
		super(blok);
		Linie = blok.Linie.clone();
	}

	public String getLine(int i) {
		return Linie[i];
	}

	public void setLine(int i, String tekst) {
		Linie[i] = tekst;
	}

	public boolean update() {
		Blok.Linie = Linie.clone();
		return true;
	}
}
