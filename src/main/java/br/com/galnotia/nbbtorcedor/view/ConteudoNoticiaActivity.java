/*
 * Shows one news item, received as a Serializable Noticia under the intent extra "noticia". A
 * missing extra, a blank title or a blank tag name leads to an error dialog and finishes the
 * activity. With a large-image URL, it sizes a header image to a 640x360 ratio of the screen width
 * and downloads it. Without one, it hides the image and stops the toolbar from scrolling. It then
 * fetches the article body by tag name and fills the text views from both the fetched content and
 * the intent's Noticia.
 */
package br.com.galnotia.nbbtorcedor.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.galnotia.nbbtorcedor.R;
import br.com.galnotia.nbbtorcedor.converter.ConteudoNoticiaConverter;
import br.com.galnotia.nbbtorcedor.http.NoticiaHttp;
import br.com.galnotia.nbbtorcedor.modelo.ConteudoNoticia;
import br.com.galnotia.nbbtorcedor.modelo.Noticia;
import br.com.galnotia.nbbtorcedor.transacao.Transacao;
import br.com.galnotia.nbbtorcedor.transacao.TransacaoTaskBackground;
import br.com.galnotia.nbbtorcedor.util.AndroidUtils;
import br.com.galnotia.nbbtorcedor.util.DownloadImageTask;

public class ConteudoNoticiaActivity extends AppCompatActivity {

	private TextView tvConteudo;
	private TextView tvDescricao;
	private TextView tvData;
	private TextView tvLink;
	private TextView tvFonte;
	private ImageView ivImageTop;
	private Noticia noticiaSelecionada;
	private AppBarLayout appBarLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.conteudo_noticia_activity);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		if (toolbar != null) {

			// This placeholder title is replaced by the news title once the item is validated.
			toolbar.setTitle("Notícias");

			setSupportActionBar(toolbar);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeButtonEnabled(true);
		}

		Intent intent = getIntent();
		if (intent != null) {
			if (intent.getSerializableExtra("noticia") != null) {
				noticiaSelecionada = (Noticia) intent
						.getSerializableExtra("noticia");
			} else {
				AndroidUtils.alertDialogFinishActivity(this,
						R.string.msg_erro_ops);
				// Returns so nothing below reads a news item that was never set.
				return;
			}
		}

		if (noticiaSelecionada.getTitulo() != null
				&& !noticiaSelecionada.getTitulo().trim().equals("")) {

			// The tag name is required because it is the key used to request the article body.
			if (noticiaSelecionada.getTagName() != null
					&& !noticiaSelecionada.getTagName().trim().equals("")) {

				toolbar.setTitle(noticiaSelecionada.getTitulo());

				tvConteudo = (TextView) findViewById(R.id.tvConteudo);
				tvDescricao = (TextView) findViewById(R.id.tvDescricao);
				tvData = (TextView) findViewById(R.id.tvData);
				tvLink = (TextView) findViewById(R.id.tvLink);
				tvFonte = (TextView) findViewById(R.id.tvFonteNoticia);
				ivImageTop = (ImageView) findViewById(R.id.ivImageTop);
				appBarLayout = (AppBarLayout) findViewById(R.id.appbar);

				if (noticiaSelecionada.getImgMaior() != null && !noticiaSelecionada.getImgMaior().trim().equals("")) {
					ivImageTop.setVisibility(View.VISIBLE);
					configurarHeightAppBarLayout();
					// The download task is handed the image view, which already has its computed
					// size from configurarHeightAppBarLayout.
					DownloadImageTask taskImg = new DownloadImageTask(ivImageTop);
					taskImg.execute(noticiaSelecionada.getImgMaior());
				} else {
					ivImageTop.setVisibility(View.GONE);
					try {
						AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbar
								.getLayoutParams();
						// Clearing the scroll flags keeps the toolbar fixed when there is no
						// header image to collapse over.
						params.setScrollFlags(0);
						toolbar.setLayoutParams(params);
					} catch (Exception e) {
						Log.e("ID",
								"Erro ao desativar collapsingtoolbars");
					}
				}

				carregarConteudoNoticia();
			} else {
				AndroidUtils.alertDialogFinishActivity(this,
						R.string.msg_erro_ops);
			}
		} else {
			AndroidUtils.alertDialogFinishActivity(this,
					R.string.msg_erro_ops);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		onBackPressed();
		return true;
	}

	public void carregarConteudoNoticia() {
		Transacao t = new Transacao() {
			// Stays null unless executar assigns it. A null result from the converter is caught by
			// the check in atualizarView.
			ConteudoNoticia conteudo = null;

			@Override
			public void executar() throws Exception {
				String r = NoticiaHttp
						.retornaConteudoNoticia(noticiaSelecionada.getTagName());
				conteudo = ConteudoNoticiaConverter
						.jsonParaConteudoNoticia(r);
			}

			@Override
			public void atualizarView() {
				if (conteudo == null) {
					AndroidUtils.alertDialogFinishActivity(
							ConteudoNoticiaActivity.this, R.string.msg_erro_ops);
				} else {
					// The body arrives as HTML, so it is rendered with Html.fromHtml. The other
					// fields come from the Noticia passed in the intent, not from the response.
					tvConteudo.setText(Html.fromHtml(conteudo.getTexto()));
					tvDescricao.setText(noticiaSelecionada.getDescricao());
					tvData.setText(noticiaSelecionada.getData());
					tvLink.setText(noticiaSelecionada.getLink());
					tvFonte.setText(noticiaSelecionada.getFonte());
				}
			}

			@Override
			public void tratarErro(Throwable ex) {
				AndroidUtils.alertDialogFinishActivity(
						ConteudoNoticiaActivity.this, ex.getMessage());
			}
		};
		TransacaoTaskBackground task = new TransacaoTaskBackground(
				ConteudoNoticiaActivity.this, t,
				findViewById(R.id.layoutContent), findViewById(R.id.layoutAguarde));
		task.execute();
	}

	/**
	 * Sets the app bar and header image height to 360/640 of the screen width in dp, then converts
	 * to pixels. For example, a 360 dp wide screen gives 360*360/640 = 202.5 dp, which is
	 * truncated to an int after the pixel conversion. The image width is set to the full screen
	 * width. Any exception, such as a parent that is not a CoordinatorLayout, is swallowed and
	 * leaves the layout sizes as they were.
	 */
	public void configurarHeightAppBarLayout() {
		try {
			float widthDevice = AndroidUtils.getScreenWidthDeviceInDip(this);
			// Altura na proporcao 640x360 da imagem
			float heightDp = (360.0F * widthDevice / 640.0F);

			CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) appBarLayout
					.getLayoutParams();
			lp.height = (int) AndroidUtils.convertDpToPixel(heightDp, this);
			ivImageTop.getLayoutParams().height = (int) AndroidUtils
					.convertDpToPixel(heightDp, this);
			ivImageTop.getLayoutParams().width = (int) AndroidUtils
					.convertDpToPixel(widthDevice, this);
		} catch (Exception e) {
		}
	}

}
