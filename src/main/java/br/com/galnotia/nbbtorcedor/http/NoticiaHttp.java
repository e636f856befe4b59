package br.com.galnotia.nbbtorcedor.http;

import java.io.IOException;
import java.net.URLEncoder;

public class NoticiaHttp {

    /**
     * The news list as JSON text, without the bodies.
     */
    public static String retornaListaNoticia() throws IOException {
        return ConexaoHttp.get("noticias");
    }

    /**
     * One item's body as JSON text; an unknown tag name throws.
     */
    public static String retornaConteudoNoticia(String tagName) throws IOException {
        return ConexaoHttp.get("noticias/conteudo?tagName=" + URLEncoder.encode(tagName, "UTF-8"));
    }
}
