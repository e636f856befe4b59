/*
 * Tests GerenciaLogo against the test server, whose per-path request count shows whether an image
 * was fetched or read back from disk. Each download is followed until the progress wheel hides,
 * which happens only after the main-thread callback has set the image.
 */
package br.com.galnotia.nbbtorcedor.imagem;

import static br.com.galnotia.nbbtorcedor.Apoio.esperar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.ImageView;

import br.com.galnotia.nbbtorcedor.Apoio;
import br.com.galnotia.nbbtorcedor.R;

import com.pnikosis.materialishprogress.ProgressWheel;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GerenciaLogoTest extends Apoio {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ImageView imagem = new ImageView(app);
    private final ProgressWheel progresso = new ProgressWheel(app);

    private void baixar(GerenciaLogo gerencia, String caminho, long tamanho) throws Exception {
        gerencia.download("http://localhost:" + servidor.porta() + caminho, tamanho, imagem, progresso);
        // esperar runs the main looper, so the result posted from the download thread is
        // delivered.
        esperar(() -> progresso.getVisibility() == View.INVISIBLE);
        assertEquals(View.VISIBLE, imagem.getVisibility());
    }

    @Test
    public void usaOArquivoSalvoEnquantoOTamanhoConfereEBaixaDeNovoQuandoMuda() throws Exception {
        GerenciaLogo gerencia = new GerenciaLogo(app);
        baixar(gerencia, "/logos/FAL.png", 0);
        assertEquals(1, servidor.pedidos("/logos/FAL.png"));
        assertNotEquals(R.drawable.imagem_padrao, shadowOf(imagem.getDrawable()).getCreatedFromResId());
        // The saved file's name is the URL with other characters replaced by underscores, so it
        // still ends in FAL.png.
        File[] salvos = app.getFilesDir().listFiles((pasta, nome) -> nome.endsWith("FAL.png"));
        long tamanho = salvos[0].length();

        // A size equal to the saved file's length means no new request, so the count stays at 1.
        baixar(gerencia, "/logos/FAL.png", tamanho);
        assertEquals(1, servidor.pedidos("/logos/FAL.png"));

        // A one-byte mismatch forces a second download.
        baixar(gerencia, "/logos/FAL.png", tamanho + 1);
        assertEquals(2, servidor.pedidos("/logos/FAL.png"));
        gerencia.stopThread();
    }

    @Test
    public void downloadQueFalhaMostraAImagemPadrao() throws Exception {
        // The failed request makes carregar return null, so the default drawable is set.
        baixar(new GerenciaLogo(app), "/logos/NAOEXISTE.png", 100);
        assertEquals(R.drawable.imagem_padrao, shadowOf(imagem.getDrawable()).getCreatedFromResId());
    }
}
