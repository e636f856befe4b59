package br.com.galnotia.nbbtorcedor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android would (the manifest's launcher activity), with Robolectric as its
 * host, follows each Intent it starts and prints what each screen shows. Not a test: run it with
 * mvn -q test -Dtest=IniciarApp, with the stand-in server (stubs/) running on port 8080.
 */
@RunWith(RobolectricTestRunner.class)
public class IniciarApp {

    @Test
    public void iniciar() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            Class<? extends Activity> tela = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(tela, intent).setup().get();
            intent = null;
            long limite = System.currentTimeMillis() + 5000;
            while (intent == null && System.currentTimeMillis() < limite) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
                intent = shadowOf(activity).getNextStartedActivity();
            }
            System.out.println("== " + tela.getSimpleName() + " ==");
            imprimir(activity.getWindow().getDecorView());
        }
    }

    private static void imprimir(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                imprimir(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
