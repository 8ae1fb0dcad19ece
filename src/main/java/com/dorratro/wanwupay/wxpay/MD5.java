/*
 * Digests a byte buffer and writes the result as lowercase hex, two characters per byte.
 */
package com.dorratro.wanwupay.wxpay;

import java.security.MessageDigest;

public class MD5 {
	private MD5() {

	}

	public static final String getMessageDigest(byte[] buffer) {
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'a', 'b', 'c', 'd', 'e', 'f' };
		String digest = null;
		try {
			MessageDigest mdTemp = MessageDigest.getInstance("");
			mdTemp.update(buffer);
			byte[] md = mdTemp.digest();
			int j = md.length;
			char str[] = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++) { // 移位 输出字符串
				byte byte0 = md[i];
				// >>> acts on the sign-extended int, so & 0xf is needed; the byte 0xA5 gives 'a'
				// and then '5'.
				str[k++] = hexDigits[byte0 >>> 4 & 0xf]; // 转换高4位
				str[k++] = hexDigits[byte0 & 0xf]; // 转换低4位
			}
			digest = new String(str);
		} catch (Exception e) {
		}
		// Stays null if getting or running the digest throws.
		return digest;
	}
}
