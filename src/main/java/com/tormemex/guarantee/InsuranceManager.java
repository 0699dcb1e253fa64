/*
 * Sends guarantee-insurance requests to the insurer gateway as HTTP GET query strings and returns
 * the reply as a string. Each public request method validates its input with InsuranceValidator,
 * resets the shared reqUrl to the base URL holding EncKey, adds parameters through appendQueryStr,
 * then reads the response and passes it to DecodeData. When an encryption key is set, non-blank
 * values are Blowfish-encrypted and Base64-encoded on the way out, and the reply is Base64-decoded
 * and decrypted on the way back. Validation errors, non-200 responses and exceptions come back as
 * "1|" followed by a message.
 */
package com.tormemex.guarantee;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Base64;

import net.sourceforge.blowfishj.BlowfishECB;

/**
 * 보증보험 서버와 연동 하여 보증보험 가입을 처리하는 매니저 
 */
public class InsuranceManager {

	
	
	/*-- 보증보험 서버 연결을 위한 기본 URL --*/
	private String tUrl = InsuranceConstant.INSURANCE_SERVER_URL;

	/*-- 요청마다 기본 URL에 파라미터를 붙인 URL --*/
	private String reqUrl = "";

	/**
	 * The same key goes in plain form into the URL as EncKey and serves as the Blowfish key. When
	 * it is empty, values are sent unencrypted and replies are returned undecoded.
	 */
	private String encKey = "";
	
	/**
	 * A null key becomes "", so the base URL always ends in "?EncKey=" plus the key, and every
	 * later parameter can start with "&".
	 */
	public InsuranceManager(String encKey) {
		this.encKey = defaultString(encKey);
		tUrl += "?EncKey=" + this.encKey;
	}
	
	/**
	 * The given URL gets "?EncKey=" appended directly, so parameters added later join with "&".
	 */
	public InsuranceManager(String tUrl, String encKey) {
		this.encKey = defaultString(encKey);
		this.tUrl = tUrl + "?EncKey=" + this.encKey; 
	}

	/**
	 * 요청 URL에 파라미터를 추가한다. 키가 있으면 값을 Blowfish로 암호화한 뒤 Base64로 인코딩한다.
	 */
	private void appendQueryStr(String key,String value) throws UnsupportedEncodingException{
		// The key is always appended, even when the value is blank, so the gateway receives every
		// parameter name.
		reqUrl += "&" + key + "=";
		// Null, empty or whitespace-only values are sent as empty, without encryption.
		if (isBlank(value) == false) {
			if (isEmpty(encKey) == false) {
				// The value's bytes use the platform default charset, are encrypted in place, and
				// are then replaced by their Base64 text.
				byte[] msgs = value.getBytes();
				BlowfishECB bfe = new BlowfishECB(encKey.getBytes());
				bfe.encrypt(msgs);
				value = base64Encode(msgs);
			}
			if (isBlank(value) == false) {
				// The final text is URL-encoded as EUC-KR. Line breaks added by the MIME Base64
				// encoder travel as %0D%0A.
				reqUrl += URLEncoder.encode(value, "euc-kr");
			}
		}
	}

	/**
	 * 보증보험 가입 요청
	 */
	public synchronized String contractInsurance(InsuranceInfo info) {
		// The method is synchronized because reqUrl is instance state shared by all four request
		// methods, and concurrent calls on one manager would otherwise mix parameters.
		String rMsg = "";
		
		try {
			InsuranceValidator validator = new InsuranceValidator();
			// A non-empty validation message ends the call as "1|" plus that message, before any
			// network traffic.
			String errMsg = validator.policyCreateValidate(info);
			
			if (isEmpty(errMsg) == false) {//입력값 오류 체크
				return "1|" + errMsg;
			}
			
			// Resetting to the base URL stops parameters from a previous request from piling up in
			// reqUrl.
			reqUrl = tUrl;
			appendQueryStr("gubun", InsuranceConstant.REQUEST_TYPE_POLICY_CREATE);
			appendQueryStr("mallid", info.getMallId());
			appendQueryStr("oid", info.getOId());
			appendQueryStr("totalmoney", info.getTotalMoney());
			appendQueryStr("pid", info.getPId());
			appendQueryStr("paymethod", info.getPayMethod());
			appendQueryStr("pay_info1", info.getPayInfo1());
			appendQueryStr("pay_info2", info.getPayInfo2());
			appendQueryStr("order_nm", info.getOrderNm());
			appendQueryStr("order_hometel", info.getOrderHomeTel());
			appendQueryStr("order_hptel", info.getOrderHpTel());
			appendQueryStr("order_zip", info.getOrderZip());
			appendQueryStr("order_address", info.getOrderAddress());
			appendQueryStr("order_email", info.getOrderEmail());
			appendQueryStr("goodscount", info.getGoodsCount());
			appendQueryStr("acceptor", info.getAcceptor());
			appendQueryStr("deliverytel1", info.getDeliveryTel1());
			appendQueryStr("deliverytel2", info.getDeliveryTel2());
			// goodsname, goodsprice and goodsquantity carry the pipe-joined strings built by
			// InsuranceInfo's array setters.
			appendQueryStr("goodsname", info.getGoodsName());
			appendQueryStr("goodsprice", info.getGoodsPrice());
			appendQueryStr("goodsquantity", info.getGoodsQuantity());
			appendQueryStr("sign", info.getSign());
			URL url = new URL(reqUrl);
		    HttpURLConnection con = (HttpURLConnection)url.openConnection(); 
		    con.setDoInput(true);
		    con.setDoOutput(true);
		    con.setUseCaches(false);
		    con.setRequestMethod("GET");
		    // setFollowRedirects is static, so it changes the default for every HttpURLConnection
		    // created afterwards in the JVM, not only this one.
		    HttpURLConnection.setFollowRedirects(false);
		    // getResponseCode sends the request and waits for the status.
		    int responseCode = con.getResponseCode();
		    if (responseCode == HttpURLConnection.HTTP_OK) {
		        BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream())); 
		        String inputLine = ""; 
		        // readLine strips line terminators, so the body is joined into one string without
		        // separators; the MIME decoder in DecodeData tolerates the missing breaks.
		        while ((inputLine = in.readLine()) != null) { 
		            rMsg += inputLine; 
		         }
		         in.close();
		         // With an empty key the joined body is returned unchanged.
		         rMsg = DecodeData(rMsg, encKey);
		    }else {
		        // For a non-200 status the HTTP reason phrase becomes the message after "1|".
		        String errorMsg = con.getResponseMessage(); 
		        rMsg = "1|" + errorMsg;
		    }
		} 
		catch (MalformedURLException mue) {
			// Every failure is turned into a "1|" reply instead of being thrown; a null exception
			// message yields "1|null".
			rMsg = "1|"+mue.getMessage();
			mue.printStackTrace();
		}
		catch(java.io.IOException ioe) {
			rMsg = "1|"+ioe.getMessage();
			ioe.printStackTrace();
		} catch (Exception e) {
			rMsg = "1|"+e.getMessage();
			e.printStackTrace();
		}
		// Callers receive either the decoded gateway reply or a local reply starting with "1|".
		return rMsg;
	}
	
	/**
	 * 보증보험 청약 취소 정보 요청
	 *
	 * @param mallId
	 * 가맹점ID
	 * @param orderId
	 * 주문번호
	 * @param sgId
	 * 보증보험 일련번호
	 * @return
	 * String 결과값
	 */
	public synchronized String cancelInsurance(	String mallId
									, String orderId
									, String sgId
									)
	{
		// Follows the same validate, build, send and decode steps as contractInsurance, with
		// request type B0 and only the mall, order and serial-number parameters.
		String rMsg = "";

		try {
			InsuranceValidator validator = new InsuranceValidator();
			String errMsg = validator.policyCancelValidate(mallId, orderId, sgId);
			if (isEmpty(errMsg) == false) {//입력값 오류 체크
				return "1|" + errMsg;
			}
			
			reqUrl = tUrl;
			appendQueryStr("gubun",  InsuranceConstant.REQUEST_TYPE_POLICY_CANCEL);
			appendQueryStr("mallid", mallId);
			appendQueryStr("oid", orderId);	
			// This parameter is sent as "sgId", in mixed case, while the other names are
			// lowercase.
			appendQueryStr("sgId",   sgId);  
			
			URL url = new URL(reqUrl);
			HttpURLConnection con = (HttpURLConnection)url.openConnection();
			con.setDoInput(true);
			con.setDoOutput(true);
			con.setUseCaches(false);
			con.setRequestMethod("GET");

			HttpURLConnection.setFollowRedirects(false);

			int responseCode = con.getResponseCode();
			if (responseCode == HttpURLConnection.HTTP_OK) {
				BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
				String inputLine = "";
				while ((inputLine = in.readLine()) != null) {
					rMsg += inputLine;
				}
				in.close();
				
				rMsg = DecodeData(rMsg,encKey);
			}
			else {
				String errorMsg = con.getResponseMessage();
				rMsg = "1|" + errorMsg;
			}

		}
		catch (MalformedURLException mue) {
			rMsg = "1|" + mue.getMessage();
			mue.printStackTrace();
		} catch (IOException ioe) {
			rMsg = "1|" + ioe.getMessage();
			ioe.printStackTrace();
		} catch (Exception e) {
			rMsg = "1|" + e.getMessage();
			e.printStackTrace();
		}

		return rMsg;
	}

	/**
	 * 보증보험 입금완료 정보 요청
	 *
	 * @param mallId
	 * 가맹점ID
	 * @param orderId
	 * 주문번호
	 * @param sgId
	 * 보증보험 일련번호
	 * @return
	 * String 결과값
	 */
	public synchronized String confirmPayment(	String mallId
									, String orderId
									, String sgId
									)
	{
		// Follows the same steps as cancelInsurance, with request type C0 and the
		// deposit-confirmation validator.
		String rMsg = "";

		try {
			InsuranceValidator validator = new InsuranceValidator();
			String errMsg = validator.depositConfirmValidate(mallId, orderId, sgId);
			if (isEmpty(errMsg) == false) {//입력값 오류 체크
				return "1|" + errMsg;
			}
			
			reqUrl = tUrl;
			appendQueryStr("gubun",  InsuranceConstant.REQUEST_TYPE_DEPOSIT_CONFIRM);
			appendQueryStr("mallid", mallId);
			appendQueryStr("oid", orderId);	
			appendQueryStr("sgId",   sgId);  
			
			URL url = new URL(reqUrl);
			HttpURLConnection con = (HttpURLConnection)url.openConnection();
			con.setDoInput(true);
			con.setDoOutput(true);
			con.setUseCaches(false);
			con.setRequestMethod("GET");

			HttpURLConnection.setFollowRedirects(false);

			int responseCode = con.getResponseCode();
			if (responseCode == HttpURLConnection.HTTP_OK) {
				BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
				String inputLine = "";
				while ((inputLine = in.readLine()) != null) {
					rMsg += inputLine;
				}
				in.close();
				
				rMsg = DecodeData(rMsg,encKey);
			}
			else {
				String errorMsg = con.getResponseMessage();
				rMsg = "1|" + errorMsg;
			}

		}
		catch (MalformedURLException mue) {
			rMsg = "1|" + mue.getMessage();
			mue.printStackTrace();
		} catch (IOException ioe) {
			rMsg = "1|" + ioe.getMessage();
			ioe.printStackTrace();
		} catch (Exception e) {
			rMsg = "1|" + e.getMessage();
			e.printStackTrace();
		}

		return rMsg;
	}
	
	/**
	 * 보증보험 상품 배송 정보 요청
	 *
	 * @param mallId
	 * 가맹점ID
	 * @param orderId
	 * 주문번호
	 * @param sgId
	 * 보증보험 일련번호
	 * @param deliveryCd
	 * 물류사코드
	 * @param deliveryNo
	 * 송장번호
	 * @return
	 * String 결과값
	 */
	public synchronized String getDeliveryInfo(	String mallId
									, String orderId
									, String sgId
									, String deliveryCd
									, String deliveryNo
									)
	{
		// Follows the same steps with request type D0 and adds deliverycd and deliveryno after the
		// three common parameters.
		String rMsg = "";

		try {
			InsuranceValidator validator = new InsuranceValidator();
			String errMsg = validator.deliveryConfirmValidate(mallId, orderId, sgId, deliveryCd, deliveryNo);
			if (isEmpty(errMsg) == false) {//입력값 오류 체크
				return "1|" + errMsg;
			}
			
			reqUrl = tUrl;
			appendQueryStr("gubun",  InsuranceConstant.REQUEST_TYPE_DELIVERY_CONFIRM);
			appendQueryStr("mallid", mallId);
			appendQueryStr("oid", orderId);	
			appendQueryStr("sgId",   sgId);  
			appendQueryStr("deliverycd", deliveryCd);
			appendQueryStr("deliveryno", deliveryNo);
			
			URL url = new URL(reqUrl);
			HttpURLConnection con = (HttpURLConnection)url.openConnection();
			con.setDoInput(true);
			con.setDoOutput(true);
			con.setUseCaches(false);
			con.setRequestMethod("GET");

			HttpURLConnection.setFollowRedirects(false);

			int responseCode = con.getResponseCode();
			if (responseCode == HttpURLConnection.HTTP_OK) {
				BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
				String inputLine = "";
				while ((inputLine = in.readLine()) != null) {
					rMsg += inputLine;
				}
				in.close();
				
				rMsg = DecodeData(rMsg,encKey);
			}
			else {
				String errorMsg = con.getResponseMessage();
				rMsg = "1|" + errorMsg;
			}

		}
		catch (MalformedURLException mue) {
			rMsg = "1|" + mue.getMessage();
			mue.printStackTrace();
		} catch (IOException ioe) {
			rMsg = "1|" + ioe.getMessage();
			ioe.printStackTrace();
		} catch (Exception e) {
			rMsg = "1|" + e.getMessage();
			e.printStackTrace();
		}

		return rMsg;
	}

	/**
	 * 인코딩
	 *
	 * @param encodeBytes
	 * 바이트 배열
	 * @return
	 * 인코딩된 문자열
	 */
	public static String base64Encode(byte[] encodeBytes) {
		// The MIME encoder inserts a CRLF after every 76 output characters, so long encrypted
		// values contain line breaks.
		return Base64.getMimeEncoder().encodeToString(encodeBytes);
	}

	/**
	 * 디코딩
	 *
	 * @param strDecode
	 * String
	 * @return
	 * byte[]
	 */
	public static byte[] base64Decode(String strDecode) {
		// The MIME decoder skips characters outside the Base64 alphabet, such as line breaks,
		// which lets it decode the separator-free body read from the connection.
		return Base64.getMimeDecoder().decode(strDecode);
	}

	/**
	 * Turns null into "" and leaves any other string as it is.
	 */
	public static String defaultString(String str) {
		return str == null ? "" : str;
	}

	public static String defaultString(String str, String defaultStr) {
		return str == null ? defaultStr : str;
	}

    /**
     * Returns true for null, "" or whitespace only. For example, "  " gives true and " a" gives
     * false.
     */
    public static boolean isBlank(String str) {
        int strLen;
        if (str == null || (strLen = str.length()) == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            if ((Character.isWhitespace(str.charAt(i)) == false)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true only for null or length zero, so "  " counts as not empty.
     */
    public static boolean isEmpty(String str) {
        if (str == null || str.length() == 0) return true;
        else return false;
    }

	/**
	 * DECODE DATA  
	 * @param strDecode Base64로 인코딩된 응답 문자열
	 * @param encKey 복호화 키 (비어 있으면 그대로 반환)
	 * @return 복호화된 문자열
	 */
	public static String DecodeData(String strDecode,String encKey){
 		String retStr = "";
 		// strDecode must not be null, because getBytes runs before the blank check; the request
 		// methods always pass a string built up from "".
 		byte[] msgBytes = strDecode.getBytes();
		// A blank reply is returned as it is, without a decoding attempt.
		if(isBlank(strDecode)) {
 			retStr = strDecode;
 		}
 		else {
			// With an empty key the reply is taken as plain text, matching appendQueryStr, which
			// skips encryption in that case.
			if(isEmpty(encKey)) retStr = strDecode;
			else {
				msgBytes = base64Decode(strDecode);
				BlowfishECB bfe = new BlowfishECB(encKey.getBytes());
				// Decryption works in place on the decoded bytes, which are then turned into a
				// string with the platform default charset.
				bfe.decrypt(msgBytes);
				retStr = new String(msgBytes);
			}
 		}

 		return retStr;
 	}
}
