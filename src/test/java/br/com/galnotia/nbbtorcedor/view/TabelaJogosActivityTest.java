/*
 * Checks the games table screen. The filter saved in Preferencias is applied on open, and changing
 * the filter spinner or the team spinner reloads the list and saves the choice. A filter that
 * matches nothing shows the empty-result message. Each list must hold only played games, latest
 * first, or only upcoming games, soonest first, as ControllerTabelaJogos orders them.
 */
package br.com.galnotia.nbbtorcedor.view;

import static br.com.galnotia.nbbtorcedor.Apoio.esperar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.galnotia.nbbtorcedor.Apoio;
import br.com.galnotia.nbbtorcedor.R;
import br.com.galnotia.nbbtorcedor.adapter.EquipesSpinnerAdapter;
import br.com.galnotia.nbbtorcedor.modelo.Jogo;
import br.com.galnotia.nbbtorcedor.preferencias.Preferencias;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TabelaJogosActivityTest extends Apoio {

    private static DateTime data(ListAdapter adapter, int i) {
        // Parses a row's date with the same pattern ControllerTabelaJogos uses. A date that does
        // not parse throws here and fails the test.
        return DateTimeFormat.forPattern("dd/MM/yyyy HH:mm").parseDateTime(((Jogo) adapter.getItem(i)).getData());
    }

    /** Waits for a new adapter, then checks that its games are all played, or all upcoming, in order. */
    private static ListAdapter esperarLista(final ListView lista, final ListAdapter anterior, boolean proximos)
            throws Exception {
        // A reload is detected by a new adapter instance, so the caller passes the previous
        // adapter and it is compared by identity.
        esperar(() -> lista.getAdapter() != null && lista.getAdapter() != anterior);
        ListAdapter adapter = lista.getAdapter();
        assertTrue(adapter.getCount() > 0);
        for (int i = 0; i < adapter.getCount(); i++) {
            // Upcoming rows must not be before now, and played rows must be. For example, with
            // proximos true, a game one hour ahead passes and one an hour ago fails.
            assertEquals(proximos, !data(adapter, i).isBeforeNow());
            if (i > 0) {
                // Consecutive rows must rise strictly for upcoming games and must not rise for
                // played ones, matching the two sort directions.
                assertEquals(proximos, data(adapter, i).isAfter(data(adapter, i - 1)));
            }
        }
        return adapter;
    }

    @Test
    public void aplicaOFiltroSalvoETrocaDeFiltroEDeEquipe() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Saves a filter whose second flag alone is set. The screen must open on spinner position
        // 1, the played-games list.
        Preferencias.insertOrUpdateFiltro(app, false, true, false, false);
        TabelaJogosActivity tela = Robolectric.buildActivity(TabelaJogosActivity.class).setup().get();
        ListView lista = (ListView) tela.findViewById(R.id.lvProximasPartidas);
        Spinner filtro = (Spinner) tela.findViewById(R.id.CmbToolbar);

        ListAdapter ultimos = esperarLista(lista, null, false);
        assertEquals(1, filtro.getSelectedItemPosition());

        // Position 2 gives upcoming games and is saved as the proximos filter.
        filtro.setSelection(2);
        ListAdapter proximos = esperarLista(lista, ultimos, true);
        assertTrue(Preferencias.isFiltroProximos(app));

        Toolbar toolbar = (Toolbar) tela.findViewById(R.id.toolbar);
        // The team spinner is the action view of the toolbar menu's first item. Its adapter maps a
        // team name to its spinner position.
        Spinner equipes = (Spinner) MenuItemCompat.getActionView(toolbar.getMenu().getItem(0));
        equipes.setSelection(((EquipesSpinnerAdapter) equipes.getAdapter()).getPositionEquipe("Touros do Cerrado"));
        ListAdapter doTime = esperarLista(lista, proximos, true);
        assertEquals("Touros do Cerrado", Preferencias.getNomeEquipe(app));
        // Filtering to one team must shorten the upcoming list and keep only games where that team
        // plays at home or away.
        assertTrue(doTime.getCount() < proximos.getCount());
        for (int i = 0; i < doTime.getCount(); i++) {
            Jogo jogo = (Jogo) doTime.getItem(i);
            assertTrue(jogo.getNomeEquipeCasa().equals("Touros do Cerrado")
                    || jogo.getNomeEquipeVisitante().equals("Touros do Cerrado"));
        }

        // Position 3 is expected to match no game for this team, so the empty layout shows its
        // message instead of rows.
        filtro.setSelection(3);
        final View nenhum = tela.findViewById(R.id.layoutNenhumRegistro);
        esperar(() -> nenhum.getVisibility() == View.VISIBLE);
        assertEquals("Não foi encontrado nenhum jogo",
                ((TextView) tela.findViewById(R.id.tvNenhumRegistro)).getText().toString());
    }
}
