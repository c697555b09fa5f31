/*
 * A plain StitcherBase; the single-strip path in ChunkStitcherImpl uses its inherited measuring,
 * scaling and layout calls.
 */
package app.di.backend

import android.content.Context

class SingleDimensionStitcher(context: Context) : StitcherBase(context)
