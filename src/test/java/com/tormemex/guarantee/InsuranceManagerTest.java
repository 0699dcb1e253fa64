/*
 * Runs the four requests of InsuranceManager end to end against one GatewayServer bound to
 * loopback for the whole class, each follow-up request carrying the policy number that contract
 * returned. The gateway keeps its policies by mall id and order id for as long as the class runs,
 * so each test uses its own order id.
 */
package com.tormemex.guarantee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import insurer.GatewayServer;

/** The four requests through InsuranceManager against the gateway stand-in on loopback. */
public class InsuranceManagerTest {

	private static final String KEY = "mallkey01";
	private static HttpServer gateway;
	private static String url;

	@BeforeClass
	public static void startGateway() throws Exception {
		// Port 0 lets the OS pick a free port, so the URL is built from the port that was actually
		// bound.
		gateway = GatewayServer.start(0);
		url = "http://127.0.0.1:" + gateway.getAddress().getPort() + "/service/guartrn.asp";
	}

	@AfterClass
	public static void stopGateway() {
		gateway.stop(0);
	}

	/** A0 for the order; returns the policy number from the "0|" reply */
	private static String contract(String oId, String key) {
		String reply = new InsuranceManager(url, key).contractInsurance(InsuranceValidatorTest.order(oId));
		assertTrue(reply, reply.startsWith("0|"));
		// Drops the two-character "0|" prefix checked above, which leaves only the policy number.
		return reply.substring(2);
	}

	@Test
	public void contractInsuranceIssuesPolicy() {
		String sgId = contract("A-1", KEY);
		assertTrue(sgId, sgId.length() > 0 && sgId.length() <= 18);
	}

	@Test
	public void cancelInsurance() {
		String sgId = contract("B-1", KEY);
		assertEquals("0|" + sgId, new InsuranceManager(url, KEY).cancelInsurance("mall01", "B-1", sgId));
	}

	@Test
	public void confirmPayment() {
		String sgId = contract("C-1", KEY);
		assertEquals("0|" + sgId, new InsuranceManager(url, KEY).confirmPayment("mall01", "C-1", sgId));
	}

	@Test
	public void getDeliveryInfo() {
		String sgId = contract("D-1", KEY);
		assertEquals("0|" + sgId, new InsuranceManager(url, KEY).getDeliveryInfo("mall01", "D-1", sgId, "CJ", "123456789012"));
	}

	@Test
	public void oneManagerSendsEachRequestAlone() {
		InsuranceManager manager = new InsuranceManager(url, KEY);
		// The same manager instance is used for a second request, and that request must still
		// succeed.
		String sgId = manager.contractInsurance(InsuranceValidatorTest.order("M-1")).substring(2);
		assertEquals("0|" + sgId, manager.confirmPayment("mall01", "M-1", sgId));
	}

	@Test
	public void requestOnMissingOrCancelledPolicyFails() {
		// Order NONE was never contracted, so the gateway has no policy for it and answers with an
		// error.
		assertTrue(new InsuranceManager(url, KEY).confirmPayment("mall01", "NONE", "").startsWith("1|"));
		String sgId = contract("X-1", KEY);
		// The cancel reply is not checked, but the delivery request after it must fail because the
		// policy is now cancelled.
		new InsuranceManager(url, KEY).cancelInsurance("mall01", "X-1", sgId);
		assertTrue(new InsuranceManager(url, KEY).getDeliveryInfo("mall01", "X-1", sgId, "CJ", "1").startsWith("1|"));
	}

	@Test
	public void invalidRequestDoesNotReachGateway() {
		String sgId = contract("V-1", KEY);
		assertEquals("1|송장번호 오류", new InsuranceManager(url, KEY).getDeliveryInfo("mall01", "V-1", sgId, "CJ", " "));
	}

	@Test
	public void emptyKeySendsPlainValues() {
		// With an empty key the gateway neither decrypts the parameters nor encrypts its reply.
		String sgId = contract("E-1", "");
		assertEquals("0|" + sgId, new InsuranceManager(url, "").cancelInsurance("mall01", "E-1", sgId));
	}

	@Test
	public void otherPathGivesHttpMessage() {
		String other = url.replace("/service/guartrn.asp", "/service/other.asp");
		// The server has no context for this path, so it answers 404, and the manager returns the
		// HTTP reason phrase after "1|".
		assertEquals("1|Not Found", new InsuranceManager(other, KEY).cancelInsurance("mall01", "B-1", ""));
	}
}
