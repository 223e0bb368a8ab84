// Stand-in for iConomy 6 holdings: each player's balance, kept while the server runs; a new account holds 0.
package com.iCo6.system;

import java.util.HashMap;

public class Holdings {
	private static final HashMap<String, Double> Salda = new HashMap<String, Double>();
	private final String Nazwa;

	Holdings(String nazwa) {
		Nazwa = nazwa;
	}

	public double getBalance() {
		return Salda.getOrDefault(Nazwa, 0.0);
	}

	public void setBalance(double saldo) {
		Salda.put(Nazwa, saldo);
	}
}
