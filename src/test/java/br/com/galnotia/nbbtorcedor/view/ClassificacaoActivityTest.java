/*
 * Drives the standings screen against the server that Apoio starts. The screen opens ordered by
 * win percentage and switches to points through the toolbar spinner. It keeps that choice in
 * Preferencias for the next visit, and it closes through a dialog when the request fails.
 */
package br.com.galnotia.nbbtorcedor.view;

import static br.com.galnotia.nbbtorcedor.Apoio.esperar;
import static br.com.galnotia.nbbtorcedor.Apoio.fecharDialogo;
import static br.com.galnotia.nbbtorcedor.Apoio.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.galnotia.nbbtorcedor.Apoio;
import br.com.galnotia.nbbtorcedor.R;
import br.com.galnotia.nbbtorcedor.http.ConexaoHttp;
import br.com.galnotia.nbbtorcedor.preferencias.Preferencias;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClassificacaoActivityTest extends Apoio {

    @Test
    public void mostraPorAproveitamentoETrocaParaPontosGuardandoAEscolha() throws Exception {
        ClassificacaoActivity tela = Robolectric.buildActivity(ClassificacaoActivity.class).setup().get();
        final ListView lista = (ListView) tela.findViewById(R.id.lvClassificacao);
        final TextView cabecalho = (TextView) tela.findViewById(R.id.tvAproveitamentoPontos);
        // The adapter is set only when the download ends, so a non-null adapter marks the list as
        // loaded.
        esperar(() -> lista.getAdapter() != null);

        assertEquals("Ap(%)", cabecalho.getText().toString());
        // The row count and the first row come from the server's answer. FAL, with 3 wins in 3
        // games, shows 3/3 as 100,0, with a comma as the decimal mark.
        assertEquals(6, lista.getAdapter().getCount());
        assertEquals("1", texto(lista, 0, R.id.tvPosicao));
        assertEquals("FAL", texto(lista, 0, R.id.tvSigla));
        assertEquals("100,0", texto(lista, 0, R.id.tvAproveitamentoPontos));
        assertEquals("3", texto(lista, 0, R.id.tvVitorias));
        assertEquals("3", texto(lista, 0, R.id.tvJogos));
        assertEquals("AGU", texto(lista, 1, R.id.tvSigla));

        ((Spinner) tela.findViewById(R.id.CmbToolbar)).setSelection(1);
        // Spinner position 1 is the points order. The header text changes only once the new data
        // is shown, so the test waits on it rather than on the selection.
        esperar(() -> cabecalho.getText().toString().equals("Pts"));
        assertTrue(Preferencias.isClassificacaoPontos(tela));
        // In the points order AGU, second by percentage, leads with 9 points.
        assertEquals("AGU", texto(lista, 0, R.id.tvSigla));
        assertEquals("9", texto(lista, 0, R.id.tvAproveitamentoPontos));

        // A new activity, with no spinner change, must read the saved choice and open straight in
        // the points order.
        ClassificacaoActivity outraVisita = Robolectric.buildActivity(ClassificacaoActivity.class).setup().get();
        final ListView outraLista = (ListView) outraVisita.findViewById(R.id.lvClassificacao);
        esperar(() -> outraLista.getAdapter() != null);
        assertEquals("Pts", ((TextView) outraVisita.findViewById(R.id.tvAproveitamentoPontos)).getText().toString());
        assertEquals("AGU", texto(outraLista, 0, R.id.tvSigla));
    }

    @Test
    public void pedidoQueFalhaMostraUmDialogoQueFechaATela() throws Exception {
        String endereco = System.getProperty(ConexaoHttp.SERVIDOR);
        // The test expects nothing to listen on port 1 of localhost, so the request fails. The
        // finally block restores the address so that later tests in the class reach the server
        // again.
        System.setProperty(ConexaoHttp.SERVIDOR, "http://localhost:1/");
        try {
            fecharDialogo(Robolectric.buildActivity(ClassificacaoActivity.class).setup().get());
        } finally {
            System.setProperty(ConexaoHttp.SERVIDOR, endereco);
        }
    }
}
