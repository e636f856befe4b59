/*
 * Binds a list of standings entries (Classificacao) to list rows, one row per entry. getView
 * inflates the row layout only when no view is offered for reuse, keeps the child views in a
 * ViewHolder stored as the view's tag, and then on every call fills in the position, abbreviation,
 * wins, games and one switchable column. The flag given at construction decides for the whole
 * adapter whether that column shows points or the aproveitamento value. Team logos go through a
 * GerenciaLogo created with the activity, and entries with no logo address get the placeholder
 * drawable.
 */
package br.com.galnotia.nbbtorcedor.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.galnotia.nbbtorcedor.R;
import br.com.galnotia.nbbtorcedor.imagem.GerenciaLogo;
import br.com.galnotia.nbbtorcedor.modelo.Classificacao;

import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.List;

public class ClassificacaoAdapter extends BaseAdapter{
    
    private final Activity context;
    private final List<Classificacao> lista;
    private LayoutInflater inflater;
    public GerenciaLogo gerenciarLogo;
    /**
     * Fixed at construction: true puts getPontos in the shared column and false puts
     * getAproveitamento there, for every row.
     */
    private boolean isPorPontos;
    
    public ClassificacaoAdapter(Activity context, List<Classificacao> lista, boolean isPorPontos) {
        this.context = context;
        this.lista = lista;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.gerenciarLogo = new GerenciaLogo(context);
        this.isPorPontos = isPorPontos;
    }
    
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return lista != null ? lista.size() : 0;
    }
    
    public Object getItem(int position) {
        return lista != null ? lista.get(position) : null;
    }
    
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an entry if the list is reordered.
        return position;
    }
    
    
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A null view means there is nothing to recycle: inflate the row and cache the child
        // lookups in the tag so later calls on a recycled view skip findViewById.
        if(view == null) {
            holder = new ViewHolder();
            int layout = R.layout.item_list_view_classificacao;
            view = inflater.inflate(layout, null);
            view.setTag(holder);
            
            holder.tvPosicao = (TextView) view.findViewById(R.id.tvPosicao);
            holder.tvSigla = (TextView) view.findViewById(R.id.tvSigla);
            holder.tvAproveitamentoPontos = (TextView) view.findViewById(R.id.tvAproveitamentoPontos);
            holder.tvVitorias = (TextView) view.findViewById(R.id.tvVitorias);
            holder.tvJogos = (TextView) view.findViewById(R.id.tvJogos);

            holder.imgLogoEquipe = (ImageView) view.findViewById(R.id.imgLogoEquipe);
            holder.progressLogoEquipe = (ProgressWheel) view.findViewById(R.id.progress_wheel);
        }
        else {
            holder =(ViewHolder) view.getTag();
        }
        
        Classificacao c = lista.get(position);

        holder.tvPosicao.setText(c.getPosicao());

        if(isPorPontos)
            holder.tvAproveitamentoPontos.setText(c.getPontos());
        else
            holder.tvAproveitamentoPontos.setText(c.getAproveitamento());

        holder.tvSigla.setText(c.getSigla());
        holder.tvVitorias.setText(c.getVitorias());
        holder.tvJogos.setText(c.getJogos());
        
        // Both a null and an empty logo address fall to the placeholder. The else branch also
        // resets the visibilities because a recycled row may still carry the visibility set for
        // another entry.
        if(c.getLogo()!=null&&!c.getLogo().equals("")){
            gerenciarLogo.download(c.getLogo(), c.getTamanhoLogo(), holder.imgLogoEquipe, holder.progressLogoEquipe);
        }else{
            holder.imgLogoEquipe.setImageResource(R.drawable.imagem_padrao);
            holder.imgLogoEquipe.setVisibility(View.VISIBLE);
            holder.progressLogoEquipe.setVisibility(View.INVISIBLE);
        }
        return view;
    }


    static class ViewHolder {
        protected TextView tvPosicao;
        protected TextView tvSigla;
        protected TextView tvAproveitamentoPontos;
        protected TextView tvVitorias;
        protected TextView tvJogos;
        protected ImageView imgLogoEquipe;
        protected ProgressWheel progressLogoEquipe;
    }

    
}
