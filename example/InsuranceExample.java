import com.tormemex.guarantee.InsuranceConstant;
import com.tormemex.guarantee.InsuranceInfo;
import com.tormemex.guarantee.InsuranceManager;

/**
 * The mall's part: java -cp target/classes example/InsuranceExample.java <gateway URL> <key>
 * Takes out a policy for an order of two goods, confirms the payment and reports the delivery,
 * then takes out a policy for a second order and cancels it.
 */
public class InsuranceExample {

	public static void main(String[] args) {
		String url = args[0];
		String key = args[1];

		String reply = new InsuranceManager(url, key).contractInsurance(order("ORD-1001"));
		System.out.println("A0 contractInsurance: " + reply);
		String sgId = reply.substring(reply.indexOf('|') + 1);
		System.out.println("C0 confirmPayment:    " + new InsuranceManager(url, key).confirmPayment("mall01", "ORD-1001", sgId));
		System.out.println("D0 getDeliveryInfo:   " + new InsuranceManager(url, key).getDeliveryInfo("mall01", "ORD-1001", sgId, "CJ", "123456789012"));

		reply = new InsuranceManager(url, key).contractInsurance(order("ORD-1002"));
		System.out.println("A0 contractInsurance: " + reply);
		sgId = reply.substring(reply.indexOf('|') + 1);
		System.out.println("B0 cancelInsurance:   " + new InsuranceManager(url, key).cancelInsurance("mall01", "ORD-1002", sgId));
	}

	static InsuranceInfo order(String oId) {
		InsuranceInfo info = new InsuranceInfo();
		info.setGubun(InsuranceConstant.REQUEST_TYPE_POLICY_CREATE);
		info.setMallId("mall01");
		info.setOId(oId);
		info.setTotalMoney("35000");
		info.setPayMethod("CRD");
		info.setPayInfo1("4111-1111-1111-1111");
		info.setPayInfo2("00");
		info.setOrderNm("홍길동");
		info.setOrderHomeTel("02-123-4567");
		info.setOrderHpTel("010-1234-5678");
		info.setOrderZip("100100");
		info.setOrderAddress("서울시 중구 세종대로 1");
		info.setOrderEmail("buyer@example.com");
		info.setGoodsCount("2");
		info.setGoodsNameArr(new String[] {"면 셔츠", "청바지"});
		info.setGoodsPriceArr(new String[] {"15000", "20000"});
		info.setGoodsQuantityArr(new String[] {"1", "1"});
		return info;
	}
}
