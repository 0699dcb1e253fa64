/*
 * Checks that InsuranceValidator returns an empty string for valid input. Otherwise it returns the
 * message for each bad field, in field order, with no separator between them.
 */
package com.tormemex.guarantee;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class InsuranceValidatorTest {

	private final InsuranceValidator validator = new InsuranceValidator();

	/** 상품 두 개의 완전한 주문 */
	static InsuranceInfo order(String oId) {
		InsuranceInfo info = new InsuranceInfo();
		info.setGubun(InsuranceConstant.REQUEST_TYPE_POLICY_CREATE);
		info.setMallId("mall01");
		info.setOId(oId);
		info.setTotalMoney("35000");
		info.setPayMethod("CRD");
		info.setPayInfo1("4111");
		info.setPayInfo2("00");
		info.setOrderNm("홍길동");
		info.setOrderHomeTel("02-123-4567");
		info.setOrderHpTel("010-1234-5678");
		info.setOrderZip("123456");
		info.setOrderAddress("서울시 중구");
		info.setGoodsCount("2");
		info.setGoodsNameArr(new String[] {"셔츠", "바지"});
		info.setGoodsPriceArr(new String[] {"15000", "20000"});
		info.setGoodsQuantityArr(new String[] {"1", "1"});
		return info;
	}

	@Test
	public void completeOrderPasses() throws Exception {
		assertEquals("", validator.policyCreateValidate(order("O-1")));
	}

	@Test
	public void reportsEveryBadFieldTogether() throws Exception {
		InsuranceInfo info = order("O-1");
		info.setMallId(" ");
		info.setPayMethod("CARD");
		info.setOrderZip("12345");
		// Three bad fields give three messages run together: a blank mall id, a four-letter pay
		// method where CRD passes, and a five-digit zip where six digits pass.
		assertEquals("쇼핑몰 아이디 오류결제방법 오류주문자 우편번호 오류", validator.policyCreateValidate(info));
	}

	@Test
	public void goodsCountMustMatchArrays() throws Exception {
		InsuranceInfo info = order("O-1");
		info.setGoodsCount("3");
		// A count of 3 against arrays of two items gives the single mismatch message, trailing
		// space included.
		assertEquals("상품 정보와 종류수 서로 다름 ", validator.policyCreateValidate(info));
	}

	@Test
	public void goodsCountMustBeNumber() throws Exception {
		InsuranceInfo info = order("O-1");
		info.setGoodsCount("두개");
		assertEquals("상품 종류수 오류", validator.policyCreateValidate(info));
		info.setGoodsCount(null);
		// A null count fails with the same message as text that is not a number.
		assertEquals("상품 종류수 오류", validator.policyCreateValidate(info));
	}

	@Test
	public void badGoodsItemIsCountedFromOne() throws Exception {
		InsuranceInfo info = order("O-1");
		info.setGoodsNameArr(new String[] {"", "바지"});
		info.setGoodsQuantityArr(new String[] {"1", "12345"});
		// Item positions are counted from one, so the empty name at index 0 is reported as item 1
		// and the quantity at index 1 as item 2.
		assertEquals("상품명[1번째] 오류상품수량[2번째] 오류", validator.policyCreateValidate(info));
	}

	@Test
	public void deliveryNeedsCourierAndWaybill() throws Exception {
		assertEquals("", validator.deliveryConfirmValidate("mall01", "O-1", "", "CJ", "1234"));
		// The delivery check passes with an empty policy number, but a blank courier and a null
		// waybill each add their own message.
		assertEquals("택배사 오류송장번호 오류", validator.deliveryConfirmValidate("mall01", "O-1", "", " ", null));
	}
}
