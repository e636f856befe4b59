package br.com.galnotia.nbbtorcedor.http;

import java.io.IOException;

public class TabelaJogosHttp {

    /**
     * The whole games table and its teams as JSON text.
     */
    public static String retornaTodos() throws IOException {
        return ConexaoHttp.get("tabela");
    }
}
