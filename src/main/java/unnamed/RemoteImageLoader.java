package unnamed;

import android.widget.ImageView;

import com.prineria.mcity.tangerangselatan.BaseApplication;

/**
 * Shows a remote image in a view through the app's ImageLoader.
 */
public class RemoteImageLoader {
    private static final RemoteImageLoader instance = new RemoteImageLoader();

    public static RemoteImageLoader getInstance() {
        return instance;
    }

    public void display(String url, ImageView view) {
        ImageLoader.getInstance().displayImage(url, view, BaseApplication.getImageOptions());
    }
}
