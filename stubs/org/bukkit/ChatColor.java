// Stand-in for Bukkit's chat colours: each prints as the section sign and its colour code.
package org.bukkit;

public enum ChatColor {
	DARK_AQUA('3'), DARK_RED('4'), GREEN('a'), RED('c'), WHITE('f');

	private final char Kod;

	ChatColor(char kod) {
		Kod = kod;
	}

	@Override
	public String toString() {
		return "\u00a7" + Kod;
	}

	public static String stripColor(String tekst) {
		return tekst.replaceAll("\u00a7.", "");
	}
}
