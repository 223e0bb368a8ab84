// Stand-in for Bukkit's YamlConfiguration: a configuration read from a YAML file or stream; what can't be read is logged and left empty.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	public static YamlConfiguration loadConfiguration(File plik) {
		if(!plik.exists()) return new YamlConfiguration();
		try {
			return loadConfiguration(new FileInputStream(plik));
		} catch(IOException e) {
			Logger.getLogger("Minecraft").log(Level.SEVERE, "Cannot load " + plik, e);
			return new YamlConfiguration();
		}
	}

	@SuppressWarnings("unchecked")
	public static YamlConfiguration loadConfiguration(InputStream strumien) {
		YamlConfiguration konfiguracja = new YamlConfiguration();
		try(Reader czytnik = new InputStreamReader(strumien, StandardCharsets.UTF_8)) {
			Object wczytane = new Yaml().load(czytnik);
			// A top level that is a scalar or a list silently leaves the configuration empty here,
			// whereas Bukkit logs it as not a map.
			if(wczytane instanceof Map) konfiguracja.Dane = (Map<String, Object>) wczytane;
		} catch(IOException | RuntimeException e) {
			Logger.getLogger("Minecraft").log(Level.SEVERE, "Cannot load configuration", e);
		}
		return konfiguracja;
	}
}
