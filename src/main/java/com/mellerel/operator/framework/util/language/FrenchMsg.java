/*
 * French message set. One lazily created instance holds the texts, and its initializer block
 * writes them into the text fields inherited from MsgTemplate. LanguageManager hands it out
 * whenever the default locale's language is "fr", whatever the country. It assigns the same set of
 * fields as the English set, so a caller can read any field regardless of the language chosen.
 */
package com.mellerel.operator.framework.util.language;

public class FrenchMsg extends MsgTemplate {
	
	private static FrenchMsg msg = null;
	
	/**
	 * The private constructor keeps creation inside getInstance, so only one French instance
	 * exists per class loader.
	 */
	private FrenchMsg(){
	}
	
	/**
	 * Lazily builds the instance; each call after the first returns that object.
	 */
	public static FrenchMsg getInstance(){
		if(msg == null){
			msg = new FrenchMsg();
		}
		return msg;
	}
	
	// 设置父类中的文本
	{
		// Assignments here run inside construction, so every French instance starts with all texts
		// already set.
		READ_SPSDK_CONFIG_FAILED = "Lecture spsdk_config échouée, valeur est invalide";
	
		SHOW_LOGO_END_WITH_LOGO = "splashing screen terminé.splash screen apparait sur la plateforme";
	
		SHOW_LOGO_END_WITHOUT_LOGO = "splashing screen termine. splash screen n'apparait pas sur la plateforme.";
	
		URL_TYPE_DIFF = "spUrlType transferé en 2 modules sur l'initialisation est différent. Veuillez le vérifier.";
	
		HTTP_RETURN_NOT_JSON_EMPTY_RESPONE = "Exigence de http réussie, mais les données json ont échouéés. évaluations de réponse=invalide.";
	
		HTTP_RETURN_NOT_JSON = "Exigence de http réussie, mais les données json ont échouéés";
	
		HTTP_NOT_INIT = "http pas initialiser";
	
		HTTP_ERROR = "Erreur de http";
	
		INIT_RESPONE_EMPTY_DATA = "Initialisation de données sans reponses.";
	
		INIT_LOGIN_AND_PAY_FAILED = "Téléchargement de l'initialisation de tout module de paiement a échoué , l'initialisation n'a probablement échoué.";
	
		// French form of the case where login setup fails but payment setup succeeds.
		INIT_LOGIN_FAILED = "Le module de chargement initialisation a échoué, mais la recharge a réussi, il compte.";
	
		LOGIN_INIT_FAILED = "Le module de chargement initialisation a échoué.";
	
		PAY_INIT_FAILED = "Il n'y a pas d'accès au module de paiement.";
	
		INTERFACE_NOT_EXIST = "L'interface n'est pas encore implémenté sur cette plateforme.";
	
		// Unlike the English and Chinese sets, this one has no section comments; the statistics
		// texts start here and the advertising texts follow.
		STAT_INIT_END_BUT_NOT_OPEN = "Le module de statistiques initialisation est terminé, le module de statistiques a été arrêté.";
	
		STAT_INIT_FAILED = "sStatisticsSdk est vide, statisticsInit terminé.";
	
		STAT_INIT_SUCCESS = "Statistiques initialisation du module réussi.";
	
		AD_INIT_END_BUT_NOT_OPEN = "Toute publicité d'initialisation dans le module annonce sont terminées, le module annonce a été arrêté.";
	
		AD_INIT_FAILED = "mAdSdkManager est invalide ou vide, adInit fini.";
	
		AD_INIT_SUCCESS = "Toute publicité d'initialisation dans le module publicité terminéé.";
	
	}
}
