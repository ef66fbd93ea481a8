/*
 * Adapts Volley to OkHttp. performRequest builds an OkHttp request from the Volley request's url,
 * headers, method and body. It runs that request synchronously on a per-request copy of the client
 * that carries the request's timeout. It then wraps the status, headers and body stream in an
 * Apache BasicHttpResponse for Volley.
 */
package network;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.HttpStack;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

/**
 * Volley 的 HttpStack，请求由 OkHttp 发出，响应转成 apache 的 HttpResponse 交回 Volley。
 */
public class OkHttpStack implements HttpStack {

    /**
     * Shared base client; it is only copied here, never configured.
     */
    private final OkHttpClient client;

    public OkHttpStack(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        // 每个请求用自己的超时，复制一份 client 再设置
        OkHttpClient requestClient = client.clone();
        // One value covers connect, read and write: a 2500 ms request timeout gives each phase
        // 2500 ms.
        int timeoutMs = request.getTimeoutMs();
        requestClient.setConnectTimeout(timeoutMs, TimeUnit.MILLISECONDS);
        requestClient.setReadTimeout(timeoutMs, TimeUnit.MILLISECONDS);
        requestClient.setWriteTimeout(timeoutMs, TimeUnit.MILLISECONDS);

        com.squareup.okhttp.Request.Builder builder = new com.squareup.okhttp.Request.Builder();
        builder.url(request.getUrl());
        // Request headers go in first, then additionalHeaders; addHeader appends, so a name found
        // in both maps is sent twice rather than replaced.
        Map<String, String> headers = request.getHeaders();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, String> entry : additionalHeaders.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        setMethodAndBody(builder, request);

        // execute() blocks the calling thread, and any IOException propagates to the caller.
        Response response = requestClient.newCall(builder.build()).execute();

        // The status line always reports HTTP/1.1, whatever protocol OkHttp used; only the code
        // and reason phrase come from the response.
        ProtocolVersion protocolVersion = new ProtocolVersion("HTTP", 1, 1);
        BasicHttpResponse httpResponse = new BasicHttpResponse(
                new BasicStatusLine(protocolVersion, response.code(), response.message()));
        httpResponse.setEntity(entityFrom(response));
        Headers responseHeaders = response.headers();
        // Copying by index keeps repeated names, so two Set-Cookie headers stay two headers.
        for (int i = 0; i < responseHeaders.size(); i++) {
            String name = responseHeaders.name(i);
            if (name != null) {
                httpResponse.addHeader(name, responseHeaders.value(i));
            }
        }
        return httpResponse;
    }

    /**
     * The body stream is passed on unread; contentLength is -1 when OkHttp doesn't know the
     * length.
     */
    private static BasicHttpEntity entityFrom(Response response) throws IOException {
        BasicHttpEntity entity = new BasicHttpEntity();
        ResponseBody body = response.body();
        entity.setContent(body.byteStream());
        entity.setContentLength(body.contentLength());
        entity.setContentEncoding(response.header("Content-Encoding"));
        // contentType() is null when the response has no Content-Type header, and then the
        // entity's type stays unset.
        if (body.contentType() != null) {
            entity.setContentType(body.contentType().toString());
        }
        return entity;
    }

    @SuppressWarnings("deprecation")
    private static void setMethodAndBody(com.squareup.okhttp.Request.Builder builder, Request<?> request)
            throws AuthFailureError {
        // Maps Volley's integer method constants onto OkHttp builder calls.
        switch (request.getMethod()) {
            // Legacy mode: it becomes a POST with getPostBody and its content type when that body
            // is non-null, and a GET otherwise.
            case Request.Method.DEPRECATED_GET_OR_POST:
                byte[] postBody = request.getPostBody();
                if (postBody != null) {
                    builder.post(RequestBody.create(MediaType.parse(request.getPostBodyContentType()), postBody));
                } else {
                    builder.get();
                }
                break;
            case Request.Method.GET:
                builder.get();
                break;
            case Request.Method.DELETE:
                builder.delete();
                break;
            case Request.Method.POST:
                // POST, PUT and PATCH always get a body through bodyOf, because OkHttp rejects
                // these methods without one.
                builder.post(bodyOf(request));
                break;
            case Request.Method.PUT:
                builder.put(bodyOf(request));
                break;
            case Request.Method.HEAD:
                builder.head();
                break;
            case Request.Method.PATCH:
                builder.patch(bodyOf(request));
                break;
            default:
                // Remaining constants, OPTIONS and TRACE, go through method() with no body.
                builder.method(methodName(request.getMethod()), null);
                break;
        }
    }

    private static String methodName(int method) {
        // Any value other than OPTIONS maps to "TRACE".
        return method == Request.Method.OPTIONS ? "OPTIONS" : "TRACE";
    }

    private static RequestBody bodyOf(Request<?> request) throws AuthFailureError {
        byte[] body = request.getBody();
        if (body == null) {
            // A null body becomes zero bytes, e.g. a bodiless PUT still sends Content-Length 0.
            body = new byte[0];
        }
        return RequestBody.create(MediaType.parse(request.getBodyContentType()), body);
    }
}
