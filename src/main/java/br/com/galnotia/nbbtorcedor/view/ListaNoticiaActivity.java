/*
 * Loads the news list in a transaction and binds it to a list view. Tapping a row opens
 * ConteudoNoticiaActivity with that row's Noticia under the extra "noticia". An empty list or an
 * error shows a dialog and finishes the activity. A failure on tap only shows a dialog.
 */
package br.com.galnotia.nbbtorcedor.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import br.com.galnotia.nbbtorcedor.R;
import br.com.galnotia.nbbtorcedor.adapter.NoticiasListAdapter;
import br.com.galnotia.nbbtorcedor.converter.NoticiaConverter;
import br.com.galnotia.nbbtorcedor.http.NoticiaHttp;
import br.com.galnotia.nbbtorcedor.modelo.Noticia;
import br.com.galnotia.nbbtorcedor.transacao.Transacao;
import br.com.galnotia.nbbtorcedor.transacao.TransacaoTaskBackground;
import br.com.galnotia.nbbtorcedor.util.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

public class ListaNoticiaActivity extends AppCompatActivity implements
		AdapterView.OnItemClickListener {

	private ListView lv;
	private NoticiasListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lista_noticias_activity);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		if (toolbar != null) {
			toolbar.setTitle("Notícias");

			setSupportActionBar(toolbar);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeButtonEnabled(true);
		}

		lv = (ListView) findViewById(R.id.lvNoticias);
		lv.setOnItemClickListener(this);

		carregaLista();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		onBackPressed();
		return true;
	}

	public void onStop() {
		super.onStop();
		if (adapter != null) {
			// Stops the adapter's image-loading thread when the screen leaves view. adapter stays
			// null until the list has loaded.
			adapter.gerenciarImagem.stopThread();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int posicao,
			long id) {

		try {
			// The item comes from the bound adapter. Any failure in the cast or the launch shows
			// an error dialog but keeps this list open.
			Noticia noti = (Noticia) parent.getAdapter().getItem(posicao);
			Intent intent = new Intent(ListaNoticiaActivity.this,
					ConteudoNoticiaActivity.class);
			intent.putExtra("noticia", noti);
			startActivity(intent);
		} catch (Exception e) {
			AndroidUtils.alertDialog(this, R.string.msg_erro_ops);
		}

	}

	public void carregaLista() {
		Transacao t = new Transacao() {
			// Starts as an empty list, so size() has a list to test until executar assigns the
			// parsed result.
			List<Noticia> lista = new ArrayList<Noticia>();

			@Override
			public void executar() throws Exception {
				String r = NoticiaHttp.retornaListaNoticia();
				lista = NoticiaConverter.jsonParaListaNoticias(r);
			}

			@Override
			public void atualizarView() {
				// Any exception while checking or binding, including a null list from the
				// converter, ends in the same error dialog as an empty list.
				try {
					if (lista.size() == 0) {
						AndroidUtils.alertDialogFinishActivity(
								ListaNoticiaActivity.this,
								R.string.msg_erro_ops);
					} else {
						adapter = new NoticiasListAdapter(
								ListaNoticiaActivity.this, lista);
						lv.setAdapter(adapter);
					}

				} catch (Exception e) {
					AndroidUtils.alertDialogFinishActivity(
							ListaNoticiaActivity.this, R.string.msg_erro_ops);
				}
			}

			@Override
			public void tratarErro(Throwable ex) {
				// The message is logged before the dialog, which shows the same text and finishes
				// the activity.
				Log.e("ID", "Erro: " + ex.getMessage());
				AndroidUtils.alertDialogFinishActivity(
						ListaNoticiaActivity.this, ex.getMessage());
			}
		};
		TransacaoTaskBackground task = new TransacaoTaskBackground(this, t,
				findViewById(R.id.layoutContent), findViewById(R.id.layoutAguarde));
		task.execute();
	}

}
