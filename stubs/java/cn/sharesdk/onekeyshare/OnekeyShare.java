// Stand-in for ShareSDK's OnekeyShare dialog (cn.sharesdk.onekeyshare), which no registry serves: a
// list of the platforms that are not hidden and of the custom entries. Picking a platform fills the
// share parameters, lets the callback customize them and shares; picking a custom entry runs its
// click listener.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {
    private final Platform.ShareParams params = new Platform.ShareParams();
    private final Set<String> hidden = new HashSet<String>();
    private final List<String> customLabels = new ArrayList<String>();
    private final List<View.OnClickListener> customListeners = new ArrayList<View.OnClickListener>();
    private ShareContentCustomizeCallback customizeCallback;
    private PlatformActionListener callback;

    public void setImageUrl(String imageUrl) {
        params.setImageUrl(imageUrl);
    }

    public void setImagePath(String imagePath) {
        params.setImagePath(imagePath);
    }

    /**
     * The logo bitmap is ignored in this stub, so the entry shows by its label alone; OnekeyShare
     * shows the bitmap as the entry's icon.
     */
    public void setCustomerLogo(Bitmap logo, String label, View.OnClickListener listener) {
        customLabels.add(label);
        customListeners.add(listener);
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        customizeCallback = callback;
    }

    public void addHiddenPlatform(String name) {
        hidden.add(name);
    }

    /**
     * Ignored in this stub, whose list never opens an edit page; in OnekeyShare, silent mode skips
     * that page and shares at once.
     */
    public void setSilent(boolean silent) {
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        final List<Platform> platforms = new ArrayList<Platform>();
        final List<String> labels = new ArrayList<String>();
        for (Platform platform : ShareSDK.getPlatformList()) {
            if (!hidden.contains(platform.getName())) {
                platforms.add(platform);
                labels.add(platform.getName());
            }
        }
        labels.addAll(customLabels);
        final AlertDialog[] dialog = new AlertDialog[1];
        dialog[0] = new AlertDialog.Builder(context)
                .setItems(labels.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int which) {
                        if (which >= platforms.size()) {
                            customListeners.get(which - platforms.size()).onClick(dialog[0].getListView());
                            return;
                        }
                        Platform platform = platforms.get(which);
                        if (customizeCallback != null) {
                            customizeCallback.onShare(platform, params);
                        }
                        platform.setPlatformActionListener(callback);
                        platform.share(params);
                    }
                }).show();
    }
}
