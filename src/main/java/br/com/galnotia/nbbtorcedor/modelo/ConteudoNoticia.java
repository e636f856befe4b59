package br.com.galnotia.nbbtorcedor.modelo;

/**
 * The body of one news item, as HTML text.
 */
public class ConteudoNoticia {

    private String texto;

    public ConteudoNoticia(String texto) {
        this.texto = texto;
    }

    public String getTexto() {
        return texto;
    }
}
