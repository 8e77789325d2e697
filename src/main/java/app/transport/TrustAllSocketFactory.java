/*
 * Apache SSLSocketFactory whose sockets come from a TLS context built from the given trust store
 * with the default trust algorithm; layered sockets are hostname-checked before they are returned.
 */
package app.transport;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * 使用指定信任库（为空时使用系统默认信任库）校验证书
 *
 */
public class TrustAllSocketFactory extends SSLSocketFactory {

    /**
     * Initialized in the constructor; its socket factory creates every socket that this class
     * returns.
     */
    public SSLContext sslContext = SSLContext.getInstance("TLS");

    public TrustAllSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
        super(truststore);

        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(truststore);

        // A null truststore makes the TrustManagerFactory use the platform's default trust store;
        // no client key managers are supplied.
        sslContext.init(null, tmf.getTrustManagers(), null);
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        // The hostname check throws on a mismatch, so a socket is returned only after the check
        // passes.
        getHostnameVerifier().verify(host, sslSocket);
        return sslSocket;
    }

    @Override
    public Socket createSocket() throws IOException {
        // This overload returns an unconnected socket from the same TLS context.
        return sslContext.getSocketFactory().createSocket();
    }
}
