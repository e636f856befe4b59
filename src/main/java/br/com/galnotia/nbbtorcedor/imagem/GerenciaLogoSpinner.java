package br.com.galnotia.nbbtorcedor.imagem;

import android.app.Activity;

/**
 * The logos of the team spinner, kept and downloaded as GerenciaLogo does.
 */
public class GerenciaLogoSpinner extends GerenciaLogo {

    public GerenciaLogoSpinner(Activity activity) {
        super(activity);
    }
}
