/*
 * Converts Chinese text to pinyin with pinyin4j. getPingYin returns full lowercase toneless
 * pinyin, with ü written as v, so 绿 becomes "lv". It does this only when the first character is a
 * CJK ideograph, letter or underscore, and returns "" otherwise. converterToFirstSpell replaces
 * every character above 128 that has a reading with the uppercase first letter of that reading.
 * Both methods take the first reading of a character that has several.
 */
package com.draletro.cn.baiducity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PingYinUtil{

	//得到拼音
	public static String getPingYin(String str){

		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
		Pattern p = Pattern.compile("^[\u4E00-\u9FA5A-Za-z_]+$");/***过滤非汉字,字母,下划线***/
		// Only the first character is tested, before any trimming, so a leading space yields "",
		// and an empty string makes substring throw.
		Matcher m = p.matcher(str.substring(0, 1));
		if(m.find()){
			char[] cs = str.trim().toCharArray();
			String elem = "";
			try {
				for (int i = 0; i < cs.length; i++) {
					if (Character.toString(cs[i]).matches("[\\u4E00-\\u9FA5]+")) {//是否是汉字
						// Characters outside the ideograph range pass through, so "上海1" gives
						// "shanghai1".
						elem += PinyinHelper.toHanyuPinyinStringArray(cs[i], format)[0];
					} else {
						elem += Character.toString(cs[i]);//最终的拼音字母或数字
					}
				}
			} catch (BadHanyuPinyinOutputFormatCombination e) {

				// On a format error, the pinyin built so far is returned.
				e.printStackTrace();
			}
			return elem;
		}else{
			return "";
		}

	}

	/**
	 * 将字符串中的中文转化为拼音首字母(大写),其他字符不变
	 */
	public static String converterToFirstSpell(String inputString) {
		char[] input = inputString.toCharArray();
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);

		String output = "";
		for (int i = 0; i < input.length; i++) {
			// Any character above 128 that has a pinyin reading is replaced by the first letter of
			// its pinyin; other characters are kept. For example, "北京a" gives "BJa".
			if (input[i] > 128) {
				try {
					String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(input[i], format);
					// The lookup returns null for a character with no reading, such as full-width
					// punctuation, and that character is kept unchanged.
					if (pinyin != null) {
						output += pinyin[0].charAt(0);
					} else {
						output += input[i];
					}
				} catch (BadHanyuPinyinOutputFormatCombination e) {
					// On a format error the current character is dropped from the output.
					e.printStackTrace();
				}
			} else {
				output += input[i];
			}
		}
		return output;
	}
}
