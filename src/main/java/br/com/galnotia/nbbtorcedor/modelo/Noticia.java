/*
 * Holds one news item as eight strings, set once by the constructor and only read afterwards;
 * NoticiaConverter builds it from the server's list.
 */
package br.com.galnotia.nbbtorcedor.modelo;

import java.io.Serializable;

/**
 * One news item of the list. Its body is fetched apart, by tagName (see ConteudoNoticia).
 */
public class Noticia implements Serializable {

    private String titulo;
    /**
     * NoticiaHttp sends this value, URL-encoded, to fetch the item's body.
     */
    private String tagName;
    /**
     * The date stays as the server's text; nothing here parses it.
     */
    private String data;
    private String descricao;
    private String fonte;
    private String link;
    private String thumb;
    private String imgMaior;

    /**
     * Only argument order ties each value to its field, and NoticiaConverter passes them in this
     * same order.
     */
    public Noticia(String titulo, String tagName, String data, String descricao, String fonte, String link, String thumb, String imgMaior) {
        this.titulo = titulo;
        this.tagName = tagName;
        this.data = data;
        this.descricao = descricao;
        this.fonte = fonte;
        this.link = link;
        this.thumb = thumb;
        this.imgMaior = imgMaior;
    }

    public String getTitulo() {
        return titulo;
    }

    public String getTagName() {
        return tagName;
    }

    public String getData() {
        return data;
    }

    public String getDescricao() {
        return descricao;
    }

    public String getFonte() {
        return fonte;
    }

    public String getLink() {
        return link;
    }

    public String getThumb() {
        return thumb;
    }

    public String getImgMaior() {
        return imgMaior;
    }
}
