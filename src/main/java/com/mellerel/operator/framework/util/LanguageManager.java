/*
 * Chooses the message set matching the device's default locale. It reads the language code, and
 * the country code only for Chinese, then returns that language's shared MsgTemplate subclass
 * instance. Unsupported languages fall back to English.
 */
package com.mellerel.operator.framework.util;

import com.mellerel.operator.framework.util.language.ChineseMsg;
import com.mellerel.operator.framework.util.language.EnglishMsg;
import com.mellerel.operator.framework.util.language.FrenchMsg;
import com.mellerel.operator.framework.util.language.GermanMsg;
import com.mellerel.operator.framework.util.language.MsgTemplate;
import com.mellerel.operator.framework.util.language.PolishMsg;
import com.mellerel.operator.framework.util.language.PortugueseMsg;
import com.mellerel.operator.framework.util.language.SpanishMsg;
import com.mellerel.operator.framework.util.language.TraditionalChineseMsg;
import com.mellerel.operator.framework.util.language.TurkishMsg;

import java.util.Locale;

public class LanguageManager {

	public static MsgTemplate get() {
		String lan = null;
		String country = null;
		MsgTemplate msg;
		try {
			lan = Locale.getDefault().getLanguage();
			country = Locale.getDefault().getCountry();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// A null language, for example one left by a failed locale read, selects English just like
		// "en".
		if (null == lan || lan.equals("en")) {
			msg = EnglishMsg.getInstance();
		} else if (lan.equals("zh")) { // Chinese 
			// Only Taiwan gets traditional Chinese; zh with country CN, HK or any other value gets
			// the simplified set.
			if(country.equals("TW")){
				msg = TraditionalChineseMsg.getInstance();
			}else{
				msg = ChineseMsg.getInstance();
			}
		} else if (lan.equals("fr")) { // French 
			msg = FrenchMsg.getInstance();
		} else if (lan.equals("de")) { // German 
			msg = GermanMsg.getInstance();
		} else if (lan.equals("es")) { // Spanish
			msg = SpanishMsg.getInstance();
		} else if (lan.equals("pt")) { // Portuguese 
			msg = PortugueseMsg.getInstance();
		} else if (lan.equals("tr")) { // Turkish 
			msg = TurkishMsg.getInstance();
		} else if (lan.equals("pl")) { // Polish 
			msg = PolishMsg.getInstance();
		} else {
			msg = EnglishMsg.getInstance();
		}
		return msg;
	}

}
