package br.com.galnotia.nbbtorcedor.modelo;

/**
 * One team of the games table, with the URL of its logo and the logo's size in bytes.
 */
public class Equipe {

    private String nome;
    private String logo;
    private long tamanhoLogo;

    public Equipe(String nome, String logo, long tamanhoLogo) {
        this.nome = nome;
        this.logo = logo;
        this.tamanhoLogo = tamanhoLogo;
    }

    public String getNome() {
        return nome;
    }

    public String getLogo() {
        return logo;
    }

    public long getTamanhoLogo() {
        return tamanhoLogo;
    }
}
