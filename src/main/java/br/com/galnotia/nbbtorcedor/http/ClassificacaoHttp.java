package br.com.galnotia.nbbtorcedor.http;

import java.io.IOException;

/**
 * The standings as JSON text, in each of the two orders.
 */
public class ClassificacaoHttp {

    public static String retornaClassificacaoAproveitamento() throws IOException {
        return ConexaoHttp.get("classificacao/aproveitamento");
    }

    public static String retornaClassificacaoPontos() throws IOException {
        return ConexaoHttp.get("classificacao/pontos");
    }
}
