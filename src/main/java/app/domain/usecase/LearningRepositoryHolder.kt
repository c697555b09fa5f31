/*
 * Holds a FileDeleter as its public learningRepository property.
 */
package app.domain.usecase

import app.repository.FileDeleter

class LearningRepositoryHolder(
    val learningRepository: FileDeleter
)
