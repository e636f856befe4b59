/*
 * Work contract run by TransacaoTaskBackground: executar in background, then tratarErro or
 * atualizarView.
 */
package br.com.galnotia.nbbtorcedor.transacao;

public interface Transacao {

    void executar() throws Exception;

    void tratarErro(Throwable exception);

    void atualizarView();
}
