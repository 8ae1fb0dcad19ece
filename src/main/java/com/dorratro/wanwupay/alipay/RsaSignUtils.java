/*
 * Signs a string with SHA1WithRSA. The private key is Base64 PKCS#8 text, the content is signed as
 * its UTF-8 bytes, and the signature is returned Base64-encoded.
 */
package com.dorratro.wanwupay.alipay;

import com.dorratro.tools.LogUtil;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSignUtils {
		
	public static String sign(String content, String rsaPrivate) {
		String sign = null;
		try {
			PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(
					Base64.decode(rsaPrivate));
			KeyFactory keyf = KeyFactory.getInstance("RSA");
			PrivateKey priKey = keyf.generatePrivate(priPKCS8);

			Signature signature = Signature
					.getInstance("SHA1WithRSA");

			signature.initSign(priKey);
			signature.update(content.getBytes("UTF-8"));
			byte[] signed = signature.sign();
			sign = Base64.encode(signed);
		} catch (Exception e) {
			// Any failure, including a key that does not decode or parse, is logged and leaves
			// sign null for the caller.
			LogUtil.error("SignUtils", "SignUtils sign e=" + e.toString());
		}
		return sign;
	}
}
