/*
 * Checks the main menu. Each of the three entries opens its screen, and a tap with no active
 * network opens nothing and shows the connection error dialog. The server counts one access by the
 * time the test ends.
 */
package br.com.galnotia.nbbtorcedor.view;

import static br.com.galnotia.nbbtorcedor.Apoio.esperar;
import static br.com.galnotia.nbbtorcedor.Apoio.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import br.com.galnotia.nbbtorcedor.Apoio;
import br.com.galnotia.nbbtorcedor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends Apoio {

    @Test
    public void abreCadaTelaDoMenuSoComConexaoERegistraOAcesso() throws Exception {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView lista = (ListView) menu.findViewById(R.id.lvMenu);
        // The layout's toolbar is the action bar, with its up button.
        assertNotEquals(0, menu.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);

        String[] entradas = {"Classificação", "Tabela de jogos", "Notícias"};
        Class<?>[] telas = {ClassificacaoActivity.class, TabelaJogosActivity.class, ListaNoticiaActivity.class};
        assertEquals(3, lista.getAdapter().getCount());
        // Entry i must open telas[i]. getNextStartedActivity consumes each Intent, so each pass
        // reads only the one its own tap started.
        for (int i = 0; i < 3; i++) {
            assertEquals(entradas[i], texto(lista, i, R.id.tvMenu));
            lista.performItemClick(null, i, i);
            assertEquals(telas[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }

        ConnectivityManager cm = (ConnectivityManager) menu.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the menu treat the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        lista.performItemClick(null, 0, 0);
        // Null means the offline tap started no Intent at all.
        assertNull(shadowOf(menu).getNextStartedActivity());
        AlertDialog dialogo = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialogo.isShowing());
        assertEquals(menu.getString(R.string.msg_erro_conexao),
                ((TextView) dialogo.findViewById(android.R.id.message)).getText().toString());

        // The access is sent in the background, so its count is waited for rather than read once.
        // Exactly 1 means the setup and all the taps together registered a single access.
        esperar(() -> servidor.acessos() == 1);
    }
}
