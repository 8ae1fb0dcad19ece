/*
 * Computes a file's MD5 as a lowercase hex string of exactly 32 characters, streaming the file in
 * 1024-byte chunks.
 */
package com.dorratro.tools;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public class Md5Utils {
    /**
     * Returns null when the path is not a regular file or when getting the digest, opening or
     * reading throws.
     */
    public static String getFileMd5(File file) {
        String md5 = null;
        if (file.isFile()) {
            byte[] buffer = new byte[1024];
            MessageDigest digest;
            try {
                digest = MessageDigest.getInstance("MD5");
                FileInputStream stream = new FileInputStream(file);
                while (true) {
                    int read = stream.read(buffer, 0, 1024);
                    if (read == -1) {
                        break;
                    }
                    digest.update(buffer, 0, read);
                }
                stream.close();
            } catch (Exception e) {
                e.printStackTrace();
                return md5;
            }
            // Signum 1 reads the digest as unsigned, but toString(16) drops leading zero digits.
            // For example, a digest starting with byte 0x0f gives only 31 characters.
            md5 = new BigInteger(1, digest.digest()).toString(16);
            // Pad with leading zeros to 32 hex digits
            if (md5 != null && md5.length() < 32) {
                // "%0Nd" applied to 0 yields N zeros, so 31 digits get one zero prepended.
                md5 = String.format("%0" + (32 - md5.length()) + "d", Integer.valueOf(0)) + md5;
            }
        }
        return md5;
    }
}
