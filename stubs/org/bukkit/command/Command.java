// Stand-in for a Bukkit command, one for each command in plugin.yml.
package org.bukkit.command;

public class Command {
	private final String Nazwa;

	public Command(String nazwa) {
		Nazwa = nazwa;
	}

	public String getName() {
		return Nazwa;
	}
}
