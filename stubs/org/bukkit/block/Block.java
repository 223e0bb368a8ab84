// Stand-in for a Bukkit block: type id, data, light level and, for a sign, its four lines.
package org.bukkit.block;

import org.bukkit.World;

public class Block {
	private final World Swiat;
	private final int X, Y, Z;
	private int Typ, Swiatlo;
	private byte Dane;
	String[] Linie = {"", "", "", ""};

	public Block(World swiat, int x, int y, int z) {
		Swiat = swiat;
		X = x;
		Y = y;
		Z = z;
	}

	public int getX() {
		return X;
	}

	public int getY() {
		return Y;
	}

	public int getZ() {
		return Z;
	}

	public World getWorld() {
		return Swiat;
	}

	public int getTypeId() {
		return Typ;
	}

	public int getLightLevel() {
		return Swiatlo;
	}

	public BlockState getState() {
		return JestTabliczka() ? new Sign(this) : new BlockState(this);
	}

	public void setData(byte dane, boolean fizyka) {
		Dane = dane;
	}

	public boolean breakNaturally() {
		Ustaw(0, 0);
		return true;
	}

	/** Sets the type and data; a block that is no longer a sign loses its lines. */
	public void Ustaw(int typ, int dane) {
		Typ = typ;
		Dane = (byte) dane;
		if(!JestTabliczka()) Linie = new String[] {"", "", "", ""};
	}

	private boolean JestTabliczka() {
		return Typ == 63 || Typ == 68 || Typ == 323;
	}

	public void UstawSwiatlo(int swiatlo) {
		Swiatlo = swiatlo;
	}

	public byte Dane() {
		return Dane;
	}
}
