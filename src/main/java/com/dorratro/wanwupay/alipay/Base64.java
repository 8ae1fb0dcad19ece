/*
 * Base64 codec using '+', '/' and '=' padding. A static block fills ENCODE_TABLE with the 64
 * alphabet characters and DECODE_TABLE with each character's 6-bit value, using -1 for everything
 * else. encode turns every 3 bytes into 4 characters and pads a 1- or 2-byte tail. decode removes
 * whitespace in place, needs a multiple of 4 characters, decodes the full groups, then handles the
 * last group with zero, one or two pads. A wrong length or an invalid character caught by its
 * checks makes decode return null.
 */
package com.dorratro.wanwupay.alipay;

/**
 * Base64编解码
 */
public final class Base64 {
	private static char PADDING_CHAR = '=';

	/**
	 * Indexed by character code, so only codes below 128 may be looked up; isValidChar tests that
	 * before the lookup.
	 */
	private static byte DECODE_TABLE[] = new byte[128];
	
	private static char ENCODE_TABLE[] = new char[64];


	static {
		int i, j;
		for (i = 0; i < 128; ++i) {
			DECODE_TABLE[i] = -1;
		}
		// The mappings are A-Z to 0-25, a-z to 26-51, 0-9 to 52-61, '+' to 62 and '/' to 63; for
		// example, 'T' maps to 19.
		for (i = 'Z'; i >= 'A'; --i) {
			DECODE_TABLE[i] = (byte) (i - 'A');
		}
		for (i = 'z'; i >= 'a'; --i) {
			DECODE_TABLE[i] = (byte) (i - 'a' + 26);
		}
		for (i = '9'; i >= '0'; --i) {
			DECODE_TABLE[i] = (byte) (i - '0' + 52);
		}
		DECODE_TABLE['+'] = 62;
		DECODE_TABLE['/'] = 63;
		for (i = 0; i <= 25; ++i) {
			ENCODE_TABLE[i] = (char) ('A' + i);
		}

		for (i = 0, j = 26; i + j <= 51; ++i) {
			ENCODE_TABLE[i + j] = (char) ('a' + i);
		}

		for (i = 0, j = 52; i + j <= 61; ++i) {
			ENCODE_TABLE[i + j] = (char) ('0' + i);
		}
		ENCODE_TABLE[62] = '+';
		ENCODE_TABLE[63] = '/';
	}
	
	private static boolean isWhiteSpace(char ch) {
	        return ch == ' ' || ch == '\r' || ch == '\n' || ch == '\t';
	}
	 
	 private static boolean isPad(char ch) {
	        return ch == PADDING_CHAR;
	 }
	
	private static boolean isValidChar(char ch) {
	     // '=' is -1 in the table, so a padding character never counts as valid.
	     return ch < 128 && DECODE_TABLE[ch] != -1;
	}
	
	  public static String encode(byte[] data) {
		  	if (data == null) {
		  		return null;
		  	}
		  	// Example: 4 bytes are 32 bits, which is one full 24-bit group plus an 8-bit
		  	// remainder, so dataLen is 2 and destLen is 8 characters.
		  	int dataBitLen = data.length * 8;
		  	int fewerThan24bits = dataBitLen % 24;
		  	int dataLenWithLessThan24bits = dataBitLen / 24;
		  	int dataLen = dataLenWithLessThan24bits;
		  	if (fewerThan24bits != 0) {
		  		dataLen++;
		  	}
		  	
		  	if (dataLen == 0) {
		  		return "";
		  	}
		  	
		  	int destLen = dataLen << 2;
		  	int temp;
		  	char[] destArr = new char[destLen];
		  	
		  	byte k, l, byte1, byte2, byte3;
		  	int encodedIdx = 0;
		  	int dataIdx = 0;
		  	for (temp = 0; temp < dataLenWithLessThan24bits; temp++) {
		  		//get 3 octects chunk
		  		byte1 = data[dataIdx++];
		  		byte2 = data[dataIdx++];
		  		byte3 = data[dataIdx++];
		  		// l keeps the low 4 bits of byte2 and k the low 2 bits of byte1; these become the
		  		// high bits of the third and second output characters.
		  		l = (byte)(byte2 & 0xf);
		  		k = (byte)(byte1 & 0x03);
		  		// 第一个byte右移2位，负数时清掉符号扩展出的高位
		  		byte b1 = ((byte1 & (byte)0x80) == 0 ? (byte)(byte1 >> 2)
			            : (byte) ((byte1) >> 2 ^ (byte)0xc0));
		  		
		  		// 第二个byte右移4位，负数时清掉符号扩展出的高位
		  		byte b2 = ((byte2 & (byte)0x80) == 0 ? (byte)(byte2 >> 4)
			            : (byte) ((byte2) >> 4 ^ (byte)0xf0));
		  		
		  		// 第三个byte右移6位，负数时清掉符号扩展出的高位
		  		byte b3= ((byte3 & (byte)0x80) == 0 ? (byte)(byte3 >> 6)
			            : (byte) ((byte3) >> 6 ^ (byte)0xfc));
		  		
		  		// Example: bytes 77, 97, 110 give b1 19, b2 6 with k 1, b3 1 with l 1, and
		  		// byte3&0x3f 46. That makes indices 19, 22, 5, 46, which is "TWFu". For byte -1,
		  		// -1>>2 stays -1, and XOR with 0xc0 leaves 63.
		  		destArr[encodedIdx++] = ENCODE_TABLE[b1];  //高位的前6位
		  		destArr[encodedIdx++] = ENCODE_TABLE[b2|(k<<4)];
		  		destArr[encodedIdx++] = ENCODE_TABLE[b3|(l<<2)];
		  		destArr[encodedIdx++] = ENCODE_TABLE[byte3&0x3f];
		  	}
		  	
		  	// One byte is left: its top 6 bits, then its low 2 bits moved up, then two '='. The
		  	// single byte 77 gives indices 19 and 16, which is "TQ==".
		  	if (fewerThan24bits == 8) {
		  		// 剩余1个byte，补2个padding
		  		byte1 = data[dataIdx];
		  		k = (byte)(byte1 & 0x03);
		  		byte b1 = ((byte1 & (byte)0x80) == 0 ? (byte)(byte1 >> 2)
			            : (byte) ((byte1) >> 2 ^ (byte)0xc0));
		  		destArr[encodedIdx++] = ENCODE_TABLE[b1];
		  		destArr[encodedIdx++] = ENCODE_TABLE[k<<4];
		  		destArr[encodedIdx++] = PADDING_CHAR;
		  		destArr[encodedIdx++] = PADDING_CHAR;
		  	} else if (fewerThan24bits == 16) {
		  		// 剩余2个byte，补1个padding
		  		byte1 = data[dataIdx];
		  		byte2 = data[dataIdx + 1];
		  		// Two bytes are left: three characters carry the 16 bits plus two zero bits, then
		  		// one '=' follows.
		  		l = (byte)(byte2 & 0x0f);
		  		k = (byte)(byte1 & 0x03);
		  		byte b1 = ((byte1 & (byte)0x80) == 0 ? (byte)(byte1 >> 2)
			            : (byte) ((byte1) >> 2 ^ (byte)0xc0));
		  		byte b2 = ((byte2 & (byte)0x80) == 0 ? (byte)(byte2 >> 4)
			            : (byte) ((byte2) >> 4 ^ (byte)0xf0));
		  		destArr[encodedIdx++] = ENCODE_TABLE[b1];
		  		destArr[encodedIdx++] = ENCODE_TABLE[b2|(k<<4)];
		  		destArr[encodedIdx++] = ENCODE_TABLE[l<<2];
		  		destArr[encodedIdx++] = PADDING_CHAR;
		  	}
		  	
		  	return new String(destArr);
	  }
	  
	  
	  public static byte[] decode(String s) {
		    byte[] result = null;
		    if (s != null) {
		    	
		    	char[] unpaddedResultArr = s.toCharArray();
		    	int unpaddedDataLen = removeWhitespace(unpaddedResultArr);
		    	
		    	// The length after whitespace removal must be a multiple of 4, or null is
		    	// returned. Empty or whitespace-only input gives an empty array.
		    	if(unpaddedDataLen % 4 != 0) {
		    		return result;
		    	}
		    	int unpaddedDataChunks = unpaddedDataLen / 4;
		    	if (unpaddedDataChunks == 0) {
		    		return new byte[0];
		    	}
		    	
		    	byte[] unpaddedData = new byte[3 * unpaddedDataChunks];
		    	int validDataLen = 0;
		    	
		        int compeletedChunks = unpaddedDataChunks- 1;
		        int k = 0;
		        char dataChar0, dataChar1, dataChar2, dataChar3;
		        //对已经完整的数据块进行解码，这部分数据没有padding
			    for (int i = 0; i < compeletedChunks; i++) {
			        dataChar0 = unpaddedResultArr[k++];
			        if (!isValidChar(dataChar0)) {
			        	return result;
			        }
			        dataChar1 = unpaddedResultArr[k++];
			        if (!isValidChar(dataChar1)) {
			        	return result;
			        }
			        dataChar2 = unpaddedResultArr[k++];
			        if (!isValidChar(dataChar2)) {
			        	return result;
			        }
			        dataChar3 = unpaddedResultArr[k++];
			        if (!isValidChar(dataChar3)) {
			        	return result;
			        }
			        
			        byte dec0, dec1, dec2, dec3;
			        dec0 = DECODE_TABLE[dataChar0];
			        dec1 = DECODE_TABLE[dataChar1];
			        dec2 = DECODE_TABLE[dataChar2];
			        dec3 = DECODE_TABLE[dataChar3];
			        // Each 4 characters of 6 bits rebuild 3 bytes. For "TWFu": (19<<2)|(22>>4)=77,
			        // ((22&15)<<4)|(5>>2)=97, and (5<<6)|46 is 366, which the byte cast turns into
			        // 110.
			        unpaddedData[validDataLen++] = (byte)((dec0<<2) | (dec1>>4));
			        unpaddedData[validDataLen++] = (byte)(((dec1&0x0F)<<4)| ((dec2>>2)&0x0F));
			        unpaddedData[validDataLen++] = (byte)((dec2<<6)|dec3);
			    }
			    // The last group is always read outside the loop, because only it may hold
			    // padding.
			    dataChar0 = unpaddedResultArr[k++];
			    if (!isValidChar(dataChar0)) {
			        return result;
			    }
			    dataChar1 = unpaddedResultArr[k++];
			    if (!isValidChar(dataChar1)) {
			        return result;
			    }
			    byte dec0 = DECODE_TABLE[dataChar0];
			    byte dec1 = DECODE_TABLE[dataChar1];
			    dataChar2 = unpaddedResultArr[k++];
			    dataChar3 = unpaddedResultArr[k++];
			    //处理最后一个数据块，可能带有padding
			    if (isValidChar(dataChar2) && isValidChar(dataChar3)) {
			    	//没有padding
			    	byte dec2 = DECODE_TABLE[dataChar2];
	        		byte dec3 = DECODE_TABLE[dataChar3];
	        		
	        		unpaddedData[validDataLen++] = (byte)((dec0<<2) | (dec1>>4));
	        		unpaddedData[validDataLen++] = (byte)(((dec1&0x0F)<<4)| ((dec2>>2)&0x0F));
	        		unpaddedData[validDataLen++] = (byte)((dec2<<6)|dec3);
	        		return unpaddedData;
			    } else if (isPad(dataChar2) && isPad(dataChar3)) {
			    	//两个padding
		            if ((dec1 & 0xf) == 0) {
		                result = new byte[compeletedChunks * 3 + 1];
		                System.arraycopy(unpaddedData, 0, result, 0, compeletedChunks * 3);
		                result[validDataLen] = (byte)((dec0<<2) | (dec1>>4));
		            }
		            return result;
			    	
			    }else if (!isPad(dataChar2) && isPad(dataChar3)) {
			    	//一个padding
			    	byte dec2 = DECODE_TABLE[dataChar2];
			    	
			    	// With one pad, two bytes are returned, and the low 2 bits of the third
			    	// character must be zero; otherwise the final return gives null.
			    	if ((dec2 & 3) == 0) {
			    		result = new byte[compeletedChunks * 3 + 2];
		                System.arraycopy(unpaddedData, 0, result, 0, compeletedChunks * 3);
		                result[validDataLen] = (byte)((dec0<<2) | (dec1>>4));
		                result[validDataLen + 1] = (byte)(((dec1&0x0F)<<4)| ((dec2>>2)&0x0F));
		                return result;
			    	}
			    } else {
			    	// A pad in the third position without a pad in the fourth, or an invalid
			    	// character without padding, returns null.
			    	return result;
			    }
			    	

		    }
		    return result;
		}
	  
	  
	  /**
	   * Moves each non-whitespace character forward in order and returns the new logical length;
	   * characters past that length are left as they were.
	   */
	  private static int removeWhitespace(char[] chars) {
	      if (chars == null) {
	          return 0;
	      }
	      
	      int offset = 0;
	      int length = chars.length;
	      
	      for (int i = 0; i < length; i++) {
	          if (!isWhiteSpace(chars[i])) {
	              chars[offset++] = chars[i];
	          }
	      }
	      return offset;
	  }
	
}
