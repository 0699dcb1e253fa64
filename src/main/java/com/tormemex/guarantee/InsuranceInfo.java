/*
 * Holds the data for one guarantee-insurance enrollment, which InsuranceManager.contractInsurance
 * reads through the getters to build its request parameters. It is a plain serializable bean with
 * one getter and setter per field. The exceptions are the three array setters, which also store a
 * pipe-joined copy of the array in the matching string field. The request sends only those joined
 * strings, never the arrays. So after any array setter the string field holds the joined copy, and
 * a later direct call to the string setter replaces it.
 */
package com.tormemex.guarantee;

import java.io.Serializable;

/**
 * 보증보험 가입 정보를 관리하는 VO 
 */

public class InsuranceInfo implements Serializable{
	/**
	 * A fixed serialVersionUID keeps serialized instances readable as long as the class stays
	 * compatible.
	 */
	private static final long serialVersionUID = 3533129438304566629L;
	/**
	 * contractInsurance sends the constant REQUEST_TYPE_POLICY_CREATE as gubun and never reads
	 * this field.
	 */
	String gubun   = null;	//구분
    String mallId  = null;	//가맹점ID
    String oId     = null;	//주문번호
    /**
     * Amounts and counts are kept as strings and passed to the request unchanged, so their format
     * is whatever the caller supplies.
     */
    String totalMoney = null;	//결재금액
    String pId     = null;	//결제고유번호
    String payMethod = null;	//결제수단
    String payInfo1 = null;	//결제수단 별 자료1
    String payInfo2 = null;	//결제수단 별 자료2
    String orderNm = null;	//주문자명
    String orderHomeTel = null;	//주문자전화번호
    String orderHpTel  =  null;	//주문자 핸드폰번호
    String orderZip  =  null;	//주문자 우편번호
    String orderAddress = null;	//주문자 주소
    String orderEmail = null;	//주문자 이메일
    String goodsCount = null;	//상품총개수
    String acceptor = null;	//수취인
    String deliveryTel1 = null;	//수취인 전화번호1
    String deliveryTel2 = null;	//수취인 전화번호2
    /**
     * The three arrays are filled only by their own setters, and each such setter also rewrites
     * the joined string field below.
     */
    String[] goodsNameArr = null;
    String[] goodsPriceArr = null;
    String[] goodsQuantityArr= null;
    /**
     * This joined value, not goodsNameArr, is what contractInsurance sends as goodsname.
     */
    String goodsName = null; //상품명('|' 구분)
    String goodsPrice = null;//개별금액('|' 구분)
    String goodsQuantity = null; //상품개수('|' 구분)
    /**
     * Not sent by contractInsurance; the cancel, deposit and delivery requests take this serial
     * number as a separate argument.
     */
    String sgId =  null; //보증보험 일련번호
    String deliveryCd = null; //물류사코드
    String deliveryNo = null; //송장번호
    /**
     * InsuranceManager returns its reply as a string and does not write resultCode or resultMsg.
     */
    String resultCode= null; //응답코드
    String resultMsg = null; //응답메세지
    /**
     * Sent as the last parameter, "sign", of the enrollment request, and encrypted like every
     * other non-blank value when a key is set.
     */
    String sign = null;
    
    
	public String getAcceptor() {
		return acceptor;
	}
	public void setAcceptor(String acceptor) {
		this.acceptor = acceptor;
	}
	public String getDeliveryCd() {
		return deliveryCd;
	}
	public void setDeliveryCd(String deliveryCd) {
		this.deliveryCd = deliveryCd;
	}
	public String getDeliveryNo() {
		return deliveryNo;
	}
	public void setDeliveryNo(String deliveryNo) {
		this.deliveryNo = deliveryNo;
	}
	public String getDeliveryTel1() {
		return deliveryTel1;
	}
	public void setDeliveryTel1(String deliveryTel1) {
		this.deliveryTel1 = deliveryTel1;
	}
	public String getDeliveryTel2() {
		return deliveryTel2;
	}
	public void setDeliveryTel2(String deliveryTel2) {
		this.deliveryTel2 = deliveryTel2;
	}
	public String getGoodsCount() {
		return goodsCount;
	}
	public void setGoodsCount(String goodsCount) {
		this.goodsCount = goodsCount;
	}
	public String getGoodsName() {
		return goodsName;
	}
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
	public String[] getGoodsNameArr() {
		return goodsNameArr;
	}
	/**
	 * Stores the array and rebuilds goodsName from it. For example, {"Pen","Ink"} becomes
	 * "Pen|Ink".
	 */
	public void setGoodsNameArr(String[] goodsNameArr) {
		this.goodsNameArr = goodsNameArr;
        // Starts empty so the loop can append each element followed by a trailing '|'.
        String tempStr = "";
        if (goodsNameArr != null && goodsNameArr.length > 0) {
            // A null element is concatenated as the text "null", because Java string concatenation
            // does that.
            for (int i = 0; i < goodsNameArr.length; i++) {
                tempStr += goodsNameArr[i] + "|";
            }
            // Drops the final '|'. "Pen|Ink|" has length 8, so substring(0, 7) gives "Pen|Ink".
            tempStr = tempStr.substring(0, tempStr.length() - 1);
        }
        else {
           // A null or zero-length array clears goodsName to null, which the request then sends as
           // an empty goodsname value.
           tempStr = null;
        }
        // Overwrites any value set earlier through setGoodsName.
        setGoodsName(tempStr);
	}
	public String getGoodsPrice() {
		return goodsPrice;
	}
	public void setGoodsPrice(String goodsPrice) {
		this.goodsPrice = goodsPrice;
	}
	public String[] getGoodsPriceArr() {
		return goodsPriceArr;
	}
	/**
	 * Works the same way as setGoodsNameArr. For example, {"1000","2500"} becomes "1000|2500" in
	 * goodsPrice, and a null or empty array sets it to null.
	 */
	public void setGoodsPriceArr(String[] goodsPriceArr) {
		this.goodsPriceArr = goodsPriceArr;
        String tempStr = "";
        if (goodsPriceArr != null && goodsPriceArr.length > 0) {
            for (int i = 0; i < goodsPriceArr.length; i++) {
                tempStr += goodsPriceArr[i] + "|";
            }
            tempStr = tempStr.substring(0, tempStr.length() - 1);
        }
        else {
           tempStr = null;
        }
        setGoodsPrice(tempStr);
	}
	public String getGoodsQuantity() {
		return goodsQuantity;
	}
	public void setGoodsQuantity(String goodsQuantity) {
		this.goodsQuantity = goodsQuantity;
	}
	public String[] getGoodsQuantityArr() {
		return goodsQuantityArr;
	}
	/**
	 * Works the same way for quantities. For example, {"1","3"} gives "1|3", and a null or empty
	 * array sets goodsQuantity to null.
	 */
	public void setGoodsQuantityArr(String[] goodsQuantityArr) {
		this.goodsQuantityArr = goodsQuantityArr;
        String tempStr = "";
        if (goodsQuantityArr != null && goodsQuantityArr.length > 0) {
            for (int i = 0; i < goodsQuantityArr.length; i++) {
                tempStr += goodsQuantityArr[i] + "|";
            }
            tempStr = tempStr.substring(0, tempStr.length() - 1);
        }
        else {
           tempStr = null;
        }
        setGoodsQuantity(tempStr);
	}
	public String getGubun() {
		return gubun;
	}
	public void setGubun(String gubun) {
		this.gubun = gubun;
	}
	public String getMallId() {
		return mallId;
	}
	public void setMallId(String mallId) {
		this.mallId = mallId;
	}
	public String getOId() {
		return oId;
	}
	/**
	 * Takes the order number, which contractInsurance sends as oid.
	 */
	public void setOId(String id) {
		oId = id;
	}
	public String getOrderAddress() {
		return orderAddress;
	}
	public void setOrderAddress(String orderAddress) {
		this.orderAddress = orderAddress;
	}
	public String getOrderEmail() {
		return orderEmail;
	}
	public void setOrderEmail(String orderEmail) {
		this.orderEmail = orderEmail;
	}
	public String getOrderHomeTel() {
		return orderHomeTel;
	}
	public void setOrderHomeTel(String orderHomeTel) {
		this.orderHomeTel = orderHomeTel;
	}
	public String getOrderHpTel() {
		return orderHpTel;
	}
	public void setOrderHpTel(String orderHpTel) {
		this.orderHpTel = orderHpTel;
	}
	public String getOrderNm() {
		return orderNm;
	}
	public void setOrderNm(String orderNm) {
		this.orderNm = orderNm;
	}
	public String getOrderZip() {
		return orderZip;
	}
	public void setOrderZip(String orderZip) {
		this.orderZip = orderZip;
	}
	public String getPayInfo1() {
		return payInfo1;
	}
	public void setPayInfo1(String payInfo1) {
		this.payInfo1 = payInfo1;
	}
	public String getPayInfo2() {
		return payInfo2;
	}
	public void setPayInfo2(String payInfo2) {
		this.payInfo2 = payInfo2;
	}
	public String getPayMethod() {
		return payMethod;
	}
	public void setPayMethod(String payMethod) {
		this.payMethod = payMethod;
	}
	public String getPId() {
		return pId;
	}
	/**
	 * Takes the payment identifier, which contractInsurance sends as pid.
	 */
	public void setPId(String id) {
		pId = id;
	}
	public String getResultCode() {
		return resultCode;
	}
	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}
	public String getResultMsg() {
		return resultMsg;
	}
	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}
	public String getSgId() {
		return sgId;
	}
	public void setSgId(String sgid) {
		sgId = sgid;
	}
	public String getTotalMoney() {
		return totalMoney;
	}
	public void setTotalMoney(String totalMoney) {
		this.totalMoney = totalMoney;
	}
	public String getSign() {
		return sign;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}
    
    
}
