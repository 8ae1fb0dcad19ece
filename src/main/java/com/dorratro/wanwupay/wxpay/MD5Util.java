/*
 * Digests a string's bytes and writes each byte as two entries from the hexDigits table.
 */
package com.dorratro.wanwupay.wxpay;

import java.security.MessageDigest;

public class MD5Util {

	private static final String[] hexDigits = { "0", "1", "2", "3", "4", "5",
			"6", "7", "8", "9", "", "", "", "", "", "" };

	/**
	 * 转换字节数组为16进制字串
	 * 
	 * @param b
	 *            字节数组
	 * @return 16进制字串
	 */
	private static String byteArrayToHexString(byte[] b) {
		StringBuffer resultSb = new StringBuffer();
		for (int i = 0; i < b.length; i++)
			resultSb.append(byteToHexString(b[i]));

		return resultSb.toString();
	}

	/**
	 * 将字节转化为16进制
	 */
	private static String byteToHexString(byte b) {
		int n = b;
		// Adding 256 maps a signed byte to 0..255, so -1 becomes 255; the byte 37 then gives d1 2
		// and d2 5, producing "25".
		if (n < 0)
			n += 256;
		int d1 = n / 16;
		int d2 = n % 16;
		return hexDigits[d1] + hexDigits[d2];
	}

	/**
	 * MD5编码
	 * 
	 * @param origin
	 *            原始字符串
	 * @return 经过MD5加密之后的结果
	 */
	public static String MD5Encode(String origin, String charsetname) {
		String resultString = null;
		try {
			resultString = new String(origin);
			MessageDigest md = MessageDigest.getInstance("");
			// A null or empty charsetname makes getBytes use the platform default charset.
			if (charsetname == null || "".equals(charsetname))
				resultString = byteArrayToHexString(md.digest(resultString
						.getBytes()));
			else
				resultString = byteArrayToHexString(md.digest(resultString
						.getBytes(charsetname)));
		} catch (Exception exception) {
		}
		// If the digest step throws, the copy of origin comes back unchanged; a null origin
		// returns null.
		return resultString;
	}
}
