/*
 * Checks that the plug-in works with the iConomy and PermissionsEx plug-ins, which Start loads by
 * name. The iConomy test charges a cost on create. The PermissionsEx test refuses a non-op player,
 * who holds no permissions on this server.
 */
package nez.sensors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.iCo6.system.Account;

/** Jobs 15 and 16 of SCOPE.md: paying with iConomy, permissions with PermissionsEx. */
class PluginyTest extends PodstawaTestu {
	@Test
	void iConomyOdmawiaPrzyMalymSaldzieIPobieraKoszt() throws Exception {
		Start("iConomy");
		Konsola("join alice op");
		new Account("alice").getHoldings().setBalance(5);
		// A balance of 5 is below the cost, which the refusal message gives as 10.
		assertTrue(Konsola("alice /movesensor create door").contains(T("NotEnoughMoneyItCosts") + ": 10"));
		new Account("alice").getHoldings().setBalance(25);
		assertTrue(Konsola("alice /movesensor create door").contains(T("AndNowPlaceASensor")));
		// A balance of 25 minus the cost of 10 leaves 15; it is taken at create, before any block
		// is placed.
		assertEquals(15.0, new Account("alice").getHoldings().getBalance());
	}

	@Test
	void permissionsExOdmawiaGraczowiBezUprawnien() throws Exception {
		Start("PermissionsEx");
		Konsola("join alice op", "join bob");
		assertTrue(Konsola("bob /movesensor create gate").contains(T("NoPermissionToDoThat")));
		// The permission check covers placing a control sign too, not just commands.
		assertTrue(Konsola("sign bob 1 64 0 [sensor]|door||").contains(T("NoPermissionToDoThat")));
		assertTrue(Konsola("alice /movesensor create door").contains(T("AndNowPlaceASensor")));
	}
}
