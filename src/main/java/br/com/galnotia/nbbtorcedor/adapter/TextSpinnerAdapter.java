/*
 * Shows a list of strings in a spinner, using one layout for the closed spinner's selected item
 * and another for each dropdown row. Both getView and getDropDownView inflate their layout only
 * when no view is offered, keep the single TextView in a ViewHolder tag and set the string at the
 * requested position.
 */
package br.com.galnotia.nbbtorcedor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.galnotia.nbbtorcedor.R;
import br.com.galnotia.nbbtorcedor.imagem.GerenciaLogo;

import java.util.ArrayList;

public class TextSpinnerAdapter extends ArrayAdapter<String>{

    /**
     * The same list is passed to the superclass, whose count bounds the positions read from it
     * here.
     */
    ArrayList<String> lista = null;
    private LayoutInflater inflater;
    public GerenciaLogo gerenciarLogo;
    private Context context;

    public TextSpinnerAdapter(Context context, int resource, ArrayList<String> lista) {
        super(context, resource, lista);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;

        this.lista = lista;
        this.gerenciarLogo = new GerenciaLogo(context);
    }


    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if(view == null) {
            holder = new ViewHolder();
            int layout = R.layout.item_selected_text_spinner;
            // Inflated against the parent without attaching, so the parent's layout params apply
            // to the root.
            view = inflater.inflate(layout, parent, false);
            view.setTag(holder);

            holder.tvText = (TextView)view.findViewById(R.id.spinnerText);
        }
        else {
            holder =(ViewHolder) view.getTag();
        }
        
        String item = lista.get(position);

        holder.tvText.setText(item);

        return view;
    }


    @Override
    public View getDropDownView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if(view == null) {
            holder = new ViewHolder();
            // Dropdown rows use their own layout, and both layouts expose the text under the same
            // id.
            int layout = R.layout.item_text_spinner;
            view = inflater.inflate(layout, parent, false);
            view.setTag(holder);

            holder.tvText = (TextView)view.findViewById(R.id.spinnerText);
        }
        else {
            holder =(ViewHolder) view.getTag();
        }

        String item = lista.get(position);

        holder.tvText.setText(item);

        return view;
    }

    static class ViewHolder {
        protected TextView tvText;
    }
}
