package br.com.galnotia.nbbtorcedor.imagem;

import android.app.Activity;

import java.io.File;

/**
 * News images, kept in files/noticias_imagens, the folder that ApresentacaoActivity empties once.
 */
public class GerenciaImagemNoticia extends GerenciaLogo {

    public GerenciaImagemNoticia(Activity activity) {
        super(new File(activity.getFilesDir(), "noticias_imagens"));
    }
}
