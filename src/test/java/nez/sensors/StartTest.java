package nez.sensors;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class StartTest extends PodstawaTestu {
	@Test
	void startMakesTheFilesAndLoadsTheSavedSensors() throws Exception {
		Zapisz("sensors.txt", "door;0;64;-2;n;alice;1;Move;l;inform;world\n");
		Start();
		String wynik = Konsola("join alice", "alice /sensors list");
		for(String plik : new String[] {"sensors_data.txt", "sensors_react_signs.txt", "translations/english.yml", "translations/polish.yml"}) assertTrue(Plik(plik).exists(), plik);
		assertTrue(Czytaj("config.yml").contains("MaxRange: 20"));
		assertTrue(Czytaj("translations/english.yml").contains("SensorPlaced: Sensor placed."));
		assertTrue(wynik.contains("iConomy " + T("PluginNotInstalled")));
		assertTrue(wynik.contains("1. door (czujnik ruchu)"));
	}
}
