package app.crop.provider;

import com.google.firebase.auth.FirebaseAuth;

import w.a.a;

/**
 * Builds a new user data source from auth, registry and source, in that constructor order.
 */
public final class AuthProvider implements a {
    public final a<FirebaseAuth> auth;
    public final a<d.e.c.n.l> registry;
    public final a<d.e.c.o.g> source;

    public AuthProvider(a<FirebaseAuth> auth, a<d.e.c.n.l> registry, a<d.e.c.o.g> source) {
        this.auth = auth;
        this.registry = registry;
        this.source = source;
    }

    @Override
    public Object get() {
        return new FirebaseUserDataSource(auth.get(), registry.get(), source.get());
    }
}
