package br.com.galnotia.nbbtorcedor.controller;

import br.com.galnotia.nbbtorcedor.modelo.Jogo;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The four filters of the games table. Each returns a new list; a null nomeEquipe means every
 * team. A game whose date does not parse is neither played nor upcoming.
 */
public class ControllerTabelaJogos {

    private static final DateTimeFormatter FORMATO_DATA = DateTimeFormat.forPattern("dd/MM/yyyy HH:mm");

    /**
     * The team's games in table order.
     */
    public static List<Jogo> todosJogos(List<Jogo> tabela, String nomeEquipe) {
        List<Jogo> lista = new ArrayList<Jogo>();
        for (Jogo jogo : tabela) {
            if (nomeEquipe == null || nomeEquipe.equals(jogo.getNomeEquipeCasa())
                    || nomeEquipe.equals(jogo.getNomeEquipeVisitante())) {
                lista.add(jogo);
            }
        }
        return lista;
    }

    /**
     * Games already played, latest first.
     */
    public static List<Jogo> ultimosJogos(List<Jogo> tabela, String nomeEquipe) {
        return filtrarPorData(tabela, nomeEquipe, false, false);
    }

    /**
     * Games not yet played, soonest first.
     */
    public static List<Jogo> proximosJogos(List<Jogo> tabela, String nomeEquipe) {
        return filtrarPorData(tabela, nomeEquipe, true, false);
    }

    /**
     * Games not yet played that at least one broadcaster will show, soonest first.
     */
    public static List<Jogo> jogosComTransmissao(List<Jogo> tabela, String nomeEquipe) {
        return filtrarPorData(tabela, nomeEquipe, true, true);
    }

    private static List<Jogo> filtrarPorData(List<Jogo> tabela, String nomeEquipe, final boolean proximos,
                                             boolean somenteTransmitidos) {
        DateTime agora = new DateTime();
        List<Jogo> lista = new ArrayList<Jogo>();
        for (Jogo jogo : todosJogos(tabela, nomeEquipe)) {
            DateTime data = data(jogo);
            boolean transmitido = jogo.istSportv() || jogo.istFacebook() || jogo.istBand();
            if (data != null && data.isBefore(agora) != proximos && (transmitido || !somenteTransmitidos)) {
                lista.add(jogo);
            }
        }
        Collections.sort(lista, new Comparator<Jogo>() {
            @Override
            public int compare(Jogo a, Jogo b) {
                int ordem = data(a).compareTo(data(b));
                return proximos ? ordem : -ordem;
            }
        });
        return lista;
    }

    private static DateTime data(Jogo jogo) {
        try {
            return FORMATO_DATA.parseDateTime(jogo.getData());
        } catch (Exception e) {
            return null;
        }
    }
}
