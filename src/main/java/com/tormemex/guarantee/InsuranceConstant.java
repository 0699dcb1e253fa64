/*
 * Holds the fixed strings for the guarantee-insurance exchange: the gateway address, the
 * request-type codes that InsuranceManager sends as the gubun parameter, and the result and error
 * codes.
 */
package com.tormemex.guarantee;

/**
 * 보증보험 관련 상수 선언
 */
public class InsuranceConstant {
        /*-- 보증보험 서버 URL --*/
    	public static final String INSURANCE_SERVER_URL = "https://gateway.insurer.example/service/guartrn.asp";
    	
    	
    	/*-- 요청 구분 --*/
	    public static final String REQUEST_TYPE_POLICY_CREATE = "A0";
	    public static final String REQUEST_TYPE_POLICY_CANCEL = "B0";
	    public static final String REQUEST_TYPE_DEPOSIT_CONFIRM = "C0";
	    public static final String REQUEST_TYPE_DELIVERY_CONFIRM = "D0";
	    
	    /**
	     * InsuranceManager builds its local failure replies as "1|" plus a message, which begins
	     * with the same value as RESULT_CODE_ERROR.
	     */
	    public static final String RESULT_CODE_SUCCESS = "0";
	    public static final String RESULT_CODE_ERROR = "1";
	    
	    public static final String REQUEST_INIT = "90";
	    public static final String REQUEST_TYPE_ERROR = "91";
	    public static final String VALIDATE_CHECK_ERROR = "92";
	    
}
