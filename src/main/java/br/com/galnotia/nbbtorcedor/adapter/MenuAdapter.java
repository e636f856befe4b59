/*
 * Feeds a list view with one row per string, inflating item_list_view_menu and writing the string
 * into its tvMenu text view.
 */
package br.com.galnotia.nbbtorcedor.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.galnotia.nbbtorcedor.R;

import java.util.List;

/**
 * The entries of the main menu, one text row each.
 */
public class MenuAdapter extends BaseAdapter {

    private final List<String> lista;
    /**
     * Taken from the activity once in the constructor, so each getView call can use it without
     * looking it up again.
     */
    private LayoutInflater inflater;

    public MenuAdapter(Activity context, List<String> lista) {
        this.lista = lista;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        // A null list counts as empty instead of failing.
        return lista != null ? lista.size() : 0;
    }

    public Object getItem(int position) {
        return lista != null ? lista.get(position) : null;
    }

    public long getItemId(int position) {
        // Row ids are just positions, so an id changes whenever the list's order does.
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row view is reused as it is; only its text is replaced.
        if (view == null) {
            view = inflater.inflate(R.layout.item_list_view_menu, parent, false);
        }
        ((TextView) view.findViewById(R.id.tvMenu)).setText(lista.get(position));
        return view;
    }
}
