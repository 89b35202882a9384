/*
 * Provides Portuguese wording for every message key inherited from MsgTemplate, shared through a
 * single lazily built instance. Callers obtain it from getInstance, since the constructor is
 * private. Superclass field initializers run first and leave each key empty; the instance
 * initializer block then replaces all of them, so the order Java uses for construction is what
 * makes the Portuguese text take effect.
 */
package com.mellerel.operator.framework.util.language;

/**
 * Portuguese messages.
 */
public class PortugueseMsg extends MsgTemplate {

    /**
     * Cached instance; stays null until getInstance runs the first time.
     */
    private static PortugueseMsg msg = null;


    private PortugueseMsg() {
    }

    /**
     * Checks msg for null and constructs a PortugueseMsg only then, so each later call returns
     * that first object.
     */
    public static PortugueseMsg getInstance() {

        if (msg == null) {
            msg = new PortugueseMsg();
        }

        return msg;
    }

	// 设置父类中的文本
	{
    	// These assignments run on every construction, after MsgTemplate's own field initializers
    	// and before the empty constructor body.
    	READ_SPSDK_CONFIG_FAILED = "Leia spsdk_config com falha, leia a vaga. ";
    	SHOW_LOGO_END_WITH_LOGO = "O respingo de tela acabou, há respingo de tela nesta plataforma";
    	SHOW_LOGO_END_WITHOUT_LOGO = "O respingo de tela acabou, não há respingo de tela nesta plataforma";
    	URL_TYPE_DIFF = "dois módulos de inicialização são diferentes, verifique.";

    	HTTP_RETURN_NOT_JSON_EMPTY_RESPONE = "O pedido de http é secedido, mas gera informação retornada com falha, a resposta retorada é nulo. ";
    	HTTP_RETURN_NOT_JSON = "O pedido de http é secedido, mas gera informação retornada com falha";
    	HTTP_NOT_INIT = "nem inicialização de http";
    	HTTP_ERROR = "erro de http";
    	INIT_RESPONE_EMPTY_DATA = "inicialização de resposta não tem dados";

    	INIT_LOGIN_AND_PAY_FAILED = "A inicialização do  módulo de  login e de pagamento são fracassada, deve ser a falha de inicialização";
    	INIT_LOGIN_FAILED = "A inicialização do  módulo de  login é fracassada, mas a recarrega é sucedido, deve ser secedido";
    	LOGIN_INIT_FAILED = "A falha da inicialização de módulo de login";
    	PAY_INIT_FAILED = "Não insere o módulo de recarrega";
    	INTERFACE_NOT_EXIST = "Esta plataforma não se concretiza  interface";

    	STAT_INIT_END_BUT_NOT_OPEN = "A inicialização de estatistica de módulo de estatistica acabou, o módulo de estatistica é fechado";
    	STAT_INIT_FAILED = "sStatisticsSdk é vago, statisticsInit acabou";
    	STAT_INIT_SUCCESS = "A inicialização de módulo de estatistica de informação é sucedida.";

    	AD_INIT_END_BUT_NOT_OPEN = "A inicialização de publicidade de módulo de pubulicidade acabou, o módulo de publicidade é fechado";
    	AD_INIT_FAILED = "mAdSdkManager é cancelado ou vago,adInit finished";
    	AD_INIT_SUCCESS = "Toda a publicidade da inicialização de módulo de publicidade é acabada.";

	}
}
