/*
 * Bukkit event listener that links sensor blocks and three kinds of signs to the sensor registry
 * held by the Sensors plugin. Placing the configured sensor block while the player is in placement
 * mode appends a sensor entry to the sensors file, and breaking that block or a react sign
 * unregisters it. Editing a sign's text checks "[sensor]", "[sensorlog]" and "[sensor react]"
 * signs against ListaCzujniki. Right-clicking toggles a sensor or prints its log, and redstone
 * changes beside a react sign for a known sensor keep their old current. Every handler goes
 * through the static plugin field, so the constructor must run before any event arrives.
 */
package nez.sensors;

import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.BlockRedstoneEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class PlayerListener implements Listener{
	/**
	 * Static and assigned by each constructor, so all instances share whichever plugin was passed
	 * in last.
	 */
	public static Sensors plugin;
	
	Logger konsola = Logger.getLogger("Minecraft");
	
	public PlayerListener(Sensors instance) {
	    plugin = instance;
	}
	
	@EventHandler
	public void RedstoneZmiana(BlockRedstoneEvent event) { //jezeli sasiaduje z tabl. reagujaca w tej samej plaszczyznie Y
		Block Blok = event.getBlock();
		boolean ZnalezionoReagujaca = false;
		for(byte AddX=-1; AddX<=1; AddX++) {
			for(byte AddZ=-1; AddZ<=1; AddZ++)
				if(AddX != 0 && AddZ == 0 || AddX == 0 && AddZ != 0) {
					// Looks the block up through the server by the event block's world name, so
					// the neighbour is always in the same world as the event.
					Block BlokRedstone = plugin.getServer().getWorld(event.getBlock().getWorld().getName()).getBlockAt(Blok.getX()+AddX, Blok.getY(), Blok.getZ()+AddZ);
					
					// These three type ids are the ones this listener treats as signs; their state
					// is cast to Sign without further checks.
					if (BlokRedstone.getTypeId() == 323 || BlokRedstone.getTypeId() == 63 || BlokRedstone.getTypeId() == 68) {
						Sign Tabliczka = (Sign) BlokRedstone.getState();
						
						if(Tabliczka.getLine(0).equalsIgnoreCase("[sensor react]")) {
							if(plugin.WpisIstniejeHashMapa(plugin.ListaCzujniki,Tabliczka.getLine(1)+";")) {
								// Setting the new current back to the old one cancels the redstone
								// change for this block.
								event.setNewCurrent(event.getOldCurrent());
								ZnalezionoReagujaca = true;
								// This break leaves only the inner loop; the flag checked below
								// ends the outer loop as well.
								break;
							}
						}
					}
				}
			if(ZnalezionoReagujaca)return;
		}
	}
	
	@EventHandler
	public void PrawyKlikTabliczka(PlayerInteractEvent event) {
		if(event.getAction() == Action.RIGHT_CLICK_BLOCK) {
			Block Blok = event.getClickedBlock();
			if(Blok.getTypeId() == 323 || Blok.getTypeId() == 63 || Blok.getTypeId() == 68) {
				Player Gracz = event.getPlayer();
				Sign Tabliczka = (Sign) Blok.getState();
				// The permission check applies only while PermissionsEx is present; without it
				// anyone may use a control sign.
				if(Tabliczka.getLine(0).equalsIgnoreCase("[sensor]") && (!plugin.PluginJest("PermissionsEx") || Gracz.hasPermission(plugin.Uprawnienia.get("uzycie tabliczki sterujacej")))) {
					if(Tabliczka.getLine(3).equals(Gracz.getName())) {
						if(plugin.WpisIstniejeHashMapa(plugin.ListaCzujniki,Tabliczka.getLine(1)+";")) {
							if(plugin.Czujniki.exists()) {
								// The state text is tested with endsWith, so both "ON" and " ON"
								// count as on; anything else, including an empty line, switches
								// the sensor on.
								if(Tabliczka.getLine(2).endsWith("ON")) {
									Tabliczka.setLine(2, ChatColor.RED+" OFF");
									// Stores the new state through KontrolaCzujnik, with "0" for
									// off and "1" for on, keyed by sensor name and owner.
									plugin.KontrolaCzujnik(Tabliczka.getLine(1), Tabliczka.getLine(3), (byte)6, "0");
									Gracz.sendMessage(plugin.PrzedrostekPlugin+plugin.Tlumaczenie("Sensor")+" '"+Tabliczka.getLine(1)+"' "+plugin.Tlumaczenie("HasBeenDisabled"));
								}else{
									Tabliczka.setLine(2, ChatColor.GREEN+" ON");
									plugin.KontrolaCzujnik(Tabliczka.getLine(1), Tabliczka.getLine(3), (byte)6, "1");
									Gracz.sendMessage(plugin.PrzedrostekPlugin+plugin.Tlumaczenie("Sensor")+" '"+Tabliczka.getLine(1)+"' "+plugin.Tlumaczenie("HasBeenEnabled"));
								}
								// getState returns a snapshot, so the edited text only reaches the
								// world once update() is called.
								Tabliczka.update();
							}else{
								Gracz.sendMessage(plugin.PrzedrostekPlugin+ChatColor.DARK_RED+plugin.Tlumaczenie("NoSensorFile")+" "+plugin.Tlumaczenie("InformAnAdmin"));
								konsola.info(plugin.PrzedrostekPlugin+plugin.Tlumaczenie("NoSensorFile"));
							}
						}else{
							Gracz.sendMessage(plugin.PrzedrostekPlugin+ChatColor.DARK_RED+plugin.Tlumaczenie("SensorDoesntExist"));
						}
					}else{
						Gracz.sendMessage(plugin.PrzedrostekPlugin+ChatColor.DARK_RED+plugin.Tlumaczenie("OnlyAnOwnerCanManipulate"));
					}
				}else if(Tabliczka.getLine(0).equalsIgnoreCase("[sensorlog]") && (!plugin.PluginJest("PermissionsEx") || Gracz.hasPermission(plugin.Uprawnienia.get("uzycie tabliczki log")))) {
					// A log sign has no sensor name of its own; it reads the control sign directly
					// above it.
					Blok = Gracz.getWorld().getBlockAt(Blok.getX(), Blok.getY()+1, Blok.getZ());
					if(Blok.getTypeId() != 323 && Blok.getTypeId() != 63 && Blok.getTypeId() != 68) {
						Gracz.sendMessage(plugin.PrzedrostekPlugin+ChatColor.DARK_RED+plugin.Tlumaczenie("NoControlTableAbove"));
					}else{
						Tabliczka = (Sign) Blok.getState();
						if(Tabliczka.getLine(0).equalsIgnoreCase("[sensor]")) {
							if(Tabliczka.getLine(3).equals(Gracz.getName())) {
								if(plugin.CzujnikiLog.exists()) {
									String[] Log = plugin.ZaladujPlik(plugin.CzujnikiLog);
									short licznik = 0;
									Gracz.sendMessage(plugin.PrzedrostekPlugin+plugin.getConfig().getInt("Sensor.LogRecordsToShow")+" "+plugin.Tlumaczenie("LastRecords"));
									// Walks the log from its last line back to the first, so the
									// newest matching records are shown first.
									for(int i=Log.length-1; i>=0; i--){
										// A record matches when the player name and the sensor
										// name appear as consecutive semicolon-separated fields;
										// field 0 is shown in brackets, field 2 as the sensor name
										// and field 3 after the detection suffix.
										if(Log[i].contains(";"+Gracz.getName()+";"+Tabliczka.getLine(1)+";")){
											String[] BiezacyLog = Log[i].split(";");
											Gracz.sendMessage(ChatColor.DARK_AQUA+"["+BiezacyLog[0]+"] "+ChatColor.WHITE+plugin.Tlumaczenie("Sensor")+" '"+BiezacyLog[2]+"' "+plugin.Tlumaczenie("PlayerDetectSuffix")+" "+BiezacyLog[3]);
											licznik++;
										}
										// Stops once the configured count is reached; with a count
										// of 5 and 12 matching lines, only the last 5 are sent.
										if(licznik==plugin.getConfig().getInt("Sensor.LogRecordsToShow"))break;
									}
								}else{
									konsola.info(plugin.PrzedrostekPlugin+plugin.Tlumaczenie("FileDoesntExist"));
									Gracz.sendMessage(plugin.PrzedrostekPlugin+ChatColor.DARK_RED+plugin.Tlumaczenie("NoReactTablesFile")+" "+plugin.Tlumaczenie("InformAnAdmin"));
								}
							}else{
								Gracz.sendMessage(plugin.PrzedrostekPlugin+ChatColor.DARK_RED+plugin.Tlumaczenie("OnlyAnOwnerCanReadLog"));
							}
						}
					}
				}else if(!Gracz.hasPermission(plugin.Uprawnienia.get("uzycie tabliczki sterujacej")) || !Gracz.hasPermission(plugin.Uprawnienia.get("uzycie tabliczki log"))) {
					Gracz.sendMessage(plugin.PrzedrostekPlugin+ChatColor.DARK_RED+plugin.Tlumaczenie("NoPermissionToDoThat"));
				}
			}
		}
	}
	
	@EventHandler
	public void ZmianaTekstuTabliczka(SignChangeEvent event) {
		Player Gracz = event.getPlayer();
		boolean Sukces = false;
		if(event.getLine(0).equalsIgnoreCase("[sensor]") && (!plugin.PluginJest("PermissionsEx") || Gracz.hasPermission(plugin.Uprawnienia.get("tabliczka sterujaca")))) {
			if(event.getLine(1).length() > 0) {
				if(plugin.WpisIstniejeHashMapa(plugin.ListaCzujniki,event.getLine(1)+";")) {
					// ListaCzujniki is keyed by "owner.sensorname", so a hit here shows the sensor
					// belongs to this player.
					if(plugin.ListaCzujniki.get(Gracz.getName()+"."+event.getLine(1))!=null) {
						if(plugin.CzujnikWlaczony(event.getLine(1),Gracz.getName())) {
							event.setLine(2, ChatColor.GREEN+"ON");
						}else {
							event.setLine(2, ChatColor.RED+"OFF");
						}
						event.setLine(3, Gracz.getName());
						Sukces = true;
						Gracz.sendMessage(plugin.PrzedrostekPlugin+plugin.Tlumaczenie("ControlSignCreated"));
					}else{
						Gracz.sendMessage(plugin.PrzedrostekPlugin+ChatColor.DARK_RED+plugin.Tlumaczenie("OnlyAnOwnerCanManipulate"));
					}
				}else{
					Gracz.sendMessage(plugin.PrzedrostekPlugin+ChatColor.DARK_RED+plugin.Tlumaczenie("NoSuchASensorName"));
				}
			}else{
				Gracz.sendMessage(plugin.PrzedrostekPlugin+ChatColor.DARK_RED+plugin.Tlumaczenie("InvalidUsageNoName"));
			}
			// When BreakIfFailed is set, a sign that failed validation is dropped as an item
			// instead of staying in place.
			if(plugin.getConfig().getBoolean("Sensor.Sign.BreakIfFailed") && !Sukces)event.getBlock().breakNaturally();
		}else if(event.getLine(0).equalsIgnoreCase("[sensorlog]") && (!plugin.PluginJest("PermissionsEx") || Gracz.hasPermission(plugin.Uprawnienia.get("tabliczka log")))) {
			// A log sign only needs the player to own any sensor, tested by the ";"+player
			// fragment.
			if(plugin.WpisIstniejeHashMapa(plugin.ListaCzujniki,";"+Gracz.getName())) {
				Gracz.sendMessage(plugin.PrzedrostekPlugin+plugin.Tlumaczenie("LogSignCreated"));
				Sukces = true;
			}else{
				Gracz.sendMessage(plugin.PrzedrostekPlugin+ChatColor.DARK_RED+plugin.Tlumaczenie("OnlyAnOwnerPutALogSign"));
			}
			if(plugin.getConfig().getBoolean("Sensor.Sign.BreakIfFailed") && !Sukces)event.getBlock().breakNaturally();
		}else if(event.getLine(0).equalsIgnoreCase("[sensor react]") && (!plugin.PluginJest("PermissionsEx") || Gracz.hasPermission(plugin.Uprawnienia.get("tabliczka reagujaca")))) {
			if(event.getLine(1).length() > 0) {
				if(plugin.WpisIstniejeHashMapa(plugin.ListaCzujniki,event.getLine(1)+";")) {
					if(plugin.ListaCzujniki.get(Gracz.getName()+"."+event.getLine(1))!=null) {
						Block Blok = event.getBlock();
						int Mode = plugin.getConfig().getInt("Sensor.Sign.ModeSensorReact");
						String Linia2 = event.getLine(2);
						if(Linia2.length()>0 && plugin.JestLiczba(Linia2) && Integer.parseInt(Linia2)>=0 && Integer.parseInt(Linia2)<=3)Mode = Integer.parseInt(Linia2);
						if(event.getLine(2).length() > 0 && plugin.JestLiczba(event.getLine(2))) {
							int Tryb = Integer.parseInt(event.getLine(2));
							if(Tryb>=0 && Tryb<=3) {
								event.setLine(2, Tryb+"");
							}else{
								event.setLine(2, Mode+"");
							}
						}else{
							event.setLine(2, Mode+"");
						}
						
						// React entry format is name;x;y;z;owner;mode followed by the world name
						// appended below.
						String Wpis = event.getLine(1)+";"+Blok.getX()+";"+Blok.getY()+";"+Blok.getZ()+";"+Gracz.getName()+";"+Mode;

						Wpis+=";"+event.getBlock().getWorld().getName();
						
						// Appends to the react file only when an identical entry is not already in
						// ListaTabReagujace, so placing the same sign twice adds one line.
						if(plugin.WpisIstniejeHashMapa(plugin.ListaTabReagujace,Wpis)==false)plugin.DopiszDoPliku(plugin.CzujnikReaktory, Wpis);
						Sukces = true;
						Gracz.sendMessage(plugin.PrzedrostekPlugin+plugin.Tlumaczenie("ReactSignCreated"));
					}else{
						Gracz.sendMessage(plugin.PrzedrostekPlugin+ChatColor.DARK_RED+plugin.Tlumaczenie("OnlyAnOwnerPutAReactSign"));
					}
				}else{
					Gracz.sendMessage(plugin.PrzedrostekPlugin+ChatColor.DARK_RED+plugin.Tlumaczenie("NoSuchASensorName"));
				}
			}else{
				Gracz.sendMessage(plugin.PrzedrostekPlugin+ChatColor.DARK_RED+plugin.Tlumaczenie("InvalidUsageNoName"));
			}
			if(plugin.getConfig().getBoolean("Sensor.Sign.BreakIfFailed") && !Sukces)event.getBlock().breakNaturally();
		}else{
			// Any other sign text reports a missing permission when the player lacks at least one
			// of the three sign-creation permissions.
			if(!Gracz.hasPermission(plugin.Uprawnienia.get("tabliczka log")) || !Gracz.hasPermission(plugin.Uprawnienia.get("tabliczka reagujaca")) || !Gracz.hasPermission(plugin.Uprawnienia.get("tabliczka sterujaca"))) {
				Gracz.sendMessage(plugin.PrzedrostekPlugin+ChatColor.DARK_RED+plugin.Tlumaczenie("NoPermissionToDoThat"));
			}
		}
	}
	
	@EventHandler
	public void PolozonoSensor(BlockPlaceEvent event) {
		Player Gracz = event.getPlayer();
		Block Blok = event.getBlock();
		
		// TrybCzujnik holds "name;type" for a player in placement mode; a null value means the
		// player is not placing a sensor.
		if(Blok.getTypeId()==plugin.getConfig().getInt("Sensor.Block") && plugin.TrybCzujnik.get(Gracz.getName())!=null) {
			int x = Blok.getX();
			int y = Blok.getY();
			int z = Blok.getZ();
			
			// Uses the reverse of the direction the player faces; only n, s, w and e are accepted,
			// and any other result cancels the placement.
			String Kierunek = plugin.OdwrocKierunek(plugin.OkreslKierunek(Gracz));
			if(!Kierunek.equalsIgnoreCase("n") && !Kierunek.equalsIgnoreCase("s") && !Kierunek.equalsIgnoreCase("w") && !Kierunek.equalsIgnoreCase("e")) {
				event.setCancelled(true);
				Gracz.sendMessage(plugin.PrzedrostekPlugin+ChatColor.DARK_RED+plugin.Tlumaczenie("InvalidPlayerDirection"));
			}else{					
				String Typ = plugin.TrybCzujnik.get(Gracz.getName()).split(";")[1];
				// Builds name;x;y;z;direction;owner;1;type, then appends the light flag, the
				// inform flag and the world, e.g. "door;10;64;-5;s;owner;1;Move;e;inform;world".
				String Wpis = plugin.TrybCzujnik.get(Gracz.getName()).split(";")[0]+";"+x+";"+y+";"+z+";"+Kierunek+";"+Gracz.getName()+";1;"+Typ;
				
				// ReactOnLight maps "light" to l, "dark" to d and any other value to e.
				if(plugin.getConfig().getString("LightSensor.ReactOnLight").equalsIgnoreCase("light")) {
					Wpis+=";l";
				}else if(plugin.getConfig().getString("LightSensor.ReactOnLight").equalsIgnoreCase("dark")) {
					Wpis+=";d";
				}else{
					Wpis+=";e";
				}
				
				// Each sensor type reads its own InformOwner setting; Move uses the general Sensor
				// setting.
				if((Typ.equalsIgnoreCase("Block") && plugin.getConfig().getBoolean("BlockSensor.InformOwner")) || (Typ.equalsIgnoreCase("Fire") && plugin.getConfig().getBoolean("FireSensor.InformOwner")) || (Typ.equalsIgnoreCase("Light") && plugin.getConfig().getBoolean("LightSensor.InformOwner")) || (Typ.equalsIgnoreCase("Move") && plugin.getConfig().getBoolean("Sensor.InformOwner"))) {
					Wpis+=";inform";
				}else{
					Wpis+=";noinform";
				}

				Wpis+=";"+event.getBlock().getWorld().getName();
				
				// When CzujnikOK rejects the entry, the block is not placed and placement mode
				// stays active so the player can try again.
				if(plugin.CzujnikOK(Wpis)) {
					if(plugin.WpisIstniejeHashMapa(plugin.ListaCzujniki,Wpis)==false)plugin.DopiszDoPliku(plugin.Czujniki, Wpis);
					Gracz.sendMessage(plugin.PrzedrostekPlugin+plugin.Tlumaczenie("SensorPlaced"));
					// Clears placement mode by storing null, which the check at the top of this
					// handler treats as off.
					plugin.TrybCzujnik.put(Gracz.getName(), null);
				}else{
					Gracz.sendMessage(plugin.PrzedrostekPlugin+ChatColor.DARK_RED+plugin.Tlumaczenie("RequiredBlockInFrontOfSensorPrefix"));
					Gracz.sendMessage(ChatColor.DARK_RED+"max "+plugin.getConfig().getInt("Sensor.MaxRange")+" "+plugin.Tlumaczenie("RequiredBlockInFrontOfSensorSuffix"));
					event.setCancelled(true);
				}
			}
		}
	}
	
	@EventHandler
	public void ZniszczonoBlok(BlockBreakEvent event) {
		Player Gracz = event.getPlayer();
		Block Blok = event.getBlock();
		int x = Blok.getX();
		int y = Blok.getY();
		int z = Blok.getZ();
		// The sensor block must both match the configured block id and appear in ListaCzujniki by
		// its ";x;y;z;" fragment; any other block of that id breaks normally.
		if(Blok.getTypeId()==plugin.getConfig().getInt("Sensor.Block") && plugin.WpisIstniejeHashMapa(plugin.ListaCzujniki,";"+x+";"+y+";"+z+";")) {
			// Removal is by coordinates and world name, so the owner and sensor name are not
			// needed here.
			plugin.Wyrejestruj(plugin.Czujniki, x, y, z, event.getBlock().getWorld().getName());
			Gracz.sendMessage(plugin.PrzedrostekPlugin+plugin.Tlumaczenie("SensorUnregistered"));
		}else if(Blok.getTypeId()==323 || Blok.getTypeId()==63 || Blok.getTypeId()==68) {
			Sign Tabliczka = (Sign) Blok.getState();
			// Only react signs are unregistered on break; control and log signs keep no file entry
			// of their own.
			if(Tabliczka.getLine(0).equalsIgnoreCase("[sensor react]")) {
				plugin.Wyrejestruj(plugin.CzujnikReaktory, x, y, z, event.getBlock().getWorld().getName());
				Gracz.sendMessage(plugin.PrzedrostekPlugin+plugin.Tlumaczenie("ReactSignUnregistered"));
			}
		}
	}
}
