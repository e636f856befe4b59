package br.com.galnotia.nbbtorcedor.imagem;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import br.com.galnotia.nbbtorcedor.R;
import br.com.galnotia.nbbtorcedor.http.ConexaoHttp;

import com.pnikosis.materialishprogress.ProgressWheel;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Downloads images on one background thread and keeps them as files in a folder (the app's files
 * folder for logos). A saved file is shown again while its length equals the size the server gave;
 * a size of 0 takes any saved file. It may be built on any thread: results go to the main looper.
 */
public class GerenciaLogo {

    private final File pasta;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ThreadPoolExecutor thread;

    public GerenciaLogo(Context context) {
        this(context.getFilesDir());
    }

    protected GerenciaLogo(File pasta) {
        this.pasta = pasta;
    }

    /**
     * The progress wheel shows until the image (or R.drawable.imagem_padrao, when the download
     * fails) is set. A view recycled for another URL meanwhile keeps its new image.
     */
    public void download(final String url, final long tamanho, final ImageView imageView, final ProgressWheel progress) {
        imageView.setTag(url);
        imageView.setVisibility(View.INVISIBLE);
        progress.setVisibility(View.VISIBLE);
        executor().execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap imagem = carregar(url, tamanho);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!url.equals(imageView.getTag())) {
                            return;
                        }
                        if (imagem != null) {
                            imageView.setImageBitmap(imagem);
                        } else {
                            imageView.setImageResource(R.drawable.imagem_padrao);
                        }
                        imageView.setVisibility(View.VISIBLE);
                        progress.setVisibility(View.INVISIBLE);
                    }
                });
            }
        });
    }

    private Bitmap carregar(String url, long tamanho) {
        File arquivo = new File(pasta, url.replaceAll("[^A-Za-z0-9._-]", "_"));
        try {
            if (!arquivo.exists() || (tamanho != 0 && arquivo.length() != tamanho)) {
                byte[] bytes = ConexaoHttp.requisitar("GET", url, null);
                pasta.mkdirs();
                FileOutputStream out = new FileOutputStream(arquivo);
                out.write(bytes);
                out.close();
            }
            return BitmapFactory.decodeFile(arquivo.getPath());
        } catch (Exception e) {
            Log.e("ID", "Erro ao baixar imagem " + url + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * One thread, which ends itself after 30 s without work.
     */
    private synchronized ThreadPoolExecutor executor() {
        if (thread == null) {
            thread = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
            thread.allowCoreThreadTimeOut(true);
        }
        return thread;
    }

    /**
     * Ends the thread and drops the downloads still waiting; a later download starts a new one.
     */
    public synchronized void stopThread() {
        if (thread != null) {
            thread.shutdownNow();
            thread = null;
        }
    }
}
