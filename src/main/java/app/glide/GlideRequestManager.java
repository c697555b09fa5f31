package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;
import android.graphics.drawable.Drawable;

@SuppressWarnings("deprecation")
public class GlideRequestManager extends RequestManager {

    public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // Every builder from this manager is a GlideRequestBuilder, which keeps the casts in the
        // methods below valid.
        return new GlideRequestBuilder<>(this.glide, this, resourceClass, this.context);
    }

    @Override
    public GlideRequestBuilder<Bitmap> asBitmap() {
        // Bitmap requests start from the shared options of RequestManager (private there, so
        // reached through super, which builds on as() above).
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    public GlideRequestBuilder<Drawable> load(Uri uri) {
        // Builds on asDrawable(), so the model is set on a builder that already carries its defaults.
        return asDrawable().load(uri);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(Object model) {
        return asDrawable().load(model);
    }

    @Override
    protected synchronized void setRequestOptions(RequestOptions options) {
        // Options of another type are merged into a new GlideRequestOptions, so the parent only
        // ever receives this subclass.
        if (options instanceof GlideRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new GlideRequestOptions().apply(options));
        }
    }
}
