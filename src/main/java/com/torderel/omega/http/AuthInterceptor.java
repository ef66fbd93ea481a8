/*
 * Rewrites OkHttp requests bound for the configured API host and then sends them. It adds an API
 * key query parameter when one is set, a guest or account session parameter when one applies, and
 * the client's extra headers. A failed response carrying a numeric Retry-After header is retried
 * once after a pause. The final response is mapped to Omega exceptions by the status_code parsed
 * from its body. Key, session and header values are read from the shared OmegaClient on every
 * rewritten request.
 */
package com.torderel.omega.http;

import com.torderel.omega.entity.Status;
import com.torderel.omega.enumeration.AuthenticationType;
import com.torderel.omega.exception.OmegaAuthenticationFailedException;
import com.torderel.omega.exception.OmegaDuplicateEntryException;
import com.torderel.omega.exception.OmegaInvalidAcceptHeaderException;
import com.torderel.omega.exception.OmegaInvalidParametersException;
import com.torderel.omega.exception.OmegaNotFoundException;
import com.torderel.omega.exception.OmegaServiceErrorException;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 鉴权
 */
public class AuthInterceptor implements Interceptor {

    private final OmegaClient client;

    public AuthInterceptor(OmegaClient client) {
        this.client = client;
    }

    /**
     * A null authType matches neither branch, so no session parameter is added.
     */
    void addAuthParam(HttpUrl.Builder builder, AuthenticationType authType, OmegaClient client) {
        if (AuthenticationType.GUEST == authType) {
            builder.addEncodedQueryParameter(client.PARAM_GUEST_SESSION_ID,
                    client.getGuestSessionId());
        } else if (AuthenticationType.ACCOUNT == authType) {
            builder.addEncodedQueryParameter(client.PARAM_SESSION_ID,
                    client.getSessionId());
        }
    }

    /**
     * Choice order: a type named by the URL fragment wins. Otherwise the authentication query
     * parameter decides, where "account" gives ACCOUNT and any other value gives GUEST. Failing
     * that, an existing account session is preferred over a guest session, and with neither the
     * result is null. For example, ?authentication=admin with no fragment gives GUEST. The
     * authentication parameter itself stays in the URL.
     */
    AuthenticationType resolveAuthType(HttpUrl.Builder builder, OmegaClient client) {
        // Building only reads the builder's state, so the caller keeps adding to the same builder
        // afterwards.
        HttpUrl url = builder.build();
        String authParam = url.queryParameter("authentication");
        AuthenticationType authType = AuthenticationType.get(url.fragment());

        if (authType == null) {
            if (authParam != null) {
                authType = authParam.equals("account") ? AuthenticationType.ACCOUNT : AuthenticationType.GUEST;
            } else if (client.hasAccountSession()) {
                authType = AuthenticationType.ACCOUNT;
            } else if (client.hasGuestSession()) {
                authType = AuthenticationType.GUEST;
            } else {
                authType = null;
            }
        }
        return authType;
    }

    Status parseStatus(ResponseBody raw, OmegaClient client) throws IOException {
        return (Status) client.getRetrofit().responseBodyConverter(Status.class, Status.class.getAnnotations()).convert(raw);
    }

    void checkResponse(Response response, OmegaClient client) throws IOException {
        // Any 2xx code passes without the body being read.
        if (response.code() >= 200 && response.code() <= 299) {
            return;
        }
        // The switch uses status_code from the peeked body, not the HTTP code. An error response
        // whose body holds an unlisted code, such as 429, therefore returns normally. Peeking
        // leaves the body readable for the caller.
        Status status = parseStatus(response.peekBody(Long.MAX_VALUE), client);
        switch (status.status_code) {
            case 400:
            case 422:
                throw new OmegaInvalidParametersException(status.status_code, status.status_message);
            case 401:
                throw new OmegaAuthenticationFailedException(status.status_code, status.status_message);
            case 403:
                throw new OmegaDuplicateEntryException(status.status_code, status.status_message);
            case 404:
                throw new OmegaNotFoundException(status.status_code, status.status_message);
            case 405:
            case 500:
            case 501:
            case 503:
            case 504:
                throw new OmegaServiceErrorException(status.status_code, status.status_message);
            case 406:
                throw new OmegaInvalidAcceptHeaderException(status.status_code, status.status_message);
            default:
                break;
        }
        return;
    }


    public Response proceedWithAuth(Chain chain, OmegaClient client) throws IOException {
        Request original = chain.request();

        // This is a substring test on the host string. A request to any host not found inside the
        // API host passes on untouched, with no key, session or headers.
        if (!client.getApiHost().contains(original.url().host())) {
            return chain.proceed(original);
        }
        // Request customization: add query params
        HttpUrl.Builder urlBuilder = original.url().newBuilder();
        String apiKey = client.getApiKey();
        if (apiKey != null) {
            urlBuilder.addEncodedQueryParameter(client.PARAM_API_KEY, apiKey);
        }
        AuthenticationType authType = resolveAuthType(urlBuilder, client);
        addAuthParam(urlBuilder, authType, client);

        Request.Builder requestBuilder = original.newBuilder();
        Map<String, String> header = client.getHeader();
        if (header != null) {
            Set<String> keySet = header.keySet();
            for (String key : keySet) {
                // addHeader appends, so a name already on the request ends up with two values
                // instead of being replaced.
                requestBuilder.addHeader(key, header.get(key));
            }
        }

        requestBuilder.url(urlBuilder.build());
        Response response = chain.proceed(requestBuilder.build());

        if (!response.isSuccessful()) {
            String retryAfter = response.header("Retry-After");
            if (retryAfter != null) {
                try {
                    Integer retryAfterTime = Integer.valueOf(Integer.parseInt(retryAfter));
                    // Seconds become milliseconds with half a second of margin: Retry-After 2
                    // gives (2 + 0.5) * 1000 = 2500 ms.
                    int timeout = (int) ((retryAfterTime.intValue() + 0.5) * 1000.0);
                    Thread.sleep(timeout);
                    // There is only one retry. If parsing fails, as with an HTTP-date value, the
                    // failure is swallowed and the first response is kept. Its body is copied into
                    // memory before the connection is released, so a failed retry still returns a
                    // readable first response.
                    Response first = response.newBuilder().body(response.peekBody(Long.MAX_VALUE)).build();
                    response.close();
                    response = first;
                    response = chain.proceed(requestBuilder.build());
                } catch (Exception e) {
                }
            }
        }

        // The check runs on the retry's response when a retry was made, otherwise on the first
        // response.
        checkResponse(response, client);
        return response;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return proceedWithAuth(chain, client);
    }
}
