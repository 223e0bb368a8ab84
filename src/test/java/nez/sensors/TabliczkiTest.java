/*
 * Covers the three sign kinds. React signs drive a redstone wire in one of modes 0-3 from their
 * sensor's detections, and they stay in sensors_react_signs.txt until broken. A control sign shows
 * and toggles its sensor's on flag. A log sign lists the owner's latest detections. Each sign is
 * made with the sign command, whose lines are separated by |, and is read back with look or used
 * with click.
 */
package nez.sensors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Jobs 7-9 of SCOPE.md: react signs and redstone, the control sign, the log sign. */
class TabliczkiTest extends PodstawaTestu {
	/** The currents of the wires at z 3 beside the react signs of s0-s3. */
	String Prady() {
		// Each wire lies one block south of its react sign, at z 3.
		return Prad(0, 64, 3) + " " + Prad(2, 64, 3) + " " + Prad(4, 64, 3) + " " + Prad(6, 64, 3);
	}

	/** Four motion sensors s0-s3 at x = 0, 2, 4, 6, each with a react sign of mode 0-3 at z 2 and its wire at z 3; p0-p3 stand in their beams. */
	@Test
	void trybyTabliczekReagujacychSterujaRedstone() throws Exception {
		Start();
		Konsola("join alice op");
		// For m = 2, for example, this builds sensor s2 at 4 64 -2, its react sign in mode 2 at 4
		// 64 2 with a wire at 4 64 3, and player p2 in the beam at 4 64 -5.
		for(int m = 0; m < 4; m++) {
			int x = 2 * m;
			assertTrue(Konsola("block " + x + " 64 -8 1", "alice /movesensor create s" + m, "place alice " + x + " 64 -2 49", "block " + x + " 64 3 55",
				"sign alice " + x + " 64 2 [sensor react]|s" + m + "|" + m + "|", "join p" + m, "tp p" + m + " " + x + " 64 -5").contains(T("ReactSignCreated")));
		}
		// The last react sign record ends with mode 3.
		assertTrue(Czytaj("sensors_react_signs.txt").endsWith("s3;6;64;2;alice;3;world\n"));
		Konsola("tick 22");
		// After 22 ticks every mode powers its wire fully.
		assertEquals("15 15 15 15", Prady());
		Konsola("tick 13");
		// By 35 ticks modes 1 and 2 have dropped to 0, while modes 0 and 3 still give 15 with
		// their players in the beam.
		assertEquals("15 0 0 15", Prady());
		Konsola("tp p3 9 64 9", "tick 10");
		// Ten ticks after p3 leaves, mode 3 drops to 0, and mode 2 is back at 15 with p2 still
		// present.
		assertEquals("15 0 15 0", Prady());
		// A wire under a react sign keeps its 15 even when set to 0; a wire with no sign keeps the
		// 7 it was set to.
		Konsola("redstone 0 64 3 0", "block 9 64 9 55", "redstone 9 64 9 7");
		assertEquals("15 7", Prad(0, 64, 3) + " " + Prad(9, 64, 9));
	}

	@Test
	void kazdaTabliczkaReagujacaDzialaDoZniszczenia() throws Exception {
		Start();
		CzujnikRuchu();
		// Two react signs on one sensor both give 15 when bob is seen.
		Konsola("block 5 64 1 55", "sign alice 5 64 0 [sensor react]|door|0|", "block 8 64 1 55", "sign alice 8 64 0 [sensor react]|door|0|", "tp bob 0 64 -5", "tick 22");
		assertEquals("15 15", Prad(5, 64, 1) + " " + Prad(8, 64, 1));
		assertTrue(Konsola("break alice 5 64 0").contains(T("ReactSignUnregistered")));
		// A react sign that names or is refused, and no record is written for it.
		assertTrue(Konsola("sign alice 6 64 0 [sensor react]|or|0|").contains(T("OnlyAnOwnerPutAReactSign")));
		assertEquals("door;8;64;0;alice;0;world\n", Czytaj("sensors_react_signs.txt"));
		// Both wires are laid anew at 0 and a new player stands in the beam, so only the remaining
		// sign at 8 64 0 brings its wire back to 15.
		Konsola("block 5 64 1 55", "block 8 64 1 55", "join carol", "tp bob 9 64 9", "tp carol 0 64 -5", "tick 4");
		assertEquals("0 15", Prad(5, 64, 1) + " " + Prad(8, 64, 1));
	}

	@Test
	void tabliczkaSterujacaPokazujeIPrzelaczaCzujnik() throws Exception {
		Start();
		CzujnikRuchu();
		String wynik = Konsola("sign alice 1 64 0 [sensor]|door||", "look 1 64 0");
		// On placing, the sign is filled in with the sensor's state ON in line three and its owner
		// in line four.
		assertTrue(wynik.contains(T("ControlSignCreated")) && wynik.contains("lines [sensor]|door|ON|alice"));
		assertTrue(Konsola("click bob 1 64 0").contains(T("OnlyAnOwnerCanManipulate")));
		// A control sign that names or is refused as well, just like a click by someone other than
		// the owner.
		assertTrue(Konsola("sign alice 5 64 0 [sensor]|or||").contains(T("OnlyAnOwnerCanManipulate")));
		wynik = Konsola("click alice 1 64 0", "look 1 64 0");
		// Switching off writes OFF with a leading space in line three and sets the record's on
		// flag to 0.
		assertTrue(wynik.contains("Czujnik 'door' " + T("HasBeenDisabled")) && wynik.contains("|door| OFF|alice"));
		assertTrue(Czytaj("sensors.txt").contains(";alice;0;Move;"));
		assertTrue(Konsola("click alice 1 64 0").contains("Czujnik 'door' " + T("HasBeenEnabled")));
		Konsola("block 2 64 -8 1", "alice /blocksensor create chest", "place alice 2 64 -2 49", "alice /blocksensor react chest 4");
		// A block sensor with chosen ids takes a control sign the same way.
		assertTrue(Konsola("sign alice 3 64 0 [sensor]|chest||", "look 3 64 0").contains("|chest|ON|alice"));
	}

	@Test
	void tabliczkaLogaPokazujeOstatnieWykrycia() throws Exception {
		Start();
		CzujnikRuchu();
		Konsola("sign alice 1 64 0 [sensor]|door||", "tp bob 0 64 -5", "tick 22");
		String wynik = Konsola("sign alice 1 63 0 [sensorlog]|||", "click alice 1 63 0");
		// The log sign answers a click with a header for the last 5 records.
		assertTrue(wynik.contains(T("LogSignCreated")) && wynik.contains("[alice] [Sensors] 5 " + T("LastRecords")));
		// Each log line shows the time in brackets, then the sensor and the player detected.
		assertTrue(wynik.matches("(?s).*\\[alice\\] \\[[-\\d: ]+\\] Czujnik 'door' " + T("PlayerDetectSuffix") + " bob\\n.*"));
		assertTrue(Konsola("click bob 1 63 0").contains(T("OnlyAnOwnerCanReadLog")));
	}
}
