/*
 * Mutable holder for one game: championship, edition, phase, round, date and venue as Strings,
 * plus a name, score, logo string and long logo size for each of the home and visiting sides, and
 * three boolean flags. There is only the implicit default constructor, so a new instance has null
 * Strings, false flags and zero sizes until setters fill it. Scores and date are kept as text with
 * no parsing or validation, so any comparison or ordering has to happen in calling code.
 */
package br.com.galnotia.nbbtorcedor.modelo;

public class Jogo {

    private String campeonato;
    private String data;
    private String edicao;
    private String fase;
    private String local;
    private String logoCasa;
    private String logoVisitante;
    private String nomeEquipeCasa;
    private String nomeEquipeVisitante;
    /**
     * Text score with no numeric check; it may be null or any string, and nothing compares it with
     * placarEquipeVisitante.
     */
    private String placarEquipeCasa;
    private String placarEquipeVisitante;
    private String rodada;
    /**
     * The three t-prefixed flags are independent, so any combination can be stored, including all
     * true or all false.
     */
    private boolean tBand;
    private boolean tFacebook;
    private boolean tSportv;
    /**
     * Each size is paired with the logo string of the same side only by convention; nothing keeps
     * the two consistent.
     */
    private long tamanhoLogoCasa;
    private long tamanhoLogoVisitante;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getLocal() {
        return local;
    }

    public void setLocal(String local) {
        this.local = local;
    }

    public String getRodada() {
        return rodada;
    }

    public void setRodada(String rodada) {
        this.rodada = rodada;
    }

    public String getFase() {
        return fase;
    }

    public void setFase(String fase) {
        this.fase = fase;
    }

    public String getCampeonato() {
        return campeonato;
    }

    public void setCampeonato(String campeonato) {
        this.campeonato = campeonato;
    }

    public String getEdicao() {
        return edicao;
    }

    public void setEdicao(String edicao) {
        this.edicao = edicao;
    }

    /**
     * Accessor names put is/set directly in front of the lowercase field name, giving istSportv
     * rather than isTSportv; callers must use these exact names, and renaming a field means
     * renaming its pair to match.
     */
    public boolean istSportv() {
        return tSportv;
    }

    public void settSportv(boolean tSportv) {
        this.tSportv = tSportv;
    }

    public String getNomeEquipeCasa() {
        return nomeEquipeCasa;
    }

    public void setNomeEquipeCasa(String nomeEquipeCasa) {
        this.nomeEquipeCasa = nomeEquipeCasa;
    }

    public String getPlacarEquipeCasa() {
        return placarEquipeCasa;
    }

    public void setPlacarEquipeCasa(String placarEquipeCasa) {
        this.placarEquipeCasa = placarEquipeCasa;
    }

    public String getLogoCasa() {
        return logoCasa;
    }

    public void setLogoCasa(String logoCasa) {
        this.logoCasa = logoCasa;
    }

    public long getTamanhoLogoCasa() {
        return tamanhoLogoCasa;
    }

    public void setTamanhoLogoCasa(long tamanhoLogoCasa) {
        this.tamanhoLogoCasa = tamanhoLogoCasa;
    }

    public String getNomeEquipeVisitante() {
        return nomeEquipeVisitante;
    }

    public void setNomeEquipeVisitante(String nomeEquipeVisitante) {
        this.nomeEquipeVisitante = nomeEquipeVisitante;
    }

    public String getPlacarEquipeVisitante() {
        return placarEquipeVisitante;
    }

    public void setPlacarEquipeVisitante(String placarEquipeVisitante) {
        this.placarEquipeVisitante = placarEquipeVisitante;
    }

    public String getLogoVisitante() {
        return logoVisitante;
    }

    public void setLogoVisitante(String logoVisitante) {
        this.logoVisitante = logoVisitante;
    }

    public long getTamanhoLogoVisitante() {
        return tamanhoLogoVisitante;
    }

    public void setTamanhoLogoVisitante(long tamanhoLogoVisitante) {
        this.tamanhoLogoVisitante = tamanhoLogoVisitante;
    }

    public boolean istFacebook() {
        return tFacebook;
    }

    public void settFacebook(boolean tFacebook) {
        this.tFacebook = tFacebook;
    }

    public boolean istBand() {
        return tBand;
    }

    public void settBand(boolean tBand) {
        this.tBand = tBand;
    }
}
