/*
 * An options subclass of d.c.a.q.e whose overrides each return a GlideRequestOptions. Nearly every
 * override calls the superclass method and casts the result. i sets field y to true on this object
 * without calling the superclass. clone and d_5 both go through the superclass d_5.
 */
package app.glide;

import d.c.a.m.l;
import d.c.a.m.m;
import d.c.a.q.a;

@SuppressWarnings("deprecation")
public final class GlideRequestOptions extends d.c.a.q.e implements Cloneable {

    @Override
    public a c() {
        // Each cast throws ClassCastException if the superclass returns an object of another type.
        return (GlideRequestOptions) super.c();
    }

    @Override
    public Object clone() {
        // clone takes the superclass d_5 path rather than Object.clone, so clone and d_5 share one
        // path.
        return (GlideRequestOptions) super.d_5();
    }

    @Override
    public a d_5() {
        return (GlideRequestOptions) super.d_5();
    }

    @Override
    public a e(Class cls) {
        return (GlideRequestOptions) super.e(cls);
    }

    @Override
    public a f(d.c.a.m.t.k cacheStrategy) {
        return (GlideRequestOptions) super.f(cacheStrategy);
    }

    @Override
    public a g(d.c.a.m.v.c.k downsampleStrategy) {
        return (GlideRequestOptions) super.g(downsampleStrategy);
    }

    @Override
    public a i() {
        // Unlike the other overrides, i changes this object directly and returns it.
        y = true;
        return this;
    }

    @Override
    public a j() {
        return (GlideRequestOptions) super.j();
    }

    @Override
    public a k() {
        return (GlideRequestOptions) super.k();
    }

    @Override
    public a l() {
        return (GlideRequestOptions) super.l();
    }

    @Override
    public a n(int width, int height) {
        return (GlideRequestOptions) super.n(width, height);
    }

    @Override
    public a o(d.c.a.f priority) {
        return (GlideRequestOptions) super.o(priority);
    }

    @Override
    public a q(m option, Object value) {
        return (GlideRequestOptions) super.q(option, value);
    }

    @Override
    public a r(l key) {
        return (GlideRequestOptions) super.r(key);
    }

    @Override
    public a s(boolean value) {
        return (GlideRequestOptions) super.s(value);
    }

    @Override
    public a v(boolean value) {
        return (GlideRequestOptions) super.v(value);
    }

    @Override
    public GlideRequestOptions b(a<?> options) {
        // GlideRequestManager.t calls this on a fresh instance to fold options of another type
        // into a GlideRequestOptions.
        return (GlideRequestOptions) super.b(options);
    }
}
