/*
 * Checks that TextSpinnerAdapter writes the item's text into spinnerText both in the closed
 * spinner view and in a drop-down row. Different positions are used for the two, so a mix-up
 * between them would fail.
 */
package br.com.galnotia.nbbtorcedor.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.FrameLayout;
import android.widget.TextView;

import br.com.galnotia.nbbtorcedor.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextSpinnerAdapterTest {

    @Test
    public void aVisaoFechadaEALinhaDaListaMostramOTextoDoItem() {
        Application app = RuntimeEnvironment.getApplication();
        TextSpinnerAdapter adapter = new TextSpinnerAdapter(app, R.layout.item_text_spinner,
                new ArrayList<String>(Arrays.asList("Primeiro", "Segundo")));
        // The parent only serves for inflation; neither view is added to it.
        FrameLayout pai = new FrameLayout(app);

        // With a null old view, the adapter has to produce the row itself.
        TextView fechada = adapter.getView(1, null, pai).findViewById(R.id.spinnerText);
        TextView linha = adapter.getDropDownView(0, null, pai).findViewById(R.id.spinnerText);

        assertEquals("Segundo", fechada.getText().toString());
        assertEquals("Primeiro", linha.getText().toString());
    }
}
