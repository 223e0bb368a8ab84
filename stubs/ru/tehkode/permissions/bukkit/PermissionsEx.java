// Stand-in for the PermissionsEx plug-in, present under the name "PermissionsEx" when the stand-in server is started with it.
package ru.tehkode.permissions.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

import ru.tehkode.permissions.PermissionManager;

public class PermissionsEx extends JavaPlugin {
	private static final PermissionManager Menedzer = new PermissionManager();

	public static PermissionManager getPermissionManager() {
		return Menedzer;
	}
}
