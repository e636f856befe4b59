/*
 * Fetches and parses two standings lists in one transaction, one ordered by percentage and one by
 * points. It keeps both in fields and shows the one picked by a saved preference. A toolbar
 * spinner switches between them. Each switch saves the new choice and rebinds the list view from
 * the stored data, with no new request. If either list comes back empty, or the transaction
 * reports an error, a dialog is shown and the activity finishes.
 */
package br.com.galnotia.nbbtorcedor.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.galnotia.nbbtorcedor.R;
import br.com.galnotia.nbbtorcedor.adapter.ClassificacaoAdapter;
import br.com.galnotia.nbbtorcedor.converter.ClassificacaoConverter;
import br.com.galnotia.nbbtorcedor.http.ClassificacaoHttp;
import br.com.galnotia.nbbtorcedor.modelo.Classificacao;
import br.com.galnotia.nbbtorcedor.preferencias.Preferencias;
import br.com.galnotia.nbbtorcedor.transacao.Transacao;
import br.com.galnotia.nbbtorcedor.transacao.TransacaoTaskBackground;
import br.com.galnotia.nbbtorcedor.util.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

public class ClassificacaoActivity extends AppCompatActivity {

	private ListView lv;
	private TextView tvAproveitamentoPontos;
	private ClassificacaoAdapter adapter;
	/**
	 * Setting the saved selection in onCreate fires onItemSelected once. This flag swallows that
	 * first callback so it neither rewrites the preference nor binds a list before the data has
	 * been loaded.
	 */
	private boolean mNaviFirstHit = true;

	/**
	 * Both lists start empty and are replaced by carregarClassificacao. The load methods read
	 * whichever list is current.
	 */
	List<Classificacao> listaPorAproveitamento = new ArrayList<Classificacao>();
	List<Classificacao> listaPorPontos = new ArrayList<Classificacao>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.classificacao_activity);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		if (toolbar != null) {
			setSupportActionBar(toolbar);

			getSupportActionBar().setDisplayShowTitleEnabled(false);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeButtonEnabled(true);

			final Spinner cmbToolbar = (Spinner) findViewById(R.id.CmbToolbar);
			// This local ArrayAdapter shadows the adapter field, so the ClassificacaoAdapter field
			// stays untouched here.
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(getSupportActionBar()
					.getThemedContext(), R.layout.toolbar_filter_title,
					new String[] { "Classifição por Ap(%)",
							"Classificão por Pontos" });
			adapter.setDropDownViewResource(R.layout.toolbar_filter_list);
			cmbToolbar.setAdapter(adapter);
			cmbToolbar
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> adapterView,
												   View view, int position, long id) {

							if (mNaviFirstHit == true) {
								mNaviFirstHit = false;
							} else {
								// Position 0 is the percentage entry and position 1 is the points
								// entry, matching the order of the two strings above.
								switch (position) {
								case 0:
									// The preference is saved before rebinding, so atualizarView
									// and the next onCreate pick the same ordering.
									Preferencias
											.insertOrUpdateClassificacaoPontos(
													ClassificacaoActivity.this,
													false);
									carregarListaAproveitamento();
									break;
								case 1:
									Preferencias
											.insertOrUpdateClassificacaoPontos(
													ClassificacaoActivity.this,
													true);
									carregarListaPontos();
									break;
								default:
									break;
								}
							}
						}

						@Override
						public void onNothingSelected(AdapterView<?> adapterView) {
						}
					});

			// Selecionar o filtro salvo
			if (Preferencias.isClassificacaoPontos(this)) {
				// This call triggers the first onItemSelected, which mNaviFirstHit ignores. The
				// list shown after loading is chosen in atualizarView from the same preference.
				cmbToolbar.setSelection(1);
			} else {
				cmbToolbar.setSelection(0);
			}

		}

		lv = (ListView) findViewById(R.id.lvClassificacao);
		tvAproveitamentoPontos = (TextView) findViewById(R.id.tvAproveitamentoPontos);

		carregarClassificacao();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		// Every menu item, in practice the Up arrow, acts as Back.
		onBackPressed();
		return true;
	}

	public void onStop() {
		super.onStop();
		if (adapter != null) {
			// Stops the adapter's logo-loading thread. The null check covers a stop before any
			// list was bound.
			adapter.gerenciarLogo.stopThread();
		}
	}

	// FIM METODOS PADRAO ----------------------------------------
	// METODOS DE NEGOCIO

	public void carregarClassificacao() {
		// executar performs both requests and conversions. atualizarView then checks the results,
		// and tratarErro receives any exception thrown on the way.
		Transacao t = new Transacao() {

			@Override
			public void executar() throws Exception {
				String rAproveitamento = ClassificacaoHttp
						.retornaClassificacaoAproveitamento();
				listaPorAproveitamento = ClassificacaoConverter
						.jsonParaListaClassificacao(rAproveitamento);

				String rPontos = ClassificacaoHttp.retornaClassificacaoPontos();
				listaPorPontos = ClassificacaoConverter
						.jsonParaListaClassificacao(rPontos);
			}

			@Override
			public void atualizarView() {
				// If either list is empty, the screen is treated as failed, even when the other
				// list has data.
				if (listaPorAproveitamento.size() == 0
						|| listaPorPontos.size() == 0) {
					AndroidUtils.alertDialogFinishActivity(
							ClassificacaoActivity.this, R.string.msg_erro_ops);
				} else {
					if (Preferencias.isClassificacaoPontos(ClassificacaoActivity.this)) {
						carregarListaPontos();
					} else {
						carregarListaAproveitamento();
					}
				}
			}
			
			@Override
			public void tratarErro(Throwable ex) {
				AndroidUtils.alertDialogFinishActivity(
						ClassificacaoActivity.this, ex.getMessage());
			}
		};
		// The content and waiting layouts are passed along with the transaction, which starts on
		// execute.
		TransacaoTaskBackground task = new TransacaoTaskBackground(
				ClassificacaoActivity.this, t, findViewById(R.id.layoutContent), findViewById(R.id.layoutAguarde));
		task.execute();
	}

	public void carregarListaAproveitamento() {
		this.tvAproveitamentoPontos.setText("Ap(%)");
		// The third argument is true only for the points list, and the header text above matches
		// it ("Ap(%)" or "Pts").
		adapter = new ClassificacaoAdapter(this, listaPorAproveitamento, false);
		lv.setAdapter(adapter);

	}

	public void carregarListaPontos() {
		this.tvAproveitamentoPontos.setText("Pts");
		adapter = new ClassificacaoAdapter(this, listaPorPontos, true);
		lv.setAdapter(adapter);

	}

}
