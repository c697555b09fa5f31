package app.di.factory.module

// Empty module tokens, as AppModule: the providers that take them only check they are not null.
class WorkerDependencyE
class WorkerDependencyL
class WorkerDependencyT
class WorkerDependencyU
class WorkerDependencyW
class ImageProcessingModule
