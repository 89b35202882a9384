/*
 * Supplies Polish text for the message keys declared in MsgTemplate through one shared instance.
 * getInstance creates that instance on its first call and returns the same object afterwards, and
 * the private constructor leaves callers no other way to get one. During construction MsgTemplate
 * first sets every key to an empty string, then the instance initializer below overwrites each one
 * with its Polish text, so a caller only ever sees the filled keys.
 */
package com.mellerel.operator.framework.util.language;

public class PolishMsg extends MsgTemplate {

    /**
     * Holds the single instance; null until the first getInstance call builds it.
     */
    private static  PolishMsg msg = null;


    private PolishMsg() {
    }

    /**
     * Returns the cached instance, building it only when msg is still null, so repeated calls
     * return the same object and its fields.
     */
    public  static  PolishMsg getInstance(){

        if(msg == null){
            msg = new PolishMsg();
        }

        return msg;
    }

	// 设置父类中的文本
	{
    	READ_SPSDK_CONFIG_FAILED = "Odczytanie spsdk_config nie powiodło się, kod jest pusty";
    	SHOW_LOGO_END_WITH_LOGO = "Ekran powitalny zakończony, platforma posiada ekran powitalny";
    	SHOW_LOGO_END_WITHOUT_LOGO = "Ekran powitalny zakończony, platforma nie posiada ekran powitalny";
    	URL_TYPE_DIFF = "Dwa moduły inicjacyzjne spUrlType różnią się, proszę to sprawdzić.";

    	HTTP_RETURN_NOT_JSON_EMPTY_RESPONE = "Żądanie http powiodło się, ale nie udało się przywrócić do generowania danych json, przywrócenie response=null";
    	HTTP_RETURN_NOT_JSON = "Żądanie http powiodło się, ale nie udało się przywrócić do generowania danych json";
    	HTTP_NOT_INIT = "Nie początkowe http";
    	HTTP_ERROR = "Błąd http";
    	INIT_RESPONE_EMPTY_DATA = "początkowa odpowiedź brak danych";

    	INIT_LOGIN_AND_PAY_FAILED = "Zalogowanie do modułu inicjalizacji płatności nie powiodło się, pewnie inicjalizacja niepowiodła się";
    	INIT_LOGIN_FAILED = "Zalogowanie do modułu inicjalizacyjnego nie powiodło się, ale doładowanie powiodło się.";
    	LOGIN_INIT_FAILED = "Zalogowanie do modułu inicjalizacyjnego nie powiodło się";
    	PAY_INIT_FAILED = "Brak dostępu do modułu ładowania";
    	INTERFACE_NOT_EXIST = "Platforma nie implementuje interfejsu";

    	STAT_INIT_END_BUT_NOT_OPEN = "Inicjalizacja modułu statystyk zakończyła się, moduł statystyk został zamknięty";
    	STAT_INIT_FAILED = "sStatisticsSdk jest pusty, statisticsInit zakończył się";
    	STAT_INIT_SUCCESS = "Inicjalizacja modułu statystyk powiodła się";

    	AD_INIT_END_BUT_NOT_OPEN = "Inicjalizacja wszystkich reklam w module reklamowym zakończyła się, moduł reklamowy został zamknięty";
    	AD_INIT_FAILED = "mAdSdkManager jest nieważny lub pusty, adInit zakończył się";
    	AD_INIT_SUCCESS = "Inicjalizacja wszystkich reklam w module reklamowym zakończyła się";

	}
}
