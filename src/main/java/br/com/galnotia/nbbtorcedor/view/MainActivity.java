/*
 * Home menu with three fixed entries. When it is created, it calls AcessoHttp.registrar on a
 * separate thread and only logs a failure, so the menu is never held up by it. A tap first checks
 * connectivity, then opens the screen that matches the tapped position. The order of listaMenu and
 * the switch cases must stay aligned.
 */
package br.com.galnotia.nbbtorcedor.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import br.com.galnotia.nbbtorcedor.R;
import br.com.galnotia.nbbtorcedor.adapter.MenuAdapter;
import br.com.galnotia.nbbtorcedor.http.AcessoHttp;
import br.com.galnotia.nbbtorcedor.util.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements
		AdapterView.OnItemClickListener {

	private ListView lvMenu;
	private MenuAdapter adapter;
	private List<String> listaMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		if (toolbar != null) {
			// A null title leaves the toolbar without text.
			toolbar.setTitle(null);

			setSupportActionBar(toolbar);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeButtonEnabled(true);
		}

		// The registration runs off the UI thread, and its outcome is not waited for or shown to
		// the user.
		Thread t = new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					AcessoHttp.registrar();
				} catch (Exception e) {
					Log.e("ID", "Erro ao registrar acesso");
				}
			}
		});
		t.start();

		lvMenu = (ListView) findViewById(R.id.lvMenu);
		lvMenu.setOnItemClickListener(this);

		// The index of each entry is the position handled in onItemClick: 0 Classificação, 1
		// Tabela de jogos, 2 Notícias.
		listaMenu = new ArrayList<String>();
		listaMenu.add("Classificação");
		listaMenu.add("Tabela de jogos");
		listaMenu.add("Notícias");

		adapter = new MenuAdapter(this, listaMenu);
		lvMenu.setAdapter(adapter);
	}

	// FIM METODOS PADRAO ----------------------------------------
	// METODOS DE NEGOCIO

	/**
	 * Controlar as acoes do usuario quando selecionar uma opcao do menu
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int posicao,
			long id) {

		// Testar conexao com a internet
		if (!AndroidUtils.isConectado(this)) {
			// Returns early, so no screen is opened while there is no connection.
			AndroidUtils.alertDialog(this, R.string.msg_erro_conexao);
			return;
		}

		// Any position outside 0 to 2 does nothing.
		switch (posicao) {
		case 0:
			startActivity(new Intent(this, ClassificacaoActivity.class));
			break;
		case 1:
			startActivity(new Intent(this, TabelaJogosActivity.class));
			break;
		case 2:
			startActivity(new Intent(this, ListaNoticiaActivity.class));
			break;
		default:
			break;
		}
	}
}
