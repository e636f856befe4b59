/*
 * Shows a splash layout and, 1.5 seconds after each resume, moves to the main menu. The delay runs
 * on a Timer created in onResume and cancelled in onPause, so leaving the screen early stops the
 * jump. Before moving on, on the UI thread, it deletes the files in the stored news-images folder
 * once. A preference flag records that this was done.
 */
package br.com.galnotia.nbbtorcedor.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import br.com.galnotia.nbbtorcedor.R;
import br.com.galnotia.nbbtorcedor.preferencias.Preferencias;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class ApresentacaoActivity extends AppCompatActivity {

    /**
     * Delay in milliseconds between onResume and the jump to MainActivity.
     */
    private static int WAIT_TIME = 1500;
    private Timer waitTimer;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.apresentacao_activity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new Timer is made on every resume because onPause cancels the previous one, and a
        // cancelled java.util.Timer cannot schedule again.
        waitTimer = new Timer();
        waitTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the Timer's own thread, so the work is handed to the UI
                // thread before touching the activity or starting another one.
                runOnUiThread(new Runnable() {

                    public void run() {
                        // Exclui as imagens de noticias salvas, somente uma vez
                        if (!Preferencias
                                .isCorrecaoImagensNoticiasOK(ApresentacaoActivity.this)) {

                            Log.i("ID", "Vai apagar imagens noticias");

                            File dirImagens = new File(getFilesDir(),
                                    "noticias_imagens");
                            if (dirImagens != null && dirImagens.isDirectory()) {
                                for (File f : dirImagens.listFiles()) {
                                    f.delete();
                                }
                            }

                            // The flag is written after the loop, so later launches skip the
                            // deletion.
                            Preferencias.insertCorrecaoImagensNoticias(
                                    ApresentacaoActivity.this, true);

                        }

                        // Runs whether or not the deletion branch ran.
                        startMainActivity();
                    }
                });
            }
        }, WAIT_TIME);
    }

    public void onPause() {
        // If the pause comes before the 1500 ms pass, the pending task is dropped and MainActivity
        // is not opened until a later resume schedules it again.
        waitTimer.cancel();
        super.onPause();
    }

    private void startMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the splash, so Back from the main menu does not return to it.
        finish();
    }

}
