/*
 * Binds news items (Noticia) to list rows that show a title, date, description, source and
 * thumbnail. getView inflates a row only when no view is offered for reuse, caches the children in
 * a ViewHolder tag and rewrites every field on each call. Thumbnails with an address go through
 * GerenciaImagemNoticia, and items without one get the placeholder image.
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
import br.com.galnotia.nbbtorcedor.imagem.GerenciaImagemNoticia;
import br.com.galnotia.nbbtorcedor.modelo.Noticia;

import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.List;

public class NoticiasListAdapter extends BaseAdapter{
    
    private final Activity context;
    private final List<Noticia> lista;
    private LayoutInflater inflater;
    public GerenciaImagemNoticia gerenciarImagem;
    
    public NoticiasListAdapter(Activity context, List<Noticia> lista) {
        this.context = context;
        this.lista = lista;
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.gerenciarImagem = new GerenciaImagemNoticia(context);
    }
    
    public int getCount() {
        // A null list counts as empty.
        return lista != null ? lista.size() : 0;
    }
    
    public Object getItem(int position) {
        return lista != null ? lista.get(position) : null;
    }
    
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }
    
    
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh view is inflated; a recycled one reuses the holder stored in its tag, so
        // findViewById runs once per row view.
        if(view == null) {
            holder = new ViewHolder();
            int layout = R.layout.item_list_view_noticias;
            view = inflater.inflate(layout, null);
            view.setTag(holder);
            
            holder.tvData = (TextView) view.findViewById(R.id.tvDataNoticia);
            holder.tvTitulo = (TextView) view.findViewById(R.id.tvTituloNoticia);
            holder.tvDescricao = (TextView) view.findViewById(R.id.tvDescricaoNoticia);
            holder.tvFonte = (TextView) view.findViewById(R.id.tvFonteNoticia);

            holder.imgNoticia = (ImageView) view.findViewById(R.id.imgNoticia);
            holder.progressImgNoticia = (ProgressWheel) view.findViewById(R.id.progress_wheel);
        }
        else {
            holder =(ViewHolder) view.getTag();
        }
        
        Noticia n = lista.get(position);

        // All four texts are set on every call, so a recycled row never keeps another item's text.
        holder.tvTitulo.setText(n.getTitulo());
        holder.tvData.setText(n.getData());
        holder.tvDescricao.setText(n.getDescricao());
        holder.tvFonte.setText(n.getFonte());
        
        // A null and an empty thumbnail address both fall to the placeholder. Setting the image
        // visible and the wheel invisible here undoes whatever state a recycled row carried.
        if(n.getThumb()!=null&&!n.getThumb().equals("")){
            gerenciarImagem.download(n.getThumb(), 0L, holder.imgNoticia, holder.progressImgNoticia);//passei 0 como tamanho
        }else{
            holder.imgNoticia.setImageResource(R.drawable.imagem_padrao);
            holder.imgNoticia.setVisibility(View.VISIBLE);
            holder.progressImgNoticia.setVisibility(View.INVISIBLE);
        }
        return view;
    }
    
    
    static class ViewHolder {
        protected TextView tvData;
        protected TextView tvTitulo;
        protected TextView tvDescricao;
        protected TextView tvFonte;
        protected ImageView imgNoticia;
        protected ProgressWheel progressImgNoticia;
    }
    
}
