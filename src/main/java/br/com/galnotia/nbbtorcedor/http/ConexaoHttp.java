/*
 * Sends HTTP requests to the league server and returns whole bodies. get and post build the
 * address with url, call requisitar and decode the bytes as UTF-8. requisitar also takes full
 * addresses directly, which is how the image classes fetch files. Every failure reaches the caller
 * as an IOException.
 */
package br.com.galnotia.nbbtorcedor.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GET and POST to the league's server. Every address is built from the system property SERVIDOR,
 * which defaults to this machine.
 */
public class ConexaoHttp {

    public static final String SERVIDOR = "nbbtorcedor.servidor";
    private static final int TIMEOUT = 15000;

    public static String url(String caminho) {
        // Tests point this property at their own server. A base without a trailing slash gets one
        // before the path, so "base" plus "tabela" becomes "base/tabela"; the default already ends
        // in a slash.
        String servidor = System.getProperty(SERVIDOR, "http://localhost:8080/");
        return servidor.endsWith("/") ? servidor + caminho : servidor + "/" + caminho;
    }

    public static String get(String caminho) throws IOException {
        return new String(requisitar("GET", url(caminho), null), "UTF-8");
    }

    public static String post(String caminho, String corpo) throws IOException {
        return new String(requisitar("POST", url(caminho), corpo), "UTF-8");
    }

    /**
     * Any answer but 200 throws, so a caller only ever sees a whole body.
     */
    public static byte[] requisitar(String metodo, String url, String corpo) throws IOException {
        HttpURLConnection conexao = (HttpURLConnection) new URL(url).openConnection();
        try {
            conexao.setConnectTimeout(TIMEOUT);
            conexao.setReadTimeout(TIMEOUT);
            conexao.setRequestMethod(metodo);
            // A null body means no output stream is opened. An empty body, as AcessoHttp sends,
            // still opens it and writes zero bytes.
            if (corpo != null) {
                conexao.setDoOutput(true);
                OutputStream out = conexao.getOutputStream();
                out.write(corpo.getBytes("UTF-8"));
                out.close();
            }
            int codigo = conexao.getResponseCode();
            // Other success codes, such as 204, also throw here.
            if (codigo != HttpURLConnection.HTTP_OK) {
                throw new IOException("Ops! Ocorreu um erro! Por favor tente mais tarde (HTTP " + codigo + ")");
            }
            InputStream in = conexao.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int lidos;
            while ((lidos = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, lidos);
            }
            in.close();
            return bytes.toByteArray();
        } finally {
            conexao.disconnect();
        }
    }
}
