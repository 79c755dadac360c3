/*
 * Checks the screen as the user sees it: its text after launch, what tapping packs does under each
 * purchase state of the test BillingClient, and how the clock reconnects.
 */
package com.cynetro.dhaneswarojha434.supportyourchannel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Screen9Test {
	private Screen9 screen;

	@Before
	public void start() throws Exception {
		screen = Launch.start().get();
	}

	/**
	 * The purchase state is static, so it is reset after each test to keep it from carrying into
	 * the next one.
	 */
	@After
	public void unpaid() {
		BillingClient.setPurchaseState(Purchase.PurchaseState.UNSPECIFIED_STATE);
	}

	private String status() {
		return screen.Label2.getText().toString();
	}

	@Test
	public void opensWithTwentyFourPacksInRowsOfThreeAndReady() {
		// After Ready come seven newlines, one each for the empty Label3 to Label9; the two
		// trailing newlines are Label10 and Label11.
		StringBuilder expected = new StringBuilder("Packs\nTap a pack to buy it\nReady\n\n\n\n\n\n\n");
		for (int n = 1; n <= 24; n++) {
			expected.append("\nPack ").append(n);
		}
		assertEquals(expected + "\n\n", Launch.screenText(screen));
		assertEquals(3, screen.HorizontalArrangement8.getChildCount());
		assertEquals(screen.Button24, screen.HorizontalArrangement8.getChildAt(2));
	}

	@Test
	public void tappingAPackBuysItAndConsumesIt() {
		screen.Button5.performClick();
		assertEquals("Purchase: User canceled", status());

		BillingClient.setPurchaseState(Purchase.PurchaseState.PURCHASED);
		// The purchase completes and is auto-acknowledged; the later tap succeeds again because
		// the pack was consumed.
		screen.Button5.performClick();
		assertEquals("Thank you for your support!", status());
		screen.Label2.Text("");
		screen.Button5.performClick();
		assertEquals("Thank you for your support!", status());

		BillingClient.setPurchaseState(Purchase.PurchaseState.PENDING);
		screen.Button24.performClick();
		assertEquals("pack_24: Pending", status());
	}

	@Test
	public void theClockReconnectsAfterTheConnectionEnds() {
		screen.TaifunBilling1.onDestroy();
		screen.Button1.performClick();
		assertEquals("Purchase: Billing not initialized", status());

		// Thirty seconds reach one Timer tick, which reconnects and raises SetupFinished.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		assertEquals("Ready", status());
	}
}
