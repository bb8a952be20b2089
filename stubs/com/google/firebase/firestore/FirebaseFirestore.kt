/*
 * Stand-in for Firebase Firestore (com.google.firebase.firestore), which is not served: one
 * in-memory database per process whose collections hold documents (id to fields). A snapshot
 * listener gets the collection's documents at once and again after every change, on the main
 * thread, until it is removed; once a test refuses the collection's reads, it gets an error. The
 * backend stand-in writes the documents.
 */
package com.google.firebase.firestore

import android.os.Handler
import android.os.Looper

class FirebaseFirestore private constructor() {

    internal class Listener(val collection: String, val listener: (QuerySnapshot?, FirebaseFirestoreException?) -> Unit) {
        @Volatile
        var active = true
    }

    private val collections = mutableMapOf<String, LinkedHashMap<String, Map<String, Any?>>>()
    private val listeners = mutableListOf<Listener>()

    fun collection(collectionPath: String) = CollectionReference(this, collectionPath)

    @Synchronized
    internal fun listen(listener: Listener): ListenerRegistration {
        listeners += listener
        notify(listener)
        return ListenerRegistration { synchronized(this) { listener.active = false; listeners -= listener } }
    }

    @Synchronized
    internal fun write(collection: String, id: String, data: Map<String, Any?>?) {
        val documents = collections.getOrPut(collection) { LinkedHashMap() }
        if (data == null) documents.remove(id) else documents[id] = data.toMap()
        listeners.filter { it.collection == collection }.forEach { notify(it) }
    }

    private val refused = mutableSetOf<String>()

    /** Hook for tests: the collection's listeners get an error instead of documents, as when reads are refused. */
    @Synchronized
    fun refuseReads(collection: String) {
        refused += collection
        listeners.filter { it.collection == collection }.forEach { notify(it) }
    }

    private fun notify(listener: Listener) {
        val snapshot = QuerySnapshot(collections[listener.collection].orEmpty().map { (id, data) -> DocumentSnapshot(id, data) })
        // Here every later write repeats the error; Firestore sends a listener one error and then
        // no further events.
        val error = if (listener.collection in refused) FirebaseFirestoreException("PERMISSION_DENIED") else null
        Handler(Looper.getMainLooper()).post { if (listener.active) listener.listener(snapshot.takeIf { error == null }, error) }
    }

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance(): FirebaseFirestore = instance
    }
}

class CollectionReference internal constructor(private val firestore: FirebaseFirestore, val path: String) {

    fun addSnapshotListener(listener: (QuerySnapshot?, FirebaseFirestoreException?) -> Unit): ListenerRegistration =
        firestore.listen(FirebaseFirestore.Listener(path, listener))

    fun document(documentPath: String) = DocumentReference(firestore, path, documentPath)
}

/** One document of a collection: the backend stand-in writes or deletes it. */
class DocumentReference internal constructor(
    private val firestore: FirebaseFirestore,
    private val collection: String,
    val id: String
) {
    /**
     * Returns nothing here; Firestore's set and delete return a Task.
     */
    fun set(data: Map<String, Any?>) = firestore.write(collection, id, data)

    fun delete() = firestore.write(collection, id, null)
}

fun interface ListenerRegistration {
    fun remove()
}

class QuerySnapshot internal constructor(val documents: List<DocumentSnapshot>)

class DocumentSnapshot internal constructor(val id: String, private val data: Map<String, Any?>) {
    operator fun get(field: String): Any? = data[field]
}

class FirebaseFirestoreException(message: String) : Exception(message)
