// Stand-in for Bukkit's Location: a place in a world and the way the player faces.
package org.bukkit;

public class Location {
	private final World Swiat;
	private final double X, Y, Z;
	private final float Yaw;

	public Location(World swiat, double x, double y, double z, float yaw) {
		Swiat = swiat;
		X = x;
		Y = y;
		Z = z;
		Yaw = yaw;
	}

	public World getWorld() {
		return Swiat;
	}

	public float getYaw() {
		return Yaw;
	}

	public int getBlockX() {
		return (int) Math.floor(X);
	}

	public int getBlockY() {
		return (int) Math.floor(Y);
	}

	public int getBlockZ() {
		return (int) Math.floor(Z);
	}
}
