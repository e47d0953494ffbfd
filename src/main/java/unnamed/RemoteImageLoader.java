package unnamed;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.prineria.mcity.tangerangselatan.BaseApplication;

/**
 * Shows a remote image in a view through Universal Image Loader.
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
