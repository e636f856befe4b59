/*
 * Builds the games table and its team list from one JSON object holding the arrays "jogos" and
 * "equipes", keeping each array's order. Games are filled field by field through setters, while
 * teams are built through the constructor. A missing key anywhere throws JSONException, and
 * nothing is returned.
 */
package br.com.galnotia.nbbtorcedor.converter;

import br.com.galnotia.nbbtorcedor.modelo.Equipe;
import br.com.galnotia.nbbtorcedor.modelo.Jogo;
import br.com.galnotia.nbbtorcedor.modelo.JogosEquipesAuxiliar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class JogosEquipesAuxiliarConverter {

    /**
     * Reads {"jogos": [...], "equipes": [...]} in the server's order.
     */
    public static JogosEquipesAuxiliar jsonParaJogosEquipesAuxiliar(String json) throws JSONException {
        JSONObject raiz = new JSONObject(json);

        List<Jogo> jogos = new ArrayList<Jogo>();
        JSONArray arrayJogos = raiz.getJSONArray("jogos");
        for (int i = 0; i < arrayJogos.length(); i++) {
            JSONObject o = arrayJogos.getJSONObject(i);
            Jogo jogo = new Jogo();
            jogo.setCampeonato(o.getString("campeonato"));
            // The date stays as text here; ControllerTabelaJogos parses it with the pattern
            // dd/MM/yyyy HH:mm and leaves out of its date filters any game where that fails.
            jogo.setData(o.getString("data"));
            jogo.setEdicao(o.getString("edicao"));
            jogo.setFase(o.getString("fase"));
            jogo.setLocal(o.getString("local"));
            jogo.setRodada(o.getString("rodada"));
            jogo.setNomeEquipeCasa(o.getString("nomeEquipeCasa"));
            jogo.setPlacarEquipeCasa(o.getString("placarEquipeCasa"));
            jogo.setLogoCasa(o.getString("logoCasa"));
            jogo.setTamanhoLogoCasa(o.getLong("tamanhoLogoCasa"));
            jogo.setNomeEquipeVisitante(o.getString("nomeEquipeVisitante"));
            jogo.setPlacarEquipeVisitante(o.getString("placarEquipeVisitante"));
            jogo.setLogoVisitante(o.getString("logoVisitante"));
            jogo.setTamanhoLogoVisitante(o.getLong("tamanhoLogoVisitante"));
            // These three flags decide, in ControllerTabelaJogos, whether an upcoming game counts
            // as broadcast; any one of them being true is enough.
            jogo.settSportv(o.getBoolean("tSportv"));
            jogo.settFacebook(o.getBoolean("tFacebook"));
            jogo.settBand(o.getBoolean("tBand"));
            jogos.add(jogo);
        }

        List<Equipe> equipes = new ArrayList<Equipe>();
        // An empty equipes array gives an empty team list, but the key itself must be present or
        // the whole read fails.
        JSONArray arrayEquipes = raiz.getJSONArray("equipes");
        for (int i = 0; i < arrayEquipes.length(); i++) {
            JSONObject o = arrayEquipes.getJSONObject(i);
            equipes.add(new Equipe(o.getString("nome"), o.getString("logo"), o.getLong("tamanhoLogo")));
        }
        return new JogosEquipesAuxiliar(jogos, equipes);
    }
}
