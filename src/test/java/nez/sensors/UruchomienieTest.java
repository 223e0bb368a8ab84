/*
 * Covers start-up, reload, use from the console and translations. On start the plug-in writes its
 * data files, config.yml and the English and Polish translations into plugins/Sensors. It loads
 * the sensors already saved and skips a bad line with a message that names the file and the line.
 * Config values that are out of range fall back to their defaults, and a custom translation gets
 * its missing keys from English.
 */
package nez.sensors;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Jobs 1, 14, 17 and 18 of SCOPE.md: start, reload, the console, translations. */
class UruchomienieTest extends PodstawaTestu {
	@Test
	void startTworzyPlikiIWczytujeZapisaneCzujniki() throws Exception {
		Zapisz("sensors.txt", "door;0;64;-2;n;alice;1;Move;l;inform;world\n");
		Start();
		String wynik = Konsola("join alice", "alice /sensors list");
		// Each file is created even though only sensors.txt existed before start.
		for(String plik : new String[] {"sensors_data.txt", "sensors_react_signs.txt", "translations/english.yml", "translations/polish.yml"}) assertTrue(Plik(plik).exists(), plik);
		assertTrue(Czytaj("config.yml").contains("MaxRange: 20"));
		assertTrue(Czytaj("translations/english.yml").contains("SensorPlaced: Sensor placed."));
		// Without iConomy loaded, the plug-in reports it missing; the list below proves that door
		// was loaded from the file.
		assertTrue(wynik.contains("iConomy " + T("PluginNotInstalled")));
		assertTrue(wynik.contains("1. door (czujnik ruchu)"));
	}

	@Test
	void startPomijaNieprawidloweWpisy() throws Exception {
		Zapisz("sensors.txt", "bad;0;64;-2;x;alice;1;Move;l;inform;world\ndoor;0;64;-2;n;alice;1;Move;l;inform;world\n");
		// Mode 7 is outside the modes 0-3 that react signs use, so this record is skipped too.
		Zapisz("sensors_react_signs.txt", "door;1;64;0;alice;7;world\n");
		Start();
		String wynik = Konsola("join alice", "alice /sensors list");
		assertTrue(wynik.contains(T("InvalidRecordFilePrefix") + " sensors.txt " + T("InLine") + " 1. " + T("Skipping")));
		assertTrue(wynik.contains(T("InvalidRecordFilePrefix") + " sensors_react_signs.txt " + T("InLine") + " 1. " + T("Skipping")));
		assertTrue(wynik.contains("1. door") && !wynik.contains("bad"));
	}

	@Test
	void zlyPoziomSwiatlaZastepujeConfigDomyslnym() throws Exception {
		// A light level of 20 lies above Minecraft's range of 0-15, so the default of 7 is written
		// back over it.
		Zapisz("config.yml", "LightSensor:\n  AlarmLighLevel: 20\n");
		Start();
		assertTrue(Konsola().contains(T("ErrorConfigFile")));
		assertTrue(Czytaj("config.yml").contains("AlarmLighLevel: 7"));
	}

	@Test
	void reloadWczytujePlikCzujnikowPonownie() throws Exception {
		Start();
		Konsola("join alice");
		Zapisz("sensors.txt", "door;0;64;-2;n;alice;1;Move;l;inform;world\n");
		// Reload reads sensors.txt again, so a record written while running becomes usable.
		assertTrue(Konsola("alice /sensors reload").contains(T("PluginReloaded")));
		assertTrue(Konsola("alice /sensors list").contains("1. door"));
	}

	@Test
	void komendyZKonsoliSaOdrzucane() throws Exception {
		Start();
		// A command typed at the console, with no player name first, is refused with an INFO line.
		assertTrue(Konsola("/sensors list").contains("[INFO] " + T("CantUseCmdsInConsole")));
	}

	@Test
	void wlasneTlumaczenieDostajeBrakujaceKluczeZAngielskiego() throws Exception {
		Zapisz("config.yml", "Translation: custom\n");
		// The custom file defines only NoSensorsToShow; help still comes out in English, and the
		// missing keys are added to the file on disk.
		Zapisz("translations/custom.yml", "NoSensorsToShow: Pusto\n");
		Start();
		String wynik = Konsola("join alice", "alice /sensors list", "alice /sensors help");
		assertTrue(wynik.contains("[alice] [Sensors] Pusto"));
		assertTrue(wynik.contains("[alice] Commands of the plug-in Sensors"));
		assertTrue(Czytaj("translations/custom.yml").contains("SensorPlaced: Sensor placed."));
	}
}
