package app.session

import java.util.UUID

/** The id every analytics event of this run of the process carries ("session_id"). */
object SessionManager {
    val sessionId: String = UUID.randomUUID().toString()
}
