package br.com.galnotia.nbbtorcedor.http;

import java.io.IOException;

public class AcessoHttp {

    /**
     * Tells the server about one access to the app.
     */
    public static void registrar() throws IOException {
        ConexaoHttp.post("acesso", "");
    }
}
