/*
 * A shared, stateless WebView ValueCallback. It casts the received value to String and reads
 * NewsWebViewHolder's static image data URI factory.
 */
package app.news.holder;

import android.webkit.ValueCallback;

public final class WebStringCallback implements ValueCallback {
    public static final WebStringCallback instance = new WebStringCallback();

    @Override
    public final void onReceiveValue(Object value) {
        String text = (String) value;
        NewsWebViewHolder.ImageDataUriFactory factory = NewsWebViewHolder.imageDataUriFactory;
    }
}
