/*
 * A builder subclass of d.c.a.h that keeps its fluent methods returning GlideRequestBuilder. Most
 * overrides call the superclass method and cast the result, so a chain of calls keeps this type. D
 * and E instead store the model in field K and set flag N on this same object. w collects
 * listeners in list L. GlideRequestManager creates these builders through its l method.
 */
package app.glide;

import android.content.Context;
import android.net.Uri;

import d.c.a.m.l;
import d.c.a.m.m;
import d.c.a.q.a;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class GlideRequestBuilder<TranscodeType> extends d.c.a.h<TranscodeType> implements Cloneable {

    public GlideRequestBuilder(d.c.a.c glide, d.c.a.i requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public d.c.a.h D(Uri uri) {
        // D and E share one path: the model goes into K, N is set to true, and this same builder
        // is returned rather than a new one.
        K = uri;
        N = true;
        return this;
    }

    @Override
    public d.c.a.h E(Object model) {
        K = model;
        N = true;
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public a b(a options) {
        // b routes to the superclass's x_5, the same call the x_5 override below makes, so both
        // names apply options the same way.
        return (GlideRequestBuilder<TranscodeType>) super.x_5(options);
    }

    @Override
    public a d_5() {
        // d_5 goes through clone, which casts the result of super.clone to this builder type.
        return clone();
    }

    @Override
    public a e(Class cls) {
        // Each cast throws ClassCastException if the superclass returns an object that is not a
        // GlideRequestBuilder.
        return (GlideRequestBuilder<?>) super.e(cls);
    }

    @Override
    public a f(d.c.a.m.t.k cacheStrategy) {
        return (GlideRequestBuilder<?>) super.f(cacheStrategy);
    }

    @Override
    public a g(d.c.a.m.v.c.k downsampleStrategy) {
        return (GlideRequestBuilder<?>) super.g(downsampleStrategy);
    }

    @Override
    public a j() {
        return (GlideRequestBuilder<?>) super.j();
    }

    @Override
    public a k() {
        return (GlideRequestBuilder) super.k();
    }

    @Override
    public a l() {
        return (GlideRequestBuilder<?>) super.l();
    }

    @Override
    public a n(int width, int height) {
        return (GlideRequestBuilder<?>) super.n(width, height);
    }

    @Override
    public a o(d.c.a.f priority) {
        return (GlideRequestBuilder<?>) super.o(priority);
    }

    @Override
    public a q(m option, Object value) {
        return (GlideRequestBuilder<?>) super.q(option, value);
    }

    @Override
    public a r(l key) {
        return (GlideRequestBuilder<?>) super.r(key);
    }

    @Override
    public a s(boolean value) {
        return (GlideRequestBuilder<?>) super.s(value);
    }

    @Override
    public a v(boolean value) {
        return (GlideRequestBuilder<?>) super.v(value);
    }

    @Override
    public d.c.a.h w(d.c.a.q.d_2 listener) {
        // A null listener is ignored. L is created on the first non-null listener, and later
        // listeners are appended in call order, duplicates included.
        if (listener != null) {
            if (L == null) {
                L = new ArrayList<>();
            }
            L.add(listener);
        }
        return this;
    }

    @Override
    public d.c.a.h x_5(a options) {
        return (GlideRequestBuilder<TranscodeType>) super.x_5(options);
    }
}
