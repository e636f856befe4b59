/*
 * Renders one list row per game (Jogo), showing the phase, date, venue and broadcaster icons, plus
 * the name, score and logo of the home and visiting teams. getView recycles rows through a
 * ViewHolder tag and refills every field on each call, so each visibility and color choice is set
 * in both branches. The date text is also parsed to color it green when it falls on the device's
 * current day and gray otherwise, and any parse failure falls back to gray. Both logos share one
 * GerenciaLogo built with the activity.
 */
package br.com.galnotia.nbbtorcedor.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.galnotia.nbbtorcedor.R;
import br.com.galnotia.nbbtorcedor.imagem.GerenciaLogo;
import br.com.galnotia.nbbtorcedor.modelo.Jogo;

import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.List;

import org.joda.time.DateTime;

public class JogoListAdapter extends BaseAdapter{

    private final Activity context;
    private final List<Jogo> lista;
    private LayoutInflater inflater;
    public GerenciaLogo gerenciarLogo;


    public JogoListAdapter(Activity context, List<Jogo> lista) {
        this.context = context;
        this.lista = lista;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.gerenciarLogo = new GerenciaLogo(context);
    }

    /**
     * A null list reads as empty, giving zero rows.
     */
    public int getCount() {
        return lista != null ? lista.size() : 0;
    }

    public Object getItem(int position) {
        return lista != null ? lista.get(position) : null;
    }

    /**
     * Ids are positions and are not tied to a specific game.
     */
    public long getItemId(int position) {
        return position;
    }


    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if(view == null) {
            holder = new ViewHolder();
            int layout = R.layout.item_list_view_jogo;
            view = inflater.inflate(layout, null);
            view.setTag(holder);

            holder.tvFase = (TextView) view.findViewById(R.id.tvFase);
            holder.tvData = (TextView) view.findViewById(R.id.tvData);
            holder.tvLocal = (TextView) view.findViewById(R.id.tvLocal);
            
            holder.ivTransmissaoSportv = (ImageView) view.findViewById(R.id.ivTransmissaoSportv);
            holder.ivTransmissaoFacebook = (ImageView) view.findViewById(R.id.ivTransmissaoFacebook);
            holder.ivTransmissaoBand = (ImageView) view.findViewById(R.id.ivTransmissaoBand);
            
            holder.tvNomeEquipeVisitante = (TextView) view.findViewById(R.id.tvNomeEquipeVisitante);
            holder.tvPlacarEquipeVisitante = (TextView) view.findViewById(R.id.tvPlacarEquipeVisitante);
            holder.imgLogoEquipeVisitante = (ImageView) view.findViewById(R.id.imgLogoEquipeVisitante);
            holder.progressLogoEquipeVisitante = (ProgressWheel) view.findViewById(R.id.progress_wheel_EquipeVisitante);
            
            holder.tvNomeEquipeCasa = (TextView) view.findViewById(R.id.tvNomeEquipeCasa);
            holder.tvPlacarEquipeCasa = (TextView) view.findViewById(R.id.tvPlacarEquipeCasa);
            holder.imgLogoEquipeCasa = (ImageView) view.findViewById(R.id.imgLogoEquipeCasa);
            holder.progressLogoEquipeCasa = (ProgressWheel) view.findViewById(R.id.progress_wheel_EquipeCasa);
        }
        else {
            holder =(ViewHolder) view.getTag();
        }

        Jogo jogo = lista.get(position);
        
        // The phase label is shown for any phase other than the literal compared here. That phase
        // hides the label with GONE, so the row collapses the label's space.
        if(!jogo.getFase().equals("ClassificatXria")) {
            holder.tvFase.setText(jogo.getFase());
            holder.tvFase.setVisibility(View.VISIBLE);
        }else{
            holder.tvFase.setText("");
            holder.tvFase.setVisibility(View.GONE);
        }

        // The date is shown as given and parsed only to choose its color.
        holder.tvData.setText(jogo.getData());
        try {
            // Expects a day/month/year date before the first space: for example, "DD/MM/YYYY
            // HH:MM" yields the token "DD/MM/YYYY" and then the parts day, month and year. Fewer
            // than three parts, non-numeric parts or a null date throw and land in the catch.
            String[] v = jogo.getData().split(" ")[0].split("/");
            String sDia = v[0];
            String sMes = v[1];
            String sAno = v[2];

            int dia = Integer.parseInt(sDia);
            int mes = Integer.parseInt(sMes);
            int ano = Integer.parseInt(sAno);

            // A Joda DateTime for the current instant in the default time zone. Only day, month
            // and year are compared, so the time of day is ignored.
            DateTime data = new DateTime();

            int diaAndroid = data.getDayOfMonth();
            int mesAndroid = data.getMonthOfYear();
            int anoAndroid = data.getYear();

            // The values are compared as numbers after parsing, so a leading zero in the text,
            // such as "05", still matches day 5.
            if(dia==diaAndroid&&mes==mesAndroid&&ano==anoAndroid){
                holder.tvData.setTextColor(ContextCompat.getColor(context, R.color.verde));
            }else{
                holder.tvData.setTextColor(ContextCompat.getColor(context, R.color.cinza_3));
            }
        }catch (Exception ex){
            holder.tvData.setTextColor(ContextCompat.getColor(context, R.color.cinza_3));
            Log.e("ID", "Erro ao verificar dia do jogo: "+ex.getMessage());
        }


        holder.tvLocal.setText(jogo.getLocal());

        // Each broadcaster icon is toggled on its own, so a game can show none, one or several
        // icons, and GONE removes the space of the hidden ones.
        if(jogo.istSportv()){
            holder.ivTransmissaoSportv.setVisibility(View.VISIBLE);
        }else{
            holder.ivTransmissaoSportv.setVisibility(View.GONE);
        }

        if(jogo.istFacebook()){
            holder.ivTransmissaoFacebook.setVisibility(View.VISIBLE);
        }else{
            holder.ivTransmissaoFacebook.setVisibility(View.GONE);
        }

        if(jogo.istBand()){
            holder.ivTransmissaoBand.setVisibility(View.VISIBLE);
        }else{
            holder.ivTransmissaoBand.setVisibility(View.GONE);
        }
        
        holder.tvNomeEquipeCasa.setText(jogo.getNomeEquipeCasa());
        holder.tvPlacarEquipeCasa.setText(jogo.getPlacarEquipeCasa());

        // The home and visiting logos follow the same rule: a non-empty address goes to the
        // downloader with its size, while a null or empty one shows the placeholder and hides that
        // side's progress wheel.
        if(jogo.getLogoCasa()!=null&&!jogo.getLogoCasa().equals("")){
            gerenciarLogo.download(jogo.getLogoCasa(), jogo.getTamanhoLogoCasa(), holder.imgLogoEquipeCasa, holder.progressLogoEquipeCasa);
        }else{
            holder.imgLogoEquipeCasa.setImageResource(R.drawable.imagem_padrao);
            holder.imgLogoEquipeCasa.setVisibility(View.VISIBLE);
            holder.progressLogoEquipeCasa.setVisibility(View.INVISIBLE);
        }
        
        holder.tvNomeEquipeVisitante.setText(jogo.getNomeEquipeVisitante());
        holder.tvPlacarEquipeVisitante.setText(jogo.getPlacarEquipeVisitante());

        if(jogo.getLogoVisitante()!=null&&!jogo.getLogoVisitante().equals("")){
            gerenciarLogo.download(jogo.getLogoVisitante(), jogo.getTamanhoLogoVisitante(), holder.imgLogoEquipeVisitante, holder.progressLogoEquipeVisitante);
        }else{
            holder.imgLogoEquipeVisitante.setImageResource(R.drawable.imagem_padrao);
            holder.imgLogoEquipeVisitante.setVisibility(View.VISIBLE);
            holder.progressLogoEquipeVisitante.setVisibility(View.INVISIBLE);
        }
        return view;
    }


    static class ViewHolder {
        protected TextView tvFase;
        protected TextView tvData;
        protected TextView tvLocal;
        protected ImageView  ivTransmissaoSportv;
        protected ImageView ivTransmissaoFacebook;
        protected ImageView ivTransmissaoBand;
        protected TextView tvNomeEquipeVisitante;
        protected TextView tvPlacarEquipeVisitante;
        protected ImageView imgLogoEquipeVisitante;
        protected ProgressWheel progressLogoEquipeVisitante;
        protected TextView tvNomeEquipeCasa;
        protected TextView tvPlacarEquipeCasa;
        protected ImageView imgLogoEquipeCasa;
        protected ProgressWheel progressLogoEquipeCasa;
    }

}
