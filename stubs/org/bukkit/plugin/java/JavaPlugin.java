// Stand-in for Bukkit's JavaPlugin: the server, the data folder, whether it is enabled, config.yml with the jar's config.yml as defaults, and resources.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin {
	private Server Serwer;
	private File Folder;
	private FileConfiguration Konfiguracja;
	private boolean Wlaczony = false;

	/** What the server hands a plug-in it loads, before onEnable. */
	public void Inicjuj(Server serwer, File folder) {
		Serwer = serwer;
		Folder = folder;
	}

	/** What the server does to enable a loaded plug-in: from now on it counts as enabled, then its onEnable runs. */
	public void Wlacz() {
		Wlaczony = true;
		onEnable();
	}

	public boolean isEnabled() {
		return Wlaczony;
	}

	public Server getServer() {
		return Serwer;
	}

	public File getDataFolder() {
		return Folder;
	}

	public FileConfiguration getConfig() {
		if(Konfiguracja == null) reloadConfig();
		return Konfiguracja;
	}

	public void reloadConfig() {
		Konfiguracja = YamlConfiguration.loadConfiguration(new File(Folder, "config.yml"));
		InputStream domyslna = getResource("config.yml");
		if(domyslna != null) Konfiguracja.setDefaults(YamlConfiguration.loadConfiguration(domyslna));
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(Folder, "config.yml"));
		} catch(IOException e) {
			Logger.getLogger("Minecraft").log(Level.SEVERE, "Could not save config.yml", e);
		}
	}

	public void saveDefaultConfig() {
		File plik = new File(Folder, "config.yml");
		if(plik.exists()) return;
		try(InputStream domyslna = getResource("config.yml")) {
			Files.copy(domyslna, plik.toPath());
		} catch(IOException e) {
			Logger.getLogger("Minecraft").log(Level.SEVERE, "Could not save config.yml", e);
		}
	}

	public InputStream getResource(String nazwa) {
		return getClass().getClassLoader().getResourceAsStream(nazwa);
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender nadawca, Command komenda, String etykieta, String[] argumenty) {
		return false;
	}
}
