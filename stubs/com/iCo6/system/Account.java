// Stand-in for an iConomy 6 account: a player's holdings.
package com.iCo6.system;

public class Account {
	private final Holdings Stan;

	public Account(String nazwa) {
		Stan = new Holdings(nazwa);
	}

	public Holdings getHoldings() {
		return Stan;
	}
}
