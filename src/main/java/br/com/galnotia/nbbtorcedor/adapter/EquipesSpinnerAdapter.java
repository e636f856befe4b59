/*
 * Feeds a team spinner from a list of Equipe, drawing the closed spinner and the dropdown rows
 * with two different layouts. Position 0 is always drawn as a text-only entry showing that item's
 * name, with the logo area hidden. Every other position shows a logo through GerenciaLogoSpinner,
 * and dropdown rows also show the team name. formatarLista builds a list whose first entry is a
 * "Todas" team, the shape these position-0 rules expect, and getPositionEquipe maps a team name
 * back to the index to select.
 */
package br.com.galnotia.nbbtorcedor.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.galnotia.nbbtorcedor.R;
import br.com.galnotia.nbbtorcedor.imagem.GerenciaLogoSpinner;
import br.com.galnotia.nbbtorcedor.modelo.Equipe;

import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.ArrayList;
import java.util.List;

public class EquipesSpinnerAdapter extends ArrayAdapter<Equipe>{
    
    /**
     * The same list is given to the superclass, which counts the positions, and both the name
     * lookup and the rendering read from it.
     */
    private List<Equipe> lista = null;
    private LayoutInflater inflater;
    public GerenciaLogoSpinner gerenciarLogo;
    private Activity context;
    
    public EquipesSpinnerAdapter(Activity context, int resource, List<Equipe> equipes) {
        super(context, resource, equipes);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;

        this.lista = equipes;
        this.gerenciarLogo = new GerenciaLogoSpinner(context);
    }


    /**
     * Returns a new list and leaves the adapter's own list untouched, so the caller must pass the
     * result to the constructor for "Todas" to sit at position 0. For example, [A, B] becomes
     * [Todas, A, B], and the added entry has an empty logo and 0L.
     */
    public List<Equipe> formatarLista(List<Equipe> equipes) {
        List<Equipe> nova = new ArrayList<>();
        nova.add(new Equipe("Todas", "", 0L));
        for (Equipe e : equipes) {
            nova.add(e);
        }
        return nova;
    }


    /**
     * A linear search by exact, case-sensitive name, where a null name or no match gives 0, the
     * first entry. For example, with [Todas, A, B], "B" returns 2 and "C" returns 0.
     */
    public int getPositionEquipe(String nomeEquipe){
        if(nomeEquipe!=null) {
            for (int i = 0; i < lista.size(); i++) {
                Equipe eq = lista.get(i);
                if (eq.getNome().equals(nomeEquipe))
                    return i;
            }
            return 0;
        }else{
            return 0;
        }
    }


    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // Inflated against the parent without attaching, so the parent's layout params apply; this
        // layout's holder fills only the fields it uses.
        if(view == null) {
            holder = new ViewHolder();
            int layout = R.layout.item_selected_spinner_equipes;
            view = inflater.inflate(layout, parent, false);
            view.setTag(holder);
            
            holder.tvTodas = (TextView)view.findViewById(R.id.tvTodas);
            holder.layoutLogo = (RelativeLayout)view.findViewById(R.id.relativeLayoutLogo);
            holder.imgLogoEquipe = (ImageView)view.findViewById(R.id.imgLogoEquipe);
            holder.progressLogoEquipe = (ProgressWheel) view.findViewById(R.id.progress_wheel);
        }
        else {
            holder =(ViewHolder) view.getTag();
        }
        
        Equipe item = lista.get(position);
        
        // Each branch sets both visibilities and the text, since a recycled view may come from the
        // other kind of position.
        if(position==0){
            holder.layoutLogo.setVisibility(RelativeLayout.GONE);
            holder.tvTodas.setVisibility(View.VISIBLE);
            holder.tvTodas.setText(item.getNome()); 
        }else{
            holder.layoutLogo.setVisibility(RelativeLayout.VISIBLE);
            holder.tvTodas.setVisibility(View.GONE);
            holder.tvTodas.setText("");
            if(item.getLogo()!=null&&!item.getLogo().equals("")){
                gerenciarLogo.download(item.getLogo(), item.getTamanhoLogo(), holder.imgLogoEquipe, holder.progressLogoEquipe);
            }else{
                holder.imgLogoEquipe.setImageResource(R.drawable.imagem_padrao);
                holder.imgLogoEquipe.setVisibility(View.VISIBLE);
                holder.progressLogoEquipe.setVisibility(View.INVISIBLE);
            }
        }
        return view;
    }


    /**
     * Builds each row of the open dropdown from a separate layout that adds a name text, with the
     * same position-0 rule.
     */
    @Override
    public View getDropDownView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if(view == null) {
            holder = new ViewHolder();
            int layout = R.layout.item_spinner_equipes;
            view = inflater.inflate(layout, parent, false);
            view.setTag(holder);

            holder.tvNomeEquipe = (TextView)view.findViewById(R.id.tvNomeEquipe);
            holder.tvTodas = (TextView)view.findViewById(R.id.tvTodas);
            holder.layoutLogo = (RelativeLayout)view.findViewById(R.id.relativeLayoutLogo);
            holder.imgLogoEquipe = (ImageView)view.findViewById(R.id.imgLogoEquipe);
            holder.progressLogoEquipe = (ProgressWheel) view.findViewById(R.id.progress_wheel);
        }
        else {
            holder =(ViewHolder) view.getTag();
        }

        Equipe item = lista.get(position);

        // Position 0 hides the logo area and the name text and clears the name, leaving only the
        // tvTodas label; other positions do the reverse.
        if(position==0){
            holder.layoutLogo.setVisibility(RelativeLayout.GONE);
            holder.tvNomeEquipe.setVisibility(View.GONE);
            holder.tvTodas.setVisibility(View.VISIBLE);
            holder.tvTodas.setText(item.getNome());
            holder.tvNomeEquipe.setText("");
        }else{
            holder.layoutLogo.setVisibility(RelativeLayout.VISIBLE);
            holder.tvNomeEquipe.setVisibility(View.VISIBLE);
            holder.tvTodas.setVisibility(View.GONE);
            holder.tvTodas.setText("");
            holder.tvNomeEquipe.setText(item.getNome());
            // A null or empty logo address shows the placeholder and hides the progress wheel;
            // INVISIBLE keeps the wheel's space so the row does not shift.
            if(item.getLogo()!=null&&!item.getLogo().equals("")){
                gerenciarLogo.download(item.getLogo(), item.getTamanhoLogo(), holder.imgLogoEquipe, holder.progressLogoEquipe);
            }else{
                holder.imgLogoEquipe.setImageResource(R.drawable.imagem_padrao);
                holder.imgLogoEquipe.setVisibility(View.VISIBLE);
                holder.progressLogoEquipe.setVisibility(View.INVISIBLE);
            }
        }


        return view;
    }

    static class ViewHolder {
        protected TextView tvNomeEquipe;
        protected TextView tvTodas;
        protected RelativeLayout layoutLogo;
        protected ImageView imgLogoEquipe;
        protected ProgressWheel progressLogoEquipe;
    }
    
}
