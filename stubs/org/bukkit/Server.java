// Stand-in for the Bukkit server: one world named "world", the players online, plug-ins and the scheduler.
package org.bukkit;

import java.util.LinkedHashMap;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	protected final World Swiat = new World("world");
	protected final LinkedHashMap<String, Player> Gracze = new LinkedHashMap<String, Player>();
	private final PluginManager Pluginy = new PluginManager();
	private final BukkitScheduler Harmonogram = new BukkitScheduler();

	public PluginManager getPluginManager() {
		return Pluginy;
	}

	public BukkitScheduler getScheduler() {
		return Harmonogram;
	}

	/**
	 * Only world exists here, so a record's world nether resolves to null, unlike a Bukkit server
	 * that has loaded such a world.
	 */
	public World getWorld(String nazwa) {
		return Swiat.getName().equals(nazwa) ? Swiat : null;
	}

	public Player getPlayer(String nazwa) {
		return Gracze.get(nazwa);
	}

	public Player[] getOnlinePlayers() {
		return Gracze.values().toArray(new Player[0]);
	}
}
