/*
 * An AsyncTask that runs a Transacao's executar on a background thread while swapping a waiting
 * view and a content view. onPreExecute shows the waiting view and hides the content, and
 * doInBackground turns any Throwable into a false result, keeping the throwable. onPostExecute
 * restores the views, then calls atualizarView on success or tratarErro with the kept throwable.
 * Cancelling through the dialog listener stops the task and restores the views without calling
 * either callback.
 */
package br.com.galnotia.nbbtorcedor.transacao;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

public class TransacaoTaskBackground extends AsyncTask<Void, Void, Boolean> implements DialogInterface.OnCancelListener {

    private static final String TAG = "ID";
    private final Transacao transacao;
    private final Context context;
    /**
     * Set only when executar throws; it stays null on success and is read only on the failure path
     * in onPostExecute.
     */
    private Throwable exceptionErro;
    private View layoutAguarde;
    private View layoutContent;

    /**
     * Either view may be null; abrirProgress and fecharProgress skip a null view.
     */
    public TransacaoTaskBackground(Context context, Transacao transacao, View layoutContent, View layoutAguarde) {
        this.context = context;
        this.transacao = transacao;
        this.layoutAguarde = layoutAguarde;
        this.layoutContent = layoutContent;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        abrirProgress();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            transacao.executar();
        } catch (Throwable e) {
            Log.e(TAG, e.getMessage(), e);
            exceptionErro = e;
            return false;
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        fecharProgress();
        // Auto-unboxed; doInBackground only ever returns true or false, never null.
        if (ok) {
            transacao.atualizarView();
        } else {
            transacao.tratarErro(exceptionErro);
        }
    }

    public void abrirProgress() {
        if (layoutAguarde != null) {
            layoutAguarde.setVisibility(View.VISIBLE);
        }
        if (layoutContent != null) {
            layoutContent.setVisibility(View.GONE);
        }
    }

    public void fecharProgress() {
        if (layoutAguarde != null) {
            layoutAguarde.setVisibility(View.GONE);
        }
        if (layoutContent != null) {
            layoutContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * After cancel(true), AsyncTask does not call onPostExecute, so neither atualizarView nor
     * tratarErro runs; fecharProgress is called here to restore the views directly.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        cancel(true);
        fecharProgress();
    }
}
