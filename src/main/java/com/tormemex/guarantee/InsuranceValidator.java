/*
 * Checks request values for four guarantee-policy operations (create, cancel, deposit confirm,
 * delivery confirm) against presence and length limits. Each public method collects every failed
 * check into its own StringBuffer and returns the messages joined with no separator. An empty
 * result means all checks passed. No state is kept between calls, so the methods can be called in
 * any order. Required fields fail when isBlank is true, optional fields fail only when present and
 * too long, and create also checks the goods count against the three goods arrays before checking
 * each item.
 */
package com.tormemex.guarantee;

public class InsuranceValidator {

    /**
    * <li>설명 : 보증증권 요청값에대한 유효성 체크
    */
    public String policyCreateValidate(InsuranceInfo dInfo) throws Exception {
    	// Messages run together with no separator, e.g. a blank mall id and a blank order number
    	// give "쇼핑몰 아이디 오류주문번호 오류".
    	StringBuffer errMsg = new StringBuffer();
    	// Cleared by any failed goods check; while false, the count match and the per-item loop
    	// are skipped.
    	boolean goodsFlag = true;
    	int goodsCount = 0;
    	
        try {
        	/* 전문구분 */
            if (isBlank(dInfo.getGubun()) || dInfo.getGubun().trim().length() != 2) {
                // Only this field is measured after trimming, so " AB " passes, while the other
                // limits count surrounding spaces.
                errMsg.append("전문구분 오류") ; 
            }

            /* 쇼핑몰 아이디 */
            if (isBlank(dInfo.getMallId()) || dInfo.getMallId().length() > 15) {
                errMsg.append("쇼핑몰 아이디 오류") ; 
            }            
            
            /* 주문번호 */
            if (isBlank(dInfo.getOId()) || dInfo.getOId().length() > 30) {
                errMsg.append("주문번호 오류") ; 
            }
            
            /* 결제금액 */
            if (isBlank(dInfo.getTotalMoney()) || dInfo.getTotalMoney().length() > 9) {
            	// Only presence and a 9-character cap are checked here; the content is not matched
            	// against digits.
            	errMsg.append("결제금액 오류") ; 
            }
            
            /* 결제방법 : 3자리 코드 */
            if (isBlank(dInfo.getPayMethod()) || dInfo.getPayMethod().length() != 3) {
            	errMsg.append("결제방법 오류") ; 
            }
           
            
            /* 결제정보1 */
            if (isBlank(dInfo.getPayInfo1()) || dInfo.getPayInfo1().length() > 40) {
            	errMsg.append("결제정보1 오류") ; 
            }
            
            /* 결제정보2 */
            if (isBlank(dInfo.getPayInfo2()) || dInfo.getPayInfo2().length() > 20) {
            	errMsg.append("결제정보2 오류") ; 
            }
            
            
            /* 주문자명 */
            if (isBlank(dInfo.getOrderNm()) || dInfo.getOrderNm().length() > 20) {
            	errMsg.append("주문자명 오류") ; 
            }
            
            /* 주문자 전화번호1 : */
            if (isBlank(dInfo.getOrderHomeTel()) || dInfo.getOrderHomeTel().length() > 20) {
            	errMsg.append("주문자 전화1 오류") ; 
            }
            
            /* 주문자 전화번호2 : 주문자핸드폰번호 */
            if (isBlank(dInfo.getOrderHpTel()) || dInfo.getOrderHpTel().length() > 20) {
            	errMsg.append("주문자 전화2 오류") ; 
            }
            
            /* 주문자 우편번호 : */
            if (isBlank(dInfo.getOrderZip()) || dInfo.getOrderZip().length() != 6) {
            	errMsg.append("주문자 우편번호 오류") ; 
            }
            
            /* 주문자 이메일 : */
            if (!isBlank(dInfo.getOrderEmail()) && dInfo.getOrderEmail().length() > 40) {
            	errMsg.append("주문자 이메일 오류") ; 
            }
            
            /* 상품 종류수 : */
            if (isBlank(dInfo.getGoodsCount()) || dInfo.getGoodsCount().length() > 5 || !dInfo.getGoodsCount().matches("[0-9]+")) {
            	errMsg.append("상품 종류수 오류") ; 
            }
            
            /* 수령인명 : */
            if (!isBlank(dInfo.getAcceptor()) && dInfo.getAcceptor().length() > 20) {
            	errMsg.append("수령인명 오류") ; 
            }
            
            /* 수령인 전화번호1 : */
            if (!isBlank(dInfo.getDeliveryTel1()) && dInfo.getDeliveryTel1().length() > 20) {
            	errMsg.append("수령인 전화1 오류") ; 
            }
            
            /* 수령인 전화번호2 : */
            if (!isBlank(dInfo.getDeliveryTel2()) && dInfo.getDeliveryTel2().length() > 20) {
            	errMsg.append("수령인 전화2 오류") ; 
            }
            
        	/* 상품명  */
        	if (dInfo.getGoodsNameArr() == null || dInfo.getGoodsNameArr().length < 1){
        		errMsg.append("상품명  비존재") ;
        		goodsFlag = false;
        	}
            
            /* 상품가격  */
        	if (dInfo.getGoodsPriceArr() == null || dInfo.getGoodsPriceArr().length < 1){
        		errMsg.append("상품가격  비존재") ;
        		goodsFlag = false;
        	}
        
            /* 상품수량  */
        	if (dInfo.getGoodsQuantityArr() == null || dInfo.getGoodsQuantityArr().length < 1){
        		errMsg.append("상품수량  비존재") ;
        		goodsFlag = false;
        	}
        	
            /* 상품 종류수와 상품정보 개수 일치 체크  */
        	try {
        		// Runs even when the format check above failed; a null or non-numeric value throws
        		// here and only clears goodsFlag, so no second message is appended.
        		goodsCount = Integer.parseInt(dInfo.getGoodsCount());
        	} catch (NumberFormatException nfe) {
        		goodsFlag = false;
        	}
        	// goodsFlag is false whenever an array is null or the count is no number, so the short circuit keeps the length
        	// reads below from hitting a null array.
        	if (goodsFlag && ( (goodsCount != dInfo.getGoodsNameArr().length) || 
        		 (goodsCount != dInfo.getGoodsPriceArr().length) || 
        		 (goodsCount != dInfo.getGoodsQuantityArr().length))) {
        		// Example: count "3" with 3 names but 2 prices appends this message and skips the
        		// per-item checks. A count of "0" always ends here, because each array has at
        		// least one element by this point.
        		errMsg.append("상품 정보와 종류수 서로 다름 ") ;
        		goodsFlag = false;
        	}
            
            /* 상품정보 체크  */
    	 	if (goodsFlag) {
    	 		String [] goodsName = dInfo.getGoodsNameArr();
    	 		String [] goodsPrice = dInfo.getGoodsPriceArr();
    	 		String [] goodsQuantity = dInfo.getGoodsQuantityArr();
    	 		
    	 		// goodsCount equals every array's length here, so each index stays in range.
    	 		for (int i = 0; i < goodsCount; i ++) {
                    if (isBlank(goodsName[i]) || goodsName[i].length() > 100) {
                        // Positions are 1-based: the second item is reported as "상품명[2번째] 오류".
                        errMsg.append(new StringBuffer("상품명[").append(i + 1).append("번째] 오류")); 
                    }
                    if (isBlank(goodsPrice[i]) || goodsPrice[i].length() > 9) {
                        errMsg.append(new StringBuffer("상품가격[").append(i + 1).append("번째] 오류")) ; 
                    }
                    
                    // A quantity may have at most 4 characters; it is not checked for digits.
                    if (isBlank(goodsQuantity[i]) || goodsQuantity[i].length() > 4) {
                        errMsg.append(new StringBuffer("상품수량[").append(i + 1).append("번째] 오류")) ; 
                    }
    	 		}
    	 	}
           
        }
        catch (Exception e) {
        	// Rethrows the same exception unchanged, so callers see the original type and stack
        	// trace.
        	throw e;
        }
        
        // An empty string means the request passed every check.
        return errMsg.toString();

    }
    
    /**
     * Mall id and order number are required. The policy number is optional and may have at most 18
     * characters.
     */
    public String policyCancelValidate(String mallId, String oId, String sgId) throws Exception{
    	StringBuffer errMsg = new StringBuffer();
    	 try {
         	/* 쇼핑몰 아이디 */
        	 if (isBlank(mallId) || mallId.length() > 15) {
 				errMsg.append("쇼핑몰 아이디 오류") ; 
 			}
 
        	 /* 주문번호 */
        	if (isBlank(oId) || oId.length() > 30) {
        		errMsg.append("주문번호 오류") ; 
        	}
        	
        	/* 증권번호 */
        	if (!isBlank(sgId) && sgId.length() > 18) { 
        		errMsg.append("증권번호 오류") ; 
        	}
    	 }
    	 catch (Exception e) {
         	throw e;
         }
    	 
    	 return errMsg.toString();
    }
    
    /**
     * Applies the same rules as policyCancelValidate.
     */
    public String depositConfirmValidate(String mallId, String oId, String sgId) throws Exception {
    	StringBuffer errMsg = new StringBuffer();
   	 try {
        	/* 쇼핑몰 아이디 */
       	 if (isBlank(mallId) || mallId.length() > 15) {
				errMsg.append("쇼핑몰 아이디 오류") ; 
			}

       	 /* 주문번호 */
       	if (isBlank(oId) || oId.length() > 30) {
       		errMsg.append("주문번호 오류") ; 
       	}
       	
       	/* 증권번호 */
       	if (!isBlank(sgId) && sgId.length() > 18) { 
       		errMsg.append("증권번호 오류") ; 
       	}
   	 }
   	 catch (Exception e) {
        	throw e;
        }
   	 return errMsg.toString();
    }

    /**
     * Uses the cancel rules and also requires a delivery company code and an invoice number, each
     * at most 20 characters.
     */
    public String deliveryConfirmValidate(String mallId, String oId, String sgId, String deliveryCd, String deliveryNo) throws Exception {
    	StringBuffer errMsg = new StringBuffer();
   	 	try {
        	/* 쇼핑몰 아이디 */
       	 	if (isBlank(mallId) || mallId.length() > 15) {
       	 		errMsg.append("쇼핑몰 아이디 오류") ; 
       	 	}

       	 	/* 주문번호 */
       	 	if (isBlank(oId) || oId.length() > 30) {
       	 		errMsg.append("주문번호 오류") ; 
       	 	}
       	 	
       	 	/* 증권번호 */
       	 	if (!isBlank(sgId) && sgId.length() > 18) { 
       	 		errMsg.append("증권번호 오류") ; 
       	 	}
       	 	
       	 	/* 택배사*/
       	 	if (isBlank(deliveryCd) || deliveryCd.length() > 20) {
       	 		errMsg.append("택배사 오류") ; 
       	 	}
       	 	
       	 	/* 송장번호*/
       	 	if (isBlank(deliveryNo) || deliveryNo.length() > 20) {
       	 		errMsg.append("송장번호 오류") ; 
       	 	}
        	
   	 	}
   	 	catch (Exception e) {
        	throw e;
   	 	}
   	 	return errMsg.toString();
    }
    /** 
    * <li>설명 : null값과 공백에 대한 체크
    */
    private boolean isBlank(String str) {
        // Null counts as blank, so callers can call length() after a false result without a null
        // check.
        if (str == null) return true;
        // A whitespace-only value such as "   " also counts as blank, because trim removes every
        // leading and trailing character up to U+0020.
        if (str.trim().equals("")) return true;
        return false;
    }
}
