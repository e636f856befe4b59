/*
 * Tests the four filters of ControllerTabelaJogos on a six-game table. Its dates are computed
 * relative to now, so results don't depend on when the tests run. One game's date does not parse:
 * it must appear in the unfiltered lists but in none of the date-based ones.
 */
package br.com.galnotia.nbbtorcedor.controller;

import static org.junit.Assert.assertEquals;

import br.com.galnotia.nbbtorcedor.modelo.Jogo;

import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.junit.Test;

public class ControllerTabelaJogosTest {

    private static Jogo jogo(String casa, String visitante, String data, boolean transmitido) {
        Jogo jogo = new Jogo();
        jogo.setNomeEquipeCasa(casa);
        jogo.setNomeEquipeVisitante(visitante);
        jogo.setData(data);
        jogo.settBand(transmitido);
        return jogo;
    }

    private static String emDias(int dias) {
        // Dates are printed with the same pattern the controller parses, to minute precision.
        return DateTimeFormat.forPattern("dd/MM/yyyy HH:mm").print(new DateTime().plusDays(dias));
    }

    private final Jogo antigo = jogo("A", "B", emDias(-10), true);
    private final Jogo ontem = jogo("C", "A", emDias(-1), false);
    private final Jogo amanha = jogo("B", "C", emDias(1), false);
    private final Jogo depois = jogo("A", "C", emDias(5), true);
    private final Jogo semana = jogo("B", "A", emDias(7), false);
    private final Jogo semData = jogo("A", "B", "31/02/2026 25:00", true);
    /**
     * The table is out of date order, so a result in date order proves the sorting.
     */
    private final List<Jogo> tabela = Arrays.asList(semana, ontem, depois, semData, antigo, amanha);

    @Test
    public void filtraPelaEquipeEmCasaOuForaNaOrdemDaTabela() {
        // Every game but amanha has A at home or away, and they keep table order.
        assertEquals(Arrays.asList(semana, ontem, depois, semData, antigo),
                ControllerTabelaJogos.todosJogos(tabela, "A"));
        assertEquals(tabela, ControllerTabelaJogos.todosJogos(tabela, null));
    }

    @Test
    public void separaJogadosDosProximosEOrdenaPelaData() {
        // Only ontem and antigo are past; ontem is later, so it comes first, and semData is left
        // out.
        assertEquals(Arrays.asList(ontem, antigo), ControllerTabelaJogos.ultimosJogos(tabela, null));
        assertEquals(Arrays.asList(amanha, depois, semana), ControllerTabelaJogos.proximosJogos(tabela, null));
        assertEquals(Arrays.asList(depois, semana), ControllerTabelaJogos.proximosJogos(tabela, "A"));
    }

    @Test
    public void comTransmissaoSoOsProximosComAlgumaEmissora() {
        // semData has a broadcaster but no valid date, and antigo is past, so only depois
        // qualifies. None of B's games is both upcoming and broadcast.
        assertEquals(Arrays.asList(depois), ControllerTabelaJogos.jogosComTransmissao(tabela, null));
        assertEquals(Arrays.asList(), ControllerTabelaJogos.jogosComTransmissao(tabela, "B"));
    }
}
