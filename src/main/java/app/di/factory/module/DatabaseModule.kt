package app.di.factory.module

/**
 * Empty module token, as AppModule; the providers only check it is not null.
 */
class DatabaseModule
