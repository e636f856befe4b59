/*
 * Turns the standings JSON array into Classificacao objects. Every field is read as text except
 * the logo size, which is read as a number. A missing key in any object throws JSONException and
 * no list is returned at all; an empty array gives an empty list.
 */
package br.com.galnotia.nbbtorcedor.converter;

import br.com.galnotia.nbbtorcedor.modelo.Classificacao;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ClassificacaoConverter {

    /**
     * One Classificacao per object of the array, in the order the server gave.
     */
    public static List<Classificacao> jsonParaListaClassificacao(String json) throws JSONException {
        List<Classificacao> lista = new ArrayList<Classificacao>();
        JSONArray array = new JSONArray(json);
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            // The arguments follow the Classificacao constructor's order, so swapping two keys
            // would put values into the wrong fields without any error.
            lista.add(new Classificacao(o.getString("posicao"), o.getString("nomeEquipe"),
                    o.getString("sigla"), o.getString("aproveitamento"), o.getString("pontos"),
                    o.getString("vitorias"), o.getString("derrotas"), o.getString("jogos"),
                    o.getString("cestaPro"), o.getString("cestaContra"), o.getString("average"),
                    o.getString("logo"), o.getLong("tamanhoLogo")));
        }
        return lista;
    }
}
