/*
 * Hashes a string's bytes in the platform default charset with MD5 and returns 32 lowercase hex
 * digits, or null when MD5 is unavailable.
 */
package com.draletro.cn.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {
	public static String encode(String  info){
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte  []result = digest.digest(info.getBytes());
			StringBuffer  buffer=new StringBuffer();
			for(byte b:result){
				int number = b &0xff;
				String string = Integer.toHexString(number);
				// Pads one-digit values, so 0x0a becomes "a" and then "0a", which keeps two digits
				// per byte.
				if(string.length()==1){
					buffer.append(0);
				}
				buffer.append(string);
			}
			//标准的MD5加密后的结果

			return buffer.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return    null;
	}
}
