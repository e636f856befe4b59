/*
 * Loads the news list from the server and checks the first row's fields. It then waits for a
 * thumbnail to be saved under files/noticias_imagens, and checks that tapping a row opens
 * ConteudoNoticiaActivity with that row's Noticia.
 */
package br.com.galnotia.nbbtorcedor.view;

import static br.com.galnotia.nbbtorcedor.Apoio.esperar;
import static br.com.galnotia.nbbtorcedor.Apoio.texto;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import br.com.galnotia.nbbtorcedor.Apoio;
import br.com.galnotia.nbbtorcedor.R;
import br.com.galnotia.nbbtorcedor.modelo.Noticia;

import java.io.File;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListaNoticiaActivityTest extends Apoio {

    @Test
    public void listaAsNoticiasEAbreAEscolhida() throws Exception {
        final ListaNoticiaActivity tela = Robolectric.buildActivity(ListaNoticiaActivity.class).setup().get();
        final ListView lista = (ListView) tela.findViewById(R.id.lvNoticias);
        esperar(() -> lista.getAdapter() != null);

        assertEquals(3, lista.getAdapter().getCount());
        assertEquals("Águias vencem fora de casa", texto(lista, 0, R.id.tvTituloNoticia));
        // The expected date is computed from today as the day before, so the check holds on
        // whatever day it runs.
        assertEquals(new LocalDate().minusDays(1).toString("dd/MM/yyyy"), texto(lista, 0, R.id.tvDataNoticia));
        assertEquals("Vitória por 88 a 70 na Arena do Cerrado.", texto(lista, 0, R.id.tvDescricaoNoticia));
        assertEquals("Redação da Liga", texto(lista, 0, R.id.tvFonteNoticia));
        File thumb = new File(tela.getFilesDir(), "noticias_imagens");
        // File.list() returns null while the folder does not exist yet, hence the null check
        // before the length.
        esperar(() -> thumb.list() != null && thumb.list().length > 0);

        // Position 1 holds the item tagged falcoes-invictos. The click only records the started
        // Intent, which the shadow lets the test read back.
        lista.performItemClick(null, 1, 1);
        Intent intent = shadowOf(tela).getNextStartedActivity();
        assertEquals(ConteudoNoticiaActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("falcoes-invictos", ((Noticia) intent.getSerializableExtra("noticia")).getTagName());
    }
}
