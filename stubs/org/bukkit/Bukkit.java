// Stand-in for Bukkit's static access to the running server (stand-in server in serwer.SerwerZastepczy).
package org.bukkit;

import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	private static Server Serwer;

	public static void setServer(Server serwer) {
		Serwer = serwer;
	}

	public static BukkitScheduler getScheduler() {
		return Serwer.getScheduler();
	}
}
