/*
 * A manager subclass of d.c.a.i whose builders are GlideRequestBuilder instances. l creates them,
 * and m, n, p and q start from them; t makes sure the options it passes on are a
 * GlideRequestOptions.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import d.c.a.n.m;

@SuppressWarnings("deprecation")
public class GlideRequestManager extends d.c.a.i {

    public GlideRequestManager(d.c.a.c glide, d.c.a.n.h lifecycle, m treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public d.c.a.h l(Class resourceClass) {
        // Passes its fields f_3 and g, with itself as the manager, into each new builder.
        return new GlideRequestBuilder(this.f_3, this, resourceClass, this.g);
    }

    @Override
    public d.c.a.h m() {
        return (GlideRequestBuilder) l(Bitmap.class).x_5(d.c.a.i.q);
    }

    @Override
    public d.c.a.h n() {
        return (GlideRequestBuilder<?>) super.n();
    }

    @Override
    public d.c.a.h p(Uri uri) {
        d.c.a.h builder = n();
        builder.D(uri);
        return (GlideRequestBuilder<?>) builder;
    }

    @Override
    public d.c.a.h q(Object model) {
        d.c.a.h builder = n();
        // Sets K and N directly on the builder, the same steps GlideRequestBuilder.E performs.
        builder.K = model;
        builder.N = true;
        return (GlideRequestBuilder<?>) builder;
    }

    @Override
    public void t(d.c.a.q.e options) {
        // Options of any other type are first merged into a new GlideRequestOptions through its b
        // method.
        if (options instanceof GlideRequestOptions) {
            super.t(options);
        } else {
            super.t(new GlideRequestOptions().b(options));
        }
    }
}
