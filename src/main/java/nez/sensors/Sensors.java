/*
 * Runs a Bukkit plugin that stores player-owned sensors (move, light, fire and block) as
 * semicolon-separated records in sensors.txt and reaction signs in sensors_react_signs.txt,
 * mirrored in the maps ListaCzujniki and ListaTabReagujace. onEnable prepares folders, files,
 * translations and the config, loads both files, and then schedules PetlaCzujniki. That task
 * passes each sensor through ProceduraAnalizaReakcjaCzujnik, which validates it with CzujnikOK,
 * detects with CzujnikWykrywanie, rate-limits with OdstępCzasLog, notifies the owner and drives
 * the blocks next to matching reaction signs. onCommand handles the chat commands that create,
 * configure and unregister sensors. Each edit of a sensor or sign record writes the text file and
 * updates the matching map in the same call, and WpisOK is the format check that loading, editing,
 * listing and detection share.
 */
package nez.sensors;

import com.iCo6.system.Account;
import com.iCo6.system.Holdings;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Scanner;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import ru.tehkode.permissions.PermissionManager;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Sensors extends JavaPlugin
{
	/**
	 * All console output of the plugin goes through this shared logger, prefixed by hand with
	 * PrzedrostekPlugin or a literal tag.
	 */
	Logger konsola = Logger.getLogger("Minecraft");
	public static Sensors plugin;
	/**
	 * The listener gets this instance so it can reach the shared maps and helper methods below;
	 * onEnable registers it.
	 */
	private final PlayerListener playerListener = new PlayerListener(this);
	
    /**
     * A null value, or no entry at all, means the player is not creating a sensor; every create
     * command toggles the entry off when it is already set.
     */
    public HashMap<String,String> TrybCzujnik = new HashMap<String,String>(); //Gracze w trybie tworzenia czujnika (nazwa;typ)
    /**
     * Key is owner name + "." + sensor name (fields 5 and 0 of the record), and the value is the
     * whole record line, so lookups by the sender's name only ever find that player's own sensors.
     */
    public HashMap<String,String> ListaCzujniki = new HashMap<String,String>(); //Hash map czujników
    /**
     * Key and value are the same full record line, so a sign is removed by passing its line back
     * in, as Wyrejestruj does.
     */
    public HashMap<String,String> ListaTabReagujace = new HashMap<String,String>(); //Hash map tablic reagujacych
    /**
     * A missing entry counts as off; it lives only in memory and changes how often a sensor may
     * fire and how detections are reported.
     */
    public HashMap<String,Boolean> RaceMode = new HashMap<String,Boolean>();
    /**
     * Maps the internal action labels used in onCommand to permission nodes; these nodes are
     * checked only when PermissionsEx was found at startup.
     */
    public HashMap<String,String> Uprawnienia = new HashMap<String,String>();
    /**
     * Keyed by plain file name, so Wyrejestruj can look up the field count from plik.getName().
     */
    private HashMap<String,Integer> IlParametrow = new HashMap<String,Integer>(); //Liczba parametrow wpisu dla kazdego pliku
    /**
     * Key owner.name, value "time;owner;sensor;who;type"; OdstępCzasLog reads only this map, not
     * the log file, to decide whether a sensor fired too recently.
     */
    private HashMap<String,String> LastSensorDetection = new HashMap<String,String>();
    /**
     * Filled once in onEnable with the keys PermissionsEx and iConomy; the create commands unbox
     * the iConomy value directly, so it must be set before any command runs.
     */
    public HashMap<String,Boolean> WymaganePluginy = new HashMap<String,Boolean>();

    /**
     * The chat prefix carries colour codes and is also pasted into console lines.
     */
    String PrzedrostekPlugin = ChatColor.DARK_RED + "[Sensors] "+ ChatColor.DARK_AQUA;
    /**
     * Stays null until one of the translation loaders runs, so Tlumaczenie must not be reached
     * before that.
     */
    FileConfiguration Translacja = null;	
    /**
     * Assigned only when PermissionsEx is installed.
     */
    PermissionManager pex;   
	/**
	 * Tick counter for RedstoneModulation, raised by 20 per run; shared by every modulation, so
	 * only one can count at a time.
	 */
	short Licznik = 0;
	/**
	 * 0 means no modulation task is running; otherwise it holds the scheduler id that
	 * UruchomTabliczkeAktywujaca cancels before starting a new one.
	 */
	int TaskIDModulacja = 0;
	/**
	 * Set when a sensor is unregistered mid-loop so PetlaCzujniki stops iterating a map that has
	 * just been changed.
	 */
	boolean Przerwij = false;
	/**
	 * Becomes false when UtworzFolder had to create the data or translations folder, which lets
	 * onEnable skip the missing-language notice on a first start.
	 */
	boolean FolderPluginuIstnieje = true;
	
	/**
	 * These File fields are null until onEnable runs; the generic file helpers compare their
	 * argument to them with equals to decide which map to update and which format rules apply.
	 */
	File Czujniki = null;
	File CzujnikiLog = null;
	File CzujnikReaktory = null;
	File TranslacjaPlik = null;
	File FolderTranslacje = null;
	
    public void onEnable()
    {
        // The listener is registered first, before any data exists; events that reach it before
        // onEnable finishes see empty maps.
        this.getServer().getPluginManager().registerEvents(playerListener, this);
        
        //Utworz folder plugins/Sensors, jesli nie istnieje. Przypisz odpowiednie sciezki do plikow
        UtworzFolder(getDataFolder());
        // All three text files live directly in the plugin's data folder.
        Czujniki = new File(getDataFolder(),"sensors.txt");
        CzujnikiLog = new File(getDataFolder(),"sensors_data.txt");
        CzujnikReaktory = new File(getDataFolder(),"sensors_react_signs.txt");
        FolderTranslacje = new File(getDataFolder() + File.separator + "translations");
        // If the Translation key is missing, string concatenation yields a file named null.yml,
        // but that case takes the default branch below and never reads it.
        TranslacjaPlik = new File(getDataFolder() + File.separator + "translations", getConfig().getString("Translation") + ".yml");
        // The translations folder is created after the data folder because mkdir makes only one
        // level of directory.
        UtworzFolder(FolderTranslacje);
             
        //Utworz puste pliki, jesli nie istnieja.
        UtworzPlik(Czujniki);
        UtworzPlik(CzujnikiLog);
        UtworzPlik(CzujnikReaktory);
        //Przypisz do pol mapy liczbe rekordow wymaganych dla poszczegolnych plikow
        IlParametrow.put("sensors.txt",11);
        // These counts drive WpisOK: sensors.txt records need 11 fields (block sensors may carry
        // extra block ids), react-sign records exactly 7 and log records 5; they must be set
        // before the files are loaded.
        IlParametrow.put("sensors_data.txt", 5);
        IlParametrow.put("sensors_react_signs.txt", 7);
        
        // Each put pairs an action label with its node; onCommand fetches the node with the same
        // label string, so a changed label here must change there too.
        Uprawnienia.put("reload","sensors.reload"); //- zaladuj sensors.txt, sensors_react_signs.txt i konfiguracje ponownie - "sensors.reload"
        Uprawnienia.put("racemode","sensors.racemode"); //- wlacz/wylacz tryb wyscigowy - "sensors.racemode"
        Uprawnienia.put("inform","sensors.inform"); //- czujniki beda informowaly o przekroczeniu przez gracza - "sensors.inform"
        Uprawnienia.put("wyrejestrowanie czujnika","sensors.unregister");//- wyrejestruj aktualny czujnik - "sensors.unregister"
        Uprawnienia.put("wybor movesensor","sensors.movesensor.create");//- tworz czujnik ruchu - "sensors.movesensor.create"
        Uprawnienia.put("wybor lightsensor","sensors.lightsensor.create");//- tworz czujnik swiatla - "sensors.lightsensor.create"
        Uprawnienia.put("dzialanie lightsensor","sensors.lightsensor.settype");//- wybierz typ dzialania - gdy ciemno/gdy jasno/gdy rownowaga - "sensors.lightsensor.settype"
        Uprawnienia.put("wybor firesensor","sensors.firesensor.create");//- tworz czujnik ognia - "sensors.firesensor.create"
        Uprawnienia.put("wybor blocksensor","sensors.blocksensor.create");//- tworz czujnik blokowy - "sensors.blocksensor.create"
        Uprawnienia.put("bloki blocksensor","sensors.blocksensor.chooseblocks");//- przypisz bloki do czujnika blocksensor - "sensors.blocksensor.chooseblocks"
        Uprawnienia.put("tabliczka sterujaca","sensors.sign.control.create");//- polozenie tabliczki sterujacej - "sensors.sign.control.create"
        Uprawnienia.put("uzycie tabliczki sterujacej","sensors.sign.control.change");//- dzialanie/uzycie tabliczki sterujacej - "sensors.sign.control.change"
        Uprawnienia.put("tabliczka log","sensors.sign.log.create");//- polozenie tabliczki loga - "sensors.sign.log.create"
        Uprawnienia.put("uzycie tabliczki log","sensors.sign.log.getlog");//- dzialanie/uzycie tabliczki loga - "sensors.sign.log.getlog"
        Uprawnienia.put("tabliczka reagujaca","sensors.sign.react.create");//- polozenie tabliczki reagujacej - "sensors.sign.react.create"
        Uprawnienia.put("typ sygnalu","sensors.choosesignaltype");//- ustawianie typu sygnalu tabliczki reagujacej - "sensors.choosesignaltype"
        
        //Translation
        if((getConfig().getString("Translation") != null) && !getConfig().getString("Translation").equals("polish"))
        {
        	// A named, non-polish translation is used only if its file exists; otherwise the
        	// bundled files are written and polish becomes active.
        	if(!TranslacjaPlik.exists())
            {
        		// On a first start the folders were just created, so the missing file is expected
        		// and no notice is logged.
        		if(FolderPluginuIstnieje)
        		{
        			konsola.info("[Sensors] The selected language file doesn't exist. Loading default file - english.yml.");
        		}        		        		
                // Falls back to the bundled files even though the config still names the missing
                // language.
                ZaladujDomyslnaTranslacje();
            }
        	else
        	{
        		// Reads the chosen file, which TranslacjaPlik already points to.
        		ZaladujDowolnaTranslacje(getConfig().getString("Translation"));
        	}
            
        }
        else
        {
        	// Covers both a missing Translation key and the value polish;
        	// ZaladujDomyslnaTranslacje leaves polish.yml active.
        	ZaladujDomyslnaTranslacje();
        }        
        
        //**Sprawdz, czy PermissionsEX jest zainstalowany
        if(PluginZainstalowany("PermissionsEx"))
        {
        	// Recording the result lets PluginJest answer later without asking the plugin manager
        	// again.
        	WymaganePluginy.put("PermissionsEx", true);
        	pex = PermissionsEx.getPermissionManager();         
        }
        else
        {
        	WymaganePluginy.put("PermissionsEx", false);
        }
        //**Sprawdz, czy iConomy jest zainstalowany
        if(PluginZainstalowany("iConomy"))
        {
        	WymaganePluginy.put("iConomy", true);
        }
        else
        {
        	// This is the first Tlumaczenie call in onEnable, which is why translations are loaded
        	// before plugin detection.
        	konsola.info("[Sensors] iConomy " + Tlumaczenie("PluginNotInstalled") );
        	WymaganePluginy.put("iConomy", false);
        }        
        
        //Zaladuj pliki oraz aktualizuj konfiguracje
        ZaladujCzujniki(Czujniki);
        // WpisOK skips any record whose world getServer().getWorld cannot find, so sensors in
        // worlds not loaded at this point are left out of the map while staying in the file.
        ZaladujTabReagujace(CzujnikReaktory);                                      
        // With copyDefaults on, saveConfig writes any keys missing from config.yml from the
        // bundled defaults.
        getConfig().options().copyDefaults(true);
        // Only a config that passes ConfigOK is saved back; a failing one is replaced by the
        // bundled default file.
        if(ConfigOK())
        {
        	saveConfig();
        }
        else
        {
        	// The file has to be deleted first because saveDefaultConfig does not overwrite an
        	// existing config.yml.
        	File Konfiguracja = new File(getDataFolder(), "config.yml");
        	Konfiguracja.delete(); //Usun plik.
        	saveDefaultConfig(); //Zapisz domyslna konfiguracje
        	konsola.info( PrzedrostekPlugin + Tlumaczenie("ErrorConfigFile") );
        }        
        // The loop first runs 20 ticks after enabling and then every 3 ticks on the main server
        // thread; it must be scheduled here because the scheduler only takes tasks from an enabled
        // plugin.
        TaskIDPetla = Bukkit.getScheduler().scheduleSyncRepeatingTask(this, PetlaCzujniki, 20L , 3L);
    }
    
    /**
     * Nothing is flushed here; sensor and sign records are written to disk when they change, while
     * RaceMode, TrybCzujnik and LastSensorDetection live only in memory.
     */
    public void onDisable()
    {
    }   
    //-----------------------------------------------------------------------
    //--------------------------METODY STANDARDOWE---------------------------
    //-----------------------------------------------------------------------    
    
   
    public String Tlumaczenie(String Sciezka)
    {
    	// Looks the key up in the active translation, which falls back to the defaults attached at
    	// load time; a key absent from both comes back null and prints as the text null when
    	// concatenated.
    	return Translacja.getString(Sciezka);
    }
    
    /**
     * Loads the user's translation file from TranslacjaPlik, backs it with the bundled
     * english.yml, and saves it so any keys missing from the user's file are added; the Nazwa
     * argument is not read, the file was chosen in onEnable.
     */
    public void ZaladujDowolnaTranslacje(String Nazwa)
    {
        Translacja = YamlConfiguration.loadConfiguration(TranslacjaPlik);
       
        // A null stream means the jar has no english.yml; the file is then used without defaults.
        InputStream TranslationStream = this.getResource("english.yml");
        if (TranslationStream != null) 
        {
            YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(TranslationStream);
            Translacja.setDefaults(defConfig);
        }
        try
        {
            // Copying defaults before saving writes every missing key into the user's file, so
            // newer keys appear without overwriting translated ones; a save failure is ignored and
            // the in-memory translation is still used.
            Translacja.options().copyDefaults(true);
            Translacja.save(TranslacjaPlik);
        }
        catch (IOException ex){}
    }

    
    /**
     * Writes or completes english.yml and then polish.yml from the jar resources; because
     * polish.yml is handled second, Translacja and TranslacjaPlik end up pointing at polish.yml.
     */
    public void ZaladujDomyslnaTranslacje()
    {
        //Utworz i uzupelnij english.yml, a potem polish.yml - ta ostatnia zostaje aktywnym tlumaczeniem.
        TranslacjaPlik = new File(getDataFolder() + File.separator + "translations","english.yml");
        // The empty file is created first so loadConfiguration has something to read on a first
        // start.
        UtworzPlik(TranslacjaPlik);
       
        Translacja = YamlConfiguration.loadConfiguration(TranslacjaPlik);
        InputStream TranslationStream = this.getResource("english.yml");
        if (TranslationStream != null) 
        {
        	YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(TranslationStream);
            Translacja.setDefaults(defConfig);          
        }
               
        try
        {
            Translacja.options().copyDefaults(true);
            Translacja.save(TranslacjaPlik);
        }
        catch (IOException ex){}  
        
        //Polish.YML SECTION
        TranslacjaPlik = new File(getDataFolder() + File.separator + "translations","polish.yml");
        // This second pass reuses Translacja and TranslacjaPlik, replacing the English settings;
        // swapping the two sections would change which language is active.
        UtworzPlik(TranslacjaPlik);
       
        Translacja = YamlConfiguration.loadConfiguration(TranslacjaPlik);
        TranslationStream = this.getResource("polish.yml");
        if (TranslationStream != null) 
        {
        	YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(TranslationStream);
            Translacja.setDefaults(defConfig);          
        }
               
        try
        {
            Translacja.options().copyDefaults(true);
            Translacja.save(TranslacjaPlik);
        }
        catch (IOException ex){}       
    }
    
    /**
     * Returns false when the file already exists and true when it had to be created; the result is
     * also true when createNewFile failed and only the stack trace was printed.
     */
    public boolean UtworzPlik(File plik)
    {
    	if(plik.exists())
    	{
    		return false;
    	}
    	else
    	{
        	try
        	{
        		plik.createNewFile();
        	}
            catch (IOException e1)
            {
                e1.printStackTrace();
            }    		    		
        	return true;
    	}
    }    
    
    /**
     * Returns true when the folder was missing and mkdir was called; the folder is not checked
     * again afterwards.
     */
    public boolean UtworzFolder(File folder)
    {
        if(folder.exists())
        {
        	return false;
        }
        else
        {
            // In onEnable the data folder is created before FolderTranslacje is assigned, so the
            // comparison with the data folder is what catches that first call.
            if(folder.equals(getDataFolder()) || folder.equals(FolderTranslacje))
            {
            	FolderPluginuIstnieje = false;
            }
            folder.mkdir();
            return true;
        }
    }

    
    /**
     * Rejects negative delays and speeds, a MaxRange of 0 or below, a ModeSensorReact outside 0 to
     * 3, an AlarmLighLevel outside 0 to 15, and any sensor cost that JestLiczba rejects, including
     * a missing cost key, which reads as null.
     */
    public boolean ConfigOK()
    {
    	if( (getConfig().getInt("Sensor.Block") < 0) || (getConfig().getInt("Sensor.MaxRange") <= 0) || (getConfig().getInt("Sensor.TimeBetween") < 0) 
    			|| (getConfig().getInt("LightSensor.TimeBetween") < 0) || (getConfig().getInt("Sensor.TimeBetweenRace") < 0) || (getConfig().getInt("Sensor.Sign.SensorReactSpeed") < 0) 
    			|| (getConfig().getInt("Sensor.Sign.ModeSensorReact") < 0) || (getConfig().getInt("Sensor.Sign.ModeSensorReact") > 3) || (getConfig().getInt("Sensor.Sign.ModulationTime") < 0) 
    			|| (getConfig().getInt("LightSensor.AlarmLighLevel") < 0) || (getConfig().getInt("LightSensor.AlarmLighLevel") > 15) || (!JestLiczba(getConfig().getString("Iconomy.MoveSensorCost"))) 
    			|| (!JestLiczba(getConfig().getString("Iconomy.FireSensorCost"))) || (!JestLiczba(getConfig().getString("Iconomy.BlockSensorCost"))) || (!JestLiczba(getConfig().getString("Iconomy.LightSensorCost"))) )
    	{
        	return false;
    	}
    	return true;    	
    }   
    
    /**
     * Handles /sensors, /movesensor, /lightsensor, /firesensor and /blocksensor for players only
     * and always returns true, so Bukkit never prints the usage text; each branch answers errors
     * with a translated chat message instead.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
    {     
    	// Console senders fall through to a single log line because every branch needs a player
    	// name and location.
    	if (sender instanceof Player)
    	{
    		Player Gracz = (Player)sender;
    	   	    	        
    		//Komendy /sensors: list, reload, help, unregister, inform, noinform
    		if(cmd.getName().equalsIgnoreCase("sensors") && (0 < args.length))
    		{    			
    			// Subcommands are matched case-insensitively; one that is not listed ends in
    			// NoSuchACommand.
    			if(args[0].equalsIgnoreCase("list"))
    			{
    				//sensors list
    				if(args.length == 1)
    				{
    					WyswietlCzujniki(Gracz);
    				}
    				else
    				{
    					//Too much arguments
        				Gracz.sendMessage(PrzedrostekPlugin+ChatColor.DARK_RED + Tlumaczenie("TooMuchArguments"));
    				}    				
    			}
    			
    			else if(args[0].equalsIgnoreCase("reload"))
    			{
    				//sensors reload
    				if(((PluginJest("PermissionsEx")) && (!Gracz.hasPermission(Uprawnienia.get("reload")))))
    				{
        				Gracz.sendMessage(PrzedrostekPlugin+ChatColor.DARK_RED + Tlumaczenie("NoPermissionToDoThat"));
    				}    				
    				else if(args.length == 1)
    				{
    					// The config is reloaded before the text files so the new settings apply
    					// to the next loop run; both loaders clear their map before refilling it.
    					reloadConfig();                     
                        ZaladujCzujniki(Czujniki);
                        ZaladujTabReagujace(CzujnikReaktory);
                        Gracz.sendMessage(PrzedrostekPlugin+Tlumaczenie("PluginReloaded"));
    				}
    				else
    				{
    					//Too much arguments
    					Gracz.sendMessage(PrzedrostekPlugin+ChatColor.DARK_RED + Tlumaczenie("TooMuchArguments"));
    				}    				
    			}
    			
    			else if(args[0].equalsIgnoreCase("help"))
    			{
    				//sensors help
    				if(args.length == 1)
    				{
    					WyswietlPomoc(Gracz);
    				}
    				else
    				{
    					//Too much arguments
        				Gracz.sendMessage(PrzedrostekPlugin+ChatColor.DARK_RED + Tlumaczenie("TooMuchArguments"));
    				}    				
    			}
    			
    			else if(args[0].equalsIgnoreCase("unregister"))
    			{
    				//sensors unregister <czujnik?>
    				if(((PluginJest("PermissionsEx")) && (!Gracz.hasPermission(Uprawnienia.get("wyrejestrowanie czujnika")))))
    				{
    					Gracz.sendMessage(PrzedrostekPlugin+ChatColor.DARK_RED + Tlumaczenie("NoPermissionToDoThat"));
    				}
    				else
    				{    					
    					// args[1] is the sensor name; without it only NoSensorName is sent.
    					if( 1 < args.length)
    					{
    						// Keys are owner.name, so a name another player owns is not found and
    						// the sender gets the owner-only message.
    						if(ListaCzujniki.get(Gracz.getName() + "." + args[1]) != null)
    						{
    							if(args.length == 2)
    							{
    								// Fields 1 to 3 are the coordinates and field 10 the world;
    								// Wyrejestruj matches on them, so every record at that spot in
    								// that world is removed.
    								String [] Wpis = ListaCzujniki.get(Gracz.getName() + "." + args[1]).split(";");
    								Wyrejestruj(Czujniki, Integer.parseInt(Wpis[1]), Integer.parseInt(Wpis[2]), Integer.parseInt(Wpis[3]), Wpis[10]);    								
    								Gracz.sendMessage(PrzedrostekPlugin + Tlumaczenie("SensorUnregistered"));
    							}
    							else if(args.length > 2)
    							{
    								//Too much arguments
    								Gracz.sendMessage(PrzedrostekPlugin+ChatColor.DARK_RED + Tlumaczenie("TooMuchArguments"));
    							}    							
    						}
    						else
    						{
    							Gracz.sendMessage(PrzedrostekPlugin + ChatColor.DARK_RED + Tlumaczenie("OnlyAnOwnerCanManipulate"));
    						}       						
    					}
    					else
    					{    						
    						Gracz.sendMessage(PrzedrostekPlugin + ChatColor.DARK_RED + Tlumaczenie("NoSensorName") );
    					}
    					
    				}
    			}
    			
    			else if(args[0].equalsIgnoreCase("inform"))
    			{
    				//sensors inform <czujnik?>
    				if(((PluginJest("PermissionsEx")) && (!Gracz.hasPermission(Uprawnienia.get("inform")))))
    				{
    					Gracz.sendMessage(PrzedrostekPlugin+ChatColor.DARK_RED + Tlumaczenie("NoPermissionToDoThat"));
    				}
    				else
    				{    					
    					if( 1 < args.length)
    					{
    						if(ListaCzujniki.get(Gracz.getName() + "." + args[1]) != null)
    						{
    							if(args.length == 2)
    							{    								
    								// Field 9 of a sensor record is its inform flag, which
    								// ProceduraAnalizaReakcjaCzujnik checks before messaging the
    								// owner.
    								KontrolaCzujnik(args[1],Gracz.getName(),(byte)9,"inform");
    								Gracz.sendMessage(PrzedrostekPlugin + Tlumaczenie("SensorInformEnabled"));
    							}
    							else if(args.length > 2)
    							{
    								Gracz.sendMessage(PrzedrostekPlugin+ChatColor.DARK_RED + Tlumaczenie("TooMuchArguments"));
    							}    							
    						}
    						else
    						{
    							Gracz.sendMessage(PrzedrostekPlugin + ChatColor.DARK_RED + Tlumaczenie("OnlyAnOwnerCanManipulate"));
    						}       						
    					}
    					else
    					{    						
    						Gracz.sendMessage(PrzedrostekPlugin + ChatColor.DARK_RED+ Tlumaczenie("NoSensorName"));
    					}
    					
    				}
    			}
    				
    			else if(args[0].equalsIgnoreCase("noinform"))
    			{
    				//sensors noinform <czujnik?>
    				if(((PluginJest("PermissionsEx")) && (!Gracz.hasPermission(Uprawnienia.get("inform")))))
    				{
    					Gracz.sendMessage(PrzedrostekPlugin+ChatColor.DARK_RED + Tlumaczenie("NoPermissionToDoThat"));
    				}
    				else
    				{ 
    					if( 1 < args.length)
    					{
    						if(ListaCzujniki.get(Gracz.getName() + "." + args[1]) != null)
    						{
    							if(args.length == 2)
    							{    								
    								KontrolaCzujnik(args[1],Gracz.getName(),(byte)9,"noinform");
    								Gracz.sendMessage(PrzedrostekPlugin + Tlumaczenie("SensorInformDisabled"));
    							}
    							else if(args.length > 2)
    							{
    								//Too much arguments
        							Gracz.sendMessage(PrzedrostekPlugin+ChatColor.DARK_RED + Tlumaczenie("TooMuchArguments"));
    							}    							
    						}
    						else
    						{
    							Gracz.sendMessage(PrzedrostekPlugin + ChatColor.DARK_RED + Tlumaczenie("OnlyAnOwnerCanManipulate"));
    						}       						
    					}
    					else
    					{
    						Gracz.sendMessage(PrzedrostekPlugin + ChatColor.DARK_RED + Tlumaczenie("NoSensorName"));
    					}    				
    				}
    			}
    			else
    			{
    				//Wrong 2nd arg check it
    				Gracz.sendMessage(PrzedrostekPlugin+ChatColor.DARK_RED + Tlumaczenie("NoSuchACommand"));
    			}    			
    		}
    		else if(cmd.getName().equalsIgnoreCase("movesensor") && (0 < args.length))
    		{
    			//Komendy /movesensor: create, racemode
    			if(args[0].equalsIgnoreCase("create"))
    			{
    				//movesensor create <name>
    				if((0 < args.length))
    				{
    					if(((PluginJest("PermissionsEx")) && (!Gracz.hasPermission(Uprawnienia.get("wybor movesensor")))))
        				{
            				Gracz.sendMessage(PrzedrostekPlugin + ChatColor.DARK_RED + Tlumaczenie("NoPermissionToDoThat") );
        				}
        				else  //Mozna zaczac obsluga
        				{    					
        					// Any create command issued while already in creation mode just leaves
        					// the mode, whatever name or type is given this time.
        					if(TrybCzujnik.get(Gracz.getName()) != null)
            		        {
            			        Gracz.sendMessage(PrzedrostekPlugin+Tlumaczenie("SensorCreateModeOff"));
            			        TrybCzujnik.put(Gracz.getName(), null);
            			        return true;
            		        }    						
        					if(args.length == 2)
        					{
        						// The name must pass NazwaCzujnikaOK because it becomes field 0 of
        						// a semicolon-separated record and part of the map key.
        						if(NazwaCzujnikaOK(args[1]))
        						{
        							// Names only need to be unique per owner, since the key
        							// includes the owner name.
        							if(ListaCzujniki.get(Gracz.getName() + "." + args[1]) != null)
            						{
            							Gracz.sendMessage(PrzedrostekPlugin + ChatColor.DARK_RED + Tlumaczenie("SensorNameAlreadyExists") );
            						}
            						else
            						{
            							// The AmountLimit check counts only records that still
            							// pass WpisOK.
            							if(MozeUtworzycSensor(Gracz))
                						{
                							// Payment applies only when iConomy is installed and
                							// Iconomy.Use is true; otherwise creation is free.
                							if((WymaganePluginy.get("iConomy")) && (getConfig().getBoolean("Iconomy.Use")))
                  						      {       						                           							      
            						    	  Account Wlasciciel = new Account(Gracz.getName());
            						    	  Holdings StanKonta = Wlasciciel.getHoldings();            						    	     						    	  
            						    	  int Cena = getConfig().getInt("Iconomy.MoveSensorCost");
              						    	  
            						    	  // Example: balance 100 and MoveSensorCost 30 passes
            						    	  // and leaves 70; balance 20 fails and the player
            						    	  // stays outside creation mode.
            						    	  if(StanKonta.getBalance() >= Cena)
            						    	  {
            						    		  // Money is taken when creation mode starts, before
            						    		  // any block is placed; leaving the mode with a
            						    		  // second create command does not refund it.
            						    		  StanKonta.setBalance(StanKonta.getBalance() - Cena);
            						    		  Gracz.sendMessage(PrzedrostekPlugin + Tlumaczenie("AndNowPlaceASensor"));
                  								  // The value "name;Move" is read back when the player
                  								  // places the sensor, which happens outside this
                  								  // method.
                  								  TrybCzujnik.put(Gracz.getName(), args[1] + ";" + "Move"); //Move - czujnik ruchu
            						    	  }
            						    	  else
            						    	  {            						    		  
            						    		  Gracz.sendMessage(PrzedrostekPlugin + Tlumaczenie("NotEnoughMoneyItCosts") + ": " + Cena);
            						    	  }
                							  }
                							  else
                							  {
      	                                      Gracz.sendMessage(PrzedrostekPlugin + Tlumaczenie("AndNowPlaceASensor"));
                  								  TrybCzujnik.put(Gracz.getName(), args[1] + ";" + "Move"); //Move - czujnik ruchu
                							  }    							 
                						}
                						else
                						{
                							Gracz.sendMessage(PrzedrostekPlugin + ChatColor.DARK_RED + Tlumaczenie("SensorLimitReached"));
                		            	}
        							}        							    							
        						}
        						else
        						{
        							Gracz.sendMessage(PrzedrostekPlugin + ChatColor.DARK_RED + Tlumaczenie("NameContainsInvalidChars"));
        						}
        					}
        					else if(args.length == 1)
        					{
        						Gracz.sendMessage(PrzedrostekPlugin + ChatColor.DARK_RED + Tlumaczenie("NoSensorName") );
        					}
        					else if(args.length >= 3)
        					{    							    						
        						//Too much arguments
        						Gracz.sendMessage(PrzedrostekPlugin + ChatColor.DARK_RED + Tlumaczenie("TooMuchArguments"));
        					}
       					        					        					
        				}
    				}
    			}    			    			
    			else if(args[0].equalsIgnoreCase("racemode"))
    			{
    				//movesensor racemode
    				if(((PluginJest("PermissionsEx")) && (!Gracz.hasPermission(Uprawnienia.get("racemode")))))
    				{
    					Gracz.sendMessage(PrzedrostekPlugin + ChatColor.DARK_RED + Tlumaczenie("NoPermissionToDoThat") );
    				}
    				else if((0 < args.length))
					{
						if(args.length == 1) 
						{							
							// A missing entry is treated as off, so the first call turns race mode
							// on.
							if((RaceMode.get(Gracz.getName()) != null) && (RaceMode.get(Gracz.getName())))
    						{
    							RaceMode.put(Gracz.getName(),false);
    							Gracz.sendMessage(PrzedrostekPlugin + Tlumaczenie("RaceModeOff"));
    						}
    						else
    						{
    							RaceMode.put(Gracz.getName(),true);
    							Gracz.sendMessage(PrzedrostekPlugin + Tlumaczenie("RaceModeOn")); 
    						}
						}
						else
						{
    						//Too much arguments
							Gracz.sendMessage(PrzedrostekPlugin+ChatColor.DARK_RED + Tlumaczenie("TooMuchArguments"));
    					}    					
					}    				
    			}
    			else
    			{
    				//Wrong 2nd arg check it
					Gracz.sendMessage(PrzedrostekPlugin+ChatColor.DARK_RED + Tlumaczenie("NoSuchACommand"));
				}
    		}
    		else if(cmd.getName().equalsIgnoreCase("lightsensor") && (0 < args.length))
    		{
    			//Komendy /lightsensor: create, darkreact, lightreact, equalreact
    			if(args[0].equalsIgnoreCase("create"))
    			{
    				//lightsensor create <name>
    				if((0 < args.length))
    				{
    					if(((PluginJest("PermissionsEx")) && (!Gracz.hasPermission(Uprawnienia.get("wybor lightsensor")))))
        				{
            				Gracz.sendMessage(PrzedrostekPlugin + ChatColor.DARK_RED + Tlumaczenie("NoPermissionToDoThat") );
        				}
        				else  //Mozna zaczac obsluga
        				{    					
        					if(TrybCzujnik.get(Gracz.getName()) != null)
            		        {
            			        Gracz.sendMessage(PrzedrostekPlugin+Tlumaczenie("SensorCreateModeOff"));
            			        TrybCzujnik.put(Gracz.getName(), null);
            			        return true;
            		        }    						
        					if(args.length == 2)
        					{
        						if(NazwaCzujnikaOK(args[1]))
        						{
        							if(ListaCzujniki.get(Gracz.getName() + "." + args[1]) != null)
            						{
            							Gracz.sendMessage(PrzedrostekPlugin + ChatColor.DARK_RED + Tlumaczenie("SensorNameAlreadyExists") );
            						}
            						else
            						{
            							if(MozeUtworzycSensor(Gracz))
                						{
                							if((WymaganePluginy.get("iConomy")) && (getConfig().getBoolean("Iconomy.Use")))
                  						      {       						                           							      
            						    	  Account Wlasciciel = new Account(Gracz.getName());
            						    	  Holdings StanKonta = Wlasciciel.getHoldings();
            						    	  int Cena = getConfig().getInt("Iconomy.LightSensorCost");
              						    	  
            						    	  if(StanKonta.getBalance() >= Cena)
            						    	  {
            						    		  StanKonta.setBalance(StanKonta.getBalance() - Cena);
            						    		  Gracz.sendMessage(PrzedrostekPlugin + Tlumaczenie("AndNowPlaceASensor"));
                  								  TrybCzujnik.put(Gracz.getName(), args[1] + ";" + "Light"); //Light - czujnik swiatla
            						    	  }
            						    	  else
            						    	  {            						    		  
            						    		  Gracz.sendMessage(PrzedrostekPlugin + Tlumaczenie("NotEnoughMoneyItCosts") + ": " + Cena);
            						    	  }
                							  }
                							  else
                							  {
      	                                      Gracz.sendMessage(PrzedrostekPlugin + Tlumaczenie("AndNowPlaceASensor"));
                  								  TrybCzujnik.put(Gracz.getName(), args[1] + ";" + "Light"); //Light - czujnik swiatla
                							  }    							 
                						}
                						else
                						{
                							Gracz.sendMessage(PrzedrostekPlugin + ChatColor.DARK_RED + Tlumaczenie("SensorLimitReached"));
                		            	}
        							}        							    							
        						}
        						else
        						{
        							Gracz.sendMessage(PrzedrostekPlugin + ChatColor.DARK_RED + Tlumaczenie("NameContainsInvalidChars"));
        						}
        					}
        					else if(args.length == 1)
        					{
        						Gracz.sendMessage(PrzedrostekPlugin + ChatColor.DARK_RED + Tlumaczenie("NoSensorName") );
        					}
        					else if(args.length >= 3)
        					{
        						//Too much arguments
        						Gracz.sendMessage(PrzedrostekPlugin + ChatColor.DARK_RED + Tlumaczenie("TooMuchArguments"));
        					}        					        					        					
        				}
    				}
    			}
    			
    			else if(args[0].equalsIgnoreCase("darkreact"))
    			{
    				//lightsensor darkreact <name>
    				if(((PluginJest("PermissionsEx")) && (!Gracz.hasPermission(Uprawnienia.get("dzialanie lightsensor")))))
    				{
    					Gracz.sendMessage(PrzedrostekPlugin + ChatColor.DARK_RED + Tlumaczenie("NoPermissionToDoThat") );
    				}
    				else if( 1 < args.length)
					{
						if(ListaCzujniki.get(Gracz.getName() + "." + args[1]) != null)
						{
							if(args.length == 2)
							{
								// Field 8 of a sensor record is the light mode: d reacts when
								// darker, l when brighter and e when equal to
								// LightSensor.AlarmLighLevel; the change is written to sensors.txt
								// and the map.
								KontrolaCzujnik(args[1], Gracz.getName(), (byte)8, "d");
								Gracz.sendMessage(PrzedrostekPlugin + Tlumaczenie("LightReactMethodChanged") );
    						}
    						else if(args.length > 2)
    						{
    							//Too much arguments
    							Gracz.sendMessage(PrzedrostekPlugin + ChatColor.DARK_RED + Tlumaczenie("TooMuchArguments"));
    						}    							
    					}
    					else
    					{
    						Gracz.sendMessage(PrzedrostekPlugin + ChatColor.DARK_RED + Tlumaczenie("OnlyAnOwnerCanManipulate"));
    					}				
					}
					else
					{
						Gracz.sendMessage(PrzedrostekPlugin + ChatColor.DARK_RED + Tlumaczenie("NoSensorName"));
					}
    			}
    			
    			else if(args[0].equalsIgnoreCase("lightreact"))
    			{
    				//lightsensor lightreact <name>
    				if(((PluginJest("PermissionsEx")) && (!Gracz.hasPermission(Uprawnienia.get("dzialanie lightsensor")))))
    				{
    					Gracz.sendMessage(PrzedrostekPlugin + ChatColor.DARK_RED + Tlumaczenie("NoPermissionToDoThat") );
    				}
    				else if( 1 < args.length)
					{
						if(ListaCzujniki.get(Gracz.getName() + "." + args[1]) != null)
						{
							if(args.length == 2)
							{
								KontrolaCzujnik(args[1], Gracz.getName(), (byte)8, "l");
								Gracz.sendMessage(PrzedrostekPlugin + Tlumaczenie("LightReactMethodChanged"));
    						}
    						else if(args.length > 2)
    						{
    							//Too much arguments
    							Gracz.sendMessage(PrzedrostekPlugin+ChatColor.DARK_RED + Tlumaczenie("TooMuchArguments"));
    						}    							
    					}
    					else
    					{
    						Gracz.sendMessage(PrzedrostekPlugin + ChatColor.DARK_RED + Tlumaczenie("OnlyAnOwnerCanManipulate"));
    					}				
					}
					else
					{
						Gracz.sendMessage(PrzedrostekPlugin + ChatColor.DARK_RED + Tlumaczenie("NoSensorName"));
					}
    			}
    			else if(args[0].equalsIgnoreCase("equalreact"))
    			{
    				//lightsensor equalreact <name>
    				if(((PluginJest("PermissionsEx")) && (!Gracz.hasPermission(Uprawnienia.get("dzialanie lightsensor")))))
    				{
    					Gracz.sendMessage(PrzedrostekPlugin + ChatColor.DARK_RED + Tlumaczenie("NoPermissionToDoThat") );
    				}
    				else if( 1 < args.length)
					{
						if(ListaCzujniki.get(Gracz.getName() + "." + args[1]) != null)
						{
							if(args.length == 2)
							{
								KontrolaCzujnik(args[1], Gracz.getName(), (byte)8, "e");
								Gracz.sendMessage(PrzedrostekPlugin + Tlumaczenie("LightReactMethodChanged"));
    						}
    						else if(args.length > 2)
    						{
    							//Too much arguments
    							Gracz.sendMessage(PrzedrostekPlugin + ChatColor.DARK_RED + Tlumaczenie("TooMuchArguments"));
    						}    							
    					}
    					else
    					{
    						Gracz.sendMessage(PrzedrostekPlugin + ChatColor.DARK_RED + Tlumaczenie("OnlyAnOwnerCanManipulate"));
    					}				
					}
					else
					{
						Gracz.sendMessage(PrzedrostekPlugin + ChatColor.DARK_RED + Tlumaczenie("NoSensorName"));
					}
    			}
    			else
    			{
    				//Wrong 2nd arg check it
					Gracz.sendMessage(PrzedrostekPlugin+ChatColor.DARK_RED + Tlumaczenie("NoSuchACommand"));
				}
    		}    		
    		else if(cmd.getName().equalsIgnoreCase("firesensor") && (0 < args.length))
    		{
    			//Komenda /firesensor: create
    			if(args[0].equalsIgnoreCase("create"))
    			{
    				//firesensor create <name>
    				if((0 < args.length))
    				{
    					if(((PluginJest("PermissionsEx")) && (!Gracz.hasPermission(Uprawnienia.get("wybor firesensor")))))
        				{
            				Gracz.sendMessage(PrzedrostekPlugin + ChatColor.DARK_RED + Tlumaczenie("NoPermissionToDoThat") );
        				}
        				else  //Mozna zaczac obsluga
        				{    					
        					if(TrybCzujnik.get(Gracz.getName()) != null)
            		        {
            			        Gracz.sendMessage(PrzedrostekPlugin+Tlumaczenie("SensorCreateModeOff"));
            			        TrybCzujnik.put(Gracz.getName(), null);
            			        return true;
            		        }    						
        					if(args.length == 2)
        					{
        						if(NazwaCzujnikaOK(args[1]))
        						{
        							if(ListaCzujniki.get(Gracz.getName() + "." + args[1]) != null)
            						{
            							Gracz.sendMessage(PrzedrostekPlugin + ChatColor.DARK_RED + Tlumaczenie("SensorNameAlreadyExists") );
            						}
            						else
            						{
            							if(MozeUtworzycSensor(Gracz))
                						{
                							if((WymaganePluginy.get("iConomy")) && (getConfig().getBoolean("Iconomy.Use")))
                  						      {       						                           							      
            						    	  Account Wlasciciel = new Account(Gracz.getName());
            						    	  Holdings StanKonta = Wlasciciel.getHoldings();
            						    	  int Cena = getConfig().getInt("Iconomy.FireSensorCost");

            						    	  if(StanKonta.getBalance() >= Cena)
            						    	  {
            						    		  StanKonta.setBalance(StanKonta.getBalance() - Cena);
            						    		  Gracz.sendMessage(PrzedrostekPlugin + Tlumaczenie("AndNowPlaceASensor"));
                  								  TrybCzujnik.put(Gracz.getName(), args[1] + ";" + "Fire"); //Fire - czujnik ognia
            						    	  }
            						    	  else
            						    	  {            						    		  
            						    		  Gracz.sendMessage(PrzedrostekPlugin + Tlumaczenie("NotEnoughMoneyItCosts") + ": " + Cena);
            						    	  }
                							  }
                							  else
                							  {
      	                                      Gracz.sendMessage(PrzedrostekPlugin + Tlumaczenie("AndNowPlaceASensor"));
                  								  TrybCzujnik.put(Gracz.getName(), args[1] + ";" + "Fire"); //Fire - czujnik ognia
                							  }    							 
                						}
                						else
                						{
                							Gracz.sendMessage(PrzedrostekPlugin + ChatColor.DARK_RED + Tlumaczenie("SensorLimitReached"));
                		            	}
        							}        							    							
        						}
        						else
        						{
        							Gracz.sendMessage(PrzedrostekPlugin + ChatColor.DARK_RED + Tlumaczenie("NameContainsInvalidChars"));
        						}
        					}
        					else if(args.length == 1)
        					{
        						Gracz.sendMessage(PrzedrostekPlugin + ChatColor.DARK_RED + Tlumaczenie("NoSensorName") );
        					}
        					
							else if(args.length >= 3)
        					{
        						//Too much arguments
        						Gracz.sendMessage(PrzedrostekPlugin + ChatColor.DARK_RED + Tlumaczenie("TooMuchArguments"));
        					}
        				}
    				}
    			}
    			else
    			{
    				//Wrong 2nd arg check it
					Gracz.sendMessage(PrzedrostekPlugin+ChatColor.DARK_RED + Tlumaczenie("NoSuchACommand"));
				}    			    			    			
    		}
    		else if(cmd.getName().equalsIgnoreCase("blocksensor") && (0 < args.length))
    		{
    			//Komendy /blocksensor: create, react
    			if(args[0].equalsIgnoreCase("create"))
    			{
    				//blocksensor create <name>
    				if((0 < args.length))
    				{
    					if(((PluginJest("PermissionsEx")) && (!Gracz.hasPermission(Uprawnienia.get("wybor blocksensor")))))
        				{
            				Gracz.sendMessage(PrzedrostekPlugin + ChatColor.DARK_RED + Tlumaczenie("NoPermissionToDoThat") );
        				}
        				else  //Mozna zaczac obsluga
        				{    					
        					if(TrybCzujnik.get(Gracz.getName()) != null)
            		        {
            			        Gracz.sendMessage(PrzedrostekPlugin+Tlumaczenie("SensorCreateModeOff"));
            			        TrybCzujnik.put(Gracz.getName(), null);
            			        return true;
            		        }    						
        					if(args.length == 2)
        					{
        						if(NazwaCzujnikaOK(args[1]))
        						{
        							if(ListaCzujniki.get(Gracz.getName() + "." + args[1]) != null)
            						{
            							Gracz.sendMessage(PrzedrostekPlugin + ChatColor.DARK_RED + Tlumaczenie("SensorNameAlreadyExists") );
            						}
            						else
            						{
            							if(MozeUtworzycSensor(Gracz))
                						{
                							if((WymaganePluginy.get("iConomy")) && (getConfig().getBoolean("Iconomy.Use")))
                  						      {       						                           							      
            						    	  Account Wlasciciel = new Account(Gracz.getName());
            						    	  Holdings StanKonta = Wlasciciel.getHoldings();
            						    	  int Cena = getConfig().getInt("Iconomy.BlockSensorCost");
              						    	  
            						    	  if(StanKonta.getBalance() >= Cena)
            						    	  {
            						    		  StanKonta.setBalance(StanKonta.getBalance() - Cena);
            						    		  Gracz.sendMessage(PrzedrostekPlugin + Tlumaczenie("AndNowPlaceASensor"));
                  								  TrybCzujnik.put(Gracz.getName(), args[1] + ";" + "Block"); //Block - czujnik blokowy
            						    	  }
            						    	  else
            						    	  {            						    		  
            						    		  Gracz.sendMessage(PrzedrostekPlugin + Tlumaczenie("NotEnoughMoneyItCosts") + ": " + Cena);
            						    	  }
                							  }
                							  else
                							  {
      	                                      Gracz.sendMessage(PrzedrostekPlugin + Tlumaczenie("AndNowPlaceASensor"));
                  								  TrybCzujnik.put(Gracz.getName(), args[1] + ";" + "Block"); //Block - czujnik blokowy
                							  }    							 
                						}
                						else
                						{
                							Gracz.sendMessage(PrzedrostekPlugin + ChatColor.DARK_RED + Tlumaczenie("SensorLimitReached"));
                		            	}
        							}        							    							
        						}
        						else
        						{
        							Gracz.sendMessage(PrzedrostekPlugin + ChatColor.DARK_RED + Tlumaczenie("NameContainsInvalidChars"));
        						}
        					}
        					else if(args.length == 1)
        					{
        						Gracz.sendMessage(PrzedrostekPlugin + ChatColor.DARK_RED + Tlumaczenie("NoSensorName") );
        					}
        					
							else if(args.length >= 3)
        					{
        						//Too much arguments
        						Gracz.sendMessage(PrzedrostekPlugin + ChatColor.DARK_RED + Tlumaczenie("TooMuchArguments"));
        					}
        				}
    				}
    			}
    			
    			else if(args[0].equalsIgnoreCase("react"))
    			{
    				//blocksensor react <name> <id bloków>
    				if((PluginJest("PermissionsEx")) && (!Gracz.hasPermission(Uprawnienia.get("bloki blocksensor"))))
    				{
    					Gracz.sendMessage(PrzedrostekPlugin + ChatColor.DARK_RED + Tlumaczenie("NoPermissionToDoThat") );
    				}     					
    				else if(args.length >= 2)
    				{    					
    					if(ListaCzujniki.get(Gracz.getName() + "." + args[1]) != null)
						{
    						if(args.length >= 3)
    						{
    							// Example: /blocksensor react gate 1 4 builds "1;4"; one argument
    							// that is not an int aborts the whole command and nothing is
    							// saved.
    							String Bloki = "";
    							boolean SameLiczby = true;
    							//Zloz podane id blokow w jeden ciag rozdzielony srednikami
    							
    							for(int i = 2; i < args.length; i++)
    							{
    								if(!JestLiczba(args[i]))
    								{
    									SameLiczby = false;
    									break;
    								}
    								else if((i+1) == args.length)
    								{
    									Bloki += args[i];    									
    								}
    								else
    								{
    									Bloki += args[i] + ";";
    								}									
    							}
    							
    							// The early return keeps a partly built id list from being
    							// written.
    							if(!SameLiczby)
    							{
    								Gracz.sendMessage(PrzedrostekPlugin + ChatColor.DARK_RED + Tlumaczenie("OnlyBlockIdsAllowed"));
    								return true;
    							}   				
    							
    							// DopiszIdBlokow itself warns the player when the named sensor is
    							// not a block sensor, so BlocksIdsTyped is sent as well in that
    							// case.
    							DopiszIdBlokow(Gracz, args[1], Gracz.getName(), Bloki);
    					        Gracz.sendMessage(PrzedrostekPlugin + Tlumaczenie("BlocksIdsTyped"));
    					        return true;
    						}
    						else if(args.length == 2)
    						{
    							Gracz.sendMessage(PrzedrostekPlugin + ChatColor.DARK_RED + Tlumaczenie("NoTypedBlockIds"));
    						} 						
						}
						else
						{
							Gracz.sendMessage(PrzedrostekPlugin + ChatColor.DARK_RED + Tlumaczenie("OnlyAnOwnerCanManipulate"));
						}
    				}
    				else
    				{    						
    					Gracz.sendMessage(PrzedrostekPlugin + ChatColor.DARK_RED + Tlumaczenie("NoSensorName") );
    				}	
    			}										
    			else
    			{
    				//Wrong 2nd arg check it
					Gracz.sendMessage(PrzedrostekPlugin+ChatColor.DARK_RED + Tlumaczenie("NoSuchACommand"));
				}
    		}    		
    		else
    		{
    			//Wrong 1st arg check it
    	    	Gracz.sendMessage(PrzedrostekPlugin+ChatColor.DARK_RED + Tlumaczenie("NoSuchACommand"));
    		}
    	}
    	//Komendy nie sa dostepne z konsoli.
    	else
    	{
    		// Tlumaczenie works here because translations were loaded in onEnable.
    		konsola.info( Tlumaczenie("CantUseCmdsInConsole") );
    	}
    	return true;
    }	
    
    //Petla kontrolujaca czujniki - uruchamiana w onEnable, bo serwer przyjmuje zadania tylko od wlaczonego pluginu
    
    int TaskIDPetla;
    /**
     * Runs on the main thread every 3 ticks and hands each sensor record to
     * ProceduraAnalizaReakcjaCzujnik.
     */
    Runnable PetlaCzujniki = new Runnable()
    {
        @Override
        public void run()
        {
        	// With no sensors loaded the tick does nothing.
        	if(ListaCzujniki.size() > 0)
		    {     			        
        		//ProceduraAnalizaReakcjaCzujnik
    			Przerwij = false;
    			Iterator< String > IteratorCzujniki = ListaCzujniki.keySet().iterator();
    			// Przerwij stops the walk as soon as a sensor was unregistered, because
    			// Wyrejestruj removes that key from ListaCzujniki and continuing this iterator
    			// would throw ConcurrentModificationException; the remaining sensors are checked
    			// on the next tick.
    			while(IteratorCzujniki.hasNext() && !Przerwij)
    			{
    				String Klucz = IteratorCzujniki.next();
    				String Wartosc = ListaCzujniki.get(Klucz);
    				ProceduraAnalizaReakcjaCzujnik(Klucz, Wartosc);
    			}	                    			    		
            }    		
        }
    };
    
    //------------------Ladowanie plikow txt--------------------
    
    public void ZaladujCzujniki(File plik)
    {
    	// Rebuilds ListaCzujniki from sensors.txt, keeping only records that pass WpisOK and
    	// logging the 1-based line number of each skipped one.
    	if(plik.exists())
    	{
        	String[] Lista = ZaladujPlik(plik);
        	// The map is cleared only after the file was read, so a missing file leaves the old
        	// map untouched.
        	ListaCzujniki.clear();
        	
        	for(short i = 0; i < Lista.length; i++)
        	{
        		if(WpisOK(plik, Lista[i]))
        		{
        			String[] Parametry = Lista[i].split(";");
        			// Two records with the same owner and name share a key, and the later line
        			// wins.
        			ListaCzujniki.put(Parametry[5] + "." + Parametry[0],Lista[i]);
        		}
        		else
        		{
        			konsola.info(PrzedrostekPlugin+ Tlumaczenie("InvalidRecordFilePrefix") + " sensors.txt " + Tlumaczenie("InLine") + " " + (i+1) + ". " + Tlumaczenie("Skipping"));
        		} 
        	}    		
    	}
    	else
    	{
        	konsola.info(PrzedrostekPlugin+ Tlumaczenie("NoSensorFile") );
    	}    	
    }

    /**
     * Rebuilds ListaTabReagujace from sensors_react_signs.txt the same way; invalid records and
     * those in unloaded worlds are skipped with a logged line number.
     */
    public void ZaladujTabReagujace(File plik)
    {
    	if(plik.exists())
    	{
        	String[] Lista = ZaladujPlik(plik);
        	ListaTabReagujace.clear();
        	
        	for(short i = 0; i < Lista.length; i++)
        	{
        		if(WpisOK(plik, Lista[i]))
        		{
        			// Identical lines collapse into one entry, since the line is its own key.
        			ListaTabReagujace.put(Lista[i], Lista[i]);
        		}
        		else
        		{
        			konsola.info(PrzedrostekPlugin + Tlumaczenie("InvalidRecordFilePrefix") + " sensors_react_signs.txt " + Tlumaczenie("InLine") + " " + (i+1) + ". " + Tlumaczenie("Skipping"));
        		}
        	}    		
    	}
    	else
    	{
        	konsola.info(PrzedrostekPlugin + Tlumaczenie("NoReactTablesFile") );
    	}    	
    }    
    
    /**
     * Returns every line of the file in order, or null when the file is missing; it reads the file
     * twice, once to count lines and once to fill an array of that size.
     */
    public String[] ZaladujPlik(File plik)
    {
    	String[] values = null;
    	
    	if(plik.exists())
    	{    	
    		// Lines are counted in a short, so files are expected to stay under 32768 lines.
    		short count=0;
    		try
    		{
    			Scanner fileScan = new Scanner(plik);
    			while(fileScan.hasNext())
    			{
    				fileScan.nextLine();
    				count++;
    			}
    			fileScan.close();
			}
    		catch (IOException e)
    		{
			    e.printStackTrace();
			}    
    		// When the counting pass failed, count stays at what was reached and the second pass
    		// fills at most that many lines.
    		values = new String[count];
    		try
    		{
    			Scanner fileScan = new Scanner(plik);    			
    			// The bound runs one past the last index, but the hasNext guard stops any read
    			// beyond the lines counted, as both passes stop at the same point.
    			for(short i = 0; i <= count; i++)
    			{
    				if(fileScan.hasNext())
    				{
    					String linia = fileScan.nextLine();
        				values[i] = linia;
    				}
    			}
    			fileScan.close();
    			return values;
    		} 
    		catch (IOException e)
    		{
    			e.printStackTrace();
    		} 		    		    		
    	}
    	else
    	{
        	// The message names the react-sign file whichever file was asked for.
        	konsola.info(PrzedrostekPlugin + Tlumaczenie("NoReactTablesFile") );	
    	}    	
    	return values;
    }    

    //------------Operacje na plikach-----------
    
    public void DopiszDoPliku(File plik, String dane)
    {
    	// Appends one record line and, for sensors.txt or sensors_react_signs.txt, adds it to the
    	// matching map under the same key the loaders use; log lines go only to the file.
    	if(plik.exists())
    	{
    		PrintWriter pw = null;
    		String[] Parametry;
        	try
    		{	
        		// FileWriter with true appends, leaving the existing records in place.
        		pw = new PrintWriter(new FileWriter(plik, true));
                pw.println(dane);
                       		
                Parametry = dane.split(";");
                
                // Files are told apart by comparing with the File fields set in onEnable.
                if(plik.equals(Czujniki))
                {
                	ListaCzujniki.put(Parametry[5] + "." + Parametry[0],dane);
                }
                else if(plik.equals(CzujnikReaktory))
                {
                	ListaTabReagujace.put(dane,dane);
                }
    		} 
        	catch (IOException e)
    		{
    			e.printStackTrace();
    		}
    		finally
    		{
    			pw.close();
    		}
    	}
    	else
    	{
    		if(plik.equals(Czujniki))
    		{
    			konsola.info(PrzedrostekPlugin + Tlumaczenie("NoSensorFile"));
    		}
    		else if(plik.equals(CzujnikReaktory))
    		{
    			konsola.info(PrzedrostekPlugin + Tlumaczenie("NoReactTablesFile"));
    		}    		    		
    	}
    }
    
    /**
     * Returns false only when the last detection stored in LastSensorDetection for this owner and
     * sensor is younger than the type's TimeBetween in seconds; with no stored detection, or one
     * with the wrong field count, it returns true and the sensor may fire.
     */
    public boolean OdstępCzasLog(File plik, String Czujnik, String Wlasciciel, String KtoPrzekroczyl) //sensors_data
    {
    	if(plik.exists())
        {
    		//Pobierz CzasAktualny
            String Czas = PobierzCzas();    
            String [] DataAktualna = AnalizujDate(Czas);
    		String [] BiezaceCzas; //Czas ostatniego wykrycia
    		int TimeBetween=0;
    		
    		Player WlascicielGracz = getServer().getPlayer(Wlasciciel);
    					

    		// Only the in-memory last detection is consulted; the log file is checked for
    		// existence but not read.
    		String LastLog = LastSensorDetection.get(Wlasciciel + "." + Czujnik);
    		
    		if(LastLog != null)
    		{
    			String [] Biezacy = LastLog.split(";");
    			    			
	    		// Stored detections have the 5 fields time;owner;sensor;who;type.
	    		if(Biezacy.length == IlParametrow.get("sensors_data.txt"))
	    		{
	    			short i = (short) (Biezacy.length - 1);
	    			
	    			while(i >= 0)	    		
		    		{
		    			// The delay setting follows the sensor type stored in field 4.
		    			if(Biezacy[4].equalsIgnoreCase("Light"))
		    			{		    				
		    				TimeBetween = getConfig().getInt("LightSensor.TimeBetween");
		    			}
		    			else if(Biezacy[4].equalsIgnoreCase("Move"))
		    			{		    				
		    				TimeBetween = getConfig().getInt("Sensor.TimeBetween");
		    			}
		    			else if(Biezacy[4].equalsIgnoreCase("Fire"))
		    			{		    				
		    				TimeBetween = getConfig().getInt("FireSensor.TimeBetween");
		    			}
		    			else if(Biezacy[4].equalsIgnoreCase("Block"))
		    			{		    				
		    				TimeBetween = getConfig().getInt("BlockSensor.TimeBetween");
		    			}		    				
		    			// getPlayer may return a player whose name only starts with the given
		    			// text, so the length comparison accepts only the exact owner; race mode
		    			// then replaces the delay for every sensor type.
		    			if((WlascicielGracz != null) && (WlascicielGracz.getName().length() == Wlasciciel.length()) && (RaceMode.get(WlascicielGracz.getName()) != null) && (RaceMode.get(WlascicielGracz.getName())))
		    			{
		    				TimeBetween = getConfig().getInt("Sensor.TimeBetweenRace");
		    			}
		    				
		    			// Light, fire and block detections match on owner and sensor alone, while
		    			// move detections also require the same player, so a different player
		    			// crossing a move sensor is never held back.
		    			if((Biezacy[1].equals(Wlasciciel)) && (Biezacy[2].equals(Czujnik)) && ((Biezacy[4].equalsIgnoreCase("light")) || (Biezacy[4].equalsIgnoreCase("fire")) || 
		    					(Biezacy[4].equalsIgnoreCase("block")) || ((Biezacy[4].equalsIgnoreCase("move")) && (Biezacy[3].equals(KtoPrzekroczyl))) ))
		    			{
		    			    // The stored time has the PobierzCzas format, so AnalizujDate splits
		    			    // it into day, month, year, hours, minutes and seconds.
		    			    BiezaceCzas = AnalizujDate(Biezacy[0]);
		    		    			    		    	
		    		    	//Sekundy od ostatniego wykrycia, takze przez granice minuty, godziny i polnoc
		    		    	int Odstep = (Integer.parseInt(DataAktualna[3]) * 3600 + Integer.parseInt(DataAktualna[4]) * 60 + Integer.parseInt(DataAktualna[5])
		    		    			- Integer.parseInt(BiezaceCzas[3]) * 3600 - Integer.parseInt(BiezaceCzas[4]) * 60 - Integer.parseInt(BiezaceCzas[5]) + 86400) % 86400;
		    		    	// Example: now 00:00:05 and last detection 23:59:58 gives (5 - 86398 +
		    		    	// 86400) % 86400 = 7 seconds; with TimeBetween 10 the sensor is held
		    		    	// back. The day fields are ignored, so a gap of a full day or more
		    		    	// wraps around.
		    		    	if(Odstep < TimeBetween)
		    		    	{
		    		    		return false; //-> zbyt krotki odstep od ostatniego wykrycia
		    		    	}
		    		    	else
		    		    	{
		    		    		return true;
		    		    	}
		    			}
		    			i--;
		    		}
	    		}
    		}    		    		    		
    	}
    	else
    	{
        konsola.info(PrzedrostekPlugin + Tlumaczenie("NoSensorLogFile"));
    	}
        // A missing log file does not block detection, it only logs a notice.
        return true;
    }
    
    /**
     * Tests whether any line of the file contains dane as a substring, so a short search text can
     * match inside a longer record; returns false when the file is missing or cannot be read.
     */
    public boolean WpisIstniejePlik(File plik, String dane)
    {
    	if(plik.exists())
    	{    		
    		try
    		{
    			Scanner fileScan = new Scanner(plik);
    			while(fileScan.hasNext())
    			{
    				String linia = fileScan.nextLine();
    				if(linia.contains(dane))
    				{
    					fileScan.close();
    			        return true;
    				}
    			}
    			fileScan.close();
    			return false;
			}
    		catch (IOException e)
    		{
    			e.printStackTrace();
			}    		
    	}
    	else
    	{
        	konsola.info(PrzedrostekPlugin + Tlumaczenie("FileDoesntExist") );
        	return false;
    	}    	    	
        return false;
    }
    
    /**
     * Substring search over the map values only; the keys are never compared.
     */
    public boolean WpisIstniejeHashMapa(HashMap<String,String> HashMapa,String dane)
    {
    	Iterator< String > IteratorMapa = HashMapa.keySet().iterator();
    	
    	while(IteratorMapa.hasNext())
    	{
    		String Klucz = IteratorMapa.next();
    		String Wartosc = HashMapa.get(Klucz);
    		
    		if(Wartosc.contains(dane))
    		{
    			return true;
    		}
    	}  	    	  	
    	
        return false;
    }
    
    /**
     * Decides whether a sensor record can still work: its world must be loaded, a light sensor
     * always passes, and a move, fire or block sensor needs at least one block within MaxRange
     * along its direction whose type id is not 0 and is not listed in TransparentBlocks.
     */
    public boolean CzujnikOK(String wpis)
    {
    	String[] Wpis = wpis.split(";");
    	
    	List<Integer> PrzezroczysteBloki = getConfig().getIntegerList("TransparentBlocks");
		
    	if(WpisOK(Czujniki,wpis))
    	{			
			// WpisOK already requires a loaded world, so this null check covers a world unloaded
			// between the two calls.
			World Swiat = getServer().getWorld(Wpis[10]);
			
			if(Swiat == null)
			{
				return false;
			}
			
			// The range is cast to short, so the loop below runs MaxRange times counted from the
			// block next to the sensor.
			short MaxOdl = (short) getConfig().getInt("Sensor.MaxRange");
			int x = Integer.parseInt(Wpis[1]);
			int y = Integer.parseInt(Wpis[2]);
			int z = Integer.parseInt(Wpis[3]);
			boolean NatrafionoNaBlok = false;
			
			if(Wpis[7].equalsIgnoreCase("light"))
			{
				return true;
			}
			
			else if(Wpis[7].equalsIgnoreCase("move") || Wpis[7].equalsIgnoreCase("fire") || Wpis[7].equalsIgnoreCase("block"))
			{		
				//Czujnik jest poprawny tylko, gdy w zasiegu jest nieprzezroczysty blok
				for(short i = 1; i <= MaxOdl; i++)
    			{    					 					
    		    	// Example: a sensor at z = 100 facing n with MaxRange 5 checks z = 99 down to
    		    	// 95; n and s move along z, w and e along x.
    		    	if(Wpis[4].equalsIgnoreCase("n"))
    		    	{
    		    		if((Swiat.getBlockAt(x, y, z-i).getTypeId() != 0) && (!PrzezroczysteBloki.contains(Swiat.getBlockAt(x, y, z-i).getTypeId())))
    					{ 		    			
    		    			NatrafionoNaBlok = true;
    		    			break;
    					}    		    			
    		    	}
    		    	else if(Wpis[4].equalsIgnoreCase("s"))
    		    	{ 		    			
    		    		if((Swiat.getBlockAt(x, y, z+i).getTypeId() != 0) && (!PrzezroczysteBloki.contains(Swiat.getBlockAt(x, y, z+i).getTypeId())))
    					{    		    		 			
    		    			NatrafionoNaBlok = true;
    		    			break;
    					}    		    			
    		    	}
    		    	else if(Wpis[4].equalsIgnoreCase("w"))
    		    	{		 		    			
    		    		if((Swiat.getBlockAt(x-i, y, z).getTypeId() != 0) && (!PrzezroczysteBloki.contains(Swiat.getBlockAt(x-i, y, z).getTypeId())))
    					{		    		 			
    		    			NatrafionoNaBlok = true;
    		    			break;
    					}    		    			
    		    	}
    		    	else if(Wpis[4].equalsIgnoreCase("e"))
    		    	{    		    			
    		    		if((Swiat.getBlockAt(x+i, y, z).getTypeId() != 0) && (!PrzezroczysteBloki.contains(Swiat.getBlockAt(x+i, y, z).getTypeId())))
    					{
    		    			NatrafionoNaBlok = true;
    		    			break;
    					}		    			
    		    	}    					
    			}    			
    			// A record with a valid type but no blocking block in range fails, and
    			// ProceduraAnalizaReakcjaCzujnik then unregisters it.
    			if(NatrafionoNaBlok)
    			{
    				return true;
    			}
    			else
    			{
    				return false;
    			}   			
			}
					
    	}
    	return false;
    }
    
    /**
     * Returns what a sensor sees this tick: an _Activate…_ marker for light, fire or block
     * sensors, the name of the player on the beam for move sensors, or an empty string when
     * nothing is detected or the record fails WpisOK.
     */
    public String CzujnikWykrywanie(String wpis)
    {
    	String[] Wpis = wpis.split(";");
    	List<Integer> PrzezroczysteBloki = getConfig().getIntegerList("TransparentBlocks");
    	if(WpisOK(Czujniki,wpis))
    	{			
			short MaxOdl = (short) getConfig().getInt("Sensor.MaxRange");			
			World Swiat = getServer().getWorld(Wpis[10]);
			int x = Integer.parseInt(Wpis[1]);
			int y = Integer.parseInt(Wpis[2]);
			int z = Integer.parseInt(Wpis[3]);
			// The online player list is read once per call and reused for every step of the beam.
			Player [] Gracze = getServer().getOnlinePlayers();
			
			if(Wpis[7].equalsIgnoreCase("light"))
			{
				// Only the block right next to the sensor is tested; example with AlarmLighLevel
				// 7: light level 9 triggers mode l, 5 triggers mode d and 7 triggers mode e.
				if(Wpis[4].equalsIgnoreCase("n") && Wpis[8].equalsIgnoreCase("l") && (Swiat.getBlockAt(x, y, z-1).getLightLevel() > getConfig().getInt("LightSensor.AlarmLighLevel")) ) //jesli jasnosc bloku bezpośredniego jest większa od dopuszczonej		
				{
					return "_ActivateLight_";
				}
				else if(Wpis[4].equalsIgnoreCase("n") && Wpis[8].equalsIgnoreCase("d") && (Swiat.getBlockAt(x, y, z-1).getLightLevel() < getConfig().getInt("LightSensor.AlarmLighLevel")) )//jesli jasnosc bloku bezpośredniego jest mniejsza od dopuszczonej
				{
					return "_ActivateDark_";
				}
				else if(Wpis[4].equalsIgnoreCase("n") && Wpis[8].equalsIgnoreCase("e") && (Swiat.getBlockAt(x, y, z-1).getLightLevel() == getConfig().getInt("LightSensor.AlarmLighLevel")) )//jesli jasnosc bloku bezpośredniego jest taka sama co dopuszczalna
				{
					return "_ActivateEqual_";
				}
				
				else if(Wpis[4].equalsIgnoreCase("s") && Wpis[8].equalsIgnoreCase("l") && (Swiat.getBlockAt(x, y, z+1).getLightLevel() > getConfig().getInt("LightSensor.AlarmLighLevel")) )//jesli jasnosc bloku bezpośredniego jest wieksza od dopuszczonej
				{
					return "_ActivateLight_";
				}
				else if(Wpis[4].equalsIgnoreCase("s") && Wpis[8].equalsIgnoreCase("d") && (Swiat.getBlockAt(x, y, z+1).getLightLevel() < getConfig().getInt("LightSensor.AlarmLighLevel")) )//jesli jasnosc bloku bezpośredniego jest mniejsza od dopuszczonej
				{
					return "_ActivateDark_";
				}
				else if(Wpis[4].equalsIgnoreCase("s") && Wpis[8].equalsIgnoreCase("e") && (Swiat.getBlockAt(x, y, z+1).getLightLevel() == getConfig().getInt("LightSensor.AlarmLighLevel")) )//jesli jasnosc bloku bezpośredniego jest taka sama co dopuszczalna
				{
					return "_ActivateEqual_";
				}
				
				else if(Wpis[4].equalsIgnoreCase("w") && Wpis[8].equalsIgnoreCase("l") && (Swiat.getBlockAt(x-1, y, z).getLightLevel() > getConfig().getInt("LightSensor.AlarmLighLevel")) )//jesli jasnosc bloku bezpośredniego jest wieksza od dopuszczonej
				{
					return "_ActivateLight_";
				}
				else if(Wpis[4].equalsIgnoreCase("w") && Wpis[8].equalsIgnoreCase("d") && (Swiat.getBlockAt(x-1, y, z).getLightLevel() < getConfig().getInt("LightSensor.AlarmLighLevel")) )//jesli jasnosc bloku bezpośredniego jest mniejsza od dopuszczonej
				{
					return "_ActivateDark_";
				}
				else if(Wpis[4].equalsIgnoreCase("w") && Wpis[8].equalsIgnoreCase("e") && (Swiat.getBlockAt(x-1, y, z).getLightLevel() == getConfig().getInt("LightSensor.AlarmLighLevel")) )//jesli jasnosc bloku bezpośredniego jest taka sama co dopuszczalna
				{
					return "_ActivateEqual_";
				}				
				
				else if(Wpis[4].equalsIgnoreCase("e") && Wpis[8].equalsIgnoreCase("l") && (Swiat.getBlockAt(x+1, y, z).getLightLevel() > getConfig().getInt("LightSensor.AlarmLighLevel")) )//jesli jasnosc bloku bezpośredniego jest wieksza od dopuszczonej
				{
					return "_ActivateLight_";
				}
				else if(Wpis[4].equalsIgnoreCase("e") && Wpis[8].equalsIgnoreCase("d") && (Swiat.getBlockAt(x+1, y, z).getLightLevel() < getConfig().getInt("LightSensor.AlarmLighLevel")) )//jesli jasnosc bloku bezpośredniego jest mniejsza od dopuszczonej
				{
					return "_ActivateDark_";
				}
				else if(Wpis[4].equalsIgnoreCase("e") && Wpis[8].equalsIgnoreCase("e") && (Swiat.getBlockAt(x+1, y, z).getLightLevel() == getConfig().getInt("LightSensor.AlarmLighLevel")) )//jesli jasnosc bloku bezpośredniego jest taka sama co dopuszczalna
				{
					return "_ActivateEqual_";
				}								
			}
			else if(Wpis[7].equalsIgnoreCase("move"))
			{			
    			// Walks from the sensor outwards and returns an empty string at the first block
    			// that is not id 0 and not listed as transparent, so players behind it are not
    			// seen; CzujnikOK guarantees such a block exists within range.
    			for(short i = 1; i <= MaxOdl; i++)
    			{
    				//Promien konczy sie na pierwszym nieprzezroczystym bloku
    				if(Wpis[4].equalsIgnoreCase("n") && (Swiat.getBlockAt(x, y, z-i).getTypeId() != 0) && (!PrzezroczysteBloki.contains(Swiat.getBlockAt(x, y, z-i).getTypeId())))
    				{
    					return "";
    				}
    				if(Wpis[4].equalsIgnoreCase("s") && (Swiat.getBlockAt(x, y, z+i).getTypeId() != 0) && (!PrzezroczysteBloki.contains(Swiat.getBlockAt(x, y, z+i).getTypeId())))
    				{
    					return "";
    				}
    				if(Wpis[4].equalsIgnoreCase("w") && (Swiat.getBlockAt(x-i, y, z).getTypeId() != 0) && (!PrzezroczysteBloki.contains(Swiat.getBlockAt(x-i, y, z).getTypeId())))
    				{
    					return "";
    				}
    				if(Wpis[4].equalsIgnoreCase("e") && (Swiat.getBlockAt(x+i, y, z).getTypeId() != 0) && (!PrzezroczysteBloki.contains(Swiat.getBlockAt(x+i, y, z).getTypeId())))
    				{
    					return "";
    				}
    				
    				//Szukaj gracza stojacego na biezacym bloku promienia
                    for(short j = 0; j < Gracze.length; j++)
                    {
                    	Location Miejsce = Gracze[j].getLocation();
                    	// A player counts when in the sensor's world with feet at the sensor's
                    	// height or one block below it.
                    	if(Gracze[j].getWorld().getName().equals(Wpis[10]) && ((Miejsce.getBlockY() == y) || (Miejsce.getBlockY() == (y - 1))))
                    	{
                    		// The first player found at the current distance wins; order among
                    		// players at the same step follows the online list.
                    		if(Wpis[4].equalsIgnoreCase("n") && (Miejsce.getBlockX() == x) && (Miejsce.getBlockZ() == (z-i)) )
                			{
                    			return Gracze[j].getName();
                			}
                    		if(Wpis[4].equalsIgnoreCase("s") && (Miejsce.getBlockX() == x) && (Miejsce.getBlockZ() == (z+i)) )
                			{
                    			return Gracze[j].getName();
                			}
                    		if(Wpis[4].equalsIgnoreCase("w") && (Miejsce.getBlockX() == (x-i)) && (Miejsce.getBlockZ() == z) )
                			{
                    			return Gracze[j].getName();
                			}
                    		if(Wpis[4].equalsIgnoreCase("e") && (Miejsce.getBlockX() == (x+i)) && (Miejsce.getBlockZ() == z) )
                			{
                    			return Gracze[j].getName();
                			}
                    	}
                    }
    			}			
    			return "";
			}
			else if(Wpis[7].equalsIgnoreCase("fire"))
			{
				// This beam does not stop at solid blocks; any block of type id 51 within range
				// triggers.
				for(short i = 1; i <= MaxOdl; i++)
    			{	    				    			    				    				
		    		if(Wpis[4].equalsIgnoreCase("n"))
		    		{
		    			if(Swiat.getBlockAt(x, y, z-i).getTypeId() == 51)
		    			{
		    				return "_ActivateFire_";
		    			}
		    		}
		    		else if(Wpis[4].equalsIgnoreCase("s"))
		    		{
		    			if(Swiat.getBlockAt(x, y, z+i).getTypeId() == 51)
		    			{
		    				return "_ActivateFire_";
		    			}						    				
		    		}
		    		else if(Wpis[4].equalsIgnoreCase("w"))
		    		{
		    			if(Swiat.getBlockAt(x-i, y, z).getTypeId() == 51)
		    			{
		    				return "_ActivateFire_";
		    			}		    				
		    		}
		    		else if(Wpis[4].equalsIgnoreCase("e"))
		    		{		    			
		    			if(Swiat.getBlockAt(x+i, y, z).getTypeId() == 51)
		    			{
		    				return "_ActivateFire_";
		    			}				    			
		    		}
		    	}
				return "";
			}
			else if(Wpis[7].equalsIgnoreCase("block"))
			{			
    			for(short i = 1; i <= MaxOdl; i++)
    			{    					 					
    		    	if(Wpis[4].equalsIgnoreCase("n"))
    		    	{
    		    		// Block ids are the fields after the first eleven; a block sensor without
    		    		// ids never triggers.
    		    		if(Wpis.length > IlParametrow.get("sensors.txt"))
    		    		{
    		    			for(int j = IlParametrow.get("sensors.txt"); j < Wpis.length; j++)
    		    			{
    		    				if(JestLiczba(Wpis[j]))
    		    				{
    		    					// Ids that JestLiczba rejects are skipped, and accepted ones
    		    					// are narrowed to short before comparing.
    		    					short IdBloku = (short) Integer.parseInt(Wpis[j]);
    		    					if(Swiat.getBlockAt(x, y, z-i).getTypeId() == IdBloku)
    		    					{
    		    						// The matched id follows a semicolon, for example
    		    						// "_ActivateBlock_;4", which the owner notification splits
    		    						// on.
    		    						return "_ActivateBlock_;"+IdBloku;
    		    					}
    		    				}    		    				
    		    			}    		    				
    		    		}   		    			
    		    	}
    		    	else if(Wpis[4].equalsIgnoreCase("s"))
    		    	{				    		 			
    		    		if(Wpis.length > IlParametrow.get("sensors.txt"))
    		    		{
    		    			for(int j = IlParametrow.get("sensors.txt"); j < Wpis.length; j++)
    		    			{
    		    				if(JestLiczba(Wpis[j]))
    		    				{
    		    					short IdBloku = (short) Integer.parseInt(Wpis[j]);
    		    					if(Swiat.getBlockAt(x, y, z+i).getTypeId() == IdBloku)
        		    				{
        		    					return "_ActivateBlock_;"+IdBloku;
        		    				} 
    		    				}    		    				
    		    			}        								
    		    		}    		    			
    		    	}
    		    	else if(Wpis[4].equalsIgnoreCase("w"))
    		    	{		 		    		   		    			
    		    		if(Wpis.length > IlParametrow.get("sensors.txt"))
    		    		{
    		    			for(int j = IlParametrow.get("sensors.txt"); j < Wpis.length; j++)
    		    			{
        		    			if(JestLiczba(Wpis[j]))
    		    				{
        		    				short IdBloku = (short) Integer.parseInt(Wpis[j]);
        		    				if(Swiat.getBlockAt(x-i, y, z).getTypeId() == IdBloku)
        		    				{
        		    					return "_ActivateBlock_;"+IdBloku;
        		    				} 
    		    				}         		    								
    		    			}    		    				
    		    		}    		    			
    		    	}
    		    	else if(Wpis[4].equalsIgnoreCase("e"))
    		    	{    		    			    		    		   
    		    		if(Wpis.length > IlParametrow.get("sensors.txt"))
    		    		{
    		    			for(int j = IlParametrow.get("sensors.txt"); j < Wpis.length; j++)
    		    			{
    		    				if(JestLiczba(Wpis[j]))
    		    				{
    		    					short IdBloku = (short) Integer.parseInt(Wpis[j]);
        		    				if(Swiat.getBlockAt(x+i, y, z).getTypeId() == IdBloku)
        		    				{
        		    					return "_ActivateBlock_;"+IdBloku;
        		    				} 
    		    				}        		    								    		    			
    		    			}	    		    				
    		    		}		    			
    		    	} 					
    			}							
			}
    	}   	 	
    	// Light sensors whose condition is not met and block sensors with no match also end here.
    	return ""; //Pusta wartosc oznacza brak wykrycia
    }
    
    /**
     * Removes every record of the given file at x, y, z in the given world, breaks the block at
     * that spot, rewrites the file without those lines and drops the matching map entries; plik
     * must be one of the files registered in IlParametrow.
     */
    public void Wyrejestruj(File plik, int x, int y, int z, String Swiat)
    {
    	if(plik.exists())
    	{    		
    		String[] Wpisy = ZaladujPlik(plik);
    		// The block is broken before the rewrite and needs the world to be loaded.
    		getServer().getWorld(Swiat).getBlockAt(x, y, z).breakNaturally();    		

    		PrintWriter pw = null;
    		// For sensors.txt this is field 10, for react signs field 6.
    		int PoleSwiat = IlParametrow.get(plik.getName()) - 1; //swiat jest ostatnim polem wpisu (przed id blokow)
        	try
    		{	
        		// The file is reopened for overwrite, so every kept line has to be printed again
        		// below.
        		pw = new PrintWriter(new FileWriter(plik, false));
        		for(int i = 0; i < Wpisy.length; i++)
        		{
        			String[] Parametry = Wpisy[i].split(";");
        			// Example: x 10, y 64, z -5 searches for ";10;64;-5;"; a line containing it is
        			// kept only when its world field exists and names another world.
        			if(!Wpisy[i].contains(";" + x + ";" + y + ";" + z + ";") || ((Parametry.length > PoleSwiat) && !Parametry[PoleSwiat].equals(Swiat)))
        			{
        				pw.println(Wpisy[i]);
        			}
        			else
        			{      				
        				
                        if(plik.equals(Czujniki))
                        {
                        	// The map key is rebuilt from the removed line's owner and name
                        	// fields.
                        	ListaCzujniki.remove(Parametry[5] + "." + Parametry[0]);
                        }
                        else if(plik.equals(CzujnikReaktory))
                        {
                        	ListaTabReagujace.remove(Wpisy[i]);                     	
                        }
        			}
        		}    		        		    		
    		} 
        	catch (IOException e)
    		{
    			e.printStackTrace();
    		}
    		finally
    		{
    			pw.close();
    		}    		
    	}    	
    	else
    	{
    		konsola.info(PrzedrostekPlugin + Tlumaczenie("FileDoesntExist"));
    	}
    }
    
    
    /**
     * Rewrites sensors.txt so the owner's sensor with this name keeps its first eleven fields and,
     * when it is a block sensor, gets Wartosc as its new block id list; the player is told if no
     * block sensor matched.
     */
    public void DopiszIdBlokow(Player Gracz, String Nazwa, String Wlasciciel, String Wartosc)
    {
    	if(Czujniki.exists())
    	{
    		String[] Wpisy = ZaladujPlik(Czujniki);
    		PrintWriter pw = null;
    		boolean Wykonano = false; //Czy dzialanie zostalo zrealizowane (blocksensor)
    		
        	try
    		{	
        		// The file is truncated here, so every record read above is printed back in the
        		// loop.
        		pw = new PrintWriter(new FileWriter(Czujniki, false));
        		for(int i = 0 ; i < Wpisy.length; i++)
        		{
        			if(WpisOK(Czujniki,Wpisy[i]))
        			{
        				String[] Parametry = Wpisy[i].split(";");
        				
        				if(Parametry[0].equals(Nazwa) && Parametry[5].equals(Wlasciciel))
        				{
        					Wpisy[i] = "";
        					
        					// Rebuilding from the first eleven fields drops earlier ids:
        					// "...;world;4;5" with Wartosc "1;2" becomes "...;world;1;2".
        					for(byte j = 0; j < IlParametrow.get("sensors.txt"); j++)
                        	{
        						if((j+1) == IlParametrow.get("sensors.txt"))
        						{
        							//Ostatni parametr czujnika - dla czujnika blokowego dopisz za nim id blokow.
        							Wpisy[i] += Parametry[j];	 
        							if(Parametry[0].equals(Nazwa) && Parametry[5].equals(Wlasciciel) && Parametry[7].equalsIgnoreCase("block"))
        							{
        								Wpisy[i] += ";" + Wartosc;
        								Wykonano = true;
        							}   
        						}
        						else
        						{
        							Wpisy[i] += Parametry[j] + ";";
        						}  		        				        			
                        	}
        					ListaCzujniki.put(Parametry[5] + "." + Parametry[0],Wpisy[i]);
        				}    				
        			}
        			pw.println(Wpisy[i]); //Wpis, ktorego nie mozna teraz sprawdzic (np. swiat nie jest wczytany), tez zostaje w pliku
        		}	
        		// A matching sensor of another type is still written back and re-stored, just
        		// without ids, and the player gets the block-sensor-only message.
        		if(!Wykonano)
        		{
        			Gracz.sendMessage(PrzedrostekPlugin + ChatColor.DARK_RED + Tlumaczenie("CommandoOnlyForBlockSensor"));
        		}
    		}				  
        	catch (IOException e)
    		{
    			e.printStackTrace();
    		}
    		finally
    		{
    			pw.close();
    		}    		  	    			          		    		
    	}
    	else
    	{
    		konsola.info(PrzedrostekPlugin + Tlumaczenie("FileDoesntExist"));
    	}
    }
    
    /**
     * Replaces field Parametr of the owner's sensor with this name by Wartosc in sensors.txt and
     * in ListaCzujniki; the commands use index 8 for the light mode and 9 for the inform flag.
     */
    public void KontrolaCzujnik(String Nazwa,String Wlasciciel,byte Parametr,String Wartosc)
    {
    	if(Czujniki.exists())
    	{
    		String[] Wpisy = ZaladujPlik(Czujniki);
    		PrintWriter pw = null;	
        	try
    		{	
        		pw = new PrintWriter(new FileWriter(Czujniki, false));
        		for(int i = 0 ; i < Wpisy.length; i++)
        		{
        			if(WpisOK(Czujniki,Wpisy[i]))
        			{
        				String[] Parametry = Wpisy[i].split(";");
        				
        				if((Parametry[0].equals(Nazwa)) && (Parametry[5].equals(Wlasciciel)) )
        				{
        					//Zloz wpis na nowo, podmieniajac parametr o indeksie Parametr na Wartosc
        					Wpisy[i] = "";        					
        					// Example: Parametr 9 and Wartosc noinform turn "...;l;inform;world"
        					// into "...;l;noinform;world"; all other fields, including block ids,
        					// are copied unchanged.
        					for(byte j = 0; j < Parametry.length; j++)
                        	{
        						if((j+1) == Parametry.length)
        						{
        							//Ostatni parametr - bez srednika na koncu.
        							if(j == Parametr)
        							{
        								Wpisy[i] += Wartosc;
        							}
        							else
        							{
        								Wpisy[i] += Parametry[j];
        							}        							
        						}
        						else
        						{
        							if(j == Parametr)
        							{
        								Wpisy[i] += Wartosc + ";";
        							}
        							else
        							{
        								Wpisy[i] += Parametry[j] + ";";
        							}        							        							
        						}  		        				        			
                        	}
        					ListaCzujniki.put(Parametry[5] + "." + Parametry[0],Wpisy[i]);
        				}   
        			}
        			pw.println(Wpisy[i]); //Wpis, ktorego nie mozna teraz sprawdzic (np. swiat nie jest wczytany), tez zostaje w pliku
        		}    		        		    		
    		} 
        	catch (IOException e)
    		{
    			e.printStackTrace();
    		}
    		finally
    		{
    			pw.close();
    		}    		
    	}
    	else
    	{
    		konsola.info(PrzedrostekPlugin + Tlumaczenie("FileDoesntExist"));
    	}                  	
    }
    
    /**
     * The sensor must exist in ListaCzujniki under owner.name, and it counts as on only when field
     * 6 parses to 1.
     */
    public boolean CzujnikWlaczony(String Nazwa,String Wlasciciel)
    {
    	String[] Parametry = ListaCzujniki.get(Wlasciciel + "." + Nazwa).split(";");
    	if(Parametry.length >= IlParametrow.get("sensors.txt"))
    	{
    		if(Integer.parseInt(Parametry[6]) == 1)
    		{
    			return true;
    		}
    	}
    	return false;   	
    }   
        
    //---------METODY SPECJALNE--------
    public String PobierzCzas()
    {
    	// The format "dd-MM-yyyy HH:mm:ss" is what AnalizujDate and OdstępCzasLog expect, with the
    	// date and time separated by one space.
    	return new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(Calendar.getInstance().getTime());
    }
    
    public String PobierzCzasWyscigZwykly()
    {
    	return new SimpleDateFormat("HH:mm:ss").format(Calendar.getInstance().getTime());
    }
    
    /**
     * Returns only the three-digit millisecond part of the current time; the race message reads it
     * in a separate call from the HH:mm:ss part.
     */
    public String PobierzCzasWyscigMilisekundy()
    {
    	return new SimpleDateFormat("SSS").format(Calendar.getInstance().getTime());
    }
    
    /**
     * Splits a PobierzCzas string into six strings: day, month, year, hours, minutes, seconds; any
     * other shape is logged and gives null.
     */
    public String[] AnalizujDate(String Analizowane)
    {
    	String[] Wynikowe = Analizowane.split(" ");
    	String[] Data = Wynikowe[0].split("-");
    	String[] Czas = Wynikowe[1].split(":");

    	// Three date parts and three time parts are required; a string without a space fails on
    	// the Wynikowe[1] access before this check is reached.
    	if((Data.length + Czas.length) == 6)
    	{
    		String[] Ostateczne = new String[6];
    		//Data (3) + czas (3) = 6 --> OK
    		Ostateczne[0] = Data[0]; //day
    		Ostateczne[1] = Data[1]; //month
    		Ostateczne[2] = Data[2]; //year
    		Ostateczne[3] = Czas[0]; //hours
    		Ostateczne[4] = Czas[1]; //minutes
    		Ostateczne[5] = Czas[2]; //seconds
    		return Ostateczne;
    	}
    	else
    	{
    		konsola.info(PrzedrostekPlugin + Tlumaczenie("InvalidDateFormat"));
    		return null;    		
    	}
    }

    /**
     * Sets the data value of the block only when its type id is 55; other blocks are left alone.
     */
    public void UstalPowerRedstone(Block BlokRedstone, int Wartosc)
    {
        if(BlokRedstone.getTypeId() == 55)
        {
        	// The true argument applies physics, so neighbouring blocks are updated right away.
        	BlokRedstone.setData((byte) Wartosc, true);
        }
    }
    
    /**
     * Sends one header line and then each command with its translated description.
     */
    public void WyswietlPomoc(Player Gracz)
    {
    	Gracz.sendMessage(ChatColor.DARK_AQUA + Tlumaczenie("Help1") + ChatColor.DARK_RED + " Sensors");
    	Gracz.sendMessage(ChatColor.DARK_RED + "/sensors reload" + ChatColor.DARK_AQUA + " - " + Tlumaczenie("Help2"));
    	    	
    	Gracz.sendMessage(ChatColor.DARK_RED + "/sensors list" + ChatColor.DARK_AQUA + " - " + Tlumaczenie("Help3"));
    	Gracz.sendMessage(ChatColor.DARK_RED + "/sensors unregister <name>" + ChatColor.DARK_AQUA + " - " + Tlumaczenie("Help4"));
    	    	
    	Gracz.sendMessage(ChatColor.DARK_RED + "/movesensor create <name>" + ChatColor.DARK_AQUA + " - " + Tlumaczenie("Help5"));
    	Gracz.sendMessage(ChatColor.DARK_RED + "/movesensor racemode" + ChatColor.DARK_AQUA + " - " + Tlumaczenie("Help6"));
    	
    	Gracz.sendMessage(ChatColor.DARK_RED + "/lightsensor create <name>" + ChatColor.DARK_AQUA + " - " + Tlumaczenie("Help7"));
    	Gracz.sendMessage(ChatColor.DARK_RED + "/lightsensor darkreact <name>" + ChatColor.DARK_AQUA + " - " + Tlumaczenie("Help8"));
    	Gracz.sendMessage(ChatColor.DARK_RED + "/lightsensor lightreact <name>" + ChatColor.DARK_AQUA + " - " + Tlumaczenie("Help9"));
    	
    	Gracz.sendMessage(ChatColor.DARK_RED + "/blocksensor create <name>" + ChatColor.DARK_AQUA + " - " + Tlumaczenie("Help10"));
    	Gracz.sendMessage(ChatColor.DARK_RED + "/blocksensor react <name> <block ids>" + ChatColor.DARK_AQUA + " - " + Tlumaczenie("Help11"));
    	
    	Gracz.sendMessage(ChatColor.DARK_RED + "/sensors inform <name>" + ChatColor.DARK_AQUA + " - " + Tlumaczenie("Help12"));
    	Gracz.sendMessage(ChatColor.DARK_RED + "/sensors noinform <name>" + ChatColor.DARK_AQUA + " - " + Tlumaczenie("Help13"));    	
    }
    
    /**
     * Processes one sensor per loop tick: disabled or short records are ignored, broken ones are
     * unregistered, and otherwise the detection result is checked against the delay, logged,
     * reported to the owner and passed on to the reaction signs.
     */
    private void ProceduraAnalizaReakcjaCzujnik(String Klucz, String Wartosc)
    {
    	String[] Parametry = Wartosc.split(";");
		// Field 6 must be the text 1, so switched-off sensors are skipped without any world
		// access.
		if((Parametry.length >= IlParametrow.get("sensors.txt")) && (Parametry[6].equalsIgnoreCase("1")) )
		{
			if( !CzujnikOK(Wartosc) )
			{
				//Czujnik niepoprawny - wyrejestruj go i przerwij biezace przejscie po liscie
				Wyrejestruj(Czujniki,Integer.parseInt(Parametry[1]),Integer.parseInt(Parametry[2]),Integer.parseInt(Parametry[3]), Parametry[10]);
				// Stops the current loop pass because Wyrejestruj has just removed this key from
				// ListaCzujniki.
				Przerwij = true;			
			}
			else
			{			
				String KtoPrzekroczyl = CzujnikWykrywanie(Wartosc);
				String Czas = PobierzCzas();				
				// The delay check also runs when nothing was detected, so a recent detection also
				// holds back the switch-off below.
				if(OdstępCzasLog(CzujnikiLog, Parametry[0], Parametry[5], KtoPrzekroczyl)) //Sprawdz, czy czujnik nie zostal odpalony wczesniej.
				{
					// An empty result means nothing was detected on this tick.
					if(KtoPrzekroczyl.length() <= 0)
					{
						//Nic nie wykryto - wylacz redstone przy tabliczkach reagujacych w trybie 3.
						Iterator< String > IteratorTabliczki = ListaTabReagujace.keySet().iterator();
						while(IteratorTabliczki.hasNext())
						{								
							String KluczTabliczki = IteratorTabliczki.next();
							String WartoscTabliczki = ListaTabReagujace.get(KluczTabliczki);
							String[] Biezacy = WartoscTabliczki.split(";");
							
							// A sign belongs to this sensor when its field 0 is the sensor name
							// and its field 4 ends with the owner's name.
							if( (Parametry[0].equals(Biezacy[0])) && (WpisOK(CzujnikReaktory, WartoscTabliczki)) && (Biezacy[4].endsWith(Parametry[5])) )
        					{
        						int Mode = Integer.parseInt(Biezacy[5]); //tryb tabliczki reagujacej
        						// Only mode-3 signs are switched off when nothing is detected;
        						// signs in the other modes keep their state here.
        						if(Mode == 3)
        						{
        							Block Tabliczka = getServer().getWorld(Biezacy[6]).getBlockAt(Integer.parseInt(Biezacy[1]), Integer.parseInt(Biezacy[2]), Integer.parseInt(Biezacy[3]));
        							
        							for(byte AddX = -1; AddX <= 1;AddX++)
        							{
        								for(byte AddZ = -1; AddZ <= 1;AddZ++)
        								{
        									Block BlokRedstone = getServer().getWorld(Biezacy[6]).getBlockAt(Tabliczka.getX()+AddX, Tabliczka.getY(), Tabliczka.getZ()+AddZ);
        									// Only the four blocks sharing an edge with the sign
        									// at its height are touched: (-1,0), (1,0), (0,-1) and
        									// (0,1) pass, while the diagonals and the sign's own
        									// spot fail the test.
        									if((((AddX != 0) && (AddZ == 0)) || ((AddX == 0) && (AddZ != 0))) && (BlokRedstone.getTypeId() == 55))
        									{	     					
        										UstalPowerRedstone(BlokRedstone,0);
        									}	     					
        								}
        							}         						
        						}	
        					}										    				 		    				    				 
						}		    						    				
					}
					else
					{
						// 0 means not a light sensor; for light sensors 2, 3 and 4 mark the
						// brighter, darker and equal results of a second detection call.
						byte CzujnikSwiatla = 0;
												
						if(Parametry[7].equalsIgnoreCase("light"))
						{
							CzujnikSwiatla = 1;
						}
						if(Parametry[7].equalsIgnoreCase("light") && CzujnikWykrywanie(Wartosc).equalsIgnoreCase("_ActivateLight_"))
						{
							CzujnikSwiatla = 2;
						}
						else if(Parametry[7].equalsIgnoreCase("light") && CzujnikWykrywanie(Wartosc).equalsIgnoreCase("_ActivateDark_"))
						{
							CzujnikSwiatla = 3;
						}
						else if(Parametry[7].equalsIgnoreCase("light") && CzujnikWykrywanie(Wartosc).equalsIgnoreCase("_ActivateEqual_"))
						{
							CzujnikSwiatla = 4;
						}
						
						// With Sensor.ActOnOwner false, the owner crossing their own move sensor
						// is ignored; other sensor types never return a player name, so the owner
						// check does not block them.
						if((getConfig().getBoolean("Sensor.ActOnOwner")) || ( (!getConfig().getBoolean("Sensor.ActOnOwner")) && (!KtoPrzekroczyl.equals(Parametry[5])) ))
						{
							if(CzujnikSwiatla == 0)
                		    {                		    	    								
								if(Parametry[7].equalsIgnoreCase("fire") && CzujnikWykrywanie(Wartosc).equalsIgnoreCase("_ActivateFire_"))
								{
								    // The empty field between sensor name and type keeps the
								    // stored detection at five fields for OdstępCzasLog.
								    LastSensorDetection.put(Parametry[5] + "." + Parametry[0], Czas+";"+Parametry[5]+";"+Parametry[0] + ";" + ";Fire");
								    DopiszDoPliku(CzujnikiLog, Czas + ";" + Parametry[5]+";" + Parametry[0]+";"  + ";Fire");
								}
								else if(Parametry[7].equalsIgnoreCase("block") && CzujnikWykrywanie(Wartosc).startsWith("_ActivateBlock_"))
								{
									// Block detections are kept only in LastSensorDetection and
									// are not appended to sensors_data.txt.
									LastSensorDetection.put(Parametry[5] + "." + Parametry[0], Czas+";"+Parametry[5]+";"+Parametry[0] + ";" + ";Block");
								}
								else
								{
									// Move detections store the player's name in field 3, which
									// lets OdstępCzasLog hold back only repeat crossings by that
									// same player.
									LastSensorDetection.put(Parametry[5] + "." + Parametry[0], Czas+";"+Parametry[5]+";"+Parametry[0] + ";" + KtoPrzekroczyl + ";Move");
								    DopiszDoPliku(CzujnikiLog, Czas + ";" + Parametry[5]+";" + Parametry[0]+";" + KtoPrzekroczyl + ";Move");
								}            				                       
                		    }
                		    else
                		    {
                		    	LastSensorDetection.put(Parametry[5] + "." + Parametry[0], Czas+";"+Parametry[5]+";"+Parametry[0] + ";" + ";Light");
                		    }
                		    // The owner is messaged only when online, checked with the same
                		    // exact-length name test as in OdstępCzasLog.
                		    Player Wlasciciel = getServer().getPlayer(Parametry[5]);
            		    
                		    //Powiadom wlasciciela czujnika, jesli jest online.
            		    	if((Wlasciciel != null) && (Wlasciciel.getName().length() == Parametry[5].length()))
            		    	{	
            		    		if(CzujnikSwiatla == 0)
            		    		{
            		    			if(Parametry[7].equalsIgnoreCase("fire") && CzujnikWykrywanie(Wartosc).equalsIgnoreCase("_ActivateFire_"))
            		    			{
            		    				if(Parametry[9].equalsIgnoreCase("inform"))
                		    			{
                		    				Wlasciciel.sendMessage(ChatColor.RED + PrzedrostekPlugin + ChatColor.WHITE + Tlumaczenie("PlayerDetectPrefix") + " '"+ Parametry[0] + "' " + Tlumaczenie("FireDetectSuffix") );
                		    			}
            		    			}
            		    			else if(Parametry[7].equalsIgnoreCase("block") && CzujnikWykrywanie(Wartosc).startsWith("_ActivateBlock_"))
            		    			{
            		    				if(Parametry[9].equalsIgnoreCase("inform"))
                		    			{
            		    					// KtoPrzekroczyl holds "_ActivateBlock_;id" here, so
            		    					// element 1 is the detected block id.
            		    					String WykrytyBlok = KtoPrzekroczyl.split(";")[1];
            		    					String NazwaBloku = Material.getMaterial(Integer.parseInt(WykrytyBlok)).toString();
                		    				Wlasciciel.sendMessage(ChatColor.RED + PrzedrostekPlugin + ChatColor.WHITE + Tlumaczenie("PlayerDetectPrefix") + " '"+ Parametry[0] + "' " + Tlumaczenie("BlockDetectSuffix") + " " + WykrytyBlok + " ("+NazwaBloku.toLowerCase()+")" );
                		    			}
            		    			}
            		    		    else if( (RaceMode.get(Wlasciciel.getName()) != null) && (RaceMode.get(Wlasciciel.getName())))
            		    			{
            		    				// Race mode reports every move crossing with its time,
            		    				// whatever the inform flag is set to.
            		    				Czas = PobierzCzasWyscigZwykly();     
            		    				Wlasciciel.sendMessage("[" + Czas + " i " + PobierzCzasWyscigMilisekundy() + " " + Tlumaczenie("Miliseconds") + "] " + KtoPrzekroczyl + " " + Tlumaczenie("PassedTheSensorLaser") + " '"+ Parametry[0] + "'.");           		    				
            		    			}
            		    			else
            		    			{
            		    				if(Parametry[9].equalsIgnoreCase("inform"))
                		    			{
                		    				Wlasciciel.sendMessage(ChatColor.RED + PrzedrostekPlugin + ChatColor.WHITE + Tlumaczenie("PlayerDetectPrefix") + " '"+ Parametry[0] + "' " + Tlumaczenie("PlayerDetectSuffix") + ": " + KtoPrzekroczyl);
                		    			}	                		    			
                		    		}
            		    		}        		    		
            		    		else if(CzujnikSwiatla == 2)
            		    		{
            		    			if(Parametry[9].equalsIgnoreCase("inform"))
            		    			{
            		    			    Wlasciciel.sendMessage(ChatColor.RED + PrzedrostekPlugin + ChatColor.WHITE + Tlumaczenie("PlayerDetectPrefix") + " '"+ Parametry[0] + "' " + Tlumaczenie("LightDetectSuffix") );    		    			                			    					    				
            		    			}	                		    			
                		    	}
                		    	else if(CzujnikSwiatla == 3)
                		    	{
                		    			if(Parametry[9].equalsIgnoreCase("inform"))
                		    			{
                		    				Wlasciciel.sendMessage(ChatColor.RED + PrzedrostekPlugin + ChatColor.WHITE + Tlumaczenie("PlayerDetectPrefix") + " '"+ Parametry[0] + "' " + Tlumaczenie("DarkDetectSuffix") );
                		    			}	                		    			
                		    	}
                		    	else if(CzujnikSwiatla == 4)
                		    	{
                		    		if(Parametry[9].equalsIgnoreCase("inform"))
            		    			{
                		    			Wlasciciel.sendMessage(ChatColor.RED + PrzedrostekPlugin + ChatColor.WHITE + Tlumaczenie("PlayerDetectPrefix") + " '"+ Parametry[0] + "' "+ Tlumaczenie("LightLevelDetectSuffix") );
            		    			}
                		    	}
                	    	}        		    		
            		    	// Reaction signs are driven after the owner was told; this happens for
            		    	// every detection that passed the delay and ActOnOwner checks, whether
            		    	// or not the owner is online.
            		    	UruchomTabliczkeAktywujaca(Parametry);
						}                    
					}
				}					 	
			}					
		}
    }
    
    /**
     * Drives every reaction sign linked to the sensor in Parametry: mode 2 restarts the modulation
     * task, modes 0 and 3 power the edge-adjacent blocks of id 55 at level 15, and mode 1 blinks
     * them once.
     */
    private void UruchomTabliczkeAktywujaca(String[] Parametry)
    {
    	Iterator< String > IteratorTabliczki = ListaTabReagujace.keySet().iterator();
		while(IteratorTabliczki.hasNext())
		{			
			String Klucz = IteratorTabliczki.next();
			String Wartosc = ListaTabReagujace.get(Klucz);
			String[] Biezacy = Wartosc.split(";");
			
			// A sign must pass WpisOK, so signs in unloaded worlds are skipped.
			if( (WpisOK(CzujnikReaktory,Wartosc)) && (Biezacy[0].equals(Parametry[0])) && (Biezacy[4].endsWith(Parametry[5])) )
			{
				int Mode = Integer.parseInt(Biezacy[5]); //tryb tabliczki reagujacej
				if(Mode == 2) //modulacja
				{
					// Cancelling first keeps a single modulation task running; the newest
					// detection restarts the count.
					if(TaskIDModulacja != 0)
					{
						getServer().getScheduler().cancelTask(TaskIDModulacja);
					}    														
					RedstoneModulation(Parametry);
				}
				else
				{
    				Block Tabliczka = getServer().getWorld(Biezacy[6]).getBlockAt(Integer.parseInt(Biezacy[1]), Integer.parseInt(Biezacy[2]), Integer.parseInt(Biezacy[3]));
					
					for(byte AddX = -1; AddX <= 1;AddX++)
					{
						for(byte AddZ = -1; AddZ <= 1;AddZ++)
						{
							Block BlokRedstone = getServer().getWorld(Biezacy[6]).getBlockAt(Tabliczka.getX()+AddX, Tabliczka.getY(), Tabliczka.getZ()+AddZ);
							if((((AddX != 0) && (AddZ == 0)) || ((AddX == 0) && (AddZ != 0))) && (BlokRedstone.getTypeId() == 55))
							{	     					
		        				if( (Mode == 0) || (Mode == 3) )
		        				{
		        					UstalPowerRedstone(BlokRedstone,15);
		        				}
		        				else if(Mode == 1)
		        				{
		        					WykonanieMignieciaRedstone(BlokRedstone);
		        				}
							}	     					
						}
					}
				}           						
			}				
		}
    }
    /**
     * Powers the block at level 15 and schedules a task that sets it back to 0 after Czas ticks.
     */
    private void WykonanieMignieciaRedstone(final Block BlokRedstone)
    {
		long Czas;
		
	    // Example: ModeSensorReact 1 and SensorReactSpeed 5 switch the block off after 10 ticks;
	    // any other mode schedules the switch-off with no delay.
	    if(getConfig().getInt("Sensor.Sign.ModeSensorReact") == 1)
	    {
	    	Czas = getConfig().getInt("Sensor.Sign.SensorReactSpeed") * 2L;	    	 
	    }
	    else
	    {
	    	Czas = 0L;			    	
	    }	    
	    
	    UstalPowerRedstone(BlokRedstone,15);
	    
	    //Wylacz redstone po uplywie Czas tickow
	    getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable()
		{
		    public void run()
		    {	         		 
			     UstalPowerRedstone(BlokRedstone,0);
		     }

		}, Czas);
    }
    
    /**
     * Starts a repeating task that blinks the edge-adjacent blocks of id 55 of every sign linked
     * to this sensor once per 20 ticks until Sensor.Sign.ModulationTime seconds have passed.
     */
    private void RedstoneModulation(final String[] Parametry)
    {
    	// Resetting the shared counter here is why only one modulation can run at a time.
    	Licznik = 0;
		TaskIDModulacja = getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable()
		{
		    public void run()
		    {
		    	// The task runs every 20 ticks, so adding 20 keeps the counter in ticks.
		    	Licznik += 20; //rownowaznik 1 sekundzie
		    	Iterator< String > IteratorTabliczki = ListaTabReagujace.keySet().iterator();
				while(IteratorTabliczki.hasNext())
				{			
					String Klucz = IteratorTabliczki.next();
					String Wartosc = ListaTabReagujace.get(Klucz);
					String[] Biezacy = Wartosc.split(";");
					
					// Signs are matched by field count rather than WpisOK, so a sign in an
					// unloaded world makes getWorld return null here.
					if( (Biezacy.length == IlParametrow.get("sensors_react_signs.txt")) && (Biezacy[0].equals(Parametry[0])) && (Biezacy[4].endsWith(Parametry[5])) )
					{					
						Block Tabliczka = getServer().getWorld(Biezacy[6]).getBlockAt(Integer.parseInt(Biezacy[1]), Integer.parseInt(Biezacy[2]), Integer.parseInt(Biezacy[3]));
						
						for(byte AddX = -1; AddX <= 1;AddX++)
						{
							for(byte AddZ = -1; AddZ <= 1;AddZ++)
							{
								Block BlokRedstone = getServer().getWorld(Biezacy[6]).getBlockAt(Tabliczka.getX()+AddX, Tabliczka.getY(), Tabliczka.getZ()+AddZ);
								if((((AddX != 0) && (AddZ == 0)) || ((AddX == 0) && (AddZ != 0))) && (BlokRedstone.getTypeId() == 55))
								{	     					
									// Example: ModulationTime 3 gives blinks at counter values 20,
									// 40 and 60; at 80 the task cancels itself.
									if(Licznik <= (20*getConfig().getInt("Sensor.Sign.ModulationTime")))
									{
										WykonanieMignieciaRedstone(BlokRedstone);
									}
									else
									{
										// Cancellation only happens once a linked sign with a
										// matching adjacent block is reached.
										getServer().getScheduler().cancelTask(TaskIDModulacja);
										TaskIDModulacja = 0;										
									}									
								}	     					
							}
						} 
					}				
				}
		     }

		}, 0L, 20L);
    }
    //-----------------METODY POMOCNICZE----------------------
    
    public boolean WpisOK(File Plik, String Wpis)
    {
    	// Checks one record line against the format of the given file; an empty line, or a file
    	// other than sensors.txt and sensors_react_signs.txt, always gives false.
    	if(Wpis.length() > 0)
    	{
    		String[] Parametry = Wpis.split(";");
    		// Sensor records must have exactly 11 fields, except block sensors, which may carry
    		// extra block ids after field 10.
    		if( (Plik.equals(Czujniki) && (Parametry.length == IlParametrow.get("sensors.txt"))) || (Plik.equals(Czujniki) && (Parametry.length >= IlParametrow.get("sensors.txt")) && (Parametry[7].equalsIgnoreCase("block"))) )
        	{
        		if(JestLiczba(Parametry[1]) && JestLiczba(Parametry[2]) && JestLiczba(Parametry[3]))
    			{
        			// The direction must be lower-case n, s, w or e, while the sensor type is
        			// compared without regard to case.
        			if(Parametry[4].equals("n") || Parametry[4].equals("s") || Parametry[4].equals("w") || Parametry[4].equals("e")) //kierunek jest prawidłowy
        			{
        				if( (Parametry[6].equals("0") || Parametry[6].equals("1")) ) //off/on
            			{
        					if(Parametry[7].equalsIgnoreCase("Move") || Parametry[7].equalsIgnoreCase("light") || Parametry[7].equalsIgnoreCase("Fire") || Parametry[7].equalsIgnoreCase("Block") )
        					{
        						if(Parametry[8].equals("l") || Parametry[8].equals("d") || Parametry[8].equals("e"))
	        					{
	        						if(Parametry[9].equals("inform") || Parametry[9].equals("noinform"))
		        					{
		        						// A record whose world is not loaded fails, so loading
		        						// skips it until a later reload.
		        						if(getServer().getWorld(Parametry[10]) != null)
		                				{
		                					return true;
		                				}
		        					}	        						
                				}
        					}        				        								
            			}        				
        			}        			
    			}    			
        	}
    		else if( (Plik.equals(CzujnikReaktory)) && (Parametry.length == IlParametrow.get("sensors_react_signs.txt")) ) 	
    		{
    			// React-sign records need integer coordinates in fields 1 to 3, an integer mode in
    			// field 5 between 0 and 3, and a loaded world in field 6.
    			if(JestLiczba(Parametry[1]) && JestLiczba(Parametry[2]) && JestLiczba(Parametry[3]) && JestLiczba(Parametry[5]))
    			{
    				if(getServer().getWorld(Parametry[6]) != null)
    				{
    					int Mode = Integer.parseInt(Parametry[5]);
    					if( (Mode >= 0) && (Mode <= 3))
        				{
        					return true;
        				}
    				}
    			}
    		}    		
    	}
    	return false;
    }
    
    /**
     * Accepts only text that Integer.valueOf parses, so decimals, values outside the int range and
     * null all give false.
     */
    public boolean JestLiczba(String Liczba)
    {
    	try
    	{
    		Integer.valueOf(Liczba);
    	}
    	catch (NumberFormatException e)
    	{
    		return false;
    	}
    	return true;
    }
    
    /**
     * Allows only letters, digits and the punctuation listed in the pattern, which keeps
     * semicolons and spaces out of records; with * an empty name also passes.
     */
    public boolean NazwaCzujnikaOK(String Nazwa)
    {
	    if(!Nazwa.matches("[a-zA-Z0-9-/./]*")) 
	    	return false;	    
    	return true;
    }
    
    /**
     * Counts the player's sensors that still pass WpisOK and compares the count to AmountLimit,
     * where a limit of 0 means no limit.
     */
    public boolean MozeUtworzycSensor(Player Gracz)
    {    
    	if(ListaCzujniki.size() > 0)
        {
    		int Licznik = 0;
    		String[] Parametry;
    		Iterator< String > IteratorCzujniki = ListaCzujniki.keySet().iterator();
        	while(IteratorCzujniki.hasNext())
        	{
        		String Klucz = IteratorCzujniki.next();
        		String Wartosc = ListaCzujniki.get(Klucz);
        		
        		Parametry = Wartosc.split(";");
        		if((WpisOK(Czujniki, Wartosc)) && (Parametry[5].equals(Gracz.getName())))
        		{
        			Licznik++;
        		}    		
        	}
        	// Example: AmountLimit 3 and three valid sensors blocks creation; sensors in unloaded
        	// worlds are not counted.
        	if((Licznik >= getConfig().getInt("AmountLimit")) && (getConfig().getInt("AmountLimit") != 0))
        	{
        		return false;
        	}
        	else
        	{
        		return true;
        	}
        }
        return true;
    }
    
    /**
     * Lists the sender's valid sensors numbered from 1 with a fixed type label, or sends
     * NoSensorsToShow when the map is empty or holds none of theirs.
     */
    public void WyswietlCzujniki(Player Gracz)
    {
    	if(ListaCzujniki.size() > 0)
        {
    		Gracz.sendMessage(PrzedrostekPlugin + Tlumaczenie("YourSensorsList") + ":");
    		int Licznik = 0;
    		String[] Parametry;
    		Iterator< String > IteratorCzujniki = ListaCzujniki.keySet().iterator();
        	while(IteratorCzujniki.hasNext())
        	{
        		String Klucz = IteratorCzujniki.next();
        		String Wartosc = ListaCzujniki.get(Klucz);
        		
        		Parametry = Wartosc.split(";");
        		if((WpisOK(Czujniki, Wartosc)) && (Parametry[5].equals(Gracz.getName())))
        		{
        			String Typ = null;
    				if(Parametry[7].equalsIgnoreCase("move"))
    				{
    					Typ = "czujnik ruchu";
    				}
    				else if(Parametry[7].equalsIgnoreCase("fire"))
    				{
    					Typ = "czujnik ognia";
    				}
    				else if(Parametry[7].equalsIgnoreCase("light"))
    				{
    					Typ = "czujnik swiatla";
    				}
    				else if(Parametry[7].equalsIgnoreCase("block"))
    				{
    					Typ = "czujnik blokowy";
    				}
    				else
    				{
    					Typ = "nieokreslony";
    				}
        			Gracz.sendMessage(ChatColor.DARK_AQUA + "" + (Licznik+1) + ". "+ Parametry[0] + " ("+Typ+")");
        			Licznik++;
        		}   		
        	}
        	if(Licznik == 0)
        	{
        		Gracz.sendMessage(PrzedrostekPlugin + Tlumaczenie("NoSensorsToShow"));
        	}
        }
        else
        {
        	Gracz.sendMessage(PrzedrostekPlugin + Tlumaczenie("NoSensorsToShow"));
        }
    }
    
	/**
	 * Maps the player's yaw to one of eight compass strings in 45-degree sectors, with w covering
	 * both ends of the range; the result is null only if the arithmetic ever leaves 0 to 360.
	 */
	public String OkreslKierunek(Player Gracz)
	{
        // Example: yaw 0 gives (0 - 90) % 360 = -90, shifted to 270, which returns s; yaw 180
        // gives 90, which returns n.
        double rotation = (Gracz.getLocation().getYaw() - 90.0F) % 360.0F;
        if (rotation < 0.0D) 
        {
            rotation += 360.0D;
        }
        if ((0.0D <= rotation) && (rotation < 22.5D)) 
        {
            return "w";
        }
        if ((22.5D <= rotation) && (rotation < 67.5D)) 
        {
            return "nw";
        }
        if ((67.5D <= rotation) && (rotation < 112.5D)) 
        {
            return "n";
        }
        if ((112.5D <= rotation) && (rotation < 157.5D)) 
        {
            return "ne";
        }
        if ((157.5D <= rotation) && (rotation < 202.5D)) 
        {
            return "e";
        }
        if ((202.5D <= rotation) && (rotation < 247.5D)) 
        {
            return "se";
        }
        if ((247.5D <= rotation) && (rotation < 292.5D)) 
        {
            return "s";
        }
        if ((292.5D <= rotation) && (rotation < 337.5D)) 
        {
            return "sw";
        }
        if ((337.5D <= rotation) && (rotation < 360.0D)) 
        {
            return "w";
        }
        return null;
	}
    
	/**
	 * Returns the opposite of one of the eight compass strings, ignoring case; any other input
	 * gives null.
	 */
	public String OdwrocKierunek(String Kierunek)
	{
		if(Kierunek.equalsIgnoreCase("n"))
		{
			return "s";
		}
		else if(Kierunek.equalsIgnoreCase("ne"))
		{
			return "sw";
		}
		else if(Kierunek.equalsIgnoreCase("e"))
		{
			return "w";
		}
		else if(Kierunek.equalsIgnoreCase("se"))
		{
			return "nw";
		}
		else if(Kierunek.equalsIgnoreCase("s"))
		{
			return "n";
		}
		else if(Kierunek.equalsIgnoreCase("sw"))
		{
			return "ne";
		}
		else if(Kierunek.equalsIgnoreCase("w"))
		{
			return "e";
		}
		else if(Kierunek.equalsIgnoreCase("nw"))
		{
			return "se";
		}
		return null;
	}
		
	/**
	 * Asks the server's plugin manager directly, so the answer reflects plugins loaded at the time
	 * of the call.
	 */
	public boolean PluginZainstalowany(String Nazwa) //Nazwa - nazwa pluginu
	{
		if(getServer().getPluginManager().getPlugin(Nazwa) != null)
		{	
			return true;
		}
		return false;
	}	
	
	/**
	 * Reads the result cached in WymaganePluginy during onEnable; a name that was never recorded
	 * counts as not installed.
	 */
	public boolean PluginJest(String Nazwa) //Nazwa - nazwa pluginu
	{
		if((WymaganePluginy.get(Nazwa) != null) && (WymaganePluginy.get(Nazwa)))
		{	
			return true;
		}
		return false;
	}	
}
