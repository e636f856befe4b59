package br.com.galnotia.nbbtorcedor.converter;

import br.com.galnotia.nbbtorcedor.modelo.ConteudoNoticia;

import org.json.JSONException;
import org.json.JSONObject;

public class ConteudoNoticiaConverter {

    /**
     * Null when the answer holds no text, which the screen treats as a failed request.
     */
    public static ConteudoNoticia jsonParaConteudoNoticia(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        if (o.isNull("texto") || o.getString("texto").trim().equals("")) {
            return null;
        }
        return new ConteudoNoticia(o.getString("texto"));
    }
}
