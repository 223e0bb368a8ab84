// Stand-in for Bukkit's FileConfiguration: values under dotted paths, defaults for what is unset, and saving as YAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public abstract class FileConfiguration {
	protected Map<String, Object> Dane = new LinkedHashMap<String, Object>();
	private FileConfiguration Domyslne;
	private boolean KopiujDomyslne;

	public FileConfiguration options() {
		return this;
	}

	/** With true, save() writes the defaults' values that are unset here too. */
	public FileConfiguration copyDefaults(boolean kopiuj) {
		KopiujDomyslne = kopiuj;
		return this;
	}

	public void setDefaults(FileConfiguration domyslne) {
		Domyslne = domyslne;
	}

	@SuppressWarnings("unchecked")
	private Object Pobierz(String sciezka) {
		Object wartosc = Dane;
		for(String czesc : sciezka.split("\\.")) {
			wartosc = (wartosc instanceof Map) ? ((Map<String, Object>) wartosc).get(czesc) : null;
		}
		return (wartosc == null && Domyslne != null) ? Domyslne.Pobierz(sciezka) : wartosc;
	}

	public String getString(String sciezka) {
		Object wartosc = Pobierz(sciezka);
		return (wartosc == null || wartosc instanceof Map) ? null : wartosc.toString();
	}

	public int getInt(String sciezka) {
		Object wartosc = Pobierz(sciezka);
		// A value that is not a number gives 0 here even when the defaults hold a number, which
		// Bukkit would return instead.
		return (wartosc instanceof Number) ? ((Number) wartosc).intValue() : 0;
	}

	public boolean getBoolean(String sciezka) {
		return Boolean.TRUE.equals(Pobierz(sciezka));
	}

	public List<Integer> getIntegerList(String sciezka) {
		List<Integer> lista = new ArrayList<Integer>();
		Object wartosc = Pobierz(sciezka);
		if(wartosc instanceof List) {
			for(Object o : (List<?>) wartosc) {
				// Strings such as "4" are skipped here, while Bukkit's getIntegerList converts
				// them to integers.
				if(o instanceof Number) lista.add(((Number) o).intValue());
			}
		}
		return lista;
	}

	@SuppressWarnings("unchecked")
	private static void Uzupelnij(Map<String, Object> cel, Map<String, Object> zrodlo) {
		for(Map.Entry<String, Object> wpis : zrodlo.entrySet()) {
			Object obecna = cel.computeIfAbsent(wpis.getKey(), k -> wpis.getValue() instanceof Map ? new LinkedHashMap<String, Object>() : wpis.getValue());
			if(obecna instanceof Map && wpis.getValue() instanceof Map) Uzupelnij((Map<String, Object>) obecna, (Map<String, Object>) wpis.getValue());
		}
	}

	public void save(File plik) throws IOException {
		if(KopiujDomyslne && Domyslne != null) Uzupelnij(Dane, Domyslne.Dane);
		DumperOptions opcje = new DumperOptions();
		opcje.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Files.write(plik.toPath(), new Yaml(opcje).dump(Dane).getBytes(StandardCharsets.UTF_8));
	}
}
