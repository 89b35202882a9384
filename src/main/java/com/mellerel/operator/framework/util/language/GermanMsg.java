/*
 * German message set, chosen by LanguageManager for the "de" language code in any country. A
 * single lazily created instance carries the texts, and the instance initializer writes them into
 * the inherited MsgTemplate fields. It sets the same fields as the other language classes, so
 * switching locale changes only the wording callers read.
 */
package com.mellerel.operator.framework.util.language;

public class GermanMsg extends MsgTemplate {
	
	private static GermanMsg msg = null;
	
	/**
	 * Private constructor; instances come only from getInstance.
	 */
	private GermanMsg(){
	}
	
	/**
	 * Creates the instance once and returns the same object on later calls.
	 */
	public static GermanMsg getInstance(){
		if(msg == null){
			msg = new GermanMsg();
		}
		return msg;
	}
	
	// 设置父类中的文本
	{
		// The initializer body runs during construction, so the texts are ready as soon as
		// getInstance returns.
		READ_SPSDK_CONFIG_FAILED = "Abrufen von spsdk_config fehlgeschlagen, Wert ist null ";
		
		SHOW_LOGO_END_WITH_LOGO = "Splashscreen fertigt. Splashscreen erscheint auf dieser Plattform. ";
	
		SHOW_LOGO_END_WITHOUT_LOGO = "Splashscreen fertigt. Splashscreen erscheint nicht auf dieser Plattform. ";
	
		URL_TYPE_DIFF = "spUrlType in zwei Modulen bei der Initialisierung ist anders, bitte überprüfen.";
	
		HTTP_RETURN_NOT_JSON_EMPTY_RESPONE = "http anforderungs Erfolg, aber json fehlgeschlagen. Antwort = Null.";
	
		HTTP_RETURN_NOT_JSON = "http anforderungs Erfolg, aber json fehlgeschlagen.";
	
		HTTP_NOT_INIT = "Nicht init http";
	
		HTTP_ERROR = "http Fehler";
	
		INIT_RESPONE_EMPTY_DATA = "init response keine Daten";
	
		INIT_LOGIN_AND_PAY_FAILED = "laden der Zahlung Module fehlgeschlagen, wahrscheinlich Initialisierung fehlgeschlagen.";
	
		// German form of the case where login setup fails but payment setup still succeeds.
		INIT_LOGIN_FAILED = "Fehler beim Laden der Modulinitialisierung, aber Aufladen erfolgreich.";
	
		LOGIN_INIT_FAILED = "Fehler beim Laden der Modulinitialisierung.";
	
		PAY_INIT_FAILED = "Keinen Zugang zum Zahlungsmodul.";
	
		INTERFACE_NOT_EXIST = "Interface ist auf dieser Plattform nicht implementiert.";
	
		STAT_INIT_END_BUT_NOT_OPEN = "Statistik-Modulinitialisierung beendet, Statistik-Modul wurde geschlossen.";
	
		STAT_INIT_FAILED = "sStatisticsSdk ist leer, StatisticsInit abgeschlossen";
	
		STAT_INIT_SUCCESS = "Statistik-Modulinitialisierung Erfolg.";
	
		AD_INIT_END_BUT_NOT_OPEN = "alle Initialisierung in Werbe-Modul fertig, Werbe-Modul geschlossen.";
	
		// Mentions both a null and an empty manager, matching the English wording.
		AD_INIT_FAILED = "mAdSdkManager ist null oder leer, adInit fertig";
	
		AD_INIT_SUCCESS = "alle Initialisierung in Werbe-Modul fertig.";
	
	}
}
