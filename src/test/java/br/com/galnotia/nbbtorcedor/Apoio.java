package br.com.galnotia.nbbtorcedor;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import br.com.galnotia.nbbtorcedor.http.ConexaoHttp;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowDialog;

import stubs.ServidorLiga;

/**
 * Test helpers: the stand-in server on a free port for the tests of a class that extends this one,
 * and a bounded wait that runs the main looper.
 */
public abstract class Apoio {

    protected static ServidorLiga servidor;

    @BeforeClass
    public static void iniciarServidor() throws Exception {
        servidor = new ServidorLiga(0, Paths.get("stubs"));
        System.setProperty(ConexaoHttp.SERVIDOR, "http://localhost:" + servidor.porta() + "/");
    }

    @AfterClass
    public static void pararServidor() {
        servidor.parar();
    }

    public static void esperar(BooleanSupplier condicao) throws InterruptedException {
        long limite = System.currentTimeMillis() + 10000;
        while (!condicao.getAsBoolean()) {
            if (System.currentTimeMillis() > limite) {
                fail("a condição não se cumpriu em 10 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Waits for the activity's dialog, taps its "OK" and waits for the activity to finish. */
    public static void fecharDialogo(final Activity tela) throws InterruptedException {
        esperar(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        esperar(tela::isFinishing);
    }

    /** The text that view id shows in row i of the list, as its adapter draws it. */
    public static String texto(ListView lista, int i, int id) {
        TextView tv = lista.getAdapter().getView(i, null, lista).findViewById(id);
        return tv.getText().toString();
    }
}
