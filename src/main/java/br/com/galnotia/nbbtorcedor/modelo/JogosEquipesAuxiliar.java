package br.com.galnotia.nbbtorcedor.modelo;

import java.util.List;

/**
 * The whole games table and its teams, as one download returns them.
 */
public class JogosEquipesAuxiliar {

    private List<Jogo> listaJogos;
    private List<Equipe> listaEquipes;

    public JogosEquipesAuxiliar(List<Jogo> listaJogos, List<Equipe> listaEquipes) {
        this.listaJogos = listaJogos;
        this.listaEquipes = listaEquipes;
    }

    public List<Jogo> getListaJogos() {
        return listaJogos;
    }

    public List<Equipe> getListaEquipes() {
        return listaEquipes;
    }
}
