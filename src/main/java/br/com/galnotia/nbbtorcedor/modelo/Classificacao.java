/*
 * Mutable holder for one team entry of thirteen values: twelve Strings (position, team name,
 * abbreviation, percentage, points, wins, losses, games, baskets for and against, average, logo)
 * and one long logo size. Values enter through the all-arguments constructor or the setters and
 * come back unchanged through the getters. Nothing is parsed, checked or derived from another
 * field, so numeric-looking values stay text exactly as given.
 */
package br.com.galnotia.nbbtorcedor.modelo;

public class Classificacao {

    private String posicao;
    private String nomeEquipe;
    private String sigla;
    private String aproveitamento;
    private String pontos;
    private String vitorias;
    private String derrotas;
    private String jogos;
    private String cestaPro;
    private String cestaContra;
    /**
     * Kept as given text; nothing here computes it from cestaPro and cestaContra, so the three can
     * disagree.
     */
    private String average;
    private String logo;
    /**
     * The only non-String field, so it is 0 rather than null when never set.
     */
    private long tamanhoLogo;

    /**
     * Leaves every String null and tamanhoLogo 0, so code filling an instance through setters must
     * set each field it later reads.
     */
    public Classificacao() {

    }

    /**
     * Parameters follow the field declaration order; with twelve consecutive String parameters,
     * swapping two arguments still compiles and silently stores values in the wrong fields.
     */
    public Classificacao(String posicao, String nomeEquipe, String sigla, String aproveitamento, String pontos, String vitorias, String derrotas, String jogos, String cestaPro, String cestaContra, String average, String logo, long tamanhoLogo) {
        this.posicao = posicao;
        this.nomeEquipe = nomeEquipe;
        this.sigla = sigla;
        this.aproveitamento = aproveitamento;
        this.pontos = pontos;
        this.vitorias = vitorias;
        this.derrotas = derrotas;
        this.jogos = jogos;
        this.cestaPro = cestaPro;
        this.cestaContra = cestaContra;
        this.average = average;
        this.logo = logo;
        this.tamanhoLogo = tamanhoLogo;
    }

    public String getPosicao() {
        return posicao;
    }

    public void setPosicao(String posicao) {
        this.posicao = posicao;
    }

    public String getNomeEquipe() {
        return nomeEquipe;
    }

    public void setNomeEquipe(String nomeEquipe) {
        this.nomeEquipe = nomeEquipe;
    }

    public String getSigla() {
        return sigla;
    }

    public void setSigla(String sigla) {
        this.sigla = sigla;
    }

    public String getAproveitamento() {
        return aproveitamento;
    }

    public void setAproveitamento(String aproveitamento) {
        this.aproveitamento = aproveitamento;
    }

    public String getPontos() {
        return pontos;
    }

    public void setPontos(String pontos) {
        this.pontos = pontos;
    }

    public String getVitorias() {
        return vitorias;
    }

    public void setVitorias(String vitorias) {
        this.vitorias = vitorias;
    }

    public String getDerrotas() {
        return derrotas;
    }

    public void setDerrotas(String derrotas) {
        this.derrotas = derrotas;
    }

    public String getJogos() {
        return jogos;
    }

    public void setJogos(String jogos) {
        this.jogos = jogos;
    }

    public String getCestaPro() {
        return cestaPro;
    }

    public void setCestaPro(String cestaPro) {
        this.cestaPro = cestaPro;
    }

    public String getCestaContra() {
        return cestaContra;
    }

    public void setCestaContra(String cestaContra) {
        this.cestaContra = cestaContra;
    }

    public String getAverage() {
        return average;
    }

    public void setAverage(String average) {
        this.average = average;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public long getTamanhoLogo() {
        return tamanhoLogo;
    }

    public void setTamanhoLogo(long tamanhoLogo) {
        this.tamanhoLogo = tamanhoLogo;
    }
}
