package app.di.helper

import app.firestore.model.FirestoreUser
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/** What a snapshot of the user document maps to (CreditsMapper): the user's credits, null without a document. */
internal typealias SnapshotLiveValue = FirestoreUser?

/**
 * Listens to the document returned by [source] and sends every snapshot mapped by [destination].
 * Without a document the mapped `null` is sent and the channel is closed.
 */
internal suspend fun ProducerScope<SnapshotLiveValue>.snapshotFlowHandler(source: suspend () -> DocumentReference?, destination: (DocumentSnapshot?) -> SnapshotLiveValue) {
	// Without a reference one mapped null value is emitted and the channel closed; awaitClose
	// keeps the producer contract.
	val reference = source() ?: run {
		trySend(destination(null))
		close()
		awaitClose()
		return
	}

	// the first two permission errors are ignored
	var exceptionAllowedCounter = 2
	val listener = object : EventListener<DocumentSnapshot> {
		/**
		 * Closes the flowable on error or produces the reply.
		 */
		override fun onEvent(documentSnapshot: DocumentSnapshot?, exception: FirebaseFirestoreException?) {
			if (exception?.code == FirebaseFirestoreException.Code.PERMISSION_DENIED)
				if (exceptionAllowedCounter > 0) {
					exceptionAllowedCounter--
					return
				}

			when {
				exception != null -> close(exception)
				// trySend drops the value if the channel cannot accept it right now instead of
				// suspending the listener thread.
				documentSnapshot != null -> trySend(destination(documentSnapshot))
			}
		}
	}

	/* set the listener to deliver values and to wait for upcoming future events */
	val listenerRegistration = reference.addSnapshotListener(listener)
	// Removing the registration on close stops Firestore from delivering events to a closed
	// channel.
	awaitClose { listenerRegistration.remove() }
}
