/*
 * Declares an empty marker interface with no members.
 */
package app.di

interface WorkerComponent
