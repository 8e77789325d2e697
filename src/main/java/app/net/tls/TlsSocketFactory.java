/*
 * Wraps the socket factory of a freshly initialised TLS SSLContext. Every createSocket overload
 * forwards its arguments unchanged to that delegate and then passes the new socket through
 * enableTls. The cipher-suite queries go straight to the delegate, so only the enabled protocols
 * differ from the delegate's sockets.
 */
package app.net.tls;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

 // Adds TLSv1.1 and TLSv1.2 to the enabled protocols of every created socket.
 public class TlsSocketFactory extends SSLSocketFactory {

     /**
      * Set once in the constructor; all sockets and cipher-suite answers come from it.
      */
     public SSLSocketFactory delegate;

     public TlsSocketFactory() throws KeyManagementException,
             NoSuchAlgorithmException {
         SSLContext context = SSLContext.getInstance("TLS");
         // Null key managers, trust managers and random source make the context use the platform
         // defaults for each.
         context.init(null, null, null);
         delegate = context.getSocketFactory();
     }

     /**
      * Null and non-SSL sockets are returned unchanged. The socket's current protocols stay first
      * and the two names are appended, so a name that is already enabled appears twice. Example:
      * [TLSv1, TLSv1.2] becomes [TLSv1, TLSv1.2, TLSv1.1, TLSv1.2].
      */
     public final Socket enableTls(Socket s) {
         if (s != null && s instanceof SSLSocket) {
             SSLSocket sslSocket = (SSLSocket) s;
             String[] enabledProtocols = sslSocket.getEnabledProtocols();
             List<String> list = new ArrayList<>();
             // A null or empty list leaves only the two appended names.
             if (enabledProtocols != null && enabledProtocols.length > 0) {
                 list.addAll(Arrays.asList(enabledProtocols));
             }
             Collections.addAll(list, "TLSv1.1", "TLSv1.2");

             String[] strings = new String[list.size()];
             // setEnabledProtocols throws IllegalArgumentException if the platform does not
             // support a listed name.
             sslSocket.setEnabledProtocols(list.toArray(strings));
         }
         return s;
     }

     @Override
     public Socket createSocket(
             Socket s,
             String host,
             int port,
             boolean autoClose
     ) throws IOException {
         // Layers TLS over the existing socket s; autoClose decides whether closing the new socket
         // also closes s.
         Socket socket = delegate.createSocket(s, host, port, autoClose);
         enableTls(socket);
         return socket;
     }

     @Override
     public String[] getDefaultCipherSuites() {
         return delegate.getDefaultCipherSuites();
     }

     @Override
     public String[] getSupportedCipherSuites() {
         return delegate.getSupportedCipherSuites();
     }

     @Override
     public Socket createSocket(String host, int port) throws IOException {
         Socket socket = delegate.createSocket(host, port);
         enableTls(socket);
         return socket;
     }

     @Override
     public Socket createSocket(
                 String host,
                 int port,
                 InetAddress localHost,
                 int localPort
     ) throws IOException {
         Socket socket = delegate.createSocket(host, port, localHost, localPort);
         enableTls(socket);
         return socket;
     }

     @Override
     public Socket createSocket(InetAddress host, int port) throws IOException {
         Socket socket = delegate.createSocket(host, port);
         enableTls(socket);
         return socket;
     }

     @Override
     public Socket createSocket(
             InetAddress host,
             int port,
             InetAddress localAddress,
             int localPort
     ) throws IOException {
         Socket socket = delegate.createSocket(host, port, localAddress, localPort);
         enableTls(socket);
         return socket;
     }
 }
