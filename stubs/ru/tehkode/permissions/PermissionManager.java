// Stand-in for the PermissionsEx permission manager; the plug-in only keeps it, and checks permissions through Player.hasPermission.
package ru.tehkode.permissions;

public class PermissionManager {
}
