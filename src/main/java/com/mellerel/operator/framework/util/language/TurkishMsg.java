/*
 * Supplies Turkish text for the message keys MsgTemplate declares, through one lazily created
 * instance. getInstance constructs it when first called and hands back the same object after that,
 * with the private constructor blocking other creation. Constructing it runs MsgTemplate's
 * initializers first, which set every key empty, and then the instance initializer below, which
 * replaces each key with Turkish text.
 */
package com.mellerel.operator.framework.util.language;

/**
 * Turkish messages.
 */
public class TurkishMsg extends MsgTemplate {

    /**
     * Null until the first getInstance call; then the one shared instance.
     */
    private static TurkishMsg msg = null;


    private TurkishMsg() {
    }

    public  static TurkishMsg getInstance(){

        if(msg == null){
            msg = new TurkishMsg();
        }

        return msg;
    }


	// 设置父类中的文本
	{
    	READ_SPSDK_CONFIG_FAILED = "spsds_config okumada sorun oluştu.Değer boş.";
    	SHOW_LOGO_END_WITH_LOGO = "Yanıp sönen ekran sona erdi.Yanıp sönen ekran bu platformada bulunmaktadır.";
    	SHOW_LOGO_END_WITHOUT_LOGO = "yanıp sönen ekran sona erdi.bu platformda yanıp sönen ekrana rastlandı.";
    	URL_TYPE_DIFF = "Başlatma sırasındaki İki modülde rastlanan spUrlType fark göstermekte.Lütfen doğrulayınız.";

    	HTTP_RETURN_NOT_JSON_EMPTY_RESPONE = "http gereksinimleri başarılı.Fakat gelen data json hatası.Geribildirim yanıt =boş.";
    	HTTP_RETURN_NOT_JSON = "http gereksinimleri başarılı.Fakat gelen data json hatası.";
    	HTTP_NOT_INIT = "http değer yok.";
    	HTTP_ERROR = "http hatası";
    	INIT_RESPONE_EMPTY_DATA = "değer data döndürmüyor.";

    	INIT_LOGIN_AND_PAY_FAILED = "Tüm Ödeme modüllerinin başlatması sırasında sorun yaşandı.Başlatmada sorun olabilir. ";
    	INIT_LOGIN_FAILED = "Modüllerin yüklenmesinde hata oluştu.Fakat ödeme(yüklemesi) başarılı yani işlem tamamlandı. ";
    	LOGIN_INIT_FAILED = "Modüllerin yüklemeye başlatılması sırasında bir hata oluştu.";
    	PAY_INIT_FAILED = "Ödeme modülüne erişim bulunmamaktadır.";
    	INTERFACE_NOT_EXIST = "Bu platformda arayüz uygulanmamış.";

    	STAT_INIT_END_BUT_NOT_OPEN = "istatistik modülü başlatması tamamaland\u0131.İstatistik modülü kapatıldı.";
    	STAT_INIT_FAILED = "sStatisticsSdk boş.statisticsInit sonlandırıldı.";
    	STAT_INIT_SUCCESS = "İstatistik modülü yüklemesi başarılı";

    	AD_INIT_END_BUT_NOT_OPEN = "Reklam modülündeki tüm reklam başlatmaları tamamlandı.Reklam modülü kapatıldı.";
    	AD_INIT_FAILED = "mAdSdkManager boş yada değer yok.adInit sonlandırıldı.";
    	AD_INIT_SUCCESS = "Reklam modülündeki tüm reklamların başlatılması tamamlandı.";

	}
}
