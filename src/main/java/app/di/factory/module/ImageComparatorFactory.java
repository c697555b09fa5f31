/*
 * Returns the FileCache from the injected provider as is, after checking that the module and the
 * cache are non-null.
 */
package app.di.factory.module;

import javax.inject.Provider;

import app.cache.file.FileCache;

public final class ImageComparatorFactory implements Provider {
    public final ImageProcessingModule module;
    public final Provider<FileCache> fileCacheProvider;

    public ImageComparatorFactory(ImageProcessingModule module, Provider<FileCache> fileCache) {
        this.module = module;
        this.fileCacheProvider = fileCache;
    }

    @Override
    public Object get() {
        ImageProcessingModule module = this.module;
        // Fetched before the module check, so the provider runs even if get then throws.
        FileCache fileCache = this.fileCacheProvider.get();
        if (module == null) {
            throw null;
        }
        if (fileCache == null) {
            // On null this throws an exception naming fileCache.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fileCache, "fileCache");
            throw null;
        }
        dagger.internal.Preconditions.checkNotNull(fileCache, "Cannot return null from a non-@Nullable @Provides method");
        return fileCache;
    }
}
