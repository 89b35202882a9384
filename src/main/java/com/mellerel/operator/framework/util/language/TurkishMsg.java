package com.mellerel.operator.framework.util.language;

/**
 * Turkish messages. Each field hides the MsgTemplate field of the same name, so reads need a
 * TurkishMsg-typed reference.
 */
public class TurkishMsg extends MsgTemplate {

    /**
     * Single shared instance, created on first call to getInstance.
     */
    private static TurkishMsg msg = null;


    /**
     * Private so instances come only from getInstance.
     */
    private TurkishMsg() {
    }

    /**
     * Creates the instance on first call, then keeps returning that same object.
     */
    public  static TurkishMsg getInstance(){

        if(msg == null){
            msg = new TurkishMsg();
        }

        return msg;
    }


    /**
     * The config file name in this text is spelled spsds_config, unlike the other languages, so
     * searches for spsdk_config will not find it.
     */
    public String READ_SPSDK_CONFIG_FAILED = "spsds_config okumada sorun oluştu.Değer boş.";
    public String SHOW_LOGO_END_WITH_LOGO = "Yanıp sönen ekran sona erdi.Yanıp sönen ekran bu platformada bulunmaktadır.";
    public String SHOW_LOGO_END_WITHOUT_LOGO = "yanıp sönen ekran sona erdi.bu platformda yanıp sönen ekrana rastlandı.";
    public String URL_TYPE_DIFF = "Başlatma sırasındaki İki modülde rastlanan spUrlType fark göstermekte.Lütfen doğrulayınız.";

    public String HTTP_RETURN_NOT_JSON_EMPTY_RESPONE = "http gereksinimleri başarılı.Fakat gelen data json hatası.Geribildirim yanıt =boş.";
    public String HTTP_RETURN_NOT_JSON = "http gereksinimleri başarılı.Fakat gelen data json hatası.";
    public String HTTP_NOT_INIT = "http değer yok.";
    public String HTTP_ERROR = "http hatası";
    public String INIT_RESPONE_EMPTY_DATA = "değer data döndürmüyor.";

    /**
     * Trailing space is part of the string here and in the next message.
     */
    public String INIT_LOGIN_AND_PAY_FAILED = "Tüm Ödeme modüllerinin başlatması sırasında sorun yaşandı.Başlatmada sorun olabilir. ";
    public String INIT_LOGIN_FAILED = "Modüllerin yüklenmesinde hata oluştu.Fakat ödeme(yüklemesi) başarılı yani işlem tamamlandı. ";
    public String LOGIN_INIT_FAILED = "Modüllerin yüklemeye başlatılması sırasında bir hata oluştu.";
    public String PAY_INIT_FAILED = "Ödeme modülüne erişim bulunmamaktadır.";
    public String INTERFACE_NOT_EXIST = "Bu platformda arayüz uygulanmamış.";

    public String STAT_INIT_END_BUT_NOT_OPEN = "istatistik modülü başlatması tamamaland\u0131.İstatistik modülü kapatıldı.";
    public String STAT_INIT_FAILED = "sStatisticsSdk boş.statisticsInit sonlandırıldı.";
    public String STAT_INIT_SUCCESS = "İstatistik modülü yüklemesi başarılı";

    public String AD_INIT_END_BUT_NOT_OPEN = "Reklam modülündeki tüm reklam başlatmaları tamamlandı.Reklam modülü kapatıldı.";
    public String AD_INIT_FAILED = "mAdSdkManager boş yada değer yok.adInit sonlandırıldı.";
    public String AD_INIT_SUCCESS = "Reklam modülündeki tüm reklamların başlatılması tamamlandı.";

}
