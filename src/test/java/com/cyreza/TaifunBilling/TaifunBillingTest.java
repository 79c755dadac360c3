/*
 * Exercises the billing component of a started Screen9 directly, calling its blocks and checking
 * the events it raises. record swaps the screen's handlers for a shared Events body. Events logs
 * each event as name[args] in raised and keeps the last arguments in args, from which tests pull
 * tokens and JSON. The test BillingClient's static purchase state decides whether a flow cancels,
 * completes or stays pending, and it is reset after each test.
 */
package com.cyreza.TaifunBilling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.cynetro.dhaneswarojha434.supportyourchannel.Launch;
import com.cynetro.dhaneswarojha434.supportyourchannel.Screen9;
import com.google.appinventor.components.runtime.EventDispatcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The billing component's jobs, through the TaifunBilling1 of a started Screen9. */
@RunWith(RobolectricTestRunner.class)
public class TaifunBillingTest {
	private ActivityController<Screen9> controller;
	private TaifunBilling billing;
	/**
	 * One recorder serves all events of a test, so last() reflects the newest event of any kind.
	 */
	private final Events events = new Events();

	@Before
	public void start() throws Exception {
		controller = Launch.start();
		billing = controller.get().TaifunBilling1;
	}

	@After
	public void unpaid() {
		// Reset because the purchase state is static and would carry into the next test.
		BillingClient.setPurchaseState(Purchase.PurchaseState.UNSPECIFIED_STATE);
	}

	/** Binds a recording handler to each event, as App Inventor's live blocks do. */
	private void record(String... eventNames) {
		for (String eventName : eventNames) {
			// put replaces Screen9's own handler under the same key, so, for example, Acknowledged
			// no longer consumes. The selector is not consulted, because Events tells events apart
			// by method.name.
			controller.get().addToFormEnvironment(Symbol.valueOf("TaifunBilling1$" + eventName), new ModuleMethod(events, 0, eventName));
			EventDispatcher.registerEventForDelegation(controller.get(), "TaifunBilling1", eventName);
		}
	}

	@Test
	public void connectsAndDisconnectsWithTheScreen() {
		record("SetupFinished", "ErrorOccurred");
		billing.StartConnection();
		// The connection answers at once: exactly one event and no error.
		assertEquals("[SetupFinished[]]", events.raised.toString());
		assertTrue(billing.IsReadyToPurchase());

		// Destroying the activity ends the connection, after which calls report an error instead
		// of launching a flow.
		controller.destroy();
		assertFalse(billing.IsReadyToPurchase());
		billing.Subscribe("sub_monthly");
		assertEquals("ErrorOccurred[Billing not initialized, Subscribe]", events.last());
	}

	@Test
	public void givesTheDetailsOfProductsAndSubscriptions() {
		record("GotProductDetails", "GotSubscriptionDetails", "ErrorOccurred");
		billing.ProductDetails("pack_1");
		assertEquals("GotProductDetails[pack_1, Pack 1, Support pack 1, $0.99, USD]", events.last());
		billing.SubscriptionDetails("sub_monthly");
		assertEquals("GotSubscriptionDetails[sub_monthly, Monthly support, Monthly channel support, $2.99, USD]", events.last());
		// A product id is not found as a subscription.
		billing.SubscriptionDetails("pack_1");
		assertEquals("ErrorOccurred[ProductId not found, SubscriptionDetails]", events.last());
		// An empty id gets its own message rather than "not found".
		billing.ProductDetails("");
		assertEquals("ErrorOccurred[ProductId is empty, ProductDetails]", events.last());
	}

	@Test
	public void aFailedPurchaseLeavesNoPurchaseRequested() {
		record("GotProductDetails", "ErrorOccurred", "Acknowledged");
		BillingClient.setPurchaseState(Purchase.PurchaseState.PURCHASED);
		// pack_25 has no details, so Purchase fails in its details lookup, and the error is tagged
		// ProductDetails rather than Purchase.
		billing.Purchase("pack_25");
		assertEquals("ErrorOccurred[ProductId not found, ProductDetails]", events.last());
		// Had the purchase request survived, this query would launch a flow and, with PURCHASED
		// set, raise Acknowledged; getting details instead shows the flag was cleared.
		billing.ProductDetails("pack_2");
		assertEquals("GotProductDetails[pack_2, Pack 2, Support pack 2, $1.99, USD]", events.last());
	}

	@Test
	public void purchasesAreCanceledAcknowledgedOrReported() {
		record("ErrorOccurred", "Acknowledged", "PurchaseUpdated");
		billing.Purchase("pack_3");
		assertEquals("ErrorOccurred[User canceled, Purchase]", events.last());

		BillingClient.setPurchaseState(Purchase.PurchaseState.PURCHASED);
		billing.Purchase("pack_3");
		// The token is made only of lowercase hex digits and hyphens.
		assertTrue(events.last().matches("Acknowledged\\[[-0-9a-f]+]"));

		billing.AutoAcknowledge(false);
		billing.Purchase("pack_4");
		// The arguments of PurchaseUpdated are productId, token, state name, isAcknowledged and
		// json.
		String token = (String) events.args.get(1);
		assertEquals("PurchaseUpdated[pack_4, " + token + ", Purchased, false, " + events.args.get(4) + "]", events.last());
		// The json from the event alone is enough to recover the token.
		assertEquals(token, billing.PurchaseToken("pack_4", (String) events.args.get(4)));
		billing.Acknowledge(token);
		assertEquals("Acknowledged[" + token + "]", events.last());

		BillingClient.setPurchaseState(Purchase.PurchaseState.PENDING);
		billing.Purchase("pack_5");
		assertTrue(events.last().startsWith("PurchaseUpdated[pack_5, "));
		assertEquals("Pending", events.args.get(2));
	}

	@Test
	public void subscribesAndListsTheSubscription() throws Exception {
		record("Acknowledged", "GotPurchasedSubscriptions");
		BillingClient.setPurchaseState(Purchase.PurchaseState.PURCHASED);
		billing.Subscribe("sub_monthly");
		assertTrue(events.last().startsWith("Acknowledged["));
		billing.PurchasedSubscriptions();
		// The arguments are all ids, acknowledged ids and unacknowledged ids; auto-acknowledge put
		// sub_monthly in the second list.
		assertEquals(Arrays.asList("sub_monthly"), events.args.get(0));
		assertEquals(Arrays.asList("sub_monthly"), events.args.get(1));
		assertEquals(Arrays.asList(), events.args.get(2));
	}

	@Test
	public void listsAndConsumesPurchasedProducts() throws Exception {
		record("PurchaseUpdated", "GotPurchasedProducts", "Consumed", "ErrorOccurred");
		billing.AutoAcknowledge(false);
		BillingClient.setPurchaseState(Purchase.PurchaseState.PURCHASED);
		billing.Purchase("pack_6");
		String token = (String) events.args.get(1);
		BillingClient.setPurchaseState(Purchase.PurchaseState.PENDING);
		billing.Purchase("pack_7");
		billing.PurchasedProducts();
		// pack_7 is pending, so it is listed but appears in neither acknowledged list; pack_6 was
		// bought with auto-acknowledge off.
		assertEquals("[[pack_6, pack_7], [], [pack_6]]", events.args.subList(0, 3).toString());
		assertEquals(token, billing.PurchaseToken("pack_6", (String) events.args.get(3)));

		billing.Consume("pack_6");
		assertEquals("Consumed[" + token + "]", events.last());
		// After the consume, pack_6 can be bought again.
		billing.Purchase("pack_6");
		assertTrue(events.last().startsWith("PurchaseUpdated[pack_6, "));

		// Counts from here so the check sees only what Consume("pack_8") raised: one error and
		// nothing else.
		int raised = events.raised.size();
		billing.Consume("pack_8");
		assertEquals(Arrays.asList("ErrorOccurred[ProductId not found, Consume]"), events.raised.subList(raised, events.raised.size()));
	}

	@Test
	public void findsThePurchaseTokenOrReportsWhyNot() {
		record("ErrorOccurred");
		String purchase = "{\"productId\":\"pack_9\",\"purchaseToken\":\"t9\"}";
		// The id match ignores case, and the input may be an array of purchases.
		assertEquals("t9", billing.PurchaseToken("PACK_9", "[{\"productId\":\"pack_1\",\"purchaseToken\":\"t1\"}," + purchase + "]"));
		// A single object yields its token whatever its productId is.
		assertEquals("t9", billing.PurchaseToken("pack_1", purchase));
		assertEquals("", billing.PurchaseToken("pack_2", "[" + purchase + "]"));
		// Of the three lookups above, exactly one raised ErrorOccurred.
		assertEquals(1, events.raised.size());
		assertEquals("", billing.PurchaseToken("", purchase));
		assertEquals("ErrorOccurred[ProductId is empty, PurchaseToken]", events.last());
		// Each bad input returns the empty string and names its cause.
		assertEquals("", billing.PurchaseToken("pack_9", ""));
		assertEquals("ErrorOccurred[jsonString is empty, PurchaseToken]", events.last());
		assertEquals("", billing.PurchaseToken("pack_9", "not json"));
		assertTrue(events.last().matches("ErrorOccurred\\[Value not of type .+, PurchaseToken]"));
	}

	/** A handler that records each event it is bound to, with its arguments. */
	private static class Events extends ModuleBody {
		final List<String> raised = new ArrayList<>();
		/**
		 * The arguments of the most recent event, replaced on each call.
		 */
		List<Object> args;

		String last() {
			// Throws if nothing has been raised yet.
			return raised.get(raised.size() - 1);
		}

		@Override
		public int match0(ModuleMethod method, CallContext ctx) {
			// Every fixed arity funnels into matchN, so all events are taken the same way.
			return matchN(method, new Object[0], ctx);
		}

		@Override
		public int match1(ModuleMethod method, Object arg1, CallContext ctx) {
			return matchN(method, new Object[] { arg1 }, ctx);
		}

		@Override
		public int match2(ModuleMethod method, Object arg1, Object arg2, CallContext ctx) {
			return matchN(method, new Object[] { arg1, arg2 }, ctx);
		}

		@Override
		public int match4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4, CallContext ctx) {
			return matchN(method, new Object[] { arg1, arg2, arg3, arg4 }, ctx);
		}

		@Override
		public int matchN(ModuleMethod method, Object[] args, CallContext ctx) {
			// Keeps the arguments on the context for the call that follows.
			ctx.values = args;
			ctx.pc = 5;
			return 0;
		}

		@Override
		public Object applyN(ModuleMethod method, Object[] args) {
			// Records name[args], e.g. "Consumed[token]", and keeps the arguments for the test to
			// read.
			this.args = Arrays.asList(args);
			raised.add(method.name + this.args.toString());
			return Values.empty;
		}
	}
}
