// Stand-in for Bukkit's PluginManager: the plug-ins present by name, and the listeners that events are passed to.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final HashMap<String, JavaPlugin> Pluginy = new HashMap<String, JavaPlugin>();
	private final ArrayList<Listener> Sluchacze = new ArrayList<Listener>();

	public JavaPlugin getPlugin(String nazwa) {
		return Pluginy.get(nazwa);
	}

	public void registerEvents(Listener sluchacz, JavaPlugin plugin) {
		Sluchacze.add(sluchacz);
	}

	public void DodajPlugin(String nazwa, JavaPlugin plugin) {
		Pluginy.put(nazwa, plugin);
	}

	/** Calls each @EventHandler method whose parameter type fits the event; a handler's exception is logged. */
	public void Wywolaj(Object zdarzenie) {
		for(Listener sluchacz : Sluchacze) {
			for(Method metoda : sluchacz.getClass().getMethods()) {
				if(metoda.isAnnotationPresent(EventHandler.class) && metoda.getParameterCount() == 1 && metoda.getParameterTypes()[0].isInstance(zdarzenie)) {
					try {
						metoda.invoke(sluchacz, zdarzenie);
					} catch(InvocationTargetException | IllegalAccessException e) {
						Logger.getLogger("Minecraft").log(Level.SEVERE, "Could not pass " + zdarzenie.getClass().getSimpleName() + " to " + metoda.getName(), e.getCause() != null ? e.getCause() : e);
					}
				}
			}
		}
	}
}
