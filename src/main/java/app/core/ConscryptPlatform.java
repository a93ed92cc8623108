/*
 * Plugs Conscrypt into OkHttp's Platform hooks: SSL contexts and socket factories come from this
 * instance's own Conscrypt provider, ALPN protocols are set on Conscrypt sockets and read back
 * from them, and the default trust manager has a hostname verifier set through Conscrypt before it
 * is returned. conscryptAvailable is worked out once, when the class loads. A socket that
 * Conscrypt does not own passes through configureTlsExtensions unchanged and reports no selected
 * protocol.
 */
package app.core;

import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Protocol;
import okhttp3.internal.platform.Platform;

import kotlin.collections.CollectionsKt;

import org.conscrypt.Conscrypt;
import org.conscrypt.ConscryptHostnameVerifier;

public final class ConscryptPlatform extends Platform
{
    /**
     * Each instance creates its own provider, which newSSLContext then uses.
     */
    public final Provider provider = Conscrypt.newProvider();

    public static final boolean conscryptAvailable;

    static
    {
        boolean available = false;

        try
        {
            // Passing initialize = false only checks that the Version class can be loaded, without
            // running its static code; if it is missing, the catch below leaves the flag false.
            Class.forName("org.conscrypt.Conscrypt$Version", false, ConscryptPlatform.class.getClassLoader());

            // Both checks must pass: the library reports itself available, and its version is at
            // least 2.1.0.
            if (Conscrypt.isAvailable() && okhttp3.internal.platform.ConscryptPlatform.Companion.atLeastVersion(2, 1, 0))
            {
                available = true;
            }
        }
        catch (NoClassDefFoundError | ClassNotFoundException ignored)
        {
        }

        conscryptAvailable = available;
    }

    @Override
    public final void configureTlsExtensions(SSLSocket sslSocket, String hostname, List protocols)
    {
        // Throws NullPointerException here when protocols is null.
        protocols.getClass();

        boolean isConscrypt = Conscrypt.isConscrypt(sslSocket);

        if (isConscrypt)
        {
            Conscrypt.setUseSessionTickets(sslSocket, true);

            ArrayList filtered = new ArrayList();

            for (Object object : protocols)
            {
                // HTTP_1_0 is dropped before the list is advertised; for example [HTTP_1_0,
                // HTTP_1_1, HTTP_2] becomes the names ["http/1.1", "h2"] through
                // Protocol.toString.
                if (((Protocol) object) != Protocol.HTTP_1_0)
                {
                    filtered.add(object);
                }
            }

            ArrayList namesArray = new ArrayList(CollectionsKt.collectionSizeOrDefault(filtered, 10));

            for (Object object : filtered)
            {
                namesArray.add(((Protocol) object).toString());
            }

            String[] names = (String[]) namesArray.toArray(new String[0]);

            Conscrypt.setApplicationProtocols(sslSocket, names);
        }
    }

    @Override
    public final String getSelectedProtocol(SSLSocket sslSocket)
    {
        String applicationProtocol = null;

        // Stays null for a socket that Conscrypt does not own.
        if (Conscrypt.isConscrypt(sslSocket))
        {
            applicationProtocol = Conscrypt.getApplicationProtocol(sslSocket);
        }

        return applicationProtocol;
    }

    @Override
    public final SSLContext newSSLContext()
    {
        // A NoSuchAlgorithmException leaves through rethrowUnchecked without being declared.
        SSLContext newSslContext; try { newSslContext = SSLContext.getInstance("TLS", this.provider); } catch (NoSuchAlgorithmException e) { throw rethrowUnchecked(e); }
        newSslContext.getClass();

        return newSslContext;
    }

    @Override
    public final SSLSocketFactory newSslSocketFactory(X509TrustManager trustManager)
    {
        try
        {
            trustManager.getClass();

            SSLContext sslContext = this.newSSLContext();

            // With null key managers and a null random source, the context uses the provider's
            // defaults for those, and only the given trust manager checks peers.
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            SSLSocketFactory socketFactory = sslContext.getSocketFactory();
            socketFactory.getClass();

            return socketFactory;
        }
        catch (Throwable throwable)
        {
            // Checked failures from init, such as key-management errors, leave as undeclared
            // throwables.
            throw rethrowUnchecked(throwable);
        }
    }

    @Override
    public final X509TrustManager platformTrustManager()
    {
        try
        {
            TrustManagerFactory trustFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());

            // A null KeyStore makes the factory load the platform's default trust store.
            trustFactory.init((KeyStore) null);

            TrustManager[] trustManagers = trustFactory.getTrustManagers();
            trustManagers.getClass();
            X509TrustManager trustManager;

            // Only exactly one X509TrustManager returns normally; for example two managers, or one
            // manager of another type, go to reportError with the array's text.
            if (trustManagers.length == 1)
            {
                TrustManager m = trustManagers[0];

                if (m instanceof X509TrustManager)
                {
                    m.getClass();
                    trustManager = (X509TrustManager) m;

                    Conscrypt.setHostnameVerifier(trustManager, okhttp3.internal.platform.ConscryptPlatform.DisabledHostnameVerifier.INSTANCE);

                    return trustManager;
                }
            }

            String deepToString = Arrays.toString(trustManagers);
            deepToString.getClass();

            ComposeUtils.reportError("Unexpected default trust managers: ", deepToString);
        }
        catch (Throwable throwable)
        {
            throw rethrowUnchecked(throwable);
        }

        return null;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T
    {
        throw (T) t;
    }
}
