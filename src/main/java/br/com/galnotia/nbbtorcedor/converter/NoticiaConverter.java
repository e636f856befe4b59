/*
 * Parses the news JSON array into Noticia objects in the array's order, reading all eight fields
 * as text; an empty array gives an empty list.
 */
package br.com.galnotia.nbbtorcedor.converter;

import br.com.galnotia.nbbtorcedor.modelo.Noticia;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class NoticiaConverter {

    public static List<Noticia> jsonParaListaNoticias(String json) throws JSONException {
        List<Noticia> lista = new ArrayList<Noticia>();
        JSONArray array = new JSONArray(json);
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            // One object missing any of these keys throws JSONException and discards the whole
            // list.
            lista.add(new Noticia(o.getString("titulo"), o.getString("tagName"), o.getString("data"),
                    o.getString("descricao"), o.getString("fonte"), o.getString("link"),
                    o.getString("thumb"), o.getString("imgMaior")));
        }
        return lista;
    }
}
