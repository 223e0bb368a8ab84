// Stand-in for Bukkit's scheduler: takes tasks from enabled plug-ins alone, runs the tasks that are due at each tick; a task's exception is logged.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Unlike Bukkit, time moves only when Tyknij is called, and a disabled plug-in scheduling a task
 * gets IllegalStateException rather than IllegalPluginAccessException.
 */
public class BukkitScheduler {
	private static class Zadanie {
		Runnable Praca;
		long Nastepny, Okres;
	}

	private final TreeMap<Integer, Zadanie> Zadania = new TreeMap<Integer, Zadanie>();
	private int OstatnieId = 0;
	private long Tik = 0;

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable praca, long opoznienie, long okres) {
		if(!plugin.isEnabled()) throw new IllegalStateException("a plug-in that is not enabled can't schedule a task");
		Zadanie z = new Zadanie();
		z.Praca = praca;
		z.Nastepny = Tik + Math.max(opoznienie, 1);
		z.Okres = okres;
		Zadania.put(++OstatnieId, z);
		return OstatnieId;
	}

	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable praca, long opoznienie) {
		return scheduleSyncRepeatingTask(plugin, praca, opoznienie, -1);
	}

	public void cancelTask(int id) {
		Zadania.remove(id);
	}

	public void Tyknij() {
		Tik++;
		for(Integer id : new ArrayList<Integer>(Zadania.keySet())) {
			Zadanie z = Zadania.get(id);
			if(z == null || z.Nastepny > Tik) continue;
			if(z.Okres < 0) {
				Zadania.remove(id);
			} else {
				z.Nastepny = Tik + Math.max(z.Okres, 1);
			}
			try {
				z.Praca.run();
			} catch(RuntimeException e) {
				Logger.getLogger("Minecraft").log(Level.SEVERE, "Task " + id + " threw an exception", e);
			}
		}
	}
}
