/*
 * Static helpers that keep user choices in one private SharedPreferences file named by PREFS_NAME.
 * Each writer opens that file, puts its values under a fixed key constant and calls commit(). Each
 * reader opens the same file and reads the same key, returning false or null when nothing has been
 * stored yet. The four game-filter flags are written together by a single method but read back by
 * four separate getters.
 */
package br.com.galnotia.nbbtorcedor.preferencias;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferencias {

    /**
     * Every method opens this file; renaming it would make earlier stored values unreachable, and
     * the getters would fall back to their defaults.
     */
    public static final String PREFS_NAME = "Preferences";
    public static final String TABELA_EQUIPE = "TabelaEquipe";
    public static final String TABELA_FILTRO_TODOS_JOGOS = "TabelaFiltroTodosJogos";
    public static final String TABELA_FILTRO_ULTIMOS_JOGOS = "TabelaFiltroUltimosJogos";
    public static final String TABELA_FILTRO_PROXIMOS_JOGOS = "TabelaFiltroProximosJogos";
    public static final String TABELA_FILTRO_JOGOS_TRANSMISSAO = "TabelaFiltroJogosTransmissao";
    public static final String CLASSIFICACAO_PONTOS = "ClassificacaoPontos";

    /**
     * Read by isCorrecaoImagensNoticiasOK, which returns false until insertCorrecaoImagensNoticias
     * has stored true under this key.
     */
    public static final String CORRECAO_APAGAR_IMAGENS_NOTICIAS = "CorrecaoApagarImagensNoticias";

    /**
     * The Boolean argument is unboxed at putBoolean; a null value throws NullPointerException
     * before commit, so nothing is saved.
     */
    public static void insertOrUpdateClassificacaoPontos(Context context, Boolean classificacaoPontos) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(CLASSIFICACAO_PONTOS, classificacaoPontos);
        // commit() writes synchronously and blocks the calling thread until the write ends; its
        // boolean success result is ignored here.
        editor.commit();
    }

    /**
     * Returns false when the key was never written; the primitive is boxed, so callers never get
     * null from here.
     */
    public static Boolean isClassificacaoPontos(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getBoolean(CLASSIFICACAO_PONTOS, false);
    }

    public static void insertOrUpdateEquipe(Context context, String nomeEquipe) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(TABELA_EQUIPE, nomeEquipe);
        editor.commit();
    }

    /**
     * Returns null until insertOrUpdateEquipe has stored a name, so callers must handle null.
     */
    public static String getNomeEquipe(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getString(TABELA_EQUIPE, null);
    }

    /**
     * All four flags go through one editor and one commit, so they are saved together; a null
     * argument throws during unboxing and leaves all previous values in place. Nothing here limits
     * how many flags may be true.
     */
    public static void insertOrUpdateFiltro(Context context, Boolean todos, Boolean ultimos, Boolean proximos, Boolean jogosTransmissao) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(TABELA_FILTRO_TODOS_JOGOS, todos);
        editor.putBoolean(TABELA_FILTRO_ULTIMOS_JOGOS, ultimos);
        editor.putBoolean(TABELA_FILTRO_PROXIMOS_JOGOS, proximos);
        editor.putBoolean(TABELA_FILTRO_JOGOS_TRANSMISSAO, jogosTransmissao);
        editor.commit();
    }

    /**
     * Before the first insertOrUpdateFiltro, this and the other three filter getters all return
     * false.
     */
    public static Boolean isFiltroTodos(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getBoolean(TABELA_FILTRO_TODOS_JOGOS, false);
    }

    public static Boolean isFiltroUltimos(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getBoolean(TABELA_FILTRO_ULTIMOS_JOGOS, false);
    }

    public static Boolean isFiltroProximos(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getBoolean(TABELA_FILTRO_PROXIMOS_JOGOS, false);
    }

    public static Boolean isFiltroJogosTransmissao(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getBoolean(TABELA_FILTRO_JOGOS_TRANSMISSAO, false);
    }

    /**
     * Takes a primitive boolean, so unlike the Boolean writers it cannot fail on unboxing a null.
     */
    public static void insertCorrecaoImagensNoticias(Context context, boolean correcao) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(CORRECAO_APAGAR_IMAGENS_NOTICIAS, correcao);
        editor.commit();
    }

    public static boolean isCorrecaoImagensNoticiasOK(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getBoolean(CORRECAO_APAGAR_IMAGENS_NOTICIAS, false);
    }
}
