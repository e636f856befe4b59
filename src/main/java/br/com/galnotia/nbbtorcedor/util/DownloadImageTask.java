/*
 * Loads one image off the main thread with AsyncTask: doInBackground fetches and decodes it, and
 * onPostExecute sets it on the view on the main thread. Unlike GerenciaLogo, nothing is saved to
 * disk, so each run downloads again.
 */
package br.com.galnotia.nbbtorcedor.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import br.com.galnotia.nbbtorcedor.R;
import br.com.galnotia.nbbtorcedor.http.ConexaoHttp;

/**
 * Downloads the image of the URL it is given and sets it on the view; on failure the view shows
 * R.drawable.imagem_padrao.
 */
public class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {

    private final ImageView imageView;

    public DownloadImageTask(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        try {
            // Only the first URL passed to execute is used.
            byte[] bytes = ConexaoHttp.requisitar("GET", urls[0], null);
            // Bytes that do not decode as an image give null, which ends in the default drawable
            // just as a failed request does.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            Log.e("ID", "Erro ao baixar imagem: " + e.getMessage());
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap imagem) {
        if (imagem != null) {
            imageView.setImageBitmap(imagem);
        } else {
            imageView.setImageResource(R.drawable.imagem_padrao);
        }
    }
}
