/*
 * Stand-in for the insurer's gateway (/service/guartrn.asp), which can't be had here. It serves
 * the four requests of InsuranceManager on 127.0.0.1 and keeps its policies in memory.
 * Start: java -cp target/classes insurer.GatewayServer [port]   (8080 unless given)
 */
package insurer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.tormemex.guarantee.InsuranceConstant;
import com.tormemex.guarantee.InsuranceManager;

import net.sourceforge.blowfishj.BlowfishECB;

public class GatewayServer implements HttpHandler {

	/** 가맹점ID|주문번호 별 보증보험 정보: 요청 받은 값과 sgId, status */
	private final Map<String, Map<String, String>> policies = new HashMap<>();
	private long lastNo = 0;

	public static void main(String[] args) throws IOException {
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("gateway on http://127.0.0.1:" + server.getAddress().getPort() + "/service/guartrn.asp");
	}

	/** Starts the gateway on 127.0.0.1 at the given port; 0 picks a free one. */
	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/service/guartrn.asp", new GatewayServer());
		server.start();
		return server;
	}

	public synchronized void handle(HttpExchange exchange) throws IOException {
		Map<String, String> params = new HashMap<>();
		String query = exchange.getRequestURI().getRawQuery();
		for (String pair : (query == null ? "" : query).split("&")) {
			int eq = pair.indexOf('=');
			// a repeated parameter reads as its values joined by ", ", as an ASP page reads it
			if (eq > 0) params.merge(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "EUC-KR"), (a, b) -> a + ", " + b);
		}
		String key = InsuranceManager.defaultString(params.remove("EncKey"));
		params.replaceAll((name, value) -> InsuranceManager.DecodeData(value, key));

		byte[] reply = answer(params).getBytes();
		if (!key.isEmpty()) {
			new BlowfishECB(key.getBytes()).encrypt(reply);
			reply = InsuranceManager.base64Encode(reply).getBytes();
		}
		exchange.sendResponseHeaders(200, reply.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(reply);
		}
	}

	private String answer(Map<String, String> params) {
		String gubun = InsuranceManager.defaultString(params.get("gubun"));
		String id = params.get("mallid") + "|" + params.get("oid");
		if (gubun.equals(InsuranceConstant.REQUEST_TYPE_POLICY_CREATE)) {
			params.put("sgId", String.format("SG%016d", ++lastNo));
			policies.put(id, params);
			return InsuranceConstant.RESULT_CODE_SUCCESS + "|" + params.get("sgId");
		}
		if (!gubun.equals(InsuranceConstant.REQUEST_TYPE_POLICY_CANCEL)
				&& !gubun.equals(InsuranceConstant.REQUEST_TYPE_DEPOSIT_CONFIRM)
				&& !gubun.equals(InsuranceConstant.REQUEST_TYPE_DELIVERY_CONFIRM)) {
			return InsuranceConstant.REQUEST_TYPE_ERROR + "|전문구분 오류";
		}

		Map<String, String> policy = policies.get(id);
		String sgId = params.get("sgId");
		if (policy == null) {
			return InsuranceConstant.RESULT_CODE_ERROR + "|증권 비존재";
		}
		if (!InsuranceManager.isBlank(sgId) && !sgId.equals(policy.get("sgId"))) {
			return InsuranceConstant.RESULT_CODE_ERROR + "|증권번호 불일치";
		}
		if ("cancelled".equals(policy.get("status"))) {
			return InsuranceConstant.RESULT_CODE_ERROR + "|취소된 증권";
		}
		if (gubun.equals(InsuranceConstant.REQUEST_TYPE_POLICY_CANCEL)) {
			policy.put("status", "cancelled");
		} else if (gubun.equals(InsuranceConstant.REQUEST_TYPE_DEPOSIT_CONFIRM)) {
			policy.put("status", "paid");
		} else {
			policy.put("deliverycd", params.get("deliverycd"));
			policy.put("deliveryno", params.get("deliveryno"));
		}
		return InsuranceConstant.RESULT_CODE_SUCCESS + "|" + policy.get("sgId");
	}
}
