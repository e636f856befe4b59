/*
 * Opens the news body screen with a Noticia passed in the Intent under "noticia". It checks the
 * fetched text, the fields copied from the Noticia, the sizing of the header image and the dialog
 * shown for a blank or unknown tag name.
 */
package br.com.galnotia.nbbtorcedor.view;

import static br.com.galnotia.nbbtorcedor.Apoio.esperar;
import static br.com.galnotia.nbbtorcedor.Apoio.fecharDialogo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.galnotia.nbbtorcedor.Apoio;
import br.com.galnotia.nbbtorcedor.R;
import br.com.galnotia.nbbtorcedor.modelo.Noticia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConteudoNoticiaActivityTest extends Apoio {

    /**
     * Only the tag name, which chooses the body to fetch, and the large image URL change between
     * tests. The date, description, source and link are the values the first test expects to see
     * on screen.
     */
    private static ConteudoNoticiaActivity abrir(String tagName, String imgMaior) {
        Noticia noticia = new Noticia("Falcões seguem invictos", tagName, "14/12/2026", "Três jogos, três vitórias.",
                "Redação da Liga", "https://liga.example/noticias/falcoes-invictos", "", imgMaior);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConteudoNoticiaActivity.class)
                .putExtra("noticia", noticia);
        return Robolectric.buildActivity(ConteudoNoticiaActivity.class, intent).setup().get();
    }

    private static String texto(ConteudoNoticiaActivity tela, int id) {
        return ((TextView) tela.findViewById(id)).getText().toString();
    }

    @Test
    public void mostraOTextoEOsCamposDaNoticia() throws Exception {
        final ConteudoNoticiaActivity tela = abrir("falcoes-invictos", "");
        // The body arrives asynchronously, so a non-empty tvConteudo marks that it has been set.
        esperar(() -> texto(tela, R.id.tvConteudo).length() > 0);

        assertTrue(texto(tela, R.id.tvConteudo).startsWith("Os Falcões da Serra venceram os Lobos do Sul"));
        assertEquals("Três jogos, três vitórias.", texto(tela, R.id.tvDescricao));
        assertEquals("14/12/2026", texto(tela, R.id.tvData));
        assertEquals("https://liga.example/noticias/falcoes-invictos", texto(tela, R.id.tvLink));
        assertEquals("Redação da Liga", texto(tela, R.id.tvFonteNoticia));
        // With an empty large-image URL the header image stays GONE.
        assertEquals(View.GONE, tela.findViewById(R.id.ivImageTop).getVisibility());
    }

    @Test
    public void comImagemGrandeOCabecalhoFicaEm640Por360EMostraAImagem() throws Exception {
        // The image URL uses the server's own port, so the image download goes through the same
        // server as the JSON requests.
        String url = "http://localhost:" + servidor.porta() + "/imagens/playoffs-datas_maior.png";
        ConteudoNoticiaActivity tela = abrir("playoffs-datas", url);
        final ImageView imagem = (ImageView) tela.findViewById(R.id.ivImageTop);
        esperar(() -> imagem.getDrawable() != null);

        assertEquals(View.VISIBLE, imagem.getVisibility());
        // The header height must be 360/640 of its width, within 1 pixel of integer rounding. For
        // example, a width of 1080 gives 607.5, so a height of 607 or 608 passes.
        assertEquals(imagem.getLayoutParams().width * 360 / 640, imagem.getLayoutParams().height, 1);
        assertEquals(imagem.getLayoutParams().height, tela.findViewById(R.id.appbar).getLayoutParams().height);
        // The drawable must not be R.drawable.imagem_padrao, the image set when a download fails.
        assertNotEquals(R.drawable.imagem_padrao, shadowOf(imagem.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tagEmBrancoOuDesconhecidaMostraUmDialogoQueFechaATela() throws Exception {
        // Counts earlier requests to /noticias/conteudo so that the checks below hold whatever
        // other tests already asked for.
        int pedidos = servidor.pedidos("/noticias/conteudo");
        fecharDialogo(abrir(" ", ""));
        // A blank tag name must show the dialog without any request reaching the server.
        assertEquals(pedidos, servidor.pedidos("/noticias/conteudo"));

        fecharDialogo(abrir("nao-existe", ""));
        // An unknown tag name does reach the server, exactly once, and the failed answer leads to
        // the same dialog.
        assertEquals(pedidos + 1, servidor.pedidos("/noticias/conteudo"));
    }
}
