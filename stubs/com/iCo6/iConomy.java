// Stand-in for the iConomy 6 plug-in, present under the name "iConomy" when the stand-in server is started with it.
package com.iCo6;

import org.bukkit.plugin.java.JavaPlugin;

public class iConomy extends JavaPlugin {
}
