package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/** A cold flow that runs [block] for each collector (`flow { }` with the block as an object). */
class ColdFlow<T>(block: suspend (FlowCollector<T>) -> Unit) : Flow<T> by flow({ block(this) })
