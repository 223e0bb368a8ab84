// Stand-in for a Bukkit player: what is sent to it prints as "[NAME] text", colour codes removed.
package org.bukkit.entity;

import java.io.PrintStream;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String Nazwa;
	private final boolean Op;
	private final PrintStream Wyjscie;
	private Location Miejsce;

	public Player(String nazwa, boolean op, Location miejsce, PrintStream wyjscie) {
		Nazwa = nazwa;
		Op = op;
		Miejsce = miejsce;
		Wyjscie = wyjscie;
	}

	public String getName() {
		return Nazwa;
	}

	public void sendMessage(String tekst) {
		Wyjscie.println("[" + Nazwa + "] " + ChatColor.stripColor(tekst));
	}

	/** An op has every permission, another player none. */
	public boolean hasPermission(String uprawnienie) {
		return Op;
	}

	public Location getLocation() {
		return Miejsce;
	}

	public World getWorld() {
		return Miejsce.getWorld();
	}

	public void Przenies(Location miejsce) {
		Miejsce = miejsce;
	}
}
