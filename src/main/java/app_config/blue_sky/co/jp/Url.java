/*
 * Picks server URLs and a language code: each URL array pairs a test and a production address, and
 * getUrlIndex uses Mode.IS_TEST_MODE to choose between them. A locale is mapped to an index into
 * LOCALE, and setMlLangURL appends that language code to a URL as the ml_lang query.
 */
package app_config.blue_sky.co.jp;

import java.util.Locale;

public class Url {
	public static final String RANKING_URL = "http://app.example/new_rankings/add";
	public static final String MACHINE_URL = "http://app.example/machine_new_datas/selectmachine/";
	public static final String TEST_RANKING_URL = "http://test-app.example/new_rankings/add";
	public static final String TEST_MACHINE_URL = "http://test-app.example/machine_new_datas/selectmachine/";
	
	public static final String[] RANKING  = {TEST_RANKING_URL, RANKING_URL};
	public static final String[] MACHINE  = {TEST_MACHINE_URL, MACHINE_URL};
	
	private static final String JAPAN = "ja";
	private static final String ENGLISH = "en";
	/**
	 * Order must match getLocalIndex: Japanese at 0, English at 1.
	 */
	public static final String[] LOCALE = {JAPAN, ENGLISH};
	
	private static final String TEST_MESSAGE_URL = "http://api-test.example/messages/text?language=";
	private static final String MESSAGE_URL = "http://api.example/api/messages/text?language=";
	public static final String[] MESSAGE  = {TEST_MESSAGE_URL, MESSAGE_URL};
	
	
	// Index into RANKING, MACHINE and MESSAGE: 0 for the test servers, 1 for production
	public static final int getUrlIndex(){
		return Mode.IS_TEST_MODE ? 0 : 1;
	}
	
	/**
	 * Only Japanese yields 0, so any other language, such as French, falls back to "en".
	 */
	public static final int getLocalIndex(Locale locale){
		int index;
		if (locale.getLanguage().equals(JAPAN)) {
			index = 0;
		} else {
			index = 1;
		}
		return index;
	}
	
	public static final String MY_LANG = "/?ml_lang=";
	public static final String setMlLangURL(Locale locale, String url){
		url += Url.MY_LANG;
		return url + LOCALE[getLocalIndex(locale)];
	}
	
}
