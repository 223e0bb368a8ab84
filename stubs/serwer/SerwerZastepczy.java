// Stand-in for a Minecraft server: loads the plug-in as a real server does and lets a person at its console act as players.
package serwer;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.BlockRedstoneEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

import com.iCo6.iConomy;

import ru.tehkode.permissions.bukkit.PermissionsEx;

/**
 * Loads only the plug-in described by plugin.yml on the class path and turns each console line
 * into a command or a hand-built event passed to the listeners. Unlike a real server, time moves
 * only on a "tick" line, which runs that many scheduler ticks 50 ms apart.
 */
public class SerwerZastepczy extends Server {
	private static final Logger Dziennik = Logger.getLogger("");
	private final PrintStream Wyjscie;
	private final JavaPlugin Plugin;
	private final HashMap<String, Command> Komendy = new HashMap<String, Command>();
	private final CommandSender KonsolaSerwera = new CommandSender() {};

	/** Starts the server in the folder Katalog with the plug-ins named (iConomy, PermissionsEx), and enables Sensors. */
	@SuppressWarnings("unchecked")
	public SerwerZastepczy(File Katalog, PrintStream Wyjscie, String... Pluginy) throws ReflectiveOperationException {
		this.Wyjscie = Wyjscie;
		for(Handler h : Dziennik.getHandlers()) Dziennik.removeHandler(h);
		Dziennik.addHandler(new Handler() {
			public void publish(LogRecord r) {
				Wyjscie.println("[" + r.getLevel() + "] " + ChatColor.stripColor(String.valueOf(r.getMessage())) + (r.getThrown() != null ? ": " + r.getThrown() : ""));
			}
			public void flush() {}
			public void close() {}
		});
		Bukkit.setServer(this);
		for(String nazwa : Pluginy) {
			// Unlike on a real server, the plug-ins named here are only registered by name: none
			// is given a folder or enabled, so isEnabled stays false for them.
			if(nazwa.equals("iConomy")) getPluginManager().DodajPlugin(nazwa, new iConomy());
			else if(nazwa.equals("PermissionsEx")) getPluginManager().DodajPlugin(nazwa, new PermissionsEx());
			else Wyjscie.println("Unknown plug-in: " + nazwa);
		}
		Map<String, Object> Opis = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		for(String komenda : ((Map<String, Object>) Opis.get("commands")).keySet()) Komendy.put(komenda, new Command(komenda));
		Plugin = (JavaPlugin) Class.forName((String) Opis.get("main")).getDeclaredConstructor().newInstance();
		File Folder = new File(new File(Katalog, "plugins"), (String) Opis.get("name"));
		Folder.getParentFile().mkdirs();
		Plugin.Inicjuj(this, Folder);
		getPluginManager().DodajPlugin((String) Opis.get("name"), Plugin);
		Plugin.Wlacz();
	}

	private Player Gracz(String nazwa) {
		if(getPlayer(nazwa) == null) throw new IllegalArgumentException("no player " + nazwa);
		return getPlayer(nazwa);
	}

	private Block Blok(String[] s, int od) {
		return Swiat.getBlockAt(Integer.parseInt(s[od]), Integer.parseInt(s[od + 1]), Integer.parseInt(s[od + 2]));
	}

	private void Komenda(CommandSender nadawca, String tekst) {
		String[] s = tekst.trim().substring(1).split("\\s+");
		Command komenda = Komendy.get(s[0].toLowerCase());
		if(komenda == null) {
			Wyjscie.println("Unknown command: /" + s[0]);
		} else if(!Plugin.onCommand(nadawca, komenda, s[0], Arrays.copyOfRange(s, 1, s.length))) {
			Wyjscie.println("Usage of /" + s[0]);
		}
	}

	/** Carries out one console line. */
	public void Wykonaj(String linia) throws InterruptedException {
		String[] s = linia.trim().split("\\s+");
		if(s[0].isEmpty() || s[0].startsWith("#")) return;
		if(s[0].startsWith("/")) {
			Komenda(KonsolaSerwera, linia);
			return;
		}
		if(s.length > 1 && s[1].startsWith("/")) {
			Komenda(Gracz(s[0]), linia.substring(linia.indexOf('/')));
			return;
		}
		Block b;
		switch(s[0]) {
		case "join":
			// Unlike a real server, joining fires no join event; the player just appears at 0 64
			// 0.
			Gracze.put(s[1], new Player(s[1], s.length > 2 && s[2].equals("op"), new Location(Swiat, 0, 64, 0, 0), Wyjscie));
			break;
		case "tp":
			Player p = Gracz(s[1]);
			p.Przenies(new Location(Swiat, Double.parseDouble(s[2]), Double.parseDouble(s[3]), Double.parseDouble(s[4]), s.length > 5 ? Float.parseFloat(s[5]) : p.getLocation().getYaw()));
			break;
		case "block":
			b = Blok(s, 1);
			b.Ustaw(Integer.parseInt(s[4]), 0);
			if(s.length > 5) b.UstawSwiatlo(Integer.parseInt(s[5]));
			break;
		case "place":
			b = Blok(s, 2);
			int StaryTyp = b.getTypeId(), StareDane = b.Dane();
			b.Ustaw(Integer.parseInt(s[5]), 0);
			BlockPlaceEvent polozenie = new BlockPlaceEvent(b, Gracz(s[1]));
			getPluginManager().Wywolaj(polozenie);
			if(polozenie.isCancelled()) b.Ustaw(StaryTyp, StareDane);
			break;
		case "break":
			b = Blok(s, 2);
			BlockBreakEvent zniszczenie = new BlockBreakEvent(b, Gracz(s[1]));
			getPluginManager().Wywolaj(zniszczenie);
			if(!zniszczenie.isCancelled()) b.Ustaw(0, 0);
			break;
		case "sign":
			b = Blok(s, 2);
			String[] linie = Arrays.copyOf(linia.trim().split("\\s+", 6)[5].split("\\|", -1), 4);
			for(int i = 0; i < 4; i++) if(linie[i] == null) linie[i] = "";
			b.Ustaw(63, 0);
			getPluginManager().Wywolaj(new SignChangeEvent(b, Gracz(s[1]), linie));
			if(b.getTypeId() == 63) {
				Sign tabliczka = (Sign) b.getState();
				for(int i = 0; i < 4; i++) tabliczka.setLine(i, linie[i]);
				tabliczka.update();
			}
			break;
		case "click":
			getPluginManager().Wywolaj(new PlayerInteractEvent(Gracz(s[1]), Action.RIGHT_CLICK_BLOCK, Blok(s, 2)));
			break;
		case "redstone":
			b = Blok(s, 1);
			BlockRedstoneEvent prad = new BlockRedstoneEvent(b, b.Dane(), Integer.parseInt(s[4]));
			getPluginManager().Wywolaj(prad);
			b.setData((byte) prad.getNewCurrent(), true);
			break;
		case "look":
			b = Blok(s, 1);
			String opis = s[1] + " " + s[2] + " " + s[3] + ": id " + b.getTypeId() + ", data " + b.Dane() + ", light " + b.getLightLevel();
			if(b.getState() instanceof Sign) {
				Sign t = (Sign) b.getState();
				opis += ", lines " + t.getLine(0) + "|" + t.getLine(1) + "|" + t.getLine(2) + "|" + t.getLine(3);
			}
			Wyjscie.println(ChatColor.stripColor(opis));
			break;
		case "tick":
			for(int i = Integer.parseInt(s[1]); i > 0; i--) {
				getScheduler().Tyknij();
				Thread.sleep(50);
			}
			break;
		default:
			Wyjscie.println("Unknown line: " + linia);
		}
	}

	/** The start: console lines from standard input until its end or "stop"; the arguments name the other plug-ins present. */
	public static void main(String[] args) throws Exception {
		PrintStream Wyjscie = new PrintStream(System.out, true, StandardCharsets.UTF_8);
		SerwerZastepczy Serwer = new SerwerZastepczy(new File("."), Wyjscie, args);
		BufferedReader Wejscie = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String linia;
		while((linia = Wejscie.readLine()) != null && !linia.trim().equals("stop")) {
			try {
				Serwer.Wykonaj(linia);
			} catch(RuntimeException e) {
				Wyjscie.println("Error in line '" + linia + "': " + e);
			}
		}
		Serwer.Plugin.onDisable();
	}
}
