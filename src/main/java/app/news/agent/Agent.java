/*
 * Shows the recommendation agent's page in a WebView it creates itself. key, secret and location
 * are stored in the arguments as well, so that a page the system restores can read them back in
 * onCreate. Each link the page opens is sent to the content activity that NewsAgent has registered
 * for this page's location.
 */
package app.news.agent;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.stonesun.newssdk.activity.ContentViewActivity;

import app.news.NewsAgent;

/**
 * Page of the recommendation agent: its recommendation page, with each article it links to opened
 * in the content activity registered for the agent's location.
 */
public class Agent extends Fragment {

    public String key;
    public String secret;
    public String location;

    public Agent() {
    }

    public Agent(String key, String secret, String location) {
        this.key = key;
        this.secret = secret;
        this.location = location;
        // The system restores a page with the empty constructor and its saved arguments, so the
        // values have to be kept there as well as in the fields.
        Bundle arguments = new Bundle();
        arguments.putString("key", key);
        arguments.putString("secret", secret);
        arguments.putString("location", location);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the system makes a restored page with the empty constructor: its values come from its arguments
        if (getArguments() != null) {
            key = getArguments().getString("key");
            secret = getArguments().getString("secret");
            location = getArguments().getString("location");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(inflater.getContext());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The lookup uses this page's location; when no activity is registered for it,
                // returning false lets the WebView load the link itself.
                ContentViewActivity activity = NewsAgent.getActivities().get(location);
                if (activity == null) {
                    return false;
                }
                // Only the registered activity's class is used: a new instance is started with the
                // link as its "url" extra.
                Intent intent = new Intent(view.getContext(), activity.getClass());
                intent.putExtra("url", url);
                startActivity(intent);
                // Returning true keeps the WebView on the recommendation page.
                return true;
            }
        });
        // The appkey parameter comes from NewsAgent rather than from the key field, and the secret
        // is sent as dspot.
        webView.loadUrl(NewsAgent.getRecommendUrl() + "?appkey=" + NewsAgent.getAppKey() + "&dspot=" + secret);
        return webView;
    }
}
