/*
 * Shows a table of games that can be narrowed by team and by one of four filter types, both
 * remembered in Preferencias. onCreate sets up the toolbar filter spinner and restores the saved
 * filter. onCreateOptionsMenu adds the team spinner and calls carregaLista, which downloads and
 * parses the whole table once into listaTabelaCompleta, builds both adapters and shows the result.
 * After that, changing either spinner saves the choice and calls one of the filtrar methods. Those
 * methods re-filter the cached list through ControllerTabelaJogos without downloading it again.
 */
package br.com.galnotia.nbbtorcedor.view;

import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import br.com.galnotia.nbbtorcedor.R;
import br.com.galnotia.nbbtorcedor.adapter.EquipesSpinnerAdapter;
import br.com.galnotia.nbbtorcedor.adapter.JogoListAdapter;
import br.com.galnotia.nbbtorcedor.controller.ControllerTabelaJogos;
import br.com.galnotia.nbbtorcedor.converter.JogosEquipesAuxiliarConverter;
import br.com.galnotia.nbbtorcedor.http.TabelaJogosHttp;
import br.com.galnotia.nbbtorcedor.modelo.Equipe;
import br.com.galnotia.nbbtorcedor.modelo.Jogo;
import br.com.galnotia.nbbtorcedor.modelo.JogosEquipesAuxiliar;
import br.com.galnotia.nbbtorcedor.preferencias.Preferencias;
import br.com.galnotia.nbbtorcedor.transacao.Transacao;
import br.com.galnotia.nbbtorcedor.transacao.TransacaoTaskBackground;
import br.com.galnotia.nbbtorcedor.util.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity itself listens to the team spinner in the action bar, while the toolbar filter
 * spinner in onCreate uses its own anonymous listener.
 */
public class TabelaJogosActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    private ListView lv;
    private RelativeLayout layoutNenhumRegistro;
    private TextView tvMsgNenhumRegistro;
    private RelativeLayout layoutLista;
    private AppCompatSpinner spinner;
    private EquipesSpinnerAdapter adapterSpinner;
    private JogoListAdapter adapter;

    /**
     * Cached full table, set by carregaLista and read by every filtrar method; until the load
     * succeeds it is the empty list created here, so the filters show a toast instead of running.
     */
    List<Jogo> listaTabelaCompleta = new ArrayList<Jogo>();

    /**
     * These two flags make each spinner ignore its first selection callback, so the initial or
     * restored selection neither saves preferences nor starts a filter run; carregaLista already
     * applies the saved filter.
     */
    private boolean mNaviFirstHit = true;
    private boolean mNaviFirstHitSpinner = true;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.tabela_jogos_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Every view lookup, lv and the layouts included, sits inside this check, so if the layout
        // has no toolbar those fields stay null.
        if (toolbar != null) {
            setSupportActionBar(toolbar);

            // Retira o título padrão da toolbar
            getSupportActionBar().setDisplayShowTitleEnabled(false);

            //Exibe a setinha no canto superior esquerdo para voltar de activity
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);

            Spinner cmbToolbar = (Spinner) findViewById(R.id.CmbToolbar);

            // Label positions 0 to 3 are the filter codes used by the switch in the listener and
            // by the setSelection calls that restore the saved filter.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getSupportActionBar().getThemedContext(),
                    R.layout.toolbar_filter_title, new String[]{"Todos os Jogos", "Últimos", "Próximos", "Transmitidos"});
            adapter.setDropDownViewResource(R.layout.toolbar_filter_list);

            cmbToolbar.setAdapter(adapter);

            cmbToolbar.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    // The first callback is only consumed; each later one is a real user choice.
                    if (mNaviFirstHit) {
                        mNaviFirstHit = false;
                    }
                    //Verifica se não é o primeiro acesso
                    else {
                        //Captura a equipe previamente selecionada
                        String nomeEquipe = Preferencias.getNomeEquipe(TabelaJogosActivity.this);
                        //Captura o tipo de filtro selecionado, 0 para todos, 1 para últimos, 2 para próximos, 3 para jogos com transmissão
                        switch (i) {
                            case 0:
                                //Caso 0 para todos, mostra a lista com todos os jogos da tabela para a equipe selecionada
                                Preferencias.insertOrUpdateFiltro(TabelaJogosActivity.this, true, false, false, false);
                                filtrarTodosJogos(nomeEquipe);
                                break;
                            case 1:
                                //Caso 1 para últimos, mostra a lista com os últimos jogos da equipe selecionada
                                Preferencias.insertOrUpdateFiltro(TabelaJogosActivity.this, false, true, false, false);
                                filtrarUltimosJogos(nomeEquipe);
                                break;
                            case 2:
                                //Caso 2 para próximos, mostra a lista com os próximos jogos da equipe selecionada
                                Preferencias.insertOrUpdateFiltro(TabelaJogosActivity.this, false, false, true, false);
                                filtrarProximosJogos(nomeEquipe);
                                break;
                            case 3:
                                //Caso 3 para os jogos com transmissão, mostra a lista de jogos que serão transmitidos
                                Preferencias.insertOrUpdateFiltro(TabelaJogosActivity.this, false, false, false, true);
                                filtrarJogosTransmissao(nomeEquipe);
                                break;
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // If no filter flag is saved, none of these branches runs and the spinner stays at
            // position 0, which matches the fallback to all games in carregaLista.
            if (Preferencias.isFiltroTodos(TabelaJogosActivity.this)) {
                cmbToolbar.setSelection(0);
            } else if (Preferencias.isFiltroUltimos(TabelaJogosActivity.this)) {
                cmbToolbar.setSelection(1);
            } else if (Preferencias.isFiltroProximos(TabelaJogosActivity.this)) {
                cmbToolbar.setSelection(2);
            } else if (Preferencias.isFiltroJogosTransmissao(TabelaJogosActivity.this)) {
                cmbToolbar.setSelection(3);
            }

            // The list and the two alternating layouts are later switched by exibirLayoutLista and
            // exibirLayoutNenhumRegistro.
            lv = (ListView) findViewById(R.id.lvProximasPartidas);

            layoutNenhumRegistro = (RelativeLayout) findViewById(R.id.layoutNenhumRegistro);
            layoutLista = (RelativeLayout) findViewById(R.id.layoutLista);
            tvMsgNenhumRegistro = (TextView) findViewById(R.id.tvNenhumRegistro);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_tabela_jogos, menu);

        // The team spinner starts with an empty placeholder adapter; atualizarView in carregaLista
        // replaces it with the loaded teams.
        adapterSpinner = new EquipesSpinnerAdapter(TabelaJogosActivity.this, R.layout.item_spinner_equipes,
                new ArrayList<Equipe>());
        // Building the spinner from the action bar's themed context makes it match the toolbar
        // styling.
        spinner = new AppCompatSpinner(getSupportActionBar().getThemedContext());

        // The spinner becomes the action view of an "Equipes" item that is always shown in the
        // bar.
        final MenuItem item = menu.add("Equipes");
        MenuItemCompat.setActionView(item, spinner);
        MenuItemCompat.setShowAsAction(item, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
        spinner.setAdapter(adapterSpinner);

        spinner.setOnItemSelectedListener(this);

        // The load starts here and not in onCreate because atualizarView uses the spinner field,
        // which only exists once this method has created it.
        carregaLista();

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Every menu item, the home arrow included, just triggers back navigation.
        onBackPressed();
        return true;
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i("ID", "# CHAMOU O onStop #");
        // Both adapters stay null until a load or filter creates them, so onStop can run before
        // then without calling into null.
        if (adapter != null) {
            adapter.gerenciarLogo.stopThread();
        }
        if (adapterSpinner != null) {
            adapterSpinner.gerenciarLogo.stopThread();
        }
    }

    public void carregaLista() {
        // executar fetches and parses and only fills fields, atualizarView then updates the views,
        // and tratarErro handles an exception; TransacaoTaskBackground runs them using the content
        // and waiting layouts passed below.
        Transacao t = new Transacao() {
            JogosEquipesAuxiliar jogosEquipes;
            String nomeEquipe = null;

            @Override
            public void executar() throws Exception {
                // O método retornaTodos() está retornando a tabela inteira de jogos com equipes e períodos diferentes
                String r = TabelaJogosHttp.retornaTodos();

                // The converter's result holds two lists: the games and the teams.
                jogosEquipes = JogosEquipesAuxiliarConverter.jsonParaJogosEquipesAuxiliar(r);

                // The activity field is assigned, so later filter calls reuse this list without
                // another request.
                listaTabelaCompleta = jogosEquipes.getListaJogos();
                // Configura a lista de equipes retornada para o spinner
                List<Equipe> listaFormatada = new ArrayList<Equipe>();
                // Primeiro item do spinner será utilizado para exibir todos os jogos da atual tabela
                listaFormatada.add(new Equipe("Todas", "", 0L));
                for (Equipe e : jogosEquipes.getListaEquipes()) {
                    listaFormatada.add(e);
                }

                // Recebe uma lista com o adapter
                adapterSpinner = new EquipesSpinnerAdapter(TabelaJogosActivity.this, android.R.layout.simple_spinner_item, listaFormatada);

                // Nome da equipe atual
                nomeEquipe = Preferencias.getNomeEquipe(TabelaJogosActivity.this);

                List<Jogo> listaFiltrada = new ArrayList<>();

                // Verifica se no filtro está setado para mostrar os últimos jogos da tabela
                if (Preferencias.isFiltroUltimos(TabelaJogosActivity.this)) {
                    listaFiltrada = ControllerTabelaJogos.ultimosJogos(listaTabelaCompleta, nomeEquipe);
                }
                // Verifica se no filtro está setado para mostrar os próximos jogos da tabela
                else if (Preferencias.isFiltroProximos(TabelaJogosActivity.this)) {
                    listaFiltrada = ControllerTabelaJogos.proximosJogos(listaTabelaCompleta, nomeEquipe);
                }
                // Verifica se no filtro está setado para mostrar os jogos com transmissão da tabela
                else if (Preferencias.isFiltroJogosTransmissao(TabelaJogosActivity.this)) {
                    listaFiltrada = ControllerTabelaJogos.jogosComTransmissao(listaTabelaCompleta, nomeEquipe);
                }
                // Verifica se no filtro está setado para mostrar todos os jogos da tabela
                else {
                    listaFiltrada = ControllerTabelaJogos.todosJogos(listaTabelaCompleta, nomeEquipe);
                }

                // The list adapter is built even if listaFiltrada is empty; atualizarView checks
                // only the size of the full table.
                adapter = new JogoListAdapter(TabelaJogosActivity.this, listaFiltrada);
            }

            @Override
            public void atualizarView() {
                // A null parse result and an empty table, checked next, both show the same error
                // message through alertDialogFinishActivity.
                if (jogosEquipes == null) {
                    AndroidUtils.alertDialogFinishActivity(TabelaJogosActivity.this,
                            "Ops! Ocorreu um erro! Por favor tente mais tarde");
                } else {
                    if (listaTabelaCompleta.size() == 0) {
                        AndroidUtils.alertDialogFinishActivity(TabelaJogosActivity.this,
                                "Ops! Ocorreu um erro! Por favor tente mais tarde");
                    } else {
                        spinner.setAdapter(adapterSpinner);
                        // The saved team name is mapped back to an adapter position so the spinner
                        // shows the team the list was filtered for.
                        int posStart = adapterSpinner.getPositionEquipe(nomeEquipe);
                        spinner.setSelection(posStart);

                        lv.setAdapter(adapter);
                        exibirLayoutLista();
                    }
                }
            }

            @Override
            public void tratarErro(Throwable ex) {
                // A failed load is reported through the same dialog call as a bad result, using
                // the exception message.
                Log.e("ID", "Erro: " + ex.getMessage());
                AndroidUtils.alertDialogFinishActivity(TabelaJogosActivity.this, ex.getMessage());
            }
        };

        // The two views passed here are the content layout and the waiting layout.
        TransacaoTaskBackground task = new TransacaoTaskBackground(this, t, findViewById(R.id.layoutContent),
                findViewById(R.id.layoutAguarde));
        task.execute();
    }

    /**
     * A null or empty full table ends in a toast with no request. This happens, for example, when
     * the filter is changed before carregaLista has finished; the caller has already saved the new
     * filter, so the pending load still applies it.
     */
    public void filtrarUltimosJogos(final String nomeEquipe) {
        if (listaTabelaCompleta == null) {
            Toast.makeText(TabelaJogosActivity.this, R.string.msg_erro_ops, Toast.LENGTH_SHORT).show();
        } else if (listaTabelaCompleta.size() == 0) {
            Toast.makeText(TabelaJogosActivity.this, R.string.msg_erro_ops, Toast.LENGTH_SHORT).show();
        } else {
            Transacao t = new Transacao() {
                // Starts as an empty list and is replaced by the controller result in executar.
                List<Jogo> ultimos = new ArrayList<>();

                @Override
                public void executar() throws Exception {
                    ultimos = ControllerTabelaJogos.ultimosJogos(listaTabelaCompleta, nomeEquipe);
                }

                @Override
                public void atualizarView() {
                    // With no matching games, the message layout is shown and the old adapter
                    // stays on lv, hidden behind it.
                    if (ultimos.size() == 0) {
                        exibirLayoutNenhumRegistro("Não foi encontrado nenhum jogo");
                    } else {
                        adapter = new JogoListAdapter(TabelaJogosActivity.this, ultimos);
                        lv.setAdapter(adapter);
                        exibirLayoutLista();
                    }
                }

                @Override
                public void tratarErro(Throwable ex) {
                    Log.e("ID", "Erro: " + ex.getMessage());
                    // Unlike carregaLista, a filter error keeps the activity open and shows the
                    // message in the no-results layout.
                    exibirLayoutNenhumRegistro(ex.getMessage());
                }
            };

            TransacaoTaskBackground task = new TransacaoTaskBackground(this, t, findViewById(R.id.layoutContent),
                    findViewById(R.id.layoutAguarde));
            task.execute();
        }
    }

    /**
     * Same steps as filtrarUltimosJogos; only the controller call differs, here proximosJogos.
     */
    public void filtrarProximosJogos(final String nomeEquipe) {
        if (listaTabelaCompleta == null) {
            Toast.makeText(TabelaJogosActivity.this, R.string.msg_erro_ops, Toast.LENGTH_SHORT).show();
        } else if (listaTabelaCompleta.size() == 0) {
            Toast.makeText(TabelaJogosActivity.this, R.string.msg_erro_ops, Toast.LENGTH_SHORT).show();
        } else {
            Transacao t = new Transacao() {
                List<Jogo> proximos = new ArrayList<>();

                @Override
                public void executar() throws Exception {
                    proximos = ControllerTabelaJogos.proximosJogos(listaTabelaCompleta, nomeEquipe);
                }

                @Override
                public void atualizarView() {
                    if (proximos.size() == 0) {
                        exibirLayoutNenhumRegistro("Não foi encontrado nenhum jogo");
                    } else {
                        adapter = new JogoListAdapter(TabelaJogosActivity.this, proximos);
                        lv.setAdapter(adapter);
                        exibirLayoutLista();
                    }
                }

                @Override
                public void tratarErro(Throwable ex) {
                    Log.e("ID", "Erro: " + ex.getMessage());
                    exibirLayoutNenhumRegistro(ex.getMessage());
                }
            };

            TransacaoTaskBackground task = new TransacaoTaskBackground(this, t, findViewById(R.id.layoutContent),
                    findViewById(R.id.layoutAguarde));
            task.execute();
        }
    }

    public void filtrarTodosJogos(final String nomeEquipe) {
        if (listaTabelaCompleta == null) {
            Toast.makeText(TabelaJogosActivity.this, R.string.msg_erro_ops, Toast.LENGTH_SHORT).show();
        } else if (listaTabelaCompleta.size() == 0) {
            Toast.makeText(TabelaJogosActivity.this, R.string.msg_erro_ops, Toast.LENGTH_SHORT).show();
        } else {
            Transacao t = new Transacao() {
                List<Jogo> todos = new ArrayList<>();

                @Override
                public void executar() throws Exception {
                    todos = ControllerTabelaJogos.todosJogos(listaTabelaCompleta, nomeEquipe);
                }

                @Override
                public void atualizarView() {
                    if (todos.size() == 0) {
                        exibirLayoutNenhumRegistro("Não foi encontrado nenhum jogo");
                    } else {
                        adapter = new JogoListAdapter(TabelaJogosActivity.this, todos);
                        lv.setAdapter(adapter);
                        exibirLayoutLista();
                    }
                }

                @Override
                public void tratarErro(Throwable ex) {
                    Log.e("ID", "Erro: " + ex.getMessage());
                    exibirLayoutNenhumRegistro(ex.getMessage());
                }
            };

            TransacaoTaskBackground task = new TransacaoTaskBackground(this, t, findViewById(R.id.layoutContent),
                    findViewById(R.id.layoutAguarde));
            task.execute();
        }
    }

    /**
     * Same steps as filtrarUltimosJogos with jogosComTransmissao, used for the fourth toolbar
     * entry.
     */
    public void filtrarJogosTransmissao(final String nomeEquipe) {
        if (listaTabelaCompleta == null) {
            Toast.makeText(TabelaJogosActivity.this, R.string.msg_erro_ops, Toast.LENGTH_SHORT).show();
        } else if (listaTabelaCompleta.size() == 0) {
            Toast.makeText(TabelaJogosActivity.this, R.string.msg_erro_ops, Toast.LENGTH_SHORT).show();
        } else {
            Transacao t = new Transacao() {
                List<Jogo> jogosTransmissao = new ArrayList<>();

                @Override
                public void executar() throws Exception {
                    jogosTransmissao = ControllerTabelaJogos.jogosComTransmissao(listaTabelaCompleta, nomeEquipe);
                }

                @Override
                public void atualizarView() {
                    if (jogosTransmissao.size() == 0) {
                        exibirLayoutNenhumRegistro("Não foi encontrado nenhum jogo");
                    } else {
                        adapter = new JogoListAdapter(TabelaJogosActivity.this, jogosTransmissao);
                        lv.setAdapter(adapter);
                        exibirLayoutLista();
                    }
                }

                @Override
                public void tratarErro(Throwable ex) {
                    Log.e("ID", "Erro: " + ex.getMessage());
                    exibirLayoutNenhumRegistro(ex.getMessage());
                }
            };

            TransacaoTaskBackground task = new TransacaoTaskBackground(this, t, findViewById(R.id.layoutContent),
                    findViewById(R.id.layoutAguarde));
            task.execute();
        }
    }

    /**
     * The list and the message layout are shown one at a time; this shows the message and hides
     * the list.
     */
    public void exibirLayoutNenhumRegistro(String msg) {
        layoutLista.setVisibility(View.GONE);
        layoutNenhumRegistro.setVisibility(View.VISIBLE);
        tvMsgNenhumRegistro.setText(msg);
    }

    /**
     * The reverse case, which also clears the message so no old text stays behind.
     */
    public void exibirLayoutLista() {
        layoutLista.setVisibility(View.VISIBLE);
        layoutNenhumRegistro.setVisibility(View.GONE);
        tvMsgNenhumRegistro.setText("");
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // The first callback comes from the initial selection and is skipped; later ones mean the
        // user picked a team.
        if (mNaviFirstHitSpinner) {
            mNaviFirstHitSpinner = false;
        } else {

            // The callback can only come from the spinner created in onCreateOptionsMenu, so this
            // check guards against it being null.
            if (spinner != null) {
                Equipe equipe = (Equipe) spinner.getSelectedItem();
                if (equipe == null) {
                    Toast.makeText(TabelaJogosActivity.this, R.string.msg_erro_ops, Toast.LENGTH_SHORT).show();
                } else {
                    String nomeEquipe = null;
                    // Picking "Todas" stores and passes a null name, so the filters run without a
                    // team; any other entry passes its own name.
                    if (!equipe.getNome().equals("Todas")) {
                        nomeEquipe = equipe.getNome();
                    }

                    // The team is saved before filtering so the toolbar filter listener, which
                    // reads the name from Preferencias, later uses the same team.
                    Preferencias.insertOrUpdateEquipe(TabelaJogosActivity.this, nomeEquipe);
                    // Verifica se no filtro está setado para mostrar os últimos jogos da tabela
                    if (Preferencias.isFiltroUltimos(TabelaJogosActivity.this)) {
                        filtrarUltimosJogos(nomeEquipe);
                    }
                    // Verifica se no filtro está setado para mostrar os próximos jogos da tabela
                    else if (Preferencias.isFiltroProximos(TabelaJogosActivity.this)) {
                        filtrarProximosJogos(nomeEquipe);
                    }
                    // Verifica se no filtro está setado para mostrar os jogos com transmissão da tabela
                    else if (Preferencias.isFiltroJogosTransmissao(TabelaJogosActivity.this)) {
                        filtrarJogosTransmissao(nomeEquipe);
                    }
                    // Verifica se no filtro está setado para mostrar todos os jogos da tabela
                    else {
                        filtrarTodosJogos(nomeEquipe);
                    }
                }
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
