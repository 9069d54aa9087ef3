/*
 * Payment tests that enter through NativeMes.handMes as the native code does. MainActivity routes
 * each payment to a billing stub chosen by channel and SIM operator, and the result must come back
 * as a printed mesCallback line whose fields each end in MSI#. The billing stubs answer unpaid
 * unless the test approves the next payment first, so each approve call must come right before the
 * payment it is meant for.
 */
package com.alnedor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alnedor.base.NativeMes;
import com.alnedor.sdks.MMPay;

import cn.egame.terminal.paysdk.EgamePay;
import com.tencent.unipay.plugsdk.UnipayPlugAPI;
import mm.purchasesdk.Purchase;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** beginPay and rechargeEnd as the game's native code sends them, answered through mesCallback. */
public class PaymentTest extends GameTestSupport {

	/**
	 * Fills the twelve strings after the command in the order beginPay reads them; only six of
	 * them vary between tests.
	 */
	private static String beginPay(String channel, String userId, String platFormType,
			String amount, String testEnv, String packId) {
		return printed(() -> NativeMes.handMes("beginPay", channel, userId, "key", "pf", "pfKey",
				platFormType, amount, testEnv, "bill1", packId, "uuid1", "6"));
	}

	/**
	 * Fills the state and eleven numbered placeholders after the command.
	 */
	private static String handMes(String comm, String state) {
		return printed(() -> NativeMes.handMes(comm, state, "1", "2", "3", "4", "5", "6", "7", "8",
				"9", "10", "11"));
	}

	@Test
	public void unipayPaymentReachesTheGameWithPayChannel1() {
		start("46001");
		UnipayPlugAPI.approveNextPaymentForTest();
		// The stub answers paid with saveNum 60. The line carries resultCode 0, payChannel 1 (the
		// stub sends 0), payState, providerState, saveNum and the message. testEnv 1 must also
		// call setUrlForTest.
		assertTrue(beginPay("0", "user1", "1", "60", "1", "1500")
				.contains("mesCallback: payBack 0MSI#1MSI#0MSI#0MSI#60MSI#paidMSI#\n"));
		assertTrue(logged("UnipayPlugTools", "setUrlForTest"));
	}

	@Test
	public void unipayAnswersUnpaidWithoutAmountOrLoginAndNotAfterStop() {
		MainActivity activity = start("46001");
		// platFormType 2 with amount 0 takes the path without an amount: unpaid gives -1 and
		// payState 1, and paid grants the stub's default of 10 coins.
		assertTrue(beginPay("0", "user1", "2", "0", "0", "1500")
				.contains("mesCallback: payBack -1MSI#1MSI#1MSI#0MSI#0MSI#not paidMSI#\n"));
		assertFalse(logged("UnipayPlugTools", "setUrlForTest"));
		UnipayPlugAPI.approveNextPaymentForTest();
		assertTrue(beginPay("0", "user1", "2", "0", "0", "1500")
				.contains("mesCallback: payBack 0MSI#1MSI#0MSI#0MSI#10MSI#paidMSI#\n"));
		// An empty user id makes the stub call UnipayNeedLogin, which sends nothing to the game.
		assertEquals("", beginPay("0", "", "1", "60", "0", "1500"));
		assertTrue(logged("UnipayPlugAPI", "UnipayNeedLogin"));

		// After stop the stub is expected to be unbound, so it throws RemoteException. The game
		// must log onBuy failed and still answer with resultCode 1 and an empty message.
		controllerOf(activity).pause().stop();
		assertEquals("mesCallback: payBack 1MSI#1MSI#0MSI#0MSI#0MSI#MSI#\n",
				beginPay("0", "user1", "1", "60", "0", "1500"));
		assertTrue(logged("MSDK", "onBuy failed"));
	}

	@Test
	public void mmPaymentReachesTheGameWithItsOrderAndTradeIds() {
		start("46000");
		Purchase.approveNextOrderForTest();
		String out = beginPay("3", "user1", "1", "60", "0", "1501");
		// Pack 1501 must map to paycode 30000881615901. The regex ties the order and trade ids
		// printed by onBillingFinish to those in the payBack message, which are joined by &=: and
		// &N&, and the final orderid line must repeat the trade id.
		Matcher paid = Pattern.compile("onBillingFinish: (\\S+) 30000881615901 (\\S+) 0\n"
				+ "mesCallback: payBack 0MSI#3MSI#0MSI#0MSI#0MSI#NeedReDataMSI#"
				+ "orderid&=:&(\\S+)&N&tradeid&=:&(\\S+)\norderid = (\\S+)\n").matcher(out);
		assertTrue(out, paid.find());
		assertEquals(paid.group(1), paid.group(3));
		assertEquals(paid.group(2), paid.group(4));
		assertEquals(paid.group(2), paid.group(5));
	}

	@Test
	public void mmAnswersUnpaidByDefaultAndForAnUnknownPack() {
		start("46007");
		// 46007 is an MM operator too. Both packs answer unpaid, 1505 even after approval.
		assertTrue(beginPay("3", "user1", "1", "60", "0", "1504")
				.contains("mesCallback: payBack 1MSI#3MSI#0MSI#0MSI#0MSI#MSI#\n"));
		Purchase.approveNextOrderForTest();
		assertTrue(beginPay("3", "user1", "1", "60", "0", "1505")
				.contains("mesCallback: payBack 1MSI#3MSI#0MSI#0MSI#0MSI#MSI#\n"));
	}

	@Test
	public void mmQueryReportsThePaidOrderOfAPaycode() {
		MainActivity activity = start("46000");
		MMPay mmPay = new MMPay();
		// Before any paid order the query prints nothing; after a paid order for 1502 it must
		// report that order's id.
		mmPay.onCreate(activity, null);
		assertEquals("", printed(() -> mmPay.query(mmPay.getPayCode(1502), null)));
		Purchase.approveNextOrderForTest();
		String ordered = printed(() -> mmPay.order(mmPay.getPayCode(1502), 1, ""));
		Matcher order = Pattern.compile("onBillingFinish: (\\S+) 30000881615902").matcher(ordered);
		assertTrue(ordered, order.find());
		assertEquals("onQueryFinish: " + order.group(1) + " 30000881615902\n",
				printed(() -> mmPay.query(mmPay.getPayCode(1502), null)));
	}

	@Test
	public void eGamePaymentSucceedsFailsOrIsCancelledWithPayChannel6() {
		start("46003");
		EgamePay.approveNextPaymentForTest();
		// Pack 1503 with approval answers 0. Pack 1500 without approval is cancelled, answering 2.
		// Pack 1504 is expected to carry no toolsAlias, so the stub fails with -1, which is
		// printed before payBack 1.
		assertTrue(beginPay("6", "user1", "1", "60", "0", "1503")
				.contains("mesCallback: payBack 0MSI#6MSI#0MSI#0MSI#0MSI#MSI#\n"));
		assertTrue(beginPay("6", "user1", "1", "60", "0", "1500")
				.contains("mesCallback: payBack 2MSI#6MSI#0MSI#0MSI#0MSI#MSI#\n"));
		assertTrue(beginPay("6", "user1", "1", "60", "0", "1504")
				.contains("EgamepayFailed: -1\nmesCallback: payBack 1MSI#6MSI#0MSI#0MSI#0MSI#MSI#\n"));
	}

	@Test
	public void rechargeEndConsumesOnlyOnSuccessAndOtherCommandsAreOnlyLogged() {
		start("46001");
		// The command matches despite its capital R. The consumeEnd line carries zeros and NULL
		// rather than the given numbers. A failed state prints nothing, and an unknown command
		// such as login is only logged under NativeMes.
		assertEquals("mesCallback: consumeEnd 0MSI#0MSI#0MSI#0MSI#0MSI#NULLMSI#NULL\n",
				handMes("RechargeEnd", "SUCCESS"));
		assertEquals("", handMes("rechargeEnd", "failed"));
		assertEquals("", handMes("login", "success"));
		assertTrue(logged("NativeMes", "login"));
	}
}
