package nez.sensors;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

import serwer.SerwerZastepczy;

/** Drives the plug-in in the stand-in server as its console does; the messages are polish.yml's, the default translation. */
abstract class PodstawaTestu {
	static final Map<String, String> Polski = new Yaml().load(PodstawaTestu.class.getClassLoader().getResourceAsStream("polish.yml"));
	@TempDir
	File Katalog;
	SerwerZastepczy Serwer;
	private final ByteArrayOutputStream Bufor = new ByteArrayOutputStream();
	private int Przeczytane = 0;

	static String T(String klucz) {
		return Polski.get(klucz);
	}

	void Start(String... Pluginy) throws Exception {
		Serwer = new SerwerZastepczy(Katalog, new PrintStream(Bufor, true, StandardCharsets.UTF_8), Pluginy);
	}

	/** Carries out the console lines; returns what was printed since the last call. */
	String Konsola(String... Linie) throws Exception {
		for(String linia : Linie) Serwer.Wykonaj(linia);
		String wszystko = Bufor.toString(StandardCharsets.UTF_8);
		String nowe = wszystko.substring(Przeczytane);
		Przeczytane = wszystko.length();
		return nowe;
	}

	/** The current of the wire at x y z. */
	int Prad(int x, int y, int z) {
		return Serwer.getWorld("world").getBlockAt(x, y, z).Dane();
	}

	File Plik(String nazwa) {
		return new File(Katalog, "plugins/Sensors/" + nazwa);
	}

	String Czytaj(String nazwa) throws IOException {
		return Files.readString(Plik(nazwa).toPath());
	}

	void Zapisz(String nazwa, String tresc) throws IOException {
		Plik(nazwa).getParentFile().mkdirs();
		Files.writeString(Plik(nazwa).toPath(), tresc);
	}

	/** alice (op) makes the motion sensor "door" at 0 64 -2, beaming north to a stone wall at 0 64 -8; bob is online. */
	String CzujnikRuchu() throws Exception {
		return Konsola("join alice op", "join bob", "block 0 64 -8 1", "alice /movesensor create door", "place alice 0 64 -2 49");
	}

	static int Ile(String tekst, String fragment) {
		return tekst.split(java.util.regex.Pattern.quote(fragment), -1).length - 1;
	}
}
