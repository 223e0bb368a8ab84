/*
 * Drives the sensor commands through the server console and checks what each step leaves behind.
 * It looks at the messages players get, looked up by key in polish.yml, at the lines of
 * sensors.txt and sensors_data.txt, and at the blocks and wire currents in the world. Most tests
 * begin with CzujnikRuchu, which leaves alice's motion sensor door at 0 64 -2 beaming north to a
 * stone wall at z -8. Bob at 0 64 -5 therefore stands in that beam. Each Konsola call returns only
 * what was printed since the previous call, so an assertion sees just what its own commands
 * caused.
 */
package nez.sensors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Jobs 2-6 and 10-13 of SCOPE.md: creating sensors, detection, list, help, unregister, inform, race mode. */
class CzujnikiTest extends PodstawaTestu {
	@Test
	void czujnikRuchuPatrzyOdGraczaIZapisujeSieDoPliku() throws Exception {
		Start();
		String wynik = CzujnikRuchu();
		assertTrue(wynik.contains(T("AndNowPlaceASensor")) && wynik.contains(T("SensorPlaced")));
		// A record reads name;x;y;z;facing;owner;on flag;type;light method;inform flag;world, so
		// door sits at 0 64 -2, faces n, is switched on (1) and informs its owner; other tests
		// show the flag turning 0, the method turning d and inform turning noinform.
		assertEquals("door;0;64;-2;n;alice;1;Move;l;inform;world\n", Czytaj("sensors.txt"));
	}

	@Test
	void tworzenieOdrzucaZleNazwyIArgumenty() throws Exception {
		Start();
		CzujnikRuchu();
		// The name check runs before placement, so each refusal here leaves door as alice's only
		// sensor.
		assertTrue(Konsola("alice /movesensor create").contains(T("NoSensorName")));
		assertTrue(Konsola("alice /movesensor create zly!").contains(T("NameContainsInvalidChars")));
		assertTrue(Konsola("alice /movesensor create door").contains(T("SensorNameAlreadyExists")));
		// Only one word is taken as the name; a second word gives TooMuchArguments rather than a
		// name with a space.
		assertTrue(Konsola("alice /movesensor create a b").contains(T("TooMuchArguments")));
		// The first create of gate is accepted, and repeating it before any block is placed
		// answers with SensorCreateModeOff.
		assertTrue(Konsola("alice /movesensor create gate", "alice /movesensor create gate").contains(T("SensorCreateModeOff")));
	}

	@Test
	void limitPozwalaNaTyleCzujnikowIleWynosi() throws Exception {
		// With AmountLimit 1, door already uses up alice's allowance, so gate is refused at the
		// command, before any block is placed.
		Zapisz("config.yml", "AmountLimit: 1\n");
		Start();
		CzujnikRuchu();
		assertTrue(Konsola("alice /movesensor create gate").contains(T("SensorLimitReached")));
	}

	@Test
	void postawienieBezBlokuPrzedSobaLubPoSkosieJestCofniete() throws Exception {
		// MaxRange 200 is needed for the last step, where the only wall lies 148 blocks north of
		// the sensor (z -2 to z -150), beyond the default of 20.
		Zapisz("config.yml", "Sensor:\n  MaxRange: 200\n");
		Start();
		Konsola("join alice op", "alice /movesensor create door");
		// No block stands in front of 5 64 -2 in this world, so the placement is refused for want
		// of a target.
		assertTrue(Konsola("place alice 5 64 -2 49").contains(T("RequiredBlockInFrontOfSensorPrefix")));
		// Yaw 45 lies halfway between two axes, so no straight facing can be taken and the
		// placement is undone.
		assertTrue(Konsola("tp alice 0 64 0 45", "place alice 0 64 -2 49").contains(T("InvalidPlayerDirection")));
		// Both refused placements are rolled back: look finds air (id 0) at each spot, and
		// sensors.txt stays empty.
		assertEquals("5 64 -2: id 0, data 0, light 0\n0 64 -2: id 0, data 0, light 0\n", Konsola("look 5 64 -2", "look 0 64 -2"));
		assertEquals("", Czytaj("sensors.txt"));
		// With stone at 5 64 -150 and yaw 0 the same placement now succeeds, since 148 is within
		// MaxRange 200.
		assertTrue(Konsola("block 5 64 -150 1", "tp alice 0 64 0 0", "place alice 5 64 -2 49").contains(T("SensorPlaced")));
	}

	@Test
	void czujnikSwiatlaReagujeNaCiemnosc() throws Exception {
		Start();
		Konsola("join alice op", "alice /lightsensor create lamp", "place alice 0 64 -2 49");
		// Unset blocks have light 0, so once darkreact changes the method, the lamp sees darkness
		// within 22 ticks.
		String wynik = Konsola("alice /lightsensor darkreact lamp", "tick 22");
		assertTrue(wynik.contains(T("LightReactMethodChanged")));
		// The method field changes from l to d in the stored record.
		assertTrue(Czytaj("sensors.txt").startsWith("lamp;0;64;-2;n;alice;1;Light;d;"));
		assertTrue(wynik.contains("Czujnik 'lamp' " + T("DarkDetectSuffix")));
	}

	@Test
	void czujnikSwiatlaReagujeNaJasnoscPowyzejIRownaProgowi() throws Exception {
		Start();
		// The air in front of jasno (z -3) gets light 12, above the default threshold of 7, so the
		// default light method fires.
		Konsola("join alice op", "alice /lightsensor create jasno", "place alice 0 64 -2 49", "block 0 64 -3 0 12");
		// Rowno's front block gets exactly 7, which only the equal method answers.
		Konsola("alice /lightsensor create rowno", "place alice 2 64 -2 49", "block 2 64 -3 0 7", "alice /lightsensor equalreact rowno");
		String wynik = Konsola("tick 22");
		assertTrue(wynik.contains("Czujnik 'jasno' " + T("LightDetectSuffix")));
		assertTrue(wynik.contains("Czujnik 'rowno' " + T("LightLevelDetectSuffix")));
	}

	@Test
	void czujnikOgniaWykrywaOgienWPromieniu() throws Exception {
		Start();
		Konsola("join alice op", "block 0 64 -8 1", "alice /firesensor create stove", "place alice 0 64 -2 49");
		// The fire (id 51) at z -5 lies between the sensor and the wall at z -8.
		String wynik = Konsola("block 0 64 -5 51", "tick 22");
		assertTrue(Czytaj("sensors.txt").contains(";alice;1;Fire;"));
		assertTrue(wynik.contains("Czujnik 'stove' " + T("FireDetectSuffix")));
	}

	@Test
	void czujnikBlokowyWykrywaWybraneBloki() throws Exception {
		// A record of carol's in world nether is written first; the new sensor must be appended
		// after it, untouched.
		Zapisz("sensors.txt", "ender;0;64;-9;n;carol;1;Move;l;inform;nether\n");
		Start();
		Konsola("join alice op", "block 0 64 -8 1", "alice /blocksensor create chest", "place alice 0 64 -2 49");
		String wynik = Konsola("alice /blocksensor react chest 4 5", "block 0 64 -5 4", "tick 22");
		assertTrue(wynik.contains(T("BlocksIdsTyped")));
		// A block sensor's record carries the chosen ids as extra fields after the world, here
		// ;4;5.
		assertEquals("ender;0;64;-9;n;carol;1;Move;l;inform;nether\nchest;0;64;-2;n;alice;1;Block;l;inform;world;4;5\n", Czytaj("sensors.txt"));
		// A detection names the id and the material, so id 4 is shown as cobblestone.
		assertTrue(wynik.contains("Czujnik 'chest' " + T("BlockDetectSuffix") + " 4 (cobblestone)"));
	}

	@Test
	void idBlokowMuszaBycLiczbamiDlaWlasnegoCzujnikaBlokowego() throws Exception {
		Start();
		CzujnikRuchu();
		Konsola("block 2 64 -8 1", "alice /blocksensor create chest", "place alice 2 64 -2 49");
		// Each refusal is checked in turn: an id that is not a number, no ids at all, a player who
		// isn't the owner, and a sensor of the wrong type.
		assertTrue(Konsola("alice /blocksensor react chest 4 x").contains(T("OnlyBlockIdsAllowed")));
		assertTrue(Konsola("alice /blocksensor react chest").contains(T("NoTypedBlockIds")));
		assertTrue(Konsola("bob /blocksensor react chest 4").contains(T("OnlyAnOwnerCanManipulate")));
		assertTrue(Konsola("alice /blocksensor react door 4").contains(T("CommandoOnlyForBlockSensor")));
		// No id reached the file: ';4' can't come from the coordinates, since ';64' begins with
		// ';6'.
		assertFalse(Czytaj("sensors.txt").contains(";4"));
	}

	@Test
	void czujnikRuchuWykrywaInnegoGraczaIZapisujeLog() throws Exception {
		Start();
		CzujnikRuchu();
		// The owner standing in her own beam at z -4 is never reported.
		assertFalse(Konsola("tp alice 0 64 -4", "tick 22").contains(T("PlayerDetectSuffix")));
		String wynik = Konsola("tp alice 0 64 0", "tp bob 0 64 -5", "tick 4");
		assertTrue(wynik.contains("[alice] [Sensors] Czujnik 'door' wykryl gracza: bob"));
		// A detection is logged as dd-MM-yyyy HH:mm:ss;owner;sensor;detected player;type, one line
		// each.
		assertTrue(Czytaj("sensors_data.txt").matches("\\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d:\\d\\d;alice;door;bob;Move\\n"));
	}

	@Test
	void odstepWstrzymujeDrugieWykrycie() throws Exception {
		Start();
		CzujnikRuchu();
		// Bob stays in the beam for all 60 ticks yet is reported once, so the pause after a
		// detection outlasts the rest of that span.
		assertEquals(1, Ile(Konsola("tp bob 0 64 -5", "tick 60"), T("PlayerDetectSuffix")));
	}

	@Test
	void trybWyscigowyPodajeCzasyWlasnymOdstepem() throws Exception {
		Start();
		CzujnikRuchu();
		assertTrue(Konsola("alice /movesensor racemode").contains(T("RaceModeOn")));
		String wynik = Konsola("tp bob 0 64 -5", "tick 60");
		// Race mode reports a time with milliseconds instead of the usual detection message.
		assertTrue(wynik.matches("(?s).*\\[alice\\] \\[\\d\\d:\\d\\d:\\d\\d i \\d{3} ms\\] bob " + T("PassedTheSensorLaser") + " 'door'\\..*"));
		// Race mode's own shorter interval yields at least two reports in the same 60 ticks that
		// gave one report above.
		assertTrue(Ile(wynik, T("PassedTheSensorLaser")) >= 2);
		assertTrue(Konsola("alice /movesensor racemode").contains(T("RaceModeOff")));
	}

	@Test
	void noinformIInformZmieniajaWpisIWiadomosci() throws Exception {
		Zapisz("sensors.txt", "ender;0;64;-9;n;carol;1;Move;l;inform;nether\n");
		Start();
		CzujnikRuchu();
		assertTrue(Konsola("alice /sensors noinform door").contains(T("SensorInformDisabled")));
		// Turning inform off rewrites only door's record; carol's line stays first and unchanged.
		assertTrue(Czytaj("sensors.txt").startsWith("ender;0;64;-9;n;carol;1;Move;l;inform;nether\n") && Czytaj("sensors.txt").contains(";noinform;"));
		assertFalse(Konsola("tp bob 0 64 -5", "tick 22").contains(T("PlayerDetectSuffix")));
		assertTrue(Konsola("alice /sensors inform door").contains(T("SensorInformEnabled")));
		assertTrue(Czytaj("sensors.txt").contains(";inform;"));
	}

	@Test
	void listaIPomoc() throws Exception {
		Start();
		CzujnikRuchu();
		assertTrue(Konsola("alice /sensors list").contains("[alice] 1. door (czujnik ruchu)"));
		String pomoc = Konsola("alice /sensors help");
		// Help is sent to alice as 13 separate messages.
		assertEquals(13, Ile(pomoc, "[alice]"));
		assertTrue(pomoc.contains("/lightsensor lightreact <name> - " + T("Help9")));
		assertTrue(Konsola("alice /sensors list x").contains(T("TooMuchArguments")));
		assertTrue(Konsola("alice /sensors help x").contains(T("TooMuchArguments")));
	}

	@Test
	void wyrejestrowanieKomendaUsuwaWpisIBlok() throws Exception {
		// Carol's record has the same coordinates as door but lies in world nether, so
		// unregistering door must keep it.
		Zapisz("sensors.txt", "ender;0;64;-2;n;carol;1;Move;l;inform;nether\n");
		Start();
		CzujnikRuchu();
		assertTrue(Konsola("bob /sensors unregister door").contains(T("OnlyAnOwnerCanManipulate")));
		assertTrue(Konsola("alice /sensors unregister door").contains(T("SensorUnregistered")));
		assertEquals("ender;0;64;-2;n;carol;1;Move;l;inform;nether\n", Czytaj("sensors.txt"));
		// Unregistering also clears the sensor block back to air.
		assertTrue(Konsola("look 0 64 -2").contains("id 0, data 0"));
		assertTrue(Konsola("alice /sensors list").contains(T("NoSensorsToShow")));
	}

	@Test
	void zniszczenieBlokuCzujnikaGoWyrejestrowuje() throws Exception {
		Start();
		CzujnikRuchu();
		// Breaking the sensor block unregisters it as the command does, and the beam then reports
		// nobody.
		assertTrue(Konsola("break alice 0 64 -2").contains(T("SensorUnregistered")));
		assertEquals("", Czytaj("sensors.txt"));
		assertFalse(Konsola("tp bob 0 64 -5", "tick 22").contains(T("PlayerDetectSuffix")));
	}

	/** "0;64;-2" also stands inside "10;64;-2": only the record at that very place goes. */
	@Test
	void wyrejestrowanieUsuwaTylkoWpisZTegoMiejsca() throws Exception {
		Start();
		Konsola("join alice op", "join bob", "join carol");
		// This makes sensors s0, s10, s20 and s30 at x 0, 10, 20 and 30, each with its own wall at
		// z -8.
		for(int x = 0; x < 40; x += 10) Konsola("block " + x + " 64 -8 1", "alice /movesensor create s" + x, "place alice " + x + " 64 -2 49");
		// React signs for s0 at 2 64 0 and for s10 at 12 64 0, each with a wire just south of it
		// at z 1.
		Konsola("block 2 64 1 55", "sign alice 2 64 0 [sensor react]|s0|0|", "block 12 64 1 55", "sign alice 12 64 0 [sensor react]|s10|0|");
		// Three removals follow: s0 by command, s20 by breaking its block, and s0's react sign by
		// breaking the sign.
		Konsola("alice /sensors unregister s0", "break alice 20 64 -2", "break alice 2 64 0");
		// A plain block put back at s0's old spot and broken again must unregister nothing,
		// although s10's record contains 0;64;-2.
		assertFalse(Konsola("place alice 0 64 -2 49", "break alice 0 64 -2").contains(T("SensorUnregistered")));
		// Only s0 and s20 are gone, and the survivors keep their order.
		assertEquals("s10;10;64;-2;n;alice;1;Move;l;inform;world\ns30;30;64;-2;n;alice;1;Move;l;inform;world\n", Czytaj("sensors.txt"));
		// A react sign record reads sensor;x;y;z;owner;mode;world, and only s10's sign remains.
		assertEquals("s10;12;64;0;alice;0;world\n", Czytaj("sensors_react_signs.txt"));
		String wynik = Konsola("tp bob 10 64 -5", "tp carol 30 64 -5", "tick 22");
		assertTrue(wynik.contains("Czujnik 's10' wykryl gracza: bob") && wynik.contains("Czujnik 's30' wykryl gracza: carol"));
		// When s10 sees bob, its react sign drives the wire at 12 64 1 to full current, 15.
		assertEquals(15, Prad(12, 64, 1));
	}
}
