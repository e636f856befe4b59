/*
 * Checks the splash screen's one-time cleanup. On the first start it empties
 * files/noticias_imagens, marks the correction as done in Preferencias, then finishes and opens
 * MainActivity. A later start leaves a new file in that folder alone.
 */
package br.com.galnotia.nbbtorcedor.view;

import static br.com.galnotia.nbbtorcedor.Apoio.esperar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import br.com.galnotia.nbbtorcedor.preferencias.Preferencias;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApresentacaoActivityTest {

    @Test
    public void apagaAsImagensDeNoticiasSoNoPrimeiroInicioEAbreOMenu() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File pasta = new File(app.getFilesDir(), "noticias_imagens");
        // The folder and an empty file exist before the first start so that their removal can be
        // observed.
        pasta.mkdirs();
        File imagem = new File(pasta, "antiga.png");
        imagem.createNewFile();

        final ApresentacaoActivity splash = Robolectric.buildActivity(ApresentacaoActivity.class).setup().get();
        assertFalse(splash.isFinishing());
        // The splash finishes after setup, not during it, so the test waits while running the main
        // looper.
        esperar(splash::isFinishing);
        assertFalse(imagem.exists());
        assertTrue(Preferencias.isCorrecaoImagensNoticiasOK(app));
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // Recreating the file once the preference is set shows that the second start skips the
        // cleanup.
        imagem.createNewFile();
        final ApresentacaoActivity segunda = Robolectric.buildActivity(ApresentacaoActivity.class).setup().get();
        esperar(segunda::isFinishing);
        assertTrue(imagem.exists());
    }
}
