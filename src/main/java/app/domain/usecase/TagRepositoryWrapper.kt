/*
 * Holds a TagWorkerManager as its public tagRepository property.
 */
package app.domain.usecase

import app.repository.TagWorkerManager

class TagRepositoryWrapper(
    val tagRepository: TagWorkerManager
)
